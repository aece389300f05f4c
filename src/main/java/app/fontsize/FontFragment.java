/*
 * Builds a settings screen with nine font rows and a text-size control, all wired inside
 * onCreateView. When PremiumHelper.x().G() returns true, a font row opens a confirm dialog whose
 * Apply button writes a font file name under AppPreferences.KEY_FONT_NAME and moves the tick from
 * the icon held in selectedIcon to that row's icon; otherwise the row calls PremiumHelper.x().X
 * instead. onResume reads the stored name back and redraws all nine icons, and that is also where
 * selectedIcon gets its value for later Apply clicks. The slider and the two step buttons share
 * one level kept in ReadingSettings, and every change writes that level together with the matching
 * entries of TextSizeTable's spacing and size arrays. The toolbar back button and the hardware
 * back key run the same exit steps.
 */
package app.fontsize;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.belnorex.MainClasses.MainActivityNew;
import com.belnorex.QuranData.CommunityGlobalClass;
import com.belnorex.QuranData.ReadingSettings;
import com.belnorex.QuranData.TextSizeTable;
import com.belnorex.QuranData.TextUtils.TextShaper;
import com.belnorex.quran.sharif.R;
import com.zipoapps.premiumhelper.PremiumHelper;

import prefs.AppPreferences;

/**
 * Font and text-size settings screen. Font rows tick the saved font and store a new choice in
 * AppPreferences; the slider and the two buttons store a text-size level in ReadingSettings and
 * resize a sample line to match.
 */
public class FontFragment extends Fragment {
    /**
     * Inflated layout. It is set in onCreateView and read by setupTextSizeControls, so that method
     * only works after inflation has happened.
     */
    View rootView;
    /**
     * Created in onCreateView just before setupTextSizeControls is called. The slider, the buttons
     * and the sample line all read and write the text-size level through this one object.
     */
    ReadingSettings settings;
    /**
     * One icon per font row, nine in all. onResume puts a tick, a lock or no image in each of
     * them, and the Apply handlers move the tick from one to another.
     */
    ImageView meQuranIcon, xbZarIcon, alMushafIcon, madinaIcon, anjaliIcon, myridaBIcon, myridaCIcon, myridaRIcon, pacificoIcon;
    /**
     * The icon that currently carries the tick. onResume sets it from the stored font name, and
     * each Apply handler clears its image before pointing it at the newly chosen row.
     */
    ImageView selectedIcon;
    /**
     * Shared by all nine rows and replaced on each row click. The Cancel handlers dismiss
     * whichever dialog this field holds at the moment they run.
     */
    AlertDialog dialog;

    /**
     * Wires the slider, the two step buttons and the sample line to one text-size level. It reads
     * rootView and settings, so it has to run after both are assigned, as onCreateView does. Every
     * change writes three values together: the level, lineSpacings[level] and textSizes[level].
     */
    public void setupTextSizeControls() {
        // TextSizeTable.init is given the hosting activity before LINE_SPACINGS and TEXT_SIZES are
        // read below.
        TextSizeTable.init(getActivity());
        TextView sampleText = rootView.findViewById(R.id.txt_example);
        // The sample line shows a fixed string passed through TextShaper.shape. Only its size
        // changes after this point.
        sampleText.setText(TextShaper.shape("الفاتحة"));

        // Both arrays are held in locals, so the listeners below index the same arrays. The entry
        // at index n is the one used for level n.
        final int[] lineSpacings = TextSizeTable.LINE_SPACINGS;
        final int[] textSizes = TextSizeTable.TEXT_SIZES;
        final SeekBar seekBar = rootView.findViewById(R.id.seekbar_text_size);
        // The stored level sets the starting slider position and the sample size. This runs before
        // the listener is attached, so this first setProgress writes nothing back to settings.
        seekBar.setProgress(settings.getTextSizeLevel());
        sampleText.setTextSize(textSizes[settings.getTextSizeLevel()]);
        // onProgressChanged ignores fromUser, so it runs the same way for drags and for the
        // setProgress calls made by the two buttons. progress is used directly as an index into
        // both arrays, so the slider's range has to stay within their length.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar sb, int progress,
                                          boolean fromUser) {
                // The level is stored first, then the spacing and size for that same index. For
                // progress 3 the stored values are 3, lineSpacings[3] and textSizes[3].
                settings.setTextSizeLevel(progress);
                settings.setLineSpacing(lineSpacings[progress]);
                settings.setTextSize(textSizes[progress]);
                // The sample size is looked up from the level read back from settings, not from
                // the progress argument.
                sampleText.setTextSize(textSizes[settings.getTextSizeLevel()]);
            }

            // Touch start and touch stop need no work, because onProgressChanged already handles
            // every change of position.
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // The two buttons step the level by one and keep it in the range 0 to 5. Reaching level 5
        // indexes entry 5, so both arrays need at least six entries for the buttons to work.
        ImageView btnTextDecrease = rootView.findViewById(R.id.btn_text_size_decrease);
        ImageView btnTextIncrease = rootView.findViewById(R.id.btn_text_size_increase);

        btnTextIncrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: at level 2 a press gives 3. It stores lineSpacings[3] and textSizes[3],
                // moves the slider to 3 and resizes the sample. At level 5 the press does nothing.
                int textSizeLevel = settings.getTextSizeLevel();
                if (textSizeLevel < 5) {
                    textSizeLevel += 1;
                    settings.setTextSizeLevel(textSizeLevel);
                    settings.setLineSpacing(lineSpacings[textSizeLevel]);
                    settings.setTextSize(textSizes[textSizeLevel]);
                    // When setProgress gets a new value it calls onProgressChanged with fromUser
                    // false. That call stores the same level, spacing and size a second time, so
                    // the slider and settings end in step.
                    seekBar.setProgress(settings.getTextSizeLevel());
                    sampleText.setTextSize(textSizes[settings.getTextSizeLevel()]);
                }
            }
        });
        btnTextDecrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Works like the increase handler in the other direction. At level 3 a press gives
                // 2; at level 0 it does nothing, so the index never drops below zero.
                int textSizeLevel = settings.getTextSizeLevel();
                if (textSizeLevel > 0) {
                    textSizeLevel -= 1;
                    settings.setTextSizeLevel(textSizeLevel);
                    settings.setLineSpacing(lineSpacings[textSizeLevel]);
                    settings.setTextSize(textSizes[textSizeLevel]);
                    // This setProgress also runs onProgressChanged, just as in the increase
                    // handler.
                    seekBar.setProgress(settings.getTextSizeLevel());
                    sampleText.setTextSize(textSizes[settings.getTextSizeLevel()]);
                }
            }
        });
    }


    /**
     * Adds nothing to the base class; all setup happens in onCreateView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Inflates the layout, attaches a click handler to each font row, creates the settings, wires
     * the text-size controls and sets up both back paths. Icon images are not set here; onResume
     * draws them, and the fragment lifecycle runs it after this method.
     */
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {


        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_font_size, container, false);


        // The nine icon fields are looked up once here, and onResume and the Apply handlers reuse
        // these references.
        meQuranIcon = rootView.findViewById(R.id.iv_me_quran);
        xbZarIcon = rootView.findViewById(R.id.iv_XBZarIndoPak);
        alMushafIcon = rootView.findViewById(R.id.iv_Al_Mushaf);
        madinaIcon = rootView.findViewById(R.id.iv_madina_quranfont);
        anjaliIcon = rootView.findViewById(R.id.iv_anjaldi_old);
        myridaBIcon = rootView.findViewById(R.id.iv_myrida_pro_b);
        myridaCIcon = rootView.findViewById(R.id.iv_myrida_pro_c);
        myridaRIcon = rootView.findViewById(R.id.iv_myrida_pro_r);
        pacificoIcon = rootView.findViewById(R.id.iv_pacifico);
        // First font row. If G() returns true, a confirm dialog is built; otherwise X is called.
        // The other eight rows repeat this pattern and differ only in the file name they store and
        // the icon they tick.
        rootView.findViewById(R.id.li_me_quran).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // G() is checked at click time, so its current result picks the branch, not the
                // result seen when onResume drew the icons.
                if (PremiumHelper.x().G()) {
                    // The dialog is built with create() rather than show() so that its window
                    // background can be set before it appears.
                    dialog = new AlertDialog.Builder(
                            getContext(),
                            R.style.MyThemeOverlay_MaterialComponents_MaterialAlertDialog
                    )
                            .setTitle("Quran Kareem")
                            .setMessage("Alert!! may be some devices will  incompatible")
                            .setPositiveButton("Apply", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // Apply stores the file name first and then moves the tick.
                                    // The old icon is cleared before selectedIcon is reassigned,
                                    // so picking the row that is already ticked clears and then
                                    // re-ticks the same icon, and it ends up ticked.
                                    AppPreferences.preferences.edit().putString(AppPreferences.KEY_FONT_NAME, "me_quran.ttf").apply();
                                    selectedIcon.setImageResource(0);
                                    meQuranIcon.setImageResource(R.drawable.ic_done);
                                    selectedIcon = meQuranIcon;
                                }
                            })
                            .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // Cancel only closes the dialog; the stored font name and the
                                    // icons stay as they were.
                                    dialog.dismiss();
                                }
                            })
                            .create();
                    // getWindow() is available once create() has returned, so the rounded
                    // background is in place before show().
                    dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_rounded_white);
                    dialog.show();
                } else {
                    // No dialog is built and AppPreferences is left unchanged. The call gets the
                    // hosting activity, the tag "font" and the current offering style.
                    PremiumHelper.x().X(requireActivity(), "font", CommunityGlobalClass.getInstance().getOfferingStyle());
                }
            }
        });
        // Same flow as the first row; Apply stores XBZarIndoPak.ttf and ticks xbZarIcon.
        rootView.findViewById(R.id.li_XBZarIndoPak).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PremiumHelper.x().G()) {
                    dialog = new AlertDialog.Builder(
                            getContext(),
                            R.style.MyThemeOverlay_MaterialComponents_MaterialAlertDialog
                    )
                            .setTitle("Quran Kareem")
                            .setMessage("Alert!! may be some devices will  incompatible")
                            .setPositiveButton("Apply", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    AppPreferences.preferences.edit().putString(AppPreferences.KEY_FONT_NAME, "XBZarIndoPak.ttf").apply();
                                    selectedIcon.setImageResource(0);
                                    xbZarIcon.setImageResource(R.drawable.ic_done);
                                    selectedIcon = xbZarIcon;
                                }
                            })
                            .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialog.dismiss();
                                }
                            })
                            .create();
                    dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_rounded_white);
                    dialog.show();
                } else {
                    // Same else path as the first row, with no dialog and no write to
                    // AppPreferences.
                    PremiumHelper.x().X(requireActivity(), "font", CommunityGlobalClass.getInstance().getOfferingStyle());
                }
            }
        });
        // Same flow; Apply stores Al_Mushaf.ttf and ticks alMushafIcon.
        rootView.findViewById(R.id.li_Al_Mushaf).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PremiumHelper.x().G()) {
                    dialog = new AlertDialog.Builder(
                            getContext(),
                            R.style.MyThemeOverlay_MaterialComponents_MaterialAlertDialog
                    )
                            .setTitle("Quran Kareem")
                            .setMessage("Alert!! may be some devices will  incompatible")
                            .setPositiveButton("Apply", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    AppPreferences.preferences.edit().putString(AppPreferences.KEY_FONT_NAME, "Al_Mushaf.ttf").apply();
                                    selectedIcon.setImageResource(0);
                                    alMushafIcon.setImageResource(R.drawable.ic_done);
                                    selectedIcon = alMushafIcon;
                                }
                            })
                            .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialog.dismiss();
                                }
                            })
                            .create();
                    dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_rounded_white);
                    dialog.show();
                } else {
                    PremiumHelper.x().X(requireActivity(), "font", CommunityGlobalClass.getInstance().getOfferingStyle());
                }
            }
        });
        // Same flow; Apply stores MADDINA_quran_font.ttf, with exactly this capitalisation, and
        // ticks madinaIcon.
        rootView.findViewById(R.id.li_madina_quranfont).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PremiumHelper.x().G()) {
                    dialog = new AlertDialog.Builder(
                            getContext(),
                            R.style.MyThemeOverlay_MaterialComponents_MaterialAlertDialog
                    )
                            .setTitle("Quran Kareem")
                            .setMessage("Alert!! may be some devices will  incompatible")
                            .setPositiveButton("Apply", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    AppPreferences.preferences.edit().putString(AppPreferences.KEY_FONT_NAME, "MADDINA_quran_font.ttf").apply();
                                    selectedIcon.setImageResource(0);
                                    madinaIcon.setImageResource(R.drawable.ic_done);
                                    selectedIcon = madinaIcon;
                                }
                            })
                            .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialog.dismiss();
                                }
                            })
                            .create();
                    dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_rounded_white);
                    dialog.show();
                } else {
                    PremiumHelper.x().X(requireActivity(), "font", CommunityGlobalClass.getInstance().getOfferingStyle());
                }
            }
        });

        // Same flow; Apply stores AnjaliOldLipi.ttf and ticks anjaliIcon.
        rootView.findViewById(R.id.li_anjaldi_old).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PremiumHelper.x().G()) {
                    dialog = new AlertDialog.Builder(
                            getContext(),
                            R.style.MyThemeOverlay_MaterialComponents_MaterialAlertDialog
                    )
                            .setTitle("Quran Kareem")
                            .setMessage("Alert!! may be some devices will  incompatible")
                            .setPositiveButton("Apply", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    AppPreferences.preferences.edit().putString(AppPreferences.KEY_FONT_NAME, "AnjaliOldLipi.ttf").apply();
                                    selectedIcon.setImageResource(0);
                                    anjaliIcon.setImageResource(R.drawable.ic_done);
                                    selectedIcon = anjaliIcon;
                                }
                            })
                            .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialog.dismiss();
                                }
                            })
                            .create();
                    dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_rounded_white);
                    dialog.show();
                } else {
                    PremiumHelper.x().X(requireActivity(), "font", CommunityGlobalClass.getInstance().getOfferingStyle());
                }
            }
        });


        // The three myriadpro rows store names ending in .otf rather than .ttf; otherwise the flow
        // does not change. This row ticks myridaBIcon.
        rootView.findViewById(R.id.li_myrida_pro_b).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PremiumHelper.x().G()) {
                    dialog = new AlertDialog.Builder(
                            getContext(),
                            R.style.MyThemeOverlay_MaterialComponents_MaterialAlertDialog
                    )
                            .setTitle("Quran Kareem")
                            .setMessage("Alert!! may be some devices will  incompatible")
                            .setPositiveButton("Apply", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    AppPreferences.preferences.edit().putString(AppPreferences.KEY_FONT_NAME, "myriadpro_b.otf").apply();
                                    selectedIcon.setImageResource(0);
                                    myridaBIcon.setImageResource(R.drawable.ic_done);
                                    selectedIcon = myridaBIcon;
                                }
                            })
                            .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialog.dismiss();
                                }
                            })
                            .create();
                    dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_rounded_white);
                    dialog.show();
                } else {
                    PremiumHelper.x().X(requireActivity(), "font", CommunityGlobalClass.getInstance().getOfferingStyle());
                }
            }
        });
        // Same flow; Apply stores myriadpro_c.otf and ticks myridaCIcon.
        rootView.findViewById(R.id.li_myrida_pro_c).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PremiumHelper.x().G()) {
                    dialog = new AlertDialog.Builder(
                            getContext(),
                            R.style.MyThemeOverlay_MaterialComponents_MaterialAlertDialog
                    )
                            .setTitle("Quran Kareem")
                            .setMessage("Alert!! may be some devices will  incompatible")
                            .setPositiveButton("Apply", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    AppPreferences.preferences.edit().putString(AppPreferences.KEY_FONT_NAME, "myriadpro_c.otf").apply();
                                    selectedIcon.setImageResource(0);
                                    myridaCIcon.setImageResource(R.drawable.ic_done);
                                    selectedIcon = myridaCIcon;
                                }
                            })
                            .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialog.dismiss();
                                }
                            })
                            .create();
                    dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_rounded_white);
                    dialog.show();
                } else {
                    PremiumHelper.x().X(requireActivity(), "font", CommunityGlobalClass.getInstance().getOfferingStyle());
                }
            }
        });
        // Same flow; Apply stores myriadpro_r.otf and ticks myridaRIcon.
        rootView.findViewById(R.id.li_myrida_pro_r).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PremiumHelper.x().G()) {
                    dialog = new AlertDialog.Builder(
                            getContext(),
                            R.style.MyThemeOverlay_MaterialComponents_MaterialAlertDialog
                    )
                            .setTitle("Quran Kareem")
                            .setMessage("Alert!! may be some devices will  incompatible")
                            .setPositiveButton("Apply", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    AppPreferences.preferences.edit().putString(AppPreferences.KEY_FONT_NAME, "myriadpro_r.otf").apply();
                                    selectedIcon.setImageResource(0);
                                    myridaRIcon.setImageResource(R.drawable.ic_done);
                                    selectedIcon = myridaRIcon;
                                }
                            })
                            .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialog.dismiss();
                                }
                            })
                            .create();
                    dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_rounded_white);
                    dialog.show();
                } else {
                    PremiumHelper.x().X(requireActivity(), "font", CommunityGlobalClass.getInstance().getOfferingStyle());
                }
            }
        });
        // Last font row; Apply stores Pacifico.ttf and ticks pacificoIcon.
        rootView.findViewById(R.id.li_pacifico).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PremiumHelper.x().G()) {
                    dialog = new AlertDialog.Builder(
                            getContext(),
                            R.style.MyThemeOverlay_MaterialComponents_MaterialAlertDialog
                    )
                            .setTitle("Quran Kareem")
                            .setMessage("Alert!! may be some devices will  incompatible")
                            .setPositiveButton("Apply", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    AppPreferences.preferences.edit().putString(AppPreferences.KEY_FONT_NAME, "Pacifico.ttf").apply();
                                    selectedIcon.setImageResource(0);
                                    pacificoIcon.setImageResource(R.drawable.ic_done);
                                    selectedIcon = pacificoIcon;
                                }
                            })
                            .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialog.dismiss();
                                }
                            })
                            .create();
                    dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_rounded_white);
                    dialog.show();
                } else {
                    PremiumHelper.x().X(requireActivity(), "font", CommunityGlobalClass.getInstance().getOfferingStyle());
                }
            }
        });
        // This has to come before setupTextSizeControls, which reads settings straight away.
        // ReadingSettings is built from the fragment's context.
        settings = new ReadingSettings(getContext());

        setupTextSizeControls();

        // Toolbar back pops this fragment from the back stack. The hardware-back handler below
        // runs the same three steps.
        rootView.findViewById(R.id.toolbar_btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                getFragmentManager().popBackStack();

                // MainActivityNew.bottomNav is reached statically. It is made visible again and
                // subScreenOpen is cleared on both exit paths.
                MainActivityNew.bottomNav.setVisibility(View.VISIBLE);
                CommunityGlobalClass.subScreenOpen = false;


            }
        });
        // The root view has to hold focus to receive key events through its OnKeyListener. If
        // another view inside takes focus, back presses will not reach the listener below.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // A press sends a key-down and a key-up. Both are consumed, but the steps
                    // run only on the key-up, so one press pops one screen.
                    if (event.getAction() != KeyEvent.ACTION_UP) return true;

                    // Same exit steps as the toolbar back button, in the same order.
                    getFragmentManager().popBackStack();

                    MainActivityNew.bottomNav.setVisibility(View.VISIBLE);
                    CommunityGlobalClass.subScreenOpen = false;


                    return true;
                }
                // Other keys return false so they go on to the normal key handling.
                return false;
            }

        });

        return rootView;
    }

    /**
     * Redraws all nine icons from the stored font name. It runs on every resume, so each time the
     * screen comes back the icons follow the current stored name and a fresh result of G().
     */
    @Override
    public void onResume() {
        super.onResume();
        // If the key is absent the name falls back to XBZarIndoPak.ttf, so the first visit ticks
        // that row. The switch compares exact strings, so each case label must match the name the
        // matching Apply handler writes.
        String key = AppPreferences.preferences.getString(AppPreferences.KEY_FONT_NAME, "XBZarIndoPak.ttf");
        // G() is read once, so every branch of the switch uses the same result.
        boolean premium = PremiumHelper.x().G();
        // Mark the saved font as chosen; for free users the other fonts show a lock.
        switch (key) {
            case "me_quran.ttf":
                // When G() is true the other eight icons get resource 0. That removes any image,
                // including a lock left by an earlier pass.
                if (premium) {
                    meQuranIcon.setImageResource(R.drawable.ic_done);
                    xbZarIcon.setImageResource(0);
                    alMushafIcon.setImageResource(0);
                    madinaIcon.setImageResource(0);
                    anjaliIcon.setImageResource(0);
                    myridaBIcon.setImageResource(0);
                    myridaCIcon.setImageResource(0);
                    myridaRIcon.setImageResource(0);
                    pacificoIcon.setImageResource(0);
                    selectedIcon = meQuranIcon;
                } else {
                    // When G() is false the chosen row still gets the tick, and each of the other
                    // eight gets ic_lock.
                    meQuranIcon.setImageResource(R.drawable.ic_done);
                    xbZarIcon.setImageResource(R.drawable.ic_lock);
                    alMushafIcon.setImageResource(R.drawable.ic_lock);
                    madinaIcon.setImageResource(R.drawable.ic_lock);
                    anjaliIcon.setImageResource(R.drawable.ic_lock);
                    myridaBIcon.setImageResource(R.drawable.ic_lock);
                    myridaCIcon.setImageResource(R.drawable.ic_lock);
                    myridaRIcon.setImageResource(R.drawable.ic_lock);
                    pacificoIcon.setImageResource(R.drawable.ic_lock);
                    // selectedIcon is set in both branches, so a later Apply can clear this tick.
                    selectedIcon = meQuranIcon;
                }

                break;
            // The remaining cases follow the same pattern and differ only in which icon gets the
            // tick and is stored in selectedIcon. Example: a stored Pacifico.ttf with G() false
            // ticks pacificoIcon and locks the other eight.
            case "XBZarIndoPak.ttf":
                if (premium) {
                    meQuranIcon.setImageResource(0);
                    xbZarIcon.setImageResource(R.drawable.ic_done);
                    alMushafIcon.setImageResource(0);
                    madinaIcon.setImageResource(0);
                    anjaliIcon.setImageResource(0);
                    myridaBIcon.setImageResource(0);
                    myridaCIcon.setImageResource(0);
                    myridaRIcon.setImageResource(0);
                    pacificoIcon.setImageResource(0);
                    selectedIcon = xbZarIcon;
                } else {
                    meQuranIcon.setImageResource(R.drawable.ic_lock);
                    xbZarIcon.setImageResource(R.drawable.ic_done);
                    alMushafIcon.setImageResource(R.drawable.ic_lock);
                    madinaIcon.setImageResource(R.drawable.ic_lock);
                    anjaliIcon.setImageResource(R.drawable.ic_lock);
                    myridaBIcon.setImageResource(R.drawable.ic_lock);
                    myridaCIcon.setImageResource(R.drawable.ic_lock);
                    myridaRIcon.setImageResource(R.drawable.ic_lock);
                    pacificoIcon.setImageResource(R.drawable.ic_lock);
                    selectedIcon = xbZarIcon;
                }

                break;
            // Matches the name written by the Al_Mushaf row.
            case "Al_Mushaf.ttf":
                if (premium) {
                    meQuranIcon.setImageResource(0);
                    xbZarIcon.setImageResource(0);
                    alMushafIcon.setImageResource(R.drawable.ic_done);
                    madinaIcon.setImageResource(0);
                    anjaliIcon.setImageResource(0);
                    myridaBIcon.setImageResource(0);
                    myridaCIcon.setImageResource(0);
                    myridaRIcon.setImageResource(0);
                    pacificoIcon.setImageResource(0);
                    selectedIcon = alMushafIcon;
                } else {
                    meQuranIcon.setImageResource(R.drawable.ic_lock);
                    xbZarIcon.setImageResource(R.drawable.ic_lock);
                    alMushafIcon.setImageResource(R.drawable.ic_done);
                    madinaIcon.setImageResource(R.drawable.ic_lock);
                    anjaliIcon.setImageResource(R.drawable.ic_lock);
                    myridaBIcon.setImageResource(R.drawable.ic_lock);
                    myridaCIcon.setImageResource(R.drawable.ic_lock);
                    myridaRIcon.setImageResource(R.drawable.ic_lock);
                    pacificoIcon.setImageResource(R.drawable.ic_lock);
                    selectedIcon = alMushafIcon;
                }

                break;
            // This label has to keep the same capitalisation as the Madina row's stored name for
            // the tick to come back.
            case "MADDINA_quran_font.ttf":
                if (premium) {
                    meQuranIcon.setImageResource(0);
                    xbZarIcon.setImageResource(0);
                    alMushafIcon.setImageResource(0);
                    madinaIcon.setImageResource(R.drawable.ic_done);
                    anjaliIcon.setImageResource(0);
                    myridaBIcon.setImageResource(0);
                    myridaCIcon.setImageResource(0);
                    myridaRIcon.setImageResource(0);
                    pacificoIcon.setImageResource(0);
                    selectedIcon = madinaIcon;
                } else {
                    meQuranIcon.setImageResource(R.drawable.ic_lock);
                    xbZarIcon.setImageResource(R.drawable.ic_lock);
                    alMushafIcon.setImageResource(R.drawable.ic_lock);
                    madinaIcon.setImageResource(R.drawable.ic_done);
                    anjaliIcon.setImageResource(R.drawable.ic_lock);
                    myridaBIcon.setImageResource(R.drawable.ic_lock);
                    myridaCIcon.setImageResource(R.drawable.ic_lock);
                    myridaRIcon.setImageResource(R.drawable.ic_lock);
                    pacificoIcon.setImageResource(R.drawable.ic_lock);
                    selectedIcon = madinaIcon;
                }

                break;
            // Matches the name written by the Anjali row.
            case "AnjaliOldLipi.ttf":
                if (premium) {
                    meQuranIcon.setImageResource(0);
                    xbZarIcon.setImageResource(0);
                    alMushafIcon.setImageResource(0);
                    madinaIcon.setImageResource(0);
                    anjaliIcon.setImageResource(R.drawable.ic_done);
                    myridaBIcon.setImageResource(0);
                    myridaCIcon.setImageResource(0);
                    myridaRIcon.setImageResource(0);
                    pacificoIcon.setImageResource(0);
                    selectedIcon = anjaliIcon;
                } else {
                    meQuranIcon.setImageResource(R.drawable.ic_lock);
                    xbZarIcon.setImageResource(R.drawable.ic_lock);
                    alMushafIcon.setImageResource(R.drawable.ic_lock);
                    madinaIcon.setImageResource(R.drawable.ic_lock);
                    anjaliIcon.setImageResource(R.drawable.ic_done);
                    myridaBIcon.setImageResource(R.drawable.ic_lock);
                    myridaCIcon.setImageResource(R.drawable.ic_lock);
                    myridaRIcon.setImageResource(R.drawable.ic_lock);
                    pacificoIcon.setImageResource(R.drawable.ic_lock);
                    selectedIcon = anjaliIcon;
                }

                break;
            // The .otf extension is part of the compared string, as it is for the next two cases.
            case "myriadpro_b.otf":
                if (premium) {
                    meQuranIcon.setImageResource(0);
                    xbZarIcon.setImageResource(0);
                    alMushafIcon.setImageResource(0);
                    madinaIcon.setImageResource(0);
                    anjaliIcon.setImageResource(0);
                    myridaBIcon.setImageResource(R.drawable.ic_done);
                    myridaCIcon.setImageResource(0);
                    myridaRIcon.setImageResource(0);
                    pacificoIcon.setImageResource(0);
                    selectedIcon = myridaBIcon;
                } else {
                    meQuranIcon.setImageResource(R.drawable.ic_lock);
                    xbZarIcon.setImageResource(R.drawable.ic_lock);
                    alMushafIcon.setImageResource(R.drawable.ic_lock);
                    madinaIcon.setImageResource(R.drawable.ic_lock);
                    anjaliIcon.setImageResource(R.drawable.ic_lock);
                    myridaBIcon.setImageResource(R.drawable.ic_done);
                    myridaCIcon.setImageResource(R.drawable.ic_lock);
                    myridaRIcon.setImageResource(R.drawable.ic_lock);
                    pacificoIcon.setImageResource(R.drawable.ic_lock);
                    selectedIcon = myridaBIcon;
                }

                break;
            case "myriadpro_c.otf":
                if (premium) {
                    meQuranIcon.setImageResource(0);
                    xbZarIcon.setImageResource(0);
                    alMushafIcon.setImageResource(0);
                    madinaIcon.setImageResource(0);
                    anjaliIcon.setImageResource(0);
                    myridaBIcon.setImageResource(0);
                    myridaCIcon.setImageResource(R.drawable.ic_done);
                    myridaRIcon.setImageResource(0);
                    pacificoIcon.setImageResource(0);
                    selectedIcon = myridaCIcon;
                } else {
                    meQuranIcon.setImageResource(R.drawable.ic_lock);
                    xbZarIcon.setImageResource(R.drawable.ic_lock);
                    alMushafIcon.setImageResource(R.drawable.ic_lock);
                    madinaIcon.setImageResource(R.drawable.ic_lock);
                    anjaliIcon.setImageResource(R.drawable.ic_lock);
                    myridaBIcon.setImageResource(R.drawable.ic_lock);
                    myridaCIcon.setImageResource(R.drawable.ic_done);
                    myridaRIcon.setImageResource(R.drawable.ic_lock);
                    pacificoIcon.setImageResource(R.drawable.ic_lock);
                    selectedIcon = myridaCIcon;
                }

                break;
            case "myriadpro_r.otf":
                if (premium) {
                    meQuranIcon.setImageResource(0);
                    xbZarIcon.setImageResource(0);
                    alMushafIcon.setImageResource(0);
                    madinaIcon.setImageResource(0);
                    anjaliIcon.setImageResource(0);
                    myridaBIcon.setImageResource(0);
                    myridaCIcon.setImageResource(0);
                    myridaRIcon.setImageResource(R.drawable.ic_done);
                    pacificoIcon.setImageResource(0);
                    selectedIcon = myridaRIcon;
                } else {
                    meQuranIcon.setImageResource(R.drawable.ic_lock);
                    xbZarIcon.setImageResource(R.drawable.ic_lock);
                    alMushafIcon.setImageResource(R.drawable.ic_lock);
                    madinaIcon.setImageResource(R.drawable.ic_lock);
                    anjaliIcon.setImageResource(R.drawable.ic_lock);
                    myridaBIcon.setImageResource(R.drawable.ic_lock);
                    myridaCIcon.setImageResource(R.drawable.ic_lock);
                    myridaRIcon.setImageResource(R.drawable.ic_done);
                    pacificoIcon.setImageResource(R.drawable.ic_lock);
                    selectedIcon = myridaRIcon;
                }

                break;
            // Last case; only pacificoIcon is ticked.
            case "Pacifico.ttf":
                if (premium) {
                    meQuranIcon.setImageResource(0);
                    xbZarIcon.setImageResource(0);
                    alMushafIcon.setImageResource(0);
                    madinaIcon.setImageResource(0);
                    anjaliIcon.setImageResource(0);
                    myridaBIcon.setImageResource(0);
                    myridaCIcon.setImageResource(0);
                    myridaRIcon.setImageResource(0);
                    pacificoIcon.setImageResource(R.drawable.ic_done);
                    selectedIcon = pacificoIcon;
                } else {
                    meQuranIcon.setImageResource(R.drawable.ic_lock);
                    xbZarIcon.setImageResource(R.drawable.ic_lock);
                    alMushafIcon.setImageResource(R.drawable.ic_lock);
                    madinaIcon.setImageResource(R.drawable.ic_lock);
                    anjaliIcon.setImageResource(R.drawable.ic_lock);
                    myridaBIcon.setImageResource(R.drawable.ic_lock);
                    myridaCIcon.setImageResource(R.drawable.ic_lock);
                    myridaRIcon.setImageResource(R.drawable.ic_lock);
                    pacificoIcon.setImageResource(R.drawable.ic_done);
                    selectedIcon = pacificoIcon;
                }

                break;
            // Any other stored name matches no case, so no icon changes and selectedIcon keeps
            // whatever it held before.
            default:
                break;
        }

    }
}
