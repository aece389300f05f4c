/*
 * Robolectric tests of the online reader, which openReader starts PageServer on port 8077 for and
 * opens from nav_online before every test; stopServer stops the server after each. Pages show in
 * quran_pager with a pageTv label counting from 1.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.belnorex.MainClasses.MainActivityNew;
import com.belnorex.MainClasses.QuranOnlineActivity;
import com.belnorex.quran.sharif.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OnlineReaderTest {
    private HttpServer server;
    private Activity reader;

    @Before
    public void openReader() throws Exception {
        server = PageServer.start(8077);
        MainActivityNew main = AppRunner.openMain();
        main.findViewById(R.id.nav_online).performClick();
        reader = AppRunner.follow(main).get();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private String label() {
        return ((TextView) reader.findViewById(R.id.pageTv)).getText().toString();
    }

    @Test
    public void firstPageArrivesFromServer() throws Exception {
        assertTrue(reader instanceof QuranOnlineActivity);
        ImageView first = (ImageView) ((ViewPager) reader.findViewById(R.id.quran_pager)).getChildAt(0);
        // The page image arrives from the server asynchronously, so the test waits for a drawable
        // before checking it.
        AppRunner.await(() -> first.getDrawable() != null);
        assertEquals(PageServer.WIDTH, ((BitmapDrawable) first.getDrawable()).getBitmap().getWidth());
        // The page view is turned 180 degrees about its Y axis, which shows the image mirrored.
        assertEquals(180f, first.getRotationY(), 0f);
    }

    @Test
    public void buttonsAndSliderTurnPages() {
        ViewPager pager = reader.findViewById(R.id.quran_pager);
        reader.findViewById(R.id.nextPageBtn).performClick();
        assertEquals(1, pager.getCurrentItem());
        // The label is the pager item plus one: item 1 reads "Page: 2".
        assertEquals("Page: 2", label());

        reader.findViewById(R.id.prevPageBtn).performClick();
        // This second press starts at item 0 and leaves the pager there, so going back from the
        // first page does nothing.
        reader.findViewById(R.id.prevPageBtn).performClick();
        assertEquals(0, pager.getCurrentItem());
        assertEquals("Page: 1", label());

        ((SeekBar) reader.findViewById(R.id.pageSeekBar)).setProgress(10);
        assertEquals(10, pager.getCurrentItem());
        assertEquals("Page: 11", label());
    }

    @Test
    public void backExitsApp() {
        ((QuranOnlineActivity) reader).getOnBackPressedDispatcher().onBackPressed();
        assertTrue(reader.isFinishing());
    }
}
