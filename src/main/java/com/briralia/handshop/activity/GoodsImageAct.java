/*
 * Previews one image at full screen width and lets the user delete it. start turns an
 * ImageTextHybrid into a URL string and passes it in the intent: network images go through
 * ImageProxy.makeHttpUrl, and local paths are used as they are. Once Glide delivers the drawable,
 * the image view is resized to the screen width while keeping the aspect ratio, and its parent
 * frame is sized too. Delete finishes with result code 1 and an empty intent, while back finishes
 * with no result set.
 */
package com.briralia.handshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.briralia.handshop.Config;
import com.briralia.handshop.R;
import com.briralia.handshop.modle.ImageTextHybrid;
import com.briralia.handshop.utils.DesityUtil;
import com.briralia.handshop.utils.ImageProxy;
import com.briralia.handshop.utils.ViewUtils;

public class GoodsImageAct extends BasicAct implements View.OnClickListener {

    private TextView btnBack;
    private ImageView ivVideoCover;
    private ImageView ivDelete;
    private String imageUrl;

    public static void start(Activity activity, ImageTextHybrid imageInfo, int requestCode) {
        Intent intent = new Intent(activity, GoodsImageAct.class);
        intent.putExtra("imageUrl", getImageCoverUrl(imageInfo));
        ViewUtils.startActivityForResult(intent, activity, requestCode);
    }

    private static String getImageCoverUrl(ImageTextHybrid imageInfo) {
        // A null image info gives an empty URL instead of failing.
        if (imageInfo == null) {
            return "";
        }

        if (imageInfo.isNetImage) {
            return ImageProxy.makeHttpUrl(imageInfo.img);
        } else {
            return imageInfo.img;
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.win_goods_image);

        imageUrl = getIntent().getStringExtra("imageUrl");
        btnBack = (TextView) findViewById(R.id.btn_back);
        ivVideoCover = findViewById(R.id.iv_video_cover);
        ivDelete = findViewById(R.id.ivDelete);

        ImageProxy.with(this).load(imageUrl).centerInside().into(ivVideoCover, new RequestListener<Drawable>() {
            @Override public boolean onLoadFailed(GlideException e, Object model,
                    Target<Drawable> target, boolean isFirstResource) {
                // Returning false lets Glide's own failure handling for the target still run.
                return false;
            }

            @Override public boolean onResourceReady(Drawable resource, Object model,
                    Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // Height scales by screen width over intrinsic width. Example: a 1000x1500 image
                // on a 1080-pixel-wide screen gets height 1080*1500/1000 = 1620.
                int h = resource.getIntrinsicHeight();
                int w = resource.getIntrinsicWidth();
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ivVideoCover.getLayoutParams();
                params.width = Config.screenWidth;

                //计算高度
                params.height = (int) ((float) (Config.screenWidth * h) / w);

                ivVideoCover.setLayoutParams(params);

                //计算外层布局高度
                int maxHeight = Config.screenHeight - DesityUtil.dp2px(GoodsImageAct.this, 100);
                // The frame is never shorter than maxHeight. Example: with a 2000px screen height
                // and 100dp = 300px, maxHeight is 1700. A 1620px image leaves the frame at 1700,
                // while a 1900px image makes it 1900.
                if (params.height < maxHeight) {
                    FrameLayout parent = (FrameLayout) ivVideoCover.getParent();
                    parent.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, maxHeight));
                } else {
                    FrameLayout parent = (FrameLayout) ivVideoCover.getParent();
                    parent.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, params.height));
                }
                // Returning false lets Glide still set the drawable into the view.
                return false;
            }
        });

        btnBack.setOnClickListener(this);
        ivDelete.setOnClickListener(this);
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.ivDelete:
                setResult(1, new Intent());
                finish();
                break;
            default:
                break;
        }
    }
}
