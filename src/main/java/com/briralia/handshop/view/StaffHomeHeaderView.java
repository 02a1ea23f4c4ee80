/*
 * A FrameLayout header that inflates view_staff_home_header into itself only in the two-argument
 * constructor, the one used for views declared in XML; built in code with either other
 * constructor, it stays empty.
 */
package com.briralia.handshop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.briralia.handshop.R;

public class StaffHomeHeaderView extends FrameLayout {

    ImageView ivShopIcon;
    TextView tvShopName;
    ImageView btnShare;

    public StaffHomeHeaderView(Context context) {
        super(context);
    }

    public StaffHomeHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_staff_home_header, this, true);
    }

    public StaffHomeHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
