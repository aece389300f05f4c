/*
 * Shows a toolbar with an up arrow above a RecyclerView list fed by ModuleListAdapter, and records
 * in shared preferences how the screen was left. Back presses, from the system or from the toolbar
 * arrow, go through backCallback. That callback sets backPressed, stores KEY_PAGE_OPEN as false
 * and calls AppUtils.restartDelayed before finishing. onPause stores true unless back was pressed,
 * and onStop stores false if it was, so leaving by any other route leaves the flag true.
 */
package com.belnorex.MainClasses;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnorex.QuranData.QuranModuleActivity;

import prefs.AppPreferences;

import utils.AppUtils;

import data.ModuleListAdapter;
import data.ModuleRepository;

public class JuzzActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    boolean backPressed = false;
    /**
     * It disables itself before re-dispatching so the dispatcher falls through to the default
     * handling that finishes the activity; if it stayed enabled, the dispatch would call this
     * method again.
     */
    private final OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            backPressed = true;
            // commit writes synchronously, so the value is stored before restartDelayed is called.
            AppPreferences.preferences.edit().putBoolean(AppPreferences.KEY_PAGE_OPEN, false).commit();
            AppUtils.restartDelayed(JuzzActivity.this, 300);
            setEnabled(false);
            getOnBackPressedDispatcher().onBackPressed();
        }
    };
    public void init() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // onPause and onStop write through this static handle, so it has to be assigned before the
        // activity can pause.
        AppPreferences.preferences = getSharedPreferences(AppPreferences.PREFS_NAME, MODE_PRIVATE);
        AppPreferences.preferences.edit().putBoolean("isappopen",false).apply();

        recyclerView = findViewById(R.id.surah_list);

        ModuleListAdapter moduleListAdapter = new ModuleListAdapter(new QuranModuleActivity(), new ModuleRepository(), JuzzActivity.this, 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(JuzzActivity.this));
        recyclerView.setAdapter(moduleListAdapter);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_juzz);
        // Registered before init so the fallback back press in the catch block also goes through
        // backCallback and clears KEY_PAGE_OPEN.
        getOnBackPressedDispatcher().addCallback(backCallback);
        try{
            init();
        }catch (Exception e){
            e.printStackTrace();
            getOnBackPressedDispatcher().onBackPressed();
        }
        // Runs whether or not init succeeded.
        if (!AppUtils.isReady())AppUtils.showSetup(JuzzActivity.this);
    }
    @Override
    public void onDestroy()
    {
        super.onDestroy();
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

    @Override
    public void onPause()
    {
        if(!backPressed)AppPreferences.preferences.edit().putBoolean(AppPreferences.KEY_PAGE_OPEN,true).commit();
        super.onPause();
    }

    @Override
    protected void onStop()
    {
        if(backPressed)AppPreferences.preferences.edit().putBoolean(AppPreferences.KEY_PAGE_OPEN,false).commit();
        super.onStop();
    }
}
