/*
 * Shows a user's return quota. Once layout has run, it scales the tips image to its width. It then
 * asks the push-hand returnQuota endpoint for the quota and writes the usable and already-used
 * counts into two text views when the response arrives. The request is tied to the activity
 * lifecycle through createLifecycleRequest. The detail button opens FullReturnQuotaDataActivity,
 * which calls the same endpoint to list the entries behind these totals.
 */
package com.briralia.handshop.activity;

import android.content.Intent;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.briralia.handshop.Config;
import com.briralia.handshop.R;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.Data;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.modle.Res.ReturnQuotaResp;
import com.briralia.handshop.utils.ViewUtils;

public class FullReturnQuotaActivity extends BasicAct {


    @BindView(R.id.imgTips)
    ImageView imgTips;
    @BindView(R.id.tvCanUseNum)
    TextView tvCanUseNum;
    @BindView(R.id.tvAlreadyUseNum)
    TextView tvAlreadyUseNum;

    @Override
    protected int layoutId() {
        return R.layout.activity_full_return_quota;
    }

    @Override
    protected void initView() {
        super.initView();

        // Scale the tips image once its width is known
        imgTips.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                imgTips.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ViewUtils.matchWidthAutoZoom(imgTips);
            }
        });

        getReturnQuota();
    }

    @OnClick(R.id.btnSeeDetail)
    public void onViewClicked() {
        ViewUtils.startActivity(new Intent(this, FullReturnQuotaDataActivity.class), this);

    }

    private void getReturnQuota() {
        HttpApiService
                .createLifecycleRequest(HttpApiService.api.returnQuota(Config.push_hand + "/PushHand/Index/returnQuota"), getLifecycle())
                .subscribe(new BaseObserver<Data<ReturnQuotaResp>>(this, true, true) {
                    @Override
                    protected void fire(Data<ReturnQuotaResp> data) throws Exception {
                        ReturnQuotaResp resp = data.getData();
                        // String.valueOf turns the counts into text; if a count is an int, passing
                        // it bare to setText would make Android read it as a string resource id.
                        tvCanUseNum.setText(String.valueOf(resp.getCan_used()));
                        tvAlreadyUseNum.setText(String.valueOf(resp.getAlready_used()));
                    }
                });
    }
}
