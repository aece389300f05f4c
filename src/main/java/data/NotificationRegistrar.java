/*
 * Creates one notification channel from the id and name in the given config.
 */
package data;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import org.json.JSONObject;

public class NotificationRegistrar {
    /** Creates the notification channel that config names; channels exist from API 26. */
    public static void register(Context context, JSONObject config) {
        // Below API 26 there is nothing to create, so it returns.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;
        NotificationChannel channel = new NotificationChannel(config.optString("notification_channel_id"),
                config.optString("notification_channel_name"), NotificationManager.IMPORTANCE_DEFAULT);
        // Creating a channel whose id already exists adds no second one, so calling this on every
        // launch leaves one channel.
        context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
    }
}
