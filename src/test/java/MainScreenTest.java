/*
 * Robolectric tests of the main activity, each opening a fresh one through AppRunner.openMain: the
 * home fragment and the banner tap, the back-press count kept by BackPressCounter, and the
 * notification request on first resume.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;

import com.belnorex.MainClasses.MainActivityNew;
import com.belnorex.quran.sharif.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fragments.HomeFragment;
import navigation.BackPressCounter;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @Test
    public void showsHomeAndHidesBannerOnTap() throws Exception {
        MainActivityNew main = AppRunner.openMain();

        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.mainFrameLayout) instanceof HomeFragment);
        main.findViewById(R.id.calibration_holder).performClick();
        // GONE rather than INVISIBLE, so the holder must leave the layout, not just turn blank.
        assertEquals(View.GONE, main.findViewById(R.id.calibration_holder).getVisibility());
    }

    @Test
    public void backPassesThreePressesThenSwallowsOne() throws Exception {
        MainActivityNew main = AppRunner.openMain();
        BackPressCounter counter = new BackPressCounter(main);
        // Starting at 2, one press reaches 3 and lets the activity finish; the next press resets
        // the count to 0 and is swallowed.
        counter.setCount(2);
        main.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(main.isFinishing());
        assertEquals(3, counter.getCount());

        // The counter built on the first activity is read after this second activity's press, so
        // the test expects its count to outlive that activity.
        main = AppRunner.openMain();
        main.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(main.isFinishing());
        assertEquals(0, counter.getCount());
    }

    @Test
    public void firstResumeAsksForNotificationsOnlyWithoutPermission() throws Exception {
        MainActivityNew main = AppRunner.openMain();
        assertEquals(Manifest.permission.POST_NOTIFICATIONS,
                shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);

        // Granted on the application before the next openMain, so that activity's first resume
        // finds the permission and requests nothing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        assertNull(shadowOf(AppRunner.openMain()).getLastRequestedPermission());
    }
}
