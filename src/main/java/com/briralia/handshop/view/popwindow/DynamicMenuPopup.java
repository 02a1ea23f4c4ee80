/*
 * A drop-down menu of actions for one organisation's dynamic feed, identified by orgid. Showing it
 * dims the activity window to 0.8 alpha and places it relative to the anchor, and dismissing it
 * restores alpha 1. One shared click listener either opens one of four settings or sync screens or
 * sends an unfollow request, and it dismisses the popup after handling any of these buttons. When
 * the unfollow succeeds, it shows a toast, sets RESULT_OK, posts UpdateState(3) on the default
 * EventBus, and finishes the activity.
 */
package com.briralia.handshop.view.popwindow;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;

import androidx.fragment.app.FragmentActivity;

import com.fasterxml.jackson.databind.JsonNode;
import com.briralia.handshop.R;
import com.briralia.handshop.activity.AutoSynDynamicSettingActivity;
import com.briralia.handshop.activity.BatchSynDynamicActivity;
import com.briralia.handshop.activity.BatchSynProductActivity;
import com.briralia.handshop.activity.DynamicGroupSettingActivity;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.UpdateState;
import com.briralia.handshop.utils.DesityUtil;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.basepop.ui.BasePopupWindow;

import org.greenrobot.eventbus.EventBus;

public class DynamicMenuPopup extends BasePopupWindow {

    FragmentActivity activity;

    public DynamicMenuPopup(FragmentActivity activity, long orgid) {
        // WRAP_CONTENT in both directions sizes the popup to its menu layout.
        super(activity,ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.activity = activity;
        // Undoes the dimming applied in showPopupWindow, however the popup is closed.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                switch (v.getId()) {
                    case R.id.btnSynProduct:
                        BatchSynProductActivity.start(activity,orgid);
                        break;

                    case R.id.btnAutoSynDynamic:
                        AutoSynDynamicSettingActivity.start(activity,orgid);
                        break;

                    case R.id.btnSynDynamic:
                        BatchSynDynamicActivity.start(activity,orgid);
                        break;

                    case R.id.btnUnfollow:
                        // The request is tied to the activity's lifecycle. Only the success
                        // callback is overridden here.
                        HttpApiService.createLifecycleRequest(HttpApiService.api.cancelFollowDynamicMessage(orgid), activity.getLifecycle()).subscribe(new RequestObserver<JsonNode>() {
                            @Override
                            public void onSucceed(JsonNode data) {
                                ViewUtils.showToast("已取消关注");
                                // The result and the event are sent before finish, so they are in
                                // place by the time the activity closes.
                                activity.setResult(Activity.RESULT_OK, new Intent());
                                EventBus.getDefault().post(new UpdateState(3));
                                activity.finish();
                            }
                        });

                        break;
                    case R.id.btnGroup:
                        DynamicGroupSettingActivity.start(activity, orgid);
                }
                // Runs after every branch, including unfollow, so the popup closes before the
                // request returns.
                dismiss();
            }


        };

        findViewById(R.id.btnSynDynamic).setOnClickListener(listener);
        findViewById(R.id.btnUnfollow).setOnClickListener(listener);
        findViewById(R.id.btnAutoSynDynamic).setOnClickListener(listener);
        findViewById(R.id.btnGroup).setOnClickListener(listener);
        findViewById(R.id.btnSynProduct).setOnClickListener(listener);
    }

    @Override
    public View getClickToDismissView() {
        return null;
    }

    @Override
    public View initAnimaView() {
        // The same view lookup serves as the animation target, while the show and exit animations
        // below are both null.
        return getPopupWindowView().findViewById(R.id.layoutContent);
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
    protected int layoutId() {
        return R.layout.layout_dynamic_pop_menu;
    }

    /**
     * Sets the alpha of the whole activity window. Values below 1 dim everything around the popup.
     */
    public void backgroundAlpha(float f)
    {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = f;
        activity.getWindow().setAttributes(lp);
    }


    @Override
    public void showPopupWindow(View v) {
        // The popup is shifted left by its own width minus the anchor's width plus 6dp. Example: a
        // 300px popup, a 60px anchor and 6dp = 18px give -300 + 60 - 18 = -258.
        setOffsetX(-getWidth() + v.getWidth()-DesityUtil.dp2px(getContext(),6));
        setOffsetY(DesityUtil.getDpValue(10f));

        // Dimming is applied before showing, and the dismiss listener restores it.
        backgroundAlpha(0.8f);
        super.showPopupWindow(v);
    }
}
