/*
 * Both public methods wrap their intents in a PendingIntent whose request code is the notify id,
 * then hand it to notify. notify creates the channel on Android 8 and later, builds the
 * notification and posts it. Context and id are fixed per instance.
 */
package com.briralia.handshop.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;

import androidx.core.app.NotificationCompat;

/**
 * Shows one notification under the given id; a later one with the same id replaces it.
 */
public class NotificationUtil {
    private static final String CHANNEL_ID = "handshop";
    private final Context context;
    private final int notifyId;

    public NotificationUtil(Context context, int notifyId) {
        this.context = context;
        this.notifyId = notifyId;
    }

    /**
     * Tapping it starts intent.
     */
    public void normal_notification(Intent intent, int smallIcon, String ticker, String title, String content, Bitmap largeIcon) {
        notify(PendingIntent.getActivity(context, notifyId, intent, flags()), smallIcon, ticker, title, content, largeIcon);
    }

    /**
     * Tapping it starts intents as one back stack, the last on top.
     */
    public void normal_notification(Intent[] intents, int smallIcon, String ticker, String title, String content, Bitmap largeIcon) {
        notify(PendingIntent.getActivities(context, notifyId, intents, flags()), smallIcon, ticker, title, content, largeIcon);
    }

    private static int flags() {
        // FLAG_UPDATE_CURRENT makes a later call with the same request code refresh the extras of
        // the existing PendingIntent rather than keep the old ones. FLAG_IMMUTABLE exists only
        // from API 23, and newer Android releases require a mutability flag.
        return PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
    }

    private void notify(PendingIntent pendingIntent, int smallIcon, String ticker, String title, String content, Bitmap largeIcon) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From API 26 a notification needs an existing channel. Re-creating one with the same
            // id does not reset the user's settings, so doing it on every call is allowed. High
            // importance lets it appear as a heads-up.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "消息通知", NotificationManager.IMPORTANCE_HIGH));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(smallIcon)
                .setTicker(ticker)
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setDefaults(NotificationCompat.DEFAULT_ALL);
        if (largeIcon != null) {
            builder.setLargeIcon(largeIcon);
        }
        manager.notify(notifyId, builder.build());
    }
}
