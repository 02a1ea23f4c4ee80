package com.briralia.handshop.view.guide.bean;

import android.view.View;

/**
 * The guide's confirm button: its text, its text size in sp (-1 for the default) and an optional
 * click listener that replaces the default dismiss.
 */
public class Confirm {
    public String text;
    public float textSize;
    public View.OnClickListener listener;

    public Confirm(String text, int textSize) {
        this.text = text;
        this.textSize = textSize;
    }

    public Confirm(String text, int textSize, View.OnClickListener listener) {
        this(text, textSize);
        this.listener = listener;
    }
}
