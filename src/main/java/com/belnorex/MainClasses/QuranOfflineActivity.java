/*
 * Shows reader pages through OfflinePageAdapter in a mirrored ViewPager, kept in step with a seek
 * bar, next and previous buttons and a page label. onCreate checks the cache: if every page file
 * is present it calls init directly, otherwise startDownload shows a progress dialog and runs
 * ImageDownloader, whose onComplete calls init. The pager has no adapter until init runs. The
 * overflow menu's need_page item starts a fresh download at any time, and each completed download
 * runs init again.
 */
package com.belnorex.MainClasses;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import adapters.OfflinePageAdapter;

import java.io.File;
import java.util.Objects;

import utils.ImageDownloader;
import utils.PageTransformer;

public class QuranOfflineActivity extends AppCompatActivity {

    private ViewPager pager;
    private SeekBar pageSeekBar;
    private OfflinePageAdapter pageAdapter;
    private ProgressDialog progressDialog;
    private ImageDownloader downloader;

    /**
     * Each run builds a new adapter and replaces the pager, seek bar and button listeners.
     */
    public void init() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        pageAdapter = new OfflinePageAdapter(this);
        pager.setAdapter(pageAdapter);
        pager.setPageTransformer(false, new PageTransformer());
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The check stops a change that began at the seek bar from being set back on it;
                // the label shows position plus one, so position 0 reads "Page: 1".
                if (pageSeekBar.getProgress() != position) pageSeekBar.setProgress(position);
                ((TextView) findViewById(R.id.pageTv)).setText("Page: " + (position + 1));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Progress runs from 0 to 559, the same range the next and previous buttons clamp to.
        pageSeekBar.setMax(559);
        pageSeekBar.setProgress(0);
        pageSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Also fires for programmatic changes; false jumps without the scroll animation.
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
        findViewById(R.id.viewOption).setOnClickListener(this::showPopupMenu);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quran_offline);
        pager = findViewById(R.id.quran_pager);
        pageSeekBar = findViewById(R.id.pageSeekBar);
        // Mirrored so pages run right to left
        pager.setRotationY(180.f);
        pageSeekBar.setRotationY(180.f);
        // On the download path, init runs only from onComplete; onError does not call it.
        if (!allPagesCached()) startDownload();
        else init();
    }

    private void onNextClick(View view) {
        // Clamped to the last position: at 559, min(560, 559) keeps it at 559.
        int p = Math.min(pager.getCurrentItem() + 1, 559);
        pager.setCurrentItem(p, false);
    }

    private void onPrevClick(View view) {
        // Clamped at 0: from 0, max(-1, 0) stays 0.
        int p = Math.max(pager.getCurrentItem() - 1, 0);
        pager.setCurrentItem(p, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the download. Listener callbacks can still arrive afterwards, so each one checks
        // isDestroyed() and isFinishing(). A dialog still showing is dismissed, so its window
        // does not outlive the activity.
        if (downloader != null) {
            downloader.interrupt();
            downloader = null;
        }
        if (progressDialog != null) progressDialog.dismiss();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Counts the names 1.jpg to 559.jpg among the files in the cache location; each file matches
     * at most one name, so the count is the number of those pages present. Example: 1.jpg to
     * 558.jpg plus other files give 558, so it returns false and a download starts. requireNonNull
     * throws if listFiles returns null.
     */
    public boolean allPagesCached() {
        int count = 0;
        File cache = new File(getCacheDir(), "");
        if (cache.exists()) {
            for (File file : Objects.requireNonNull(cache.listFiles())) {
                for (int i = 1; i <= 559; i++) {
                    if (file.getName().equals(i + ".jpg")) ++count;
                }
            }
        }
        return (count >= 559);
    }

    private void showPopupMenu(View view) {
        PopupMenu menu = new PopupMenu(this, view);
        menu.getMenuInflater().inflate(R.menu.menu_other_option, menu.getMenu());
        menu.setOnMenuItemClickListener(this::onPopupItemClick);
        menu.show();
    }

    private boolean onPopupItemClick(MenuItem item) {
        // Any other item is also reported as handled by returning true.
        if (item.getItemId() == R.id.need_page) startDownload();
        return true;
    }

    private void startDownload() {
        // The dialog exists before the downloader starts, so early callbacks find it non-null.
        showDownloadProgress();
        downloader = new ImageDownloader(this, new ImageDownloader.DownloadListener() {
            @Override
            public void onComplete() {
                if (!isDestroyed() && !isFinishing()) {
                    if (progressDialog != null) progressDialog.dismiss();
                    init();
                }
            }

            @Override
            public void onProgress(int progress) {
                if (!isDestroyed() && !isFinishing() && progressDialog != null)
                    progressDialog.setProgress(progress);
            }

            @Override
            public void onError(Throwable t) {
                if (!isDestroyed() && !isFinishing()) {
                    if (progressDialog != null) progressDialog.dismiss();
                    Toast.makeText(QuranOfflineActivity.this, t.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        });
        downloader.start();
    }

    private void showDownloadProgress() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Downloading files. Please wait...");
        progressDialog.setIndeterminate(false);
        // The bar's maximum is 559, so onProgress values are shown on that scale.
        progressDialog.setMax(559);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // Back can dismiss the dialog; that does not stop the downloader, whose callbacks still
        // arrive.
        progressDialog.setCancelable(true);
        progressDialog.show();
    }
}
