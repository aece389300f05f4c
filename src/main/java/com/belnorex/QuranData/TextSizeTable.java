/*
 * Copies the two resource tables into static arrays that stay null until init runs.
 */
package com.belnorex.QuranData;

import android.app.Activity;

import com.belnorex.quran.sharif.R;

/** Line spacing and text size for each of the six text-size levels. */
public class TextSizeTable {
    public static int[] LINE_SPACINGS;
    public static int[] TEXT_SIZES;

    /**
     * Each call reloads both arrays from the activity's resources.
     */
    public static void init(Activity activity) {
        LINE_SPACINGS = activity.getResources().getIntArray(R.array.line_spacings);
        TEXT_SIZES = activity.getResources().getIntArray(R.array.text_sizes);
    }
}
