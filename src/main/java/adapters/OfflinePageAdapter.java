/*
 * Shows each page from a file in the app's cache directory, decoded on the calling thread.
 */
package adapters;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.File;

/** Pages from the cache directory, where ImageDownloader stores them as N.jpg. */
public class OfflinePageAdapter extends PageAdapter {
    public OfflinePageAdapter(Activity activity) {
        super(activity);
    }

    @Override
    protected void showPage(ImageView page, int number) {
        // A file that is missing or can't be decoded gives a null bitmap, which leaves the page
        // blank.
        page.setImageBitmap(BitmapFactory.decodeFile(new File(activity.getCacheDir(), number + ".jpg").getPath()));
    }
}
