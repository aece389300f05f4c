/*
 * Wraps one ICU shaping call and falls back to the input string when shaping fails.
 */
package com.belnorex.QuranData.TextUtils;

import android.icu.text.ArabicShaping;
import android.icu.text.ArabicShapingException;

public class TextShaper {
    /** The Arabic letters in their joined presentation forms; the text as it is where it can't be shaped. */
    public static String shape(String text) {
        try {
            // A new shaper is made per call; LETTERS_SHAPE changes letters only and leaves digits
            // alone.
            return new ArabicShaping(ArabicShaping.LETTERS_SHAPE).shape(text);
        } catch (ArabicShapingException e) {
            return text;
        }
    }
}
