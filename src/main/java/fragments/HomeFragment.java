package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.belnorex.MainClasses.MainActivityNew;
import com.belnorex.quran.sharif.R;

/** The home screen: the app's name, and at its foot the bar of entries to the other screens. */
public class HomeFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        MainActivityNew.bottomNav = rootView.findViewById(R.id.bottom_nav);
        return rootView;
    }
}
