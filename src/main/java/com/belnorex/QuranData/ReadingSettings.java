/*
 * Each getter reads the preferences file directly, so values written by one instance are seen by
 * every other; setters write to disk asynchronously but are visible at once.
 */
package com.belnorex.QuranData;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.belnorex.quran.sharif.R;

import prefs.AppPreferences;

/**
 * The reader's text-size level, line spacing and text size, kept in the app's preferences. Until
 * they are set, spacing and size are the tables' values at the stored level.
 */
public class ReadingSettings {
    private static final String KEY_TEXT_SIZE_LEVEL = "text_size_level";
    private static final String KEY_LINE_SPACING = "line_spacing";
    private static final String KEY_TEXT_SIZE = "text_size";
    private final SharedPreferences preferences;
    private final Resources resources;

    public ReadingSettings(Context context) {
        // This is the same file that AppPreferences and BackPressCounter use.
        preferences = context.getSharedPreferences(AppPreferences.PREFS_NAME, Context.MODE_PRIVATE);
        resources = context.getResources();
    }

    /** 2, a middle level, when none is stored. */
    public int getTextSizeLevel() {
        return preferences.getInt(KEY_TEXT_SIZE_LEVEL, 2);
    }

    public void setTextSizeLevel(int level) {
        preferences.edit().putInt(KEY_TEXT_SIZE_LEVEL, level).apply();
    }

    public int getLineSpacing() {
        // The table lookup runs even when a spacing is stored, so the stored level must index the
        // array; with nothing stored, level 2 gives line_spacings[2].
        return preferences.getInt(KEY_LINE_SPACING, resources.getIntArray(R.array.line_spacings)[getTextSizeLevel()]);
    }

    public void setLineSpacing(int lineSpacing) {
        preferences.edit().putInt(KEY_LINE_SPACING, lineSpacing).apply();
    }

    public int getTextSize() {
        // Same scheme as getLineSpacing: the stored size comes first, else text_sizes at the
        // level, e.g. text_sizes[5] after setTextSizeLevel(5) if no size was stored.
        return preferences.getInt(KEY_TEXT_SIZE, resources.getIntArray(R.array.text_sizes)[getTextSizeLevel()]);
    }

    public void setTextSize(int textSize) {
        preferences.edit().putInt(KEY_TEXT_SIZE, textSize).apply();
    }
}
