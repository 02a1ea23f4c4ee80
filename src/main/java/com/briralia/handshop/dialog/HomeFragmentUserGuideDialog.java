/*
 * Full-screen, non-cancelable guide overlay that steps through six highlight views one at a time.
 * initView hides them all, places the three count views in a row below the top, then shows the
 * first. Each tap on layoutContent shows the next view. After the last view, one more tap stores
 * HOME_GUIDE as true in PreferUtil's app settings and dismisses. onDismiss then emits false on the
 * inherited publishSubject.
 */
package com.briralia.handshop.dialog;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.briralia.handshop.Config;
import com.briralia.handshop.R;
import com.briralia.handshop.utils.DesityUtil;
import com.briralia.handshop.utils.PreferUtil;
import com.briralia.handshop.utils.ViewUtils;

public class HomeFragmentUserGuideDialog extends BaseDialogFragment {

    @BindView(R.id.layoutScan)
    LinearLayout layoutScan;
    @BindView(R.id.layoutReceiptQRCode)
    LinearLayout layoutReceiptQRCode;
    @BindView(R.id.layoutRelease)
    LinearLayout layoutRelease;
    @BindView(R.id.layoutVisitorCount)
    LinearLayout layoutVisitorCount;
    @BindView(R.id.layoutMemberCount)
    LinearLayout layoutMemberCount;
    @BindView(R.id.layoutProductCount)
    LinearLayout layoutProductCount;

    /**
     * Sets the order of the guide steps. showViewAt indexes into this array, so reordering it
     * changes the sequence.
     */
    View[] views;

    /**
     * Holds the index of the next step to show. showViewAt increments it, so it is 1 right after
     * showViewAt(0).
     */
    private int showIndex;

    @Override
    public int getLayoutId() {
        return R.layout.layout_home_user_guide;
    }

    @Override
    protected boolean isShowAnimation() {
        return false;
    }


    @Override
    protected void initView() {
        setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Back presses and outside taps do not close the guide; it closes when showViewAt runs
        // past the last step.
        setCancelable(false);

        views = new View[]{
                layoutRelease,
                layoutReceiptQRCode,
                layoutScan,
                layoutVisitorCount,
                layoutMemberCount,
                layoutProductCount,};

        ViewUtils.setGone(views);

        int topMargin = DesityUtil.dp2px(getContext(), 134);
        int rightMargin = DesityUtil.dp2px(getContext(), 10);

        // The screen minus 24 dp is split into three columns, and center offsets a 75 dp circle to
        // the middle of a column. Example with screenWidth 1080 and those dp values converting to
        // 72, 225 and 30 px: itemWidth is 336 and center is 168 - 112 = 56. The member left margin
        // is then 56 + 336 + 30 = 422, and the product right margin is 56 + 30 = 86.
        int itemWidth = (Config.screenWidth - DesityUtil.dp2px(getContext(), 24)) / 3;
        int circleSize = DesityUtil.dp2px(getContext(), 75);
        int center = itemWidth / 2 - circleSize / 2;

        //访客
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = topMargin;
        layoutParams.leftMargin = center;
        layoutVisitorCount.setLayoutParams(layoutParams);

        //会员
        layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = topMargin;
        layoutParams.leftMargin = center + itemWidth + DesityUtil.dp2px(getContext(), 10);
        layoutMemberCount.setLayoutParams(layoutParams);

        //商品
        layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.topMargin = topMargin;
        layoutParams.rightMargin = center + rightMargin;
        layoutProductCount.setLayoutParams(layoutParams);

        showViewAt(0);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        publishSubject.onNext(false);
        super.onDismiss(dialog);
    }

    private void showViewAt(int index) {

        // Once index passes the last view, the guide is marked done and closed. With six views,
        // index 6 ends it.
        if (index >= views.length) {
            PreferUtil.getInstance().setAppBooleanSetting("HOME_GUIDE", true);
            dismiss();
            return;
        }

        for (int i = 0; i < views.length; i++) {
            ViewUtils.setVisible(views[i], i == index);
        }

        showIndex++;

    }

    @OnClick(R.id.layoutContent)
    public void onViewClicked() {
        showViewAt(showIndex);
    }
}
