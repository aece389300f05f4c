/*
 * Runs as its own thread, walks the page numbers in order, copies each missing page from the
 * network into the cache, and posts progress, completion or the first error to the main thread.
 */
package utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import data.ConfigLoader;

/**
 * Fetches each of the pages 1.jpg to 559.jpg that the cache directory lacks from config.json's
 * pages_url. The listener is called on the main thread; an interrupt stops the fetching.
 */
public class ImageDownloader extends Thread {
    public interface DownloadListener {
        void onComplete();

        void onProgress(int progress);

        void onError(Throwable t);
    }

    private final Context context;
    private final DownloadListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ImageDownloader(Context context, DownloadListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            // Any failure, from config.json to a single page, ends the loop and reaches onError;
            // pages already saved stay cached for the next run.
            String pagesUrl = new ConfigLoader(context).load().optString("pages_url");
            for (int n = 1; n <= 559; n++) {
                // Checked once per page, so an interrupt takes effect between pages; returning
                // here calls neither onComplete nor onError.
                if (isInterrupted()) return;
                File page = new File(context.getCacheDir(), n + ".jpg");
                // Cached pages are skipped but still reported, so with pages 1 to 10 on disk,
                // progress 1 to 10 arrives quickly and fetching begins at 11.
                if (!page.exists()) download(new URL(pagesUrl + n + ".jpg"), page);
                // The lambda needs an effectively final copy of n.
                int done = n;
                mainHandler.post(() -> listener.onProgress(done));
            }
            mainHandler.post(listener::onComplete);
        } catch (Exception e) {
            mainHandler.post(() -> listener.onError(e));
        }
    }

    /** A page that fails part way is removed, so that it doesn't count as cached. */
    private static void download(URL url, File page) throws IOException {
        try (InputStream in = url.openStream(); OutputStream out = new FileOutputStream(page)) {
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read signals the end of the stream with -1.
            for (int read; (read = in.read(buffer)) != -1; ) out.write(buffer, 0, read);
        } catch (IOException e) {
            // The exception is then rethrown so that run reports the error.
            page.delete();
            throw e;
        }
    }
}
