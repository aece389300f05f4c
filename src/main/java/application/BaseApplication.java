/*
 * Sets up PremiumHelper when the process starts, naming MainActivityNew as the main screen, and
 * answers purchase queries through it.
 */
package application;

import android.app.Application;

import com.belnorex.MainClasses.MainActivityNew;
import com.zipoapps.premiumhelper.PremiumHelper;

public class BaseApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        PremiumHelper.init(this, MainActivityNew.class);
    }

    /** Whether a purchase is active. */
    public boolean isLicensed() {
        // Asked anew on each call; nothing is kept here.
        return PremiumHelper.x().G();
    }
}
