/*
 * Names the preferences file and two keys and holds the loaded handle, which is null until set.
 */
package prefs;

import android.content.SharedPreferences;

/**
 * The app's one preferences store. The handle is static and shared by the screens; the launch
 * screen loads it.
 */
public class AppPreferences {
    public static final String PREFS_NAME = "quran_prefs";
    public static final String KEY_PAGE_OPEN = "page_open";
    public static final String KEY_FONT_NAME = "font_name";
    public static SharedPreferences preferences;
}
