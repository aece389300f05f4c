/*
 * Supplies a fixed count of pages to a ViewPager, each an ImageView that the subclass fills
 * through showPage; pager positions start at 0 and page numbers at 1.
 */
package adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

/** The readers' 559 pages, each an ImageView whose image the subclass shows. */
abstract class PageAdapter extends PagerAdapter {
    protected final Activity activity;

    PageAdapter(Activity activity) {
        this.activity = activity;
    }

    /** Shows page number (1 to 559) in the view. */
    protected abstract void showPage(ImageView page, int number);

    @Override
    public int getCount() {
        return 559;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The key that instantiateItem returns is the view itself, so identity is the whole test.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView page = new ImageView(activity);
        // Turned back, since the pager itself is mirrored.
        page.setRotationY(180.f);
        container.addView(page);
        // The view is added before showPage runs, so a subclass may fill it later from another
        // thread; position 0 becomes page 1 and 558 becomes 559.
        showPage(page, position + 1);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the view when the pager drops a page outside the range it keeps.
        container.removeView((View) object);
    }
}
