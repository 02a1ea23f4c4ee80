package com.briralia.handshop.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.HandshopApplication;
import com.briralia.handshop.activity.SelectLoginTypeAct;
import com.briralia.handshop.utils.PreferUtil;

/**
 * Receives LoginHelper's FORCE_OFFLINE broadcast: signs the account out, closes every screen and
 * opens the login choice, passing on the broadcast's "cmd" (1000: signed in on another device).
 */
public class ForceReLoginReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        HandshopApplication application = HandshopApplication.getInstance();
        if (application.exitUnderway) {
            return;
        }
        application.exitUnderway = true;
        AccountHelper.exitLogin();
        application.deleteFile("user");
        PreferUtil.getInstance().setToken("");
        HandshopApplication.exitAct();
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        Intent login = new Intent(context, SelectLoginTypeAct.class);
        login.putExtra("cmd", intent.getIntExtra("cmd", -1));
        login.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(login);
    }
}
