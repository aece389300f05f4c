/*
 * A splash screen built on PHSplashActivity that prepares shared preferences, a default font name
 * and the "isappopen" flag. It registers notifications from ConfigLoader's loaded config and may
 * start ServiceClass and MyService. Once any step inside the try throws, every later step in it is
 * skipped silently. handleNotificationIntent runs after the try in either case and marks intents
 * that carry google.message_id.
 */
package com.belnorex.MainClasses;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;

import com.belnorex.Helper.MyService;
import com.belnorex.QuranData.CommunityGlobalClass;
import com.belnorex.QuranData.ServiceClass;
import com.zipoapps.premiumhelper.ui.splash.PHSplashActivity;

import prefs.AppPreferences;

import utils.AppUtils;

import application.BaseApplication;

import data.ConfigLoader;
import data.DatabaseHelper;
import data.NotificationRegistrar;

public class SplashActivity extends PHSplashActivity {
    public static boolean isAppReady;
    Context context = SplashActivity.this;
    ConfigLoader configHelper;
    private void handleNotificationIntent(){
        Bundle extras;
        // Missing extras or a missing key leave the intent unchanged.
        if ((extras = getIntent().getExtras()) == null || !extras.containsKey("google.message_id")) return;
        setIntent(getIntent().putExtra("notification", true));
    }
    private void initDatabaseAndService(){
        NotificationRegistrar.register(this, new ConfigLoader(this).load());
        DatabaseHelper db = new DatabaseHelper(this);
        db.open();
        Cursor cursor = db.query();
        // ServiceClass starts only when the query returns at least one row and BaseApplication
        // reports the app as unlicensed.
        if (cursor != null){
            if (cursor.moveToFirst()) {
                if (!((BaseApplication) getApplication()).isLicensed()) {
                    startService(new Intent(this, ServiceClass.class));
                }
            }
            cursor.close();
        }
        db.close();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            configHelper = new ConfigLoader(this);
            AppPreferences.preferences = getSharedPreferences(AppPreferences.PREFS_NAME, MODE_PRIVATE);
            // "31" is also the default returned when the key is absent, so both a missing key and
            // a stored "31" become XBZarIndoPak.ttf.
            if(AppPreferences.preferences.getString(AppPreferences.KEY_FONT_NAME, "31").equals("31"))
                AppPreferences.preferences.edit().putString(AppPreferences.KEY_FONT_NAME, "XBZarIndoPak.ttf").apply();
            AppPreferences.preferences.edit().putBoolean("isappopen",true).commit();
            // A static snapshot taken once here; later changes in AppUtils.isReady() do not update
            // it.
            isAppReady = AppUtils.isReady();
            if (!AppUtils.isReady()) CommunityGlobalClass.splashActivity = this;
            initDatabaseAndService();
            // onCreate already runs on the UI thread, so runOnUiThread runs the lambda
            // immediately.
            runOnUiThread(() -> startBackgroundService());
        }catch (Exception ignored){}
        handleNotificationIntent();
    }

    private void startBackgroundService(){
        startService(new Intent(context, MyService.class));
    }
}
