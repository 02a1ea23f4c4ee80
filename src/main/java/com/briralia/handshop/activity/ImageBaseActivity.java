/*
 * Base for the image screens: a FragmentActivity that paints the status bar black when it is
 * created.
 */
package com.briralia.handshop.activity;

import android.graphics.Color;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.briralia.handshop.utils.StatusBarUtil;

public class ImageBaseActivity extends FragmentActivity {



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColor(this, Color.parseColor("#000000"));
    }


}
