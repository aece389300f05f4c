/*
 * Stores one integer in the app's preferences file; it starts at 0 and holds whatever was last
 * set.
 */
package navigation;

import android.content.Context;
import android.content.SharedPreferences;

import prefs.AppPreferences;

/** Counts the main screen's back presses in the app's preferences. */
public class BackPressCounter {
    private static final String KEY_COUNT = "back_press_count";
    private final SharedPreferences preferences;

    public BackPressCounter(Context context) {
        preferences = context.getSharedPreferences(AppPreferences.PREFS_NAME, Context.MODE_PRIVATE);
    }

    public int getCount() {
        return preferences.getInt(KEY_COUNT, 0);
    }

    public void setCount(int count) {
        // apply writes asynchronously, but the new count is readable at once.
        preferences.edit().putInt(KEY_COUNT, count).apply();
    }
}
