// Stand-in for the premium library's splash screen: once the subclass's onCreate has run, it opens
// the main activity that PremiumHelper was told, with this activity's intent extras, and finishes.
package com.zipoapps.premiumhelper.ui.splash;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zipoapps.premiumhelper.PremiumHelper;

public class PHSplashActivity extends AppCompatActivity {
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        Intent main = new Intent(this, PremiumHelper.x().mainActivity);
        if (getIntent().getExtras() != null) main.putExtras(getIntent().getExtras());
        startActivity(main);
        finish();
    }
}
