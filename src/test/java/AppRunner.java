/*
 * Test helpers that start SplashActivity with the launcher intent under Robolectric, build
 * whichever activity a screen started next, and pump the main looper while background work
 * finishes.
 */
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.belnorex.MainClasses.MainActivityNew;
import com.belnorex.MainClasses.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

/** Opens the app as the launcher does and follows the screens it hands on to. */
class AppRunner {
    static Intent launchIntent() {
        Context app = RuntimeEnvironment.getApplication();
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    static SplashActivity launch(Intent intent) {
        // setup takes the activity through create, start, resume and first layout.
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    /** Builds and shows the activity that the given one started last. */
    @SuppressWarnings("unchecked")
    static ActivityController<Activity> follow(Activity from) throws ClassNotFoundException {
        // The intent is taken out of the recorded starts, so each start can be followed once.
        Intent next = shadowOf(from).getNextStartedActivity();
        // The class is loaded by name, so the intent must name an explicit component.
        Class<Activity> screen = (Class<Activity>) Class.forName(next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup();
    }

    /** Runs the main looper until what a background thread hands it makes done true. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // Runs at most 600 rounds of 50 ms, about 30 seconds, and each round idles the main looper
        // so that runnables posted from other threads run.
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails the test if the condition still isn't met.
        assertTrue(done.getAsBoolean());
    }

    static MainActivityNew openMain() throws ClassNotFoundException {
        // Launches, then follows the single start the launch screen makes, which must be
        // MainActivityNew.
        return (MainActivityNew) follow(launch(launchIntent())).get();
    }
}
