/*
 * Small helpers for permission checks, readiness, and reopening or closing the app through its
 * launcher intent.
 */
package utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import prefs.AppPreferences;

public class AppUtils {
    public static boolean hasPermission(Context context, String permission) {
        // True only when the permission is granted.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** True once the shared preferences handle is loaded. */
    public static boolean isReady() {
        return AppPreferences.preferences != null;
    }

    /** Opens the launch screen, which loads what the screens rely on. */
    public static void showSetup(Activity activity) {
        activity.startActivity(launchIntent(activity));
    }

    /** After ms, starts the launch screen as a new, cleared task. */
    public static void restartDelayed(Activity activity, int ms) {
        // Runs on the main looper after the delay; the existing task is cleared before the launch
        // screen starts, so the app starts over.
        new Handler(Looper.getMainLooper()).postDelayed(() -> activity.startActivity(launchIntent(activity)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)), ms);
    }

    public static void exitApp(Activity activity) {
        // Finishes this activity and those below it in the task that share its affinity.
        activity.finishAffinity();
    }

    private static Intent launchIntent(Activity activity) {
        // The package manager's intent for the launcher entry, or null if the package has none.
        return activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
    }
}
