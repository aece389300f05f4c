/*
 * A started service that does nothing but end itself; it can't be bound.
 */
package com.belnorex.Helper;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** Started by the launch screen. No work of its own is known, so a start only stops it again. */
public class MyService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Stops only if startId is the latest start, and START_NOT_STICKY keeps the system from
        // recreating it.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
