/*
 * Drives page opacity from the pager's scroll position.
 */
package utils;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public class PageTransformer implements ViewPager.PageTransformer {
    /** Fades a page by how far it is from the centre: clear there, gone one page away. */
    @Override
    public void transformPage(@NonNull View page, float position) {
        // At position 0 alpha is 1, at 0.5 it is 0.5, and at ±1 or beyond it is clamped to 0.
        page.setAlpha(Math.max(0f, 1f - Math.abs(position)));
    }
}
