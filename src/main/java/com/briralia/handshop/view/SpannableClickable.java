/*
 * A ClickableSpan base that draws its text in one fixed colour with no underline or shadow; a
 * subclass's onClick(View) satisfies both ClickableSpan and View.OnClickListener. The no-argument
 * constructor reads the default colour resource through the application instance.
 */
package com.briralia.handshop.view;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.briralia.handshop.HandshopApplication;
import com.briralia.handshop.R;

public abstract class SpannableClickable extends ClickableSpan implements View.OnClickListener {
    //默认字体颜色
    private int DEFAULT_COLOR_ID = R.color.blue_6a91e3;

    private int textColor;

    public SpannableClickable() {
        textColor = HandshopApplication.getInstance().getApplicationContext().getResources()
                .getColor(DEFAULT_COLOR_ID);
    }

    public SpannableClickable(int color) {
        textColor = color;
    }


    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(textColor);
        ds.setUnderlineText(false);
        ds.clearShadowLayer();
    }


}
