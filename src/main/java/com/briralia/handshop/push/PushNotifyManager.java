/*
 * Builds the Notification objects that the push message handler displays. The normal one uses
 * channel "default" with the default sound, vibration and lights. The delivery-order one uses
 * channel "custom_sound_new" and is silent, while NotifyRingtoneManager plays a bundled raw sound.
 * On API 26 and above, each call creates its channel before building.
 */
package com.briralia.handshop.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.umeng.message.entity.UMessage;
import com.briralia.handshop.R;
import com.briralia.handshop.helper.AppPermissionHelper;

class PushNotifyManager {
    static Notification normalNotification(Context context, UMessage msg, int smallIconResId, Bitmap largeIcon) {
        NotificationManager mNotificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26; on earlier versions the channel id given to the builder
        // is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//当sdk版本大于等于26
            String id = "default";
            String name = "新消息通知";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel(id, name, importance);
            mNotificationManager.createNotificationChannel(mChannel);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "default");

        // Auto-cancel removes the notification when it is tapped.
        builder.setContentTitle(msg.title)
                .setContentText(msg.text)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(smallIconResId)
                .setLargeIcon(largeIcon)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setDefaults(NotificationCompat.DEFAULT_ALL).setTicker(msg.ticker)
                .setAutoCancel(true);

        return builder.build();
    }


    static Notification customSoundNotification(Context context, UMessage msg, int smallIconResId, Bitmap largeIcon) {
        // Points at the bundled ring_delivery_order sound by its resource id.
        Uri uri = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.ring_delivery_order);
        NotificationManager mNotificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//当sdk版本大于等于26
            String id = "custom_sound_new";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel(id, "有客订单人声提醒", importance);
            // 铃声由NotifyRingtoneManager播放，渠道本身静音
            mChannel.setSound(null, null);
            mNotificationManager.createNotificationChannel(mChannel);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "custom_sound_new");

        builder.setContentTitle(msg.title)
                .setContentText(msg.text)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(smallIconResId)
                .setLargeIcon(largeIcon)
                .setPriority(NotificationCompat.PRIORITY_HIGH).setTicker(msg.ticker)
                .setSound(null)
                .setAutoCancel(true);

        // The sound plays only when notification permission is granted, and it starts before the
        // notification is returned. PushManager's dismissNotification stops it.
        if (AppPermissionHelper.checkNotificationPermission(context))
            NotifyRingtoneManager.Companion.getINSTANCE().play(context, uri);
        return builder.build();
    }
}
