/*
 * Checks the font screen opened from the home bar: the icon each font shows for unpaid and paid
 * users, the purchase offer on a locked font, storing the chosen font, the size buttons and slider
 * against the level tables, and closing through the toolbar or the back key.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.belnorex.MainClasses.MainActivityNew;
import com.belnorex.QuranData.CommunityGlobalClass;
import com.belnorex.QuranData.ReadingSettings;
import com.belnorex.QuranData.TextSizeTable;
import com.belnorex.quran.sharif.R;
import com.zipoapps.premiumhelper.PremiumHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import prefs.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class FontTest {
    private MainActivityNew main;

    @After
    public void unpaid() {
        // Sets the purchase back to inactive after each test, so a paid test leaves no purchase
        // set for the next.
        PremiumHelper.x().setPurchaseActive(false);
    }

    private View openFont() throws Exception {
        main = AppRunner.openMain();
        // The click only queues the fragment transaction, and idling the looper commits it.
        main.findViewById(R.id.nav_font).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the commit, the font screen is the fragment in mainFrameLayout.
        return main.getSupportFragmentManager().findFragmentById(R.id.mainFrameLayout).requireView();
    }

    private static int icon(View font, int id) {
        ImageView icon = font.findViewById(id);
        // 0 means no drawable; otherwise the value is the resource id the drawable was made from.
        return icon.getDrawable() == null ? 0 : shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    private static String savedFont() {
        // Reads through the shared handle that the launch screen loaded.
        return AppPreferences.preferences.getString(AppPreferences.KEY_FONT_NAME, null);
    }

    @Test
    public void unpaidFontTicksSavedFontLocksOthersAndOffersPremium() throws Exception {
        View font = openFont();

        // Opening the font screen hides the home bar.
        assertEquals(View.GONE, MainActivityNew.bottomNav.getVisibility());
        // The default font stored at launch is the one ticked.
        assertEquals(R.drawable.ic_done, icon(font, R.id.iv_XBZarIndoPak));
        for (int id : new int[] {R.id.iv_me_quran, R.id.iv_Al_Mushaf, R.id.iv_madina_quranfont, R.id.iv_anjaldi_old,
                R.id.iv_myrida_pro_b, R.id.iv_myrida_pro_c, R.id.iv_myrida_pro_r, R.id.iv_pacifico}) {
            assertEquals(R.drawable.ic_lock, icon(font, id));
        }
        font.findViewById(R.id.li_pacifico).performClick();
        // Tapping a locked font brings up a dialog whose message mentions the font, and the stored
        // font doesn't change.
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("font"));
        assertEquals("XBZarIndoPak.ttf", savedFont());
    }

    @Test
    public void purchasedFontIsStoredOnApply() throws Exception {
        PremiumHelper.x().setPurchaseActive(true);
        View font = openFont();
        // With a purchase active, Pacifico shows no icon, neither a lock nor a tick.
        assertEquals(0, icon(font, R.id.iv_pacifico));

        font.findViewById(R.id.li_pacifico).performClick();
        // The font is stored only when the dialog's positive button is pressed.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Pacifico.ttf", savedFont());
        // The tick moves to the new font and leaves the old one blank.
        assertEquals(R.drawable.ic_done, icon(font, R.id.iv_pacifico));
        assertEquals(0, icon(font, R.id.iv_XBZarIndoPak));
    }

    @Test
    public void sizeButtonsAndSliderStoreLevelSpacingAndSize() throws Exception {
        View font = openFont();
        ReadingSettings settings = new ReadingSettings(main);
        // No level is stored yet, so the default 2 is read.
        assertEquals(2, settings.getTextSizeLevel());

        // From level 2, three presses reach 5 and the fourth is held there, so the top level is 5.
        for (int i = 0; i < 4; i++) font.findViewById(R.id.btn_text_size_increase).performClick();
        assertEquals(5, settings.getTextSizeLevel());
        // The buttons store the table values at the new level as well as the level itself.
        assertEquals(TextSizeTable.TEXT_SIZES[5], settings.getTextSize());
        assertEquals(TextSizeTable.LINE_SPACINGS[5], settings.getLineSpacing());

        // From 5, five presses reach 0 and the sixth is held, so the bottom level is 0.
        for (int i = 0; i < 6; i++) font.findViewById(R.id.btn_text_size_decrease).performClick();
        assertEquals(0, settings.getTextSizeLevel());
        assertEquals(TextSizeTable.TEXT_SIZES[0], settings.getTextSize());

        ((SeekBar) font.findViewById(R.id.seekbar_text_size)).setProgress(3);
        // Moving the slider to 3 stores level 3 and the table values at 3.
        assertEquals(3, settings.getTextSizeLevel());
        assertEquals(TextSizeTable.TEXT_SIZES[3], settings.getTextSize());
        assertEquals(TextSizeTable.LINE_SPACINGS[3], settings.getLineSpacing());
    }

    @Test
    public void toolbarAndKeyBackCloseFontAndShowBar() throws Exception {
        openFont().findViewById(R.id.toolbar_btnBack).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The toolbar back pops the font screen off the back stack, shows the bar again and clears
        // the sub-screen flag.
        assertEquals(0, main.getSupportFragmentManager().getBackStackEntryCount());
        assertEquals(View.VISIBLE, MainActivityNew.bottomNav.getVisibility());
        assertFalse(CommunityGlobalClass.subScreenOpen);

        // A second openFont builds a fresh main screen and reopens the font screen on it.
        View font = openFont();
        assertTrue(CommunityGlobalClass.subScreenOpen);
        // One press sends a key-down and a key-up; the steps run once, on the key-up.
        font.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, main.getSupportFragmentManager().getBackStackEntryCount());
        font.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        // The key-up pops the font screen and brings back the bar, as the toolbar button did.
        assertEquals(0, main.getSupportFragmentManager().getBackStackEntryCount());
        assertEquals(View.VISIBLE, MainActivityNew.bottomNav.getVisibility());
    }
}
