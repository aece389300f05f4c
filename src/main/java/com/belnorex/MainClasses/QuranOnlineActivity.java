/*
 * Uses the same mirrored ViewPager, seek bar, buttons and page label as the offline reader. Here
 * the OnlinePageAdapter is attached straight away in onCreate, with no cache check or download.
 * Back presses, including the toolbar up arrow, which re-dispatches to the dispatcher, run
 * backCallback. That callback calls AppUtils.exitApp before the default back handling.
 */
package com.belnorex.MainClasses;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import adapters.OnlinePageAdapter;

import utils.AppUtils;
import utils.PageTransformer;

public class QuranOnlineActivity extends AppCompatActivity {


    private ViewPager pager;
    private SeekBar pageSeekBar;
    private final OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            // exitApp runs first; then disabling the callback and re-dispatching lets the default
            // handling finish the activity instead of calling this method again.
            AppUtils.exitApp(QuranOnlineActivity.this);
            setEnabled(false);
            getOnBackPressedDispatcher().onBackPressed();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quran_online);
        getOnBackPressedDispatcher().addCallback(backCallback);
        pager = findViewById(R.id.quran_pager);
        pageSeekBar = findViewById(R.id.pageSeekBar);
        var adapter = new OnlinePageAdapter(this);
        pager.setAdapter(adapter);
        pager.setPageTransformer(false, new PageTransformer());
        // Mirrored so pages run right to left
        pager.setRotationY(180.f);
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Skips setting the bar when it already matches, so a move that began at the bar
                // is not echoed back; the label shows position plus one.
                if (pageSeekBar.getProgress() != position) {
                    pageSeekBar.setProgress(position);
                }
                ((TextView) findViewById(R.id.pageTv)).setText("Page: " + (position + 1));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        pageSeekBar.setRotationY(180.f);
        // Positions run from 0 to 559, matching the clamps in onNextClick and onPrevClick.
        pageSeekBar.setMax(559);
        pageSeekBar.setProgress(0);
        pageSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Also runs for programmatic changes made from onPageSelected; false switches
                // pages without animation.
                pager.setCurrentItem(progress, false);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        findViewById(R.id.nextPageBtn).setOnClickListener(this::onNextClick);
        findViewById(R.id.prevPageBtn).setOnClickListener(this::onPrevClick);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    private void onNextClick(View view) {
        // At the end, min(560, 559) keeps the pager on 559.
        int p = Math.min(pager.getCurrentItem() + 1, 559);
        pager.setCurrentItem(p, false);
    }

    private void onPrevClick(View view) {
        // At the start, max(-1, 0) keeps the pager on 0.
        int p = Math.max(pager.getCurrentItem() - 1, 0);
        pager.setCurrentItem(p, false);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Routes through backCallback, so the up arrow also calls exitApp.
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
