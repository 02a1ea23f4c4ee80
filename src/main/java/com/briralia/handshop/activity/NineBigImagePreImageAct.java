/*
 * Shows a list of images full screen in a pager, opening at a chosen index. The IMAGE_INFO and
 * CURRENT_ITEM intent extras supply the list and the start index, which feed a NinePreAdapter.
 * When there are two or more images, a row of dot views in guideGroup tracks the pager, with only
 * the current page's dot selected. The adapter gets the activity's handler, which turns its result
 * codes into toasts.
 */
package com.briralia.handshop.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.briralia.handshop.R;
import com.briralia.handshop.adapter.NinePreAdapter;
import com.briralia.handshop.modle.ImageInfo;
import com.briralia.handshop.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class NineBigImagePreImageAct extends BasicAct {
    private NinePreAdapter imagePreviewAdapter;
    private LinearLayout guideGroup;
    /**
     * Holds one dot per image in page order, so index i matches pager position i. It stays empty
     * when only one image is shown.
     */
    private List<View> guideViewList = new ArrayList<>();
    private List<ImageInfo> imageInfo;
    private RelativeLayout rootView;

    public static final int ANIMATE_DURATION = 200; //动画时长
    public static final  String IMAGE_INFO = "IMAGE_INFO";
    public static final  String CURRENT_ITEM = "CURRENT_ITEM";
    private int currentItem;//当前位置
    private int screenWidth;
    private int screenHeight;
    private int imageWidth;
    private int imageHeight;
    private boolean shouldDelayReload;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);

        ViewPager viewPager = findViewById(R.id.viewPager);
        rootView = findViewById(R.id.rootView);
        guideGroup = findViewById(R.id.guideGroup);
        // Screen size in pixels is kept for computeImageWidthAndHeight, which fits an image inside
        // these bounds.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        Intent intent = getIntent();
        // The IMAGE_INFO extra is required: the list goes to the adapter and its size() is read
        // below. CURRENT_ITEM falls back to 0, the first image.
        imageInfo = (List<ImageInfo>) intent.getSerializableExtra(IMAGE_INFO);
        currentItem = intent.getIntExtra(CURRENT_ITEM,0);

        imagePreviewAdapter = new NinePreAdapter(this,imageInfo,handler);
        viewPager.setAdapter(imagePreviewAdapter);
        viewPager.setCurrentItem(currentItem);
        // Dots appear only for two or more images. With one image the dot list stays empty, so the
        // page listener's loop does nothing.
        if(imageInfo.size()>1) {
            addGuideView(guideGroup, currentItem, imageInfo);
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){

            @Override
            public void onPageSelected(int position) {

                // Exactly one dot, the one whose index equals the new page, ends up selected, so
                // the selector background can highlight it.
                for(int i = 0; i< guideViewList.size(); i++){
                    View view = guideViewList.get(i);
                    view.setSelected( i == position);
                }


            }
        });
    }

    private void addGuideView(LinearLayout linearLayout,int currentPosition,List<ImageInfo> data){

        if (data != null && data.size() > 0){
            guideViewList.clear();
            View guideView;
            for (int i = 0; i < data.size(); i++){
                guideView =new View(this);
                guideView.setBackgroundResource(R.drawable.selector_guide_bg);
                guideView.setSelected(i == currentPosition);
                // Each dot is a square that uses the gudieview_width dimension for both sides,
                // with a 20 px left margin before it.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.gudieview_width),getResources().getDimensionPixelSize(R.dimen.gudieview_width));
                params.setMargins(20,0,0,0);
                linearLayout.addView(guideView,params);
                guideViewList.add(guideView);
            }
        }

    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Finds the largest size at which the drawable fits the screen with its aspect ratio kept, by
     * taking the smaller of the two axis scales. For a 1080x1920 screen and a 540x540 image,
     * scaleH is about 3.56 and scaleW is 2.0, so the scale is 2.0 and the result is 1080x1080. The
     * image view must already hold a drawable.
     */
    private void computeImageWidthAndHeight(ImageView imageView) {

        Drawable drawable = imageView.getDrawable();

        int imageW = drawable.getIntrinsicWidth();
        int imageH = drawable.getIntrinsicHeight();
        float scaleH = screenHeight *1.f / imageH;
        float scaleW = screenWidth *1.f / imageW;

        float scale_real = scaleH;
        if(scaleH > scaleW){
            scale_real = scaleW ;
        }
        imageHeight = (int) (imageH *  scale_real);
        imageWidth =(int) (imageW *  scale_real );

    }


    /**
     * 处理和界面交互事件
     */
    Handler handler = new Handler() {
        // Runs on the looper of the thread that created the activity, so toasts can be shown
        // directly. The adapter receives this handler at construction. Codes other than 100 and
        // 101 only reach the base handler.
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 100) {//保存成功
                ViewUtils.showToast("已保存到系统相册");
            } else if (msg.what == 101) {//保存失败
                ViewUtils.showToast("保存失败");
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
