/*
 * Checks the juz list: its thirty rows, opening one juz at the stored text size, what back does,
 * and what a pause without back stores.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnorex.MainClasses.JuzzActivity;
import com.belnorex.MainClasses.MainActivityNew;
import com.belnorex.MainClasses.SplashActivity;
import com.belnorex.QuranData.QuranModuleActivity;
import com.belnorex.QuranData.ReadingSettings;
import com.belnorex.quran.sharif.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import prefs.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class JuzTest {
    private static ActivityController<Activity> openJuz() throws Exception {
        MainActivityNew main = AppRunner.openMain();
        main.findViewById(R.id.nav_juz).performClick();
        // Follows the activity start that the juz entry makes.
        return AppRunner.follow(main);
    }

    @Test
    public void listsThirtyJuzAndOpensOneAtStoredTextSize() throws Exception {
        Activity juz = openJuz().get();
        // Stored before the juz is opened, since QuranModuleActivity reads the size only in
        // onCreate.
        new ReadingSettings(juz).setTextSize(30);
        RecyclerView list = juz.findViewById(R.id.surah_list);

        assertEquals(30, list.getAdapter().getItemCount());
        // Row labels are 1-based, so row 0 shows the first juz as "1. " plus its name.
        assertEquals("1. Alif Lam Mim", ((TextView) list.findViewHolderForAdapterPosition(0).itemView).getText().toString());
        // The third row carries index 2, which is shown as "Juz 3".
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Activity module = AppRunner.follow(juz).get();

        assertTrue(module instanceof QuranModuleActivity);
        // The module screen's TextView is the single child of the content frame.
        TextView text = (TextView) ((ViewGroup) module.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Juz 3\nTilkar Rusul", text.getText().toString());
        // getTextSize is in pixels; at the test's default density and font scale, 30 sp is 30 px.
        assertEquals(30f, text.getTextSize(), 0f);
    }

    @Test
    public void backClosesListAndRestartsAppLater() throws Exception {
        JuzzActivity juz = (JuzzActivity) openJuz().get();
        // Earlier starts are cleared, so the only start left can be the restart.
        shadowOf(juz).clearNextStartedActivities();
        juz.getOnBackPressedDispatcher().onBackPressed();

        assertTrue(juz.isFinishing());
        assertFalse(AppPreferences.preferences.getBoolean(AppPreferences.KEY_PAGE_OPEN, true));
        // Nothing is started at once.
        assertNull(shadowOf(juz).getNextStartedActivity());
        // Within 300 ms of looper time, the delayed restart fires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Intent restart = shadowOf(juz).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        // The flags are masked, since the launcher intent may carry flags of its own.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                restart.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    @Test
    public void pauseWithoutBackMarksPageOpen() throws Exception {
        openJuz().pause();
        // A pause that doesn't come from back marks a page as open.
        assertTrue(AppPreferences.preferences.getBoolean(AppPreferences.KEY_PAGE_OPEN, false));
    }
}
