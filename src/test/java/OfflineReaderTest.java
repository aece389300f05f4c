/*
 * Robolectric tests of the offline reader, opened by tapping nav_offline on the main activity. It
 * keeps pages in the app's cache directory as N.jpg for N from 1 to 559 and fetches them from
 * PageServer on port 8077. Tests that need pages start the server into the shared field, and
 * stopServer shuts it after each test.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.PopupMenu;

import androidx.viewpager.widget.ViewPager;

import com.belnorex.MainClasses.MainActivityNew;
import com.belnorex.quran.sharif.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class OfflineReaderTest {
    private final File cache = RuntimeEnvironment.getApplication().getCacheDir();
    private HttpServer server;

    @After
    public void stopServer() {
        // serverDownShowsErrorAndStays never starts a server, so the field is still null after it.
        if (server != null) server.stop(0);
    }

    private static Activity openReader() throws Exception {
        MainActivityNew main = AppRunner.openMain();
        main.findViewById(R.id.nav_offline).performClick();
        return AppRunner.follow(main).get();
    }

    @Test
    public void emptyCacheDownloadsAllPagesThenShowsFirst() throws Exception {
        server = PageServer.start(8077);
        ViewPager pager = openReader().findViewById(R.id.quran_pager);
        // The test takes a set adapter as the sign that downloading has ended, and checks all 559
        // files right after.
        AppRunner.await(() -> pager.getAdapter() != null);

        for (int n = 1; n <= 559; n++) assertTrue(new File(cache, n + ".jpg").exists());
        ImageView first = (ImageView) pager.getChildAt(0);
        // The bitmap is 400 pixels wide, PageServer.WIDTH, so the first page shows the image the
        // server made.
        assertEquals(PageServer.WIDTH, ((BitmapDrawable) first.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void serverDownShowsErrorAndStays() throws Exception {
        Activity reader = openReader();
        // With nothing listening on the port, the download fails; the test waits for a toast and
        // expects the reader to stay open.
        AppRunner.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertFalse(reader.isFinishing());
    }

    @Test
    public void missingPageIsDownloadedAtOpenAndFromMenu() throws Exception {
        server = PageServer.start(8077);
        // createNewFile makes empty files, so pages 1 to 558 count as present by existence alone
        // and only 559 is fetched, behind a ProgressDialog.
        for (int n = 1; n <= 558; n++) assertTrue(new File(cache, n + ".jpg").createNewFile());
        Activity reader = openReader();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        File last = new File(cache, "559.jpg");
        AppRunner.await(last::exists);

        File page = new File(cache, "7.jpg");
        assertTrue(page.delete());
        reader.findViewById(R.id.viewOption).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.need_page));
        AppRunner.await(page::exists);
        // Page 8 is still the empty file made above: need_page fetched only the missing page 7 and
        // left present files alone.
        assertEquals(0, new File(cache, "8.jpg").length());
    }
}
