/*
 * Inflates the home layout, publishes its bottom bar through a static field on MainActivityNew,
 * and wires four bar entries: one lays the font screen over this activity, and the other three
 * start their own activities.
 */
package fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.fontsize.FontFragment;

import com.belnorex.MainClasses.JuzzActivity;
import com.belnorex.MainClasses.MainActivityNew;
import com.belnorex.MainClasses.QuranOfflineActivity;
import com.belnorex.MainClasses.QuranOnlineActivity;
import com.belnorex.QuranData.CommunityGlobalClass;
import com.belnorex.quran.sharif.R;

/** The home screen: the app's name, and at its foot the bar of entries to the other screens. */
public class HomeFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        // This is overwritten on every view creation, so the static field points at the current
        // bar.
        MainActivityNew.bottomNav = rootView.findViewById(R.id.bottom_nav);
        // The font screen lies over the home; its own back pops it and shows the bar again.
        rootView.findViewById(R.id.nav_font).setOnClickListener(v -> {
            // add, not replace, keeps the home view alive underneath, and the back-stack entry is
            // what a back press pops.
            getParentFragmentManager().beginTransaction()
                    .add(R.id.mainFrameLayout, new FontFragment())
                    .addToBackStack(null)
                    .commit();
            // The bar is hidden and the flag set once the commit is queued; both must be undone
            // when the font screen closes, as FontTest checks.
            MainActivityNew.bottomNav.setVisibility(View.GONE);
            CommunityGlobalClass.subScreenOpen = true;
        });
        // The juz list runs as a separate activity, started over this one.
        rootView.findViewById(R.id.nav_juz).setOnClickListener(v -> startActivity(new Intent(getActivity(), JuzzActivity.class)));
        rootView.findViewById(R.id.nav_online).setOnClickListener(v -> startActivity(new Intent(getActivity(), QuranOnlineActivity.class)));
        rootView.findViewById(R.id.nav_offline).setOnClickListener(v -> startActivity(new Intent(getActivity(), QuranOfflineActivity.class)));
        return rootView;
    }
}
