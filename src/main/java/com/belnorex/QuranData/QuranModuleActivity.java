/*
 * Builds its only view in code: a padded TextView holding the juz heading and name, styled from
 * ReadingSettings.
 */
package com.belnorex.QuranData;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import data.ModuleRepository;

/** Shows the juz it was opened with at the reader's text size and line spacing. */
public class QuranModuleActivity extends AppCompatActivity {
    public static final String EXTRA_MODULE_INDEX = "module_index";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the extra, index 0 (juz 1) is shown; the index must lie within the module list.
        int index = getIntent().getIntExtra(EXTRA_MODULE_INDEX, 0);
        ReadingSettings settings = new ReadingSettings(this);
        TextView text = new TextView(this);
        text.setPadding(32, 32, 32, 32);
        text.setText("Juz " + (index + 1) + "\n" + new ModuleRepository().getModules(this).get(index));
        // The settings are read once here, so later changes show only in a newly opened screen.
        text.setTextSize(settings.getTextSize());
        // The spacing is added in pixels, with the multiplier left at 1.
        text.setLineSpacing(settings.getLineSpacing(), 1f);
        setContentView(text);
    }
}
