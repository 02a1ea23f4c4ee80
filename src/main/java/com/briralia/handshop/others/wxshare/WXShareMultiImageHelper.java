package com.briralia.handshop.others.wxshare;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import com.briralia.handshop.utils.ViewUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * Shares several local images to the WeChat Moments page at once, which WeChat's SDK cannot do:
 * the images go to WeChat's own share screen, the text is copied for the user to paste.
 */
public class WXShareMultiImageHelper {

    public static void shareToTimeline(Activity activity, ArrayList<String> imagePaths, String desc) {
        ArrayList<Uri> uris = new ArrayList<>();
        for (String path : imagePaths) {
            uris.add(Uri.fromFile(new File(path)));
        }
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI"));
        intent.setType("image/*");
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        intent.putExtra("Kdescription", desc);
        if (desc != null) {
            ViewUtils.copyData(desc, activity);
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ViewUtils.showToast("请先安装微信");
        }
    }
}
