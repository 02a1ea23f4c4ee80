/*
 * Shows a business-alliance poster image with a "see detail" link and a join button laid over it.
 * After the first layout pass, initView scales the image to the screen width, up to twice its base
 * size. It then sizes and places the two overlays as fixed fractions of the scaled image, so they
 * stay on the same spots. The join button sends new users to ToWeChatLearningActivity and other
 * users to ConfirmPayActivity. The detail link opens a web page.
 */
package com.briralia.handshop.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.R;
import com.briralia.handshop.utils.ClickEventStatisticsUtil;
import com.briralia.handshop.utils.DesityUtil;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.TitleBar;
import com.briralia.handshop.view.YKButton;

public class SelectBussinessAllianceActivity extends BasicAct {
    
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.imgBussinessAlliance)
    ImageView imgBussinessAlliance;
    @BindView(R.id.layoutImgContainer)
    View layoutImgContainer;
    @BindView(R.id.tvSeeDetail)
    TextView tvSeeDetail;
    @BindView(R.id.btnJoinBussiness)
    YKButton btnJoinBussiness;
    @BindView(R.id.layoutBussinessInfo)
    LinearLayout layoutBussinessInfo;

    public static void start(FragmentActivity activity) {
        Intent intent = new Intent(activity, SelectBussinessAllianceActivity.class);
        ViewUtils.startActivity(intent, activity);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_select_business_alliance;
    }

    @Override
    protected void initView() {
        super.initView();
        // Measured sizes are only known after layout, so this work runs in a global-layout
        // callback. The callback unregisters itself on its first call, so it runs once.
        imgBussinessAlliance.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                imgBussinessAlliance.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int initWidth = getResources().getDisplayMetrics().widthPixels;
                float heightScale = mathPosterSize(imgBussinessAlliance,
                        initWidth,
                        DesityUtil.dip2px(375f),
                        DesityUtil.dip2px(588f));
                // These calls read the layout params that mathPosterSize has just written, so the
                // poster must be sized first. The image height is passed as mWidth and the width
                // as mHeight.
                mathDetailLocation(tvSeeDetail,
                        imgBussinessAlliance.getLayoutParams().height,
                        imgBussinessAlliance.getLayoutParams().width,
                        heightScale);
                mathBussinessLocation(layoutBussinessInfo,
                        imgBussinessAlliance.getLayoutParams().height,
                        imgBussinessAlliance.getLayoutParams().width,
                        heightScale);
            }
        });
        //页面浏览PV
        ClickEventStatisticsUtil.eventStatisticsUtil("page_alliance_pv");
    }

    @OnClick({R.id.tvSeeDetail, R.id.btnJoinBussiness})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnJoinBussiness:
                if (AccountHelper.getUser().isNewUser()) {
                    ViewUtils.startActivity(new Intent(this, ToWeChatLearningActivity.class), this);
                } else {
                    ConfirmPayActivity.start(this, 15);
                }
                break;
            case R.id.tvSeeDetail:
                String url = "http://help.shop.example/2019/12/31/alliance/";
                WebActivity.start(this, url, "");
                break;
        }
    }

    /**
     * 计算背景图片的大小
     */
    private float mathPosterSize(View view, int maxWidth, int img_width, int img_height) {

        float ratio = 1f;
        // Example: maxWidth 1080 and img_width 750 give 1.44, so a 750 by 1176 base becomes 1080
        // by 1693. A maxWidth of 1600 gives about 2.13, which is capped at 2. A maxWidth of 0
        // gives 0, so the params are left as they are and 1 is returned.
        float multiple = maxWidth / (float) img_width;
        if (multiple > 0) {
            if (multiple > 2f) {//放大倍数最高2倍
                multiple = 2f;
            }
            ratio = multiple;
            //按多少倍放大
            int additionWidth = (int) (img_width * multiple);
            int additionHeight = (int) (img_height * multiple);

            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.width = additionWidth;
            params.height = additionHeight;
        }
        return ratio;
    }

    /**
     * 按缩放比例设置查看详情的大小和在图片上的位置
     */
    private void mathDetailLocation(View selectedTagLocation, int mWidth, int mHeight, float ratio) {
        // Scales the view's measured size by the poster ratio. For example, 100 by 40 at 1.44
        // becomes 144 by 57.
        int viewWidth = (int) (selectedTagLocation.getMeasuredWidth() * ratio);
        int viewHeight = (int) (selectedTagLocation.getMeasuredHeight() * ratio);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) selectedTagLocation.getLayoutParams();
        layoutParams.width = viewWidth;
        layoutParams.height = viewHeight;

        // The margins are fixed fractions of the scaled poster. topMargin comes from mWidth, which
        // holds the poster height, and leftMargin comes from mHeight, which holds the poster
        // width.
        int marginTop = (int) (mWidth * 0.1904762f);
        int marginLeft = (int) (mHeight * 0.053333335f);
        layoutParams.topMargin = marginTop;
        layoutParams.leftMargin = marginLeft;
        selectedTagLocation.requestLayout();
    }

    /**
     * 按缩放比例设置加盟信息在图片上的位置
     */
    private void mathBussinessLocation(View selectedTagLocation, int mWidth, int mHeight, float ratio) {
        int viewWidth = (int) (selectedTagLocation.getMeasuredWidth() * ratio);
        int viewHeight = (int) (selectedTagLocation.getMeasuredHeight() * ratio);

        // Only the margins change here, and the width and height keep their current values.
        // viewWidth and viewHeight are used only to add half of the scaled growth to each margin.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) selectedTagLocation.getLayoutParams();

        // Example: a measured height of 40 at ratio 1.5 gives a viewHeight of 60. That adds 10
        // pixels to the part of topMargin taken from the poster height.
        int marginTop = (int) (mWidth * 0.8639456f) + (viewHeight - selectedTagLocation.getMeasuredHeight()) / 2;
        int marginRight = (int) (mHeight * 0.093333334f) + (viewWidth - selectedTagLocation.getMeasuredWidth()) / 2;
        layoutParams.topMargin = marginTop;
        layoutParams.rightMargin = marginRight;
        selectedTagLocation.requestLayout();
    }
}
