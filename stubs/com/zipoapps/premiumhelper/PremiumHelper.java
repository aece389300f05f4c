// Stand-in for the premium library's PremiumHelper (billing and offers), which no registry serves.
// Nothing can be bought here: G() answers unpaid unless a test's own call sets a purchase.
package com.zipoapps.premiumhelper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import va.a_2;
import za.f_2;

public class PremiumHelper {
    private static PremiumHelper instance;
    private boolean purchaseActive;
    public Class<? extends Activity> mainActivity;

    /** The one instance. */
    public static PremiumHelper x() {
        if (instance == null) instance = new PremiumHelper();
        return instance;
    }

    /** The start-up call: remembers the main activity and watches every activity's first resume. */
    public static void init(Application application, Class<? extends Activity> mainActivity) {
        x().mainActivity = mainActivity;
        Set<Activity> resumed = Collections.newSetFromMap(new WeakHashMap<>());
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                if (!resumed.add(activity)) return;
                if (activity instanceof a_2) ((a_2) activity).a(new va.f_2());
                if (activity instanceof f_2) Log.i("PremiumHelper", "b() = " + ((f_2) activity).b());
            }

            @Override public void onActivityCreated(Activity activity, Bundle state) {}
            @Override public void onActivityStarted(Activity activity) {}
            @Override public void onActivityPaused(Activity activity) {}
            @Override public void onActivityStopped(Activity activity) {}
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) {}
            @Override public void onActivityDestroyed(Activity activity) {}
        });
    }

    /** Whether a purchase is active. */
    public boolean G() {
        return purchaseActive;
    }

    /** Only tests call this: nothing here sells a purchase. */
    public void setPurchaseActive(boolean active) {
        purchaseActive = active;
    }

    /** Shows the premium offer, which can't be bought here. */
    public void X(Activity activity, String source, int offeringStyle) {
        new AlertDialog.Builder(activity)
                .setTitle("Premium")
                .setMessage("Premium can't be bought here (" + source + ").")
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
