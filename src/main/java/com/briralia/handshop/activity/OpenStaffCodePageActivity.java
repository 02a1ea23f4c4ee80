/*
 * Shows one of two staff-code pages, chosen by an int extra. The not-opened page records
 * statistics events and sends its button to ConfirmPayActivity. The opened-success page hides the
 * draggable float and sends both its button and the title bar's back button to
 * MainActivity.backHome. initView reads the type once into a field, and onViewClicked reads that
 * field later. Two global-layout listeners, each run once, size the image and set the drag bounds
 * after the first layout pass.
 */
package com.briralia.handshop.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.briralia.handshop.IntentExtraConstants;
import com.briralia.handshop.R;
import com.briralia.handshop.utils.ClickEventStatisticsUtil;
import com.briralia.handshop.utils.DesityUtil;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.DragContainer;
import com.briralia.handshop.view.ListenerPressedTextView;
import com.briralia.handshop.view.TitleBar;

public class OpenStaffCodePageActivity extends BasicAct {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.btn)
    ListenerPressedTextView btn;
    @BindView(R.id.dragView)
    DragContainer dragView;
    @BindView(R.id.layoutRoot)
    RelativeLayout layoutRoot;
    @BindView(R.id.ibFloat)
    AppCompatImageButton ibFloat;
    //未开通员工码
    public static final int TYPE_OPEN_STAFF_CODE = 1;
    //开通成功
    public static final int TYPE_OPEN_STAFF_CODE_SUCCESS = 2;

    /**
     * Set once in initView from the intent, and read again on every button click.
     */
    private int type;

    /**
     * The type is stored under EXTRA_TYPE; callers pass one of the two TYPE_ constants.
     */
    public static void start(FragmentActivity context, int type) {
        ViewUtils.startActivity(new Intent(context, OpenStaffCodePageActivity.class)
                .putExtra(IntentExtraConstants.EXTRA_TYPE, type), context);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_open_staff_code_page;
    }


    @Override
    protected void initView() {
        super.initView();
        // A missing extra falls back to TYPE_OPEN_STAFF_CODE, the not-opened page.
        type = getIntent().getIntExtra(IntentExtraConstants.EXTRA_TYPE, TYPE_OPEN_STAFF_CODE);
        if (type == TYPE_OPEN_STAFF_CODE) {
            ClickEventStatisticsUtil.eventStatisticsUtil("staffmore_pv");
            titleBar.setTitle(getString(R.string.str_staff_code_open_page));
            img.setImageResource(R.drawable.ic_staff_code_des);
            btn.setText(getString(R.string.str_open_now));
        } else {
            // On the success page, back performs a click on btn, so it takes the home branch of
            // onViewClicked instead of just closing the screen.
            titleBar.setTitle(getString(R.string.str_staff_code_open_success_page)).setBackBtnClickListener(view -> {
                btn.performClick();
            });
            img.setImageResource(R.drawable.ic_staff_code_open_suc);
            btn.setText(getString(R.string.str_start_use));
            dragView.setVisibility(View.GONE);
        }
        // The listener removes itself on its first call, so matchWidthAutoZoom runs once, after
        // img has a measured width.
        img.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                img.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ViewUtils.matchWidthAutoZoom(img);
            }
        });
        // While pressed, the button's content moves down by 3dp of top padding; on release the
        // padding returns to zero, which gives a pressed look.
        btn.setOnPressedListener(isPressed -> {
            if (isPressed) {
                btn.setPadding(0, DesityUtil.dip2px(3), 0, 0);
            } else {
                btn.setPadding(0, 0, 0, 0);
            }
        });

        dragView.setDragType(2);
        // This local variable hides the bound field of the same name; both point at the same view,
        // and the anonymous listener captures the local.
        RelativeLayout layoutRoot = (RelativeLayout) findViewById(R.id.layoutRoot);
        // The bounds are set after layout because layoutRoot has no measured height before then.
        // The max width is the full screen width and the top margin is 50dp.
        layoutRoot.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        layoutRoot.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        dragView.setMarginTop(DesityUtil.dip2px(50));
                        dragView.setMMaxHeight(layoutRoot.getMeasuredHeight());
                        dragView.setMMaxWidth(getResources().getDisplayMetrics().widthPixels);
                    }
                });
    }


    @OnClick({R.id.btn, R.id.ibFloat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn:
                // Only the success type goes home; every other type, including the default,
                // records the svip event and opens ConfirmPayActivity.
                if (type == TYPE_OPEN_STAFF_CODE_SUCCESS) {
                    MainActivity.backHome(OpenStaffCodePageActivity.this, 1, 0);
                } else {
                    ClickEventStatisticsUtil.eventStatisticsUtil("staffmore_svip");
                    ConfirmPayActivity.start(this, 15, true);
                }
                break;
            case R.id.ibFloat:
                // The consult event is recorded before this screen is left.
                ClickEventStatisticsUtil.eventStatisticsUtil("staffmore_consult");
                ToWeChatLearningActivity.start(this);
                break;
        }
    }
}
