/*
 * Checks what launching SplashActivity does: the default font, the notification channel, the
 * services started with and without a purchase, the hand-off to the main screen, and marking a
 * launch that carries a cloud message.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.belnorex.Helper.MyService;
import com.belnorex.MainClasses.MainActivityNew;
import com.belnorex.MainClasses.SplashActivity;
import com.belnorex.QuranData.ServiceClass;
import com.zipoapps.premiumhelper.PremiumHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import prefs.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void unpaid() {
        // Resets the purchase after each test so the paid case doesn't carry over.
        PremiumHelper.x().setPurchaseActive(false);
    }

    @Test
    public void firstLaunchSetsUpAndOpensMainScreen() {
        SplashActivity splash = AppRunner.launch(AppRunner.launchIntent());

        // With no stored font, the launch stores XBZarIndoPak.ttf.
        assertEquals("XBZarIndoPak.ttf", AppPreferences.preferences.getString(AppPreferences.KEY_FONT_NAME, null));
        // The channel id comes from config.json.
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel("quran_updates"));
        // When unpaid, the queue of started services yields ServiceClass and then MyService.
        assertEquals(ServiceClass.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(MyService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(MainActivityNew.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // The launch screen finishes itself after starting the main screen.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void paidLaunchKeepsStoredFontAndStartsNoServiceClass() {
        // commit writes synchronously, so the font is stored before the launch reads it.
        app.getSharedPreferences(AppPreferences.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString(AppPreferences.KEY_FONT_NAME, "Pacifico.ttf").commit();
        PremiumHelper.x().setPurchaseActive(true);

        AppRunner.launch(AppRunner.launchIntent());

        // A stored font is kept rather than reset to the default.
        assertEquals("Pacifico.ttf", AppPreferences.preferences.getString(AppPreferences.KEY_FONT_NAME, null));
        assertEquals(MyService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // With a purchase, MyService is the only service started.
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void cloudMessageIsMarkedAsNotification() {
        // A launch intent carrying a google.message_id extra stands for a launch from a cloud
        // message.
        SplashActivity splash = AppRunner.launch(AppRunner.launchIntent().putExtra("google.message_id", "1"));

        Intent main = shadowOf(splash).getNextStartedActivity();
        // That launch hands on to the main screen with the notification extra set to true.
        assertTrue(main.getBooleanExtra("notification", false));
    }
}
