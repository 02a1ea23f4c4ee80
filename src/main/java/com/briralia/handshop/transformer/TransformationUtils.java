/*
 * Glide target that shows a loaded bitmap and then resizes its ImageView's height so the picture
 * keeps its aspect ratio at the view's current width.
 */
package com.briralia.handshop.transformer;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ImageViewTarget;

public class TransformationUtils extends ImageViewTarget<Bitmap> {

    /**
     * The same view the superclass holds; kept to read its width and change its layout params.
     */
    private ImageView target;

    public TransformationUtils(ImageView target) {
        super(target);
        this.target = target;
    }

    @Override
    protected void setResource(Bitmap resource) {
        if (null != resource) {
            view.setImageBitmap(resource);

            int w = resource.getWidth();
            int h = resource.getHeight();

            // The width as laid out at this moment; a view not yet laid out reports 0, which gives
            // height 0.
            int vw = target.getWidth();

            //按照图片的宽高比例计算一个高度，然后重新设置ImageView的高度
            ViewGroup.LayoutParams params = target.getLayoutParams();
            // The two 0.1 factors cancel, so height = vw / w * h, truncated: a 1080-wide view with
            // a 600x400 bitmap gets height 720.
            params.height = (int) ((((float) (vw * 0.1)) / ((float) (w * 0.1))) * h);
            target.setLayoutParams(params);
        }
    }
}
