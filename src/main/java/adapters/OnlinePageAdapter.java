/*
 * Shows each page by downloading it from the configured base URL on a new thread and handing the
 * decoded bitmap back to the UI thread.
 */
package adapters;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import data.ConfigLoader;

/** Pages fetched from config.json's pages_url, off the main thread. */
public class OnlinePageAdapter extends PageAdapter {
    private final String pagesUrl;

    public OnlinePageAdapter(Activity activity) {
        super(activity);
        // The base URL is read once here, and the page number and ".jpg" are appended to it, so
        // page 7 is fetched from pagesUrl + "7.jpg".
        pagesUrl = new ConfigLoader(activity).load().optString("pages_url");
    }

    @Override
    protected void showPage(ImageView page, int number) {
        new Thread(() -> {
            try (InputStream in = new URL(pagesUrl + number + ".jpg").openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                // Views may only be touched on the UI thread, hence the hand-off; a stream that
                // doesn't decode gives null and clears the image.
                activity.runOnUiThread(() -> page.setImageBitmap(bitmap));
            } catch (IOException e) {
                // A failed fetch is only logged, and the page stays blank.
                Log.w("OnlinePageAdapter", "page " + number + " can't be fetched", e);
            }
        }).start();
    }
}
