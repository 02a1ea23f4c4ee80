/*
 * Base screen for swiping through images full screen. onCreate reads the start position and image
 * list from the launching Intent, and falls back to the image picker's current folder items when
 * DataUtil.listIsNull reports the passed list as missing. It then attaches an ImagePageAdapter to
 * the pager, opens it on the start page and shows an "n of total" counter. The top bar is pushed
 * below the status bar because the content is laid out behind it. Subclasses decide what a single
 * tap on an image does through onImageSingleTap. They can use the shared fields, such as
 * selectedImages, btn_done and layout_done, once super.onCreate has returned.
 */
package com.briralia.handshop.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briralia.handshop.R;
import com.briralia.handshop.adapter.ImagePageAdapter;
import com.briralia.handshop.modle.ImageItem;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.DesityUtil;
import com.briralia.handshop.utils.ImagePicker;
import com.briralia.handshop.utils.StatusBarUtil;
import com.briralia.handshop.view.HackyViewPager;

import java.util.ArrayList;

public abstract  class BigImagePreviewBaseAct extends ImageBaseActivity {
    /**
     * Zero-based index of the page shown first; the counter displays it plus one.
     */
    protected int                mCurrentPosition = 0;
    protected ArrayList<ImageItem> mImageItems;
    protected HackyViewPager     mViewPager;
    protected ImagePageAdapter   mAdapter;
    protected ImagePicker        imagePicker;
    protected TextView mTitleCount;
    protected View topBar;
    protected View              content;

    protected TextView           btn_done;

    /**
     * The picker singleton's selected list, read once in onCreate; subclasses work on this same
     * reference.
     */
    protected ArrayList<ImageItem> selectedImages;
    protected RelativeLayout layout_done;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.win_bigimage_preview);

        // Defaults to 0 when the extra is absent, so the pager opens on the first image.
        mCurrentPosition = getIntent().getIntExtra("selected_image_position", 0);
        mImageItems = (ArrayList<ImageItem>) getIntent().getSerializableExtra("extra_image_items");

        imagePicker = ImagePicker.getInstance();
        if (DataUtil.listIsNull(mImageItems)) mImageItems = imagePicker.getCurrentImageFolderItems();
        selectedImages = imagePicker.getSelectedImages();

        content = findViewById(R.id.content);
        topBar = findViewById(R.id.top_bar);
        // On KitKat and later the top margin becomes the status bar height, so the bar sits under
        // the status bar instead of behind it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) topBar.getLayoutParams();
            rl.topMargin = DesityUtil.getStatusHeight(this);
            topBar.setLayoutParams(rl);
        }
        topBar.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitleCount = (TextView) findViewById(R.id.tv_count);

        btn_done = (TextView) findViewById(R.id.btn_done);
        layout_done = (RelativeLayout) findViewById(R.id.layout_done);

        mViewPager = (HackyViewPager) findViewById(R.id.viewpager);
        mAdapter = new ImagePageAdapter(this, mImageItems);
        mAdapter.setPhotoViewClickListener(new ImagePageAdapter.PhotoViewClickListener() {
            @Override
            public void OnPhotoTapListener(View view, float x, float y) {
                onImageSingleTap();
            }
        });
        mViewPager.setAdapter(mAdapter);
        // Passing false jumps straight to the start page without a scroll animation.
        mViewPager.setCurrentItem(mCurrentPosition, false);
        // For example, position 2 in a list of 5 passes 3 and 5 to the format string; the title is
        // set here only for the starting page.
        mTitleCount.setText(getString(R.string.preview_image_count, mCurrentPosition + 1, mImageItems.size()));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            //设置4.1以上版本沉浸式
            content.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        StatusBarUtil.setColor(this, Color.parseColor("#000000"));

    }

    /**
     * Called from the adapter's photo tap listener whenever an image gets a single tap.
     */
    public abstract void onImageSingleTap();

}
