/*
 * Shows a small popup menu with two buttons: one opens the receipt code screen, and the other
 * starts a scanner and passes any scanned goods to the release screen. The constructor gives both
 * buttons one shared click listener, and a dismiss listener that restores the host window's alpha.
 * showPopupWindow sets the offsets before the base class shows the popup. The show animation, exit
 * animation and click-to-dismiss view are all returned as null.
 */
package com.briralia.handshop.view.popwindow;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;

import androidx.fragment.app.FragmentActivity;

import com.briralia.handshop.R;
import com.briralia.handshop.activity.NewGoodsReleaseAct;
import com.briralia.handshop.activity.ShoukuanmaAct;
import com.briralia.handshop.activity.ZxingCaptureAct;
import com.briralia.handshop.modle.Goods;
import com.briralia.handshop.others.activityutil.ActivityResultInfo;
import com.briralia.handshop.utils.ClickEventStatisticsUtil;
import com.briralia.handshop.utils.DesityUtil;
import com.briralia.handshop.view.basepop.ui.BasePopupWindow;

import io.reactivex.functions.Consumer;

public class ScanPopup extends BasePopupWindow {

    /**
     * This is the same object passed to the base class as the context. It is used to launch
     * screens and to change the window alpha.
     */
    FragmentActivity activity;

    public ScanPopup(FragmentActivity context) {
        super(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        activity = context;


        // Any dimming applied through backgroundAlpha is undone each time the popup closes.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

        View.OnClickListener clickListener=new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btnReceiptQRCode:
                        ShoukuanmaAct.start(activity);
                        ClickEventStatisticsUtil.eventStatisticsUtil("home_more_pqr");
                        break;
                    case R.id.btnScan:
                        // The result subscription lives on after the popup, because dismiss runs
                        // right after the launch. A result whose data intent is null is ignored.
                        ZxingCaptureAct.startActivityForResult(activity).subscribe(new Consumer<ActivityResultInfo>() {
                            @Override
                            public void accept(ActivityResultInfo resultInfo) throws Exception {
                                if (resultInfo.getData() != null) {
                                    Goods goods = (Goods) resultInfo.getData().getSerializableExtra("goods");
                                    NewGoodsReleaseAct.scanReleaseGoods(activity, goods);
                                }
                            }
                        });
                        ClickEventStatisticsUtil.eventStatisticsUtil("home_more_scan");
                        break;

                }
                // Runs after either button's action has been started, so a click always closes the
                // menu.
                dismiss();
            }
        };
        findViewById(R.id.btnReceiptQRCode).setOnClickListener(clickListener);
        findViewById(R.id.btnScan).setOnClickListener(clickListener);
    }


    @Override
    protected int layoutId() {
        return R.layout.layout_scan_pop_menu;
    }




    /**
     * 改变背景色的透明度
     *
     * @param alpha 1为原色 0为暗
     */
    public void backgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp;
        lp = activity.getWindow().getAttributes();
        // Window alpha runs from 0 to 1, and the changed params only take effect once
        // setAttributes is called.
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    @Override
    public View initAnimaView() {
        return getPopupWindowView().findViewById(R.id.layoutContent);
    }


    @Override
    public void showPopupWindow(View view) {
        // The horizontal offset is the anchor width plus 10dp, minus the popup width. For example,
        // a 200px popup, a 40px anchor and 10dp = 30px give an offset of -130.
        setOffsetX(-getWidth() + view.getWidth() + DesityUtil.dp2px(getContext(), 10));
        setOffsetY(DesityUtil.getDpValue(10));
        super.showPopupWindow(view);

    }

    @Override
    protected Animation initShowAnimation() {
        return null;
    }

    @Override
    protected Animation initExitAnimation() {
        return null;
    }

    @Override
    public View getClickToDismissView() {
        return null;
    }
}
