/*
 * Hosts HomeFragment in mainFrameLayout and publishes itself through
 * CommunityGlobalClass.mainActivity. Back presses are filtered by backCallback using
 * BackPressCounter and d_2.f. The interface method a() asks for the notification permission on
 * Android 13 and later when it is missing, and b() reports the CommunityGlobalClass item count. On
 * pause and on stop it keeps the soft keyboard hidden and writes "isappopen" as true.
 */
package com.belnorex.MainClasses;

import android.Manifest;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;

import com.belnorex.QuranData.CommunityGlobalClass;
import com.zipoapps.permissions.PermissionRequester;

import ia.d_2;

import prefs.AppPreferences;

import fragments.HomeFragment;

import utils.AppUtils;

import navigation.BackPressCounter;

import va.a_2;

import za.f_2;

public class MainActivityNew extends AppCompatActivity implements f_2, a_2 {

    /** HomeFragment's bar of entries; sub screens hide it while they are open. */
    public static View bottomNav;
    private BackPressCounter backPressCounter;
    public ActionBarDrawerToggle drawerToggle;

    /**
     * Built on every API level but only used behind the SDK check in a(); configureRationale and
     * onPermissionResult are handed to l and j when it is built.
     */
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    private final PermissionRequester notificationPermission = new PermissionRequester(this, Manifest.permission.POST_NOTIFICATIONS)
            .l(MainActivityNew::configureRationale)
            .j(MainActivityNew::onPermissionResult);

    private final OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            // When d_2.f returns false, the press is consumed and nothing else happens. With the
            // counter at 0, 1 or 2, it is raised by one and the press falls through to default
            // handling; at 3 or more, it resets to 0 and the press is consumed. Nothing in this
            // class enables the callback again once it is disabled here, so later presses skip it.
            if (d_2.f(MainActivityNew.this)) {
                var count = backPressCounter.getCount();
                if (count > 2) {
                    backPressCounter.setCount(0);
                } else {
                    backPressCounter.setCount(count + 1);
                    setEnabled(false);
                    getOnBackPressedDispatcher().onBackPressed();
                }
            }
        }
    };


    private void adjustSoftInput() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    private static void configureRationale(PermissionRequester requester) {
        requester.g(
                R.string.event_auto_post_notification_permission_needed_title,
                R.string.event_auto_post_notification_permission_needed_message,
                android.R.string.ok);
    }

    private static void onPermissionResult(PermissionRequester requester, Boolean granted) {
        // Only a grant reaches f; a refusal does nothing here.
        if (granted) {
            requester.f(
                    R.string.event_auto_post_notification_permission_needed_title,
                    R.string.event_auto_post_notification_permission_needed_message,
                    R.string.premium_success_message,
                    R.string.error_occurred);
        }
    }

    private void hideCalibrationBanner() {
        findViewById(R.id.calibration_holder).setVisibility(View.GONE);
    }

    @Override
    public void a(@NonNull va.f_2 args) {
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices never
        // request it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && !AppUtils.hasPermission(this, Manifest.permission.POST_NOTIFICATIONS)) {
            notificationPermission.d();
        }
    }

    @Override
    public int b() {
        return CommunityGlobalClass.getInstance().getItemCount();
    }

    public void onCalibrationClick(View v) {
        hideCalibrationBanner();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // drawerToggle is public and starts null, so the call is skipped until something assigns
        // it.
        if (drawerToggle != null) {
            drawerToggle.onConfigurationChanged(newConfig);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getOnBackPressedDispatcher().addCallback(backCallback);
        try {
            setContentView(R.layout.activity_main_new);
            // A static reference to this instance, replaced by each new onCreate.
            CommunityGlobalClass.mainActivity = this;
            backPressCounter = new BackPressCounter(this);
            // On recreation the fragment manager restores the existing HomeFragment, so a new one
            // is added only on first creation.
            if (savedInstanceState == null) {
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.mainFrameLayout, new HomeFragment())
                        .commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The same path as a normal back press, so it runs through backCallback.
            getOnBackPressedDispatcher().onBackPressed();
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        adjustSoftInput();
        // commit blocks until the value is written; onStop writes the same value again.
        AppPreferences.preferences.edit().putBoolean("isappopen", true).commit();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onStop() {
        adjustSoftInput();
        super.onStop();
        AppPreferences.preferences.edit().putBoolean("isappopen", true).commit();
    }
}
