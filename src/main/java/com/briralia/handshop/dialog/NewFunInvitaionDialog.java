/*
 * Shows a centered invitation dialog whose buttons open a web page or, after a confirm prompt,
 * send a decline code to the shop config endpoint. Views are looked up by hand in initView, and
 * all three clicks go to onClick. After the first resume, each later resume re-reads the shop
 * config and dismisses the dialog unless the invite flag is still 2, so the dialog closes itself
 * once the flag has changed elsewhere. A successful update emits false through
 * onObserverDataChange to whoever subscribed to this dialog's Boolean result.
 */
package com.briralia.handshop.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.fasterxml.jackson.databind.JsonNode;
import com.briralia.handshop.R;
import com.briralia.handshop.activity.WebActivity;
import com.briralia.handshop.helper.WebUrlHelper;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;

public class NewFunInvitaionDialog extends BaseDialogFragment<Boolean> implements View.OnClickListener {


    /**
     * Codes passed to enableTangZuanInvite and sent as the new invite setting. A successful update
     * with accept also opens the success dialog.
     */
    private final int accept =4;

    private final int reject =3;


    @BindView(R.id.btnAccept)
    Button btnAccept;
    @BindView(R.id.btnDesc)
    TextView btnDesc;
    @BindView(R.id.btnClose)
    ImageButton btnClose;
    /**
     * Stays false until the first onResume, so the config check runs only on later resumes and not
     * on the one right after the dialog is shown.
     */
    private boolean isInit=false;

    @Override
    protected void initView() {
        // Looks up each view from the dialog layout and points all three at onClick.
        btnAccept = (Button) findViewById(R.id.btnAccept);
        btnDesc = (TextView) findViewById(R.id.btnDesc);
        btnClose = (ImageButton) findViewById(R.id.btnClose);
        btnAccept.setOnClickListener(this);
        btnDesc.setOnClickListener(this);
        btnClose.setOnClickListener(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Re-check the invitation state when returning, e.g. from the web page
        if (isInit){
            HttpApiService.createLifecycleRequest(HttpApiService.api.orgShopConfig(),getLifecycle())
                    .subscribe(new RequestObserver<JsonNode>() {
                        @Override
                        public void onSucceed(JsonNode result) throws Exception {
                            // Any value other than 2 dismisses the dialog, so a flag of 3 closes
                            // it while 2 keeps it open.
                            if (result.get("enableTangZuanInvite").asInt() != 2) {
                                NewFunInvitaionDialog.this.dismiss();
                            }
                        }
                    });
        }
        isInit=true;

    }

    private void enableTangZuanInvite(int enableTangZuanInvite){
        // Sends the chosen code with the host activity's lifecycle. Only on success does it show
        // the success dialog (for accept) and emit false to this dialog's subscribers.
        HttpApiService.createLifecycleRequest(HttpApiService.api.orgShopConfigUpdate(enableTangZuanInvite),curAct.getLifecycle())
                .subscribe(new RequestObserver<JsonNode>(curAct, true) {
                    @Override
                    public void onSucceed(JsonNode result) throws Exception {
                        if(enableTangZuanInvite==accept){
                            new NewFunInvitationSuccessDialog().show(curAct);
                        }
                        onObserverDataChange(false);
                    }
                });
    }




    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnAccept) {
                    // Accept only opens the summary web page. The onResume check later dismisses
                    // this dialog if the flag has changed by then.
                    WebActivity.start(curAct, WebUrlHelper.tuoGuanZhuanSummary(),true);
        } else if (id == R.id.btnClose) {

            // Closing asks for confirmation first. The reject code is sent only when the prompt
            // emits false, and the subscription is disposed with the activity's lifecycle.
            CommonConfirmDialog.build(curAct,"再考虑下","忍痛放弃")
                    .setAlertStr("要放弃内测邀请吗？")
                    .setRemark("此活动仅对收到邀请的客户开放，是限量开放体验的哦，放弃后将不能再使用此功能，确定要放弃内测邀请吗？")
                    .rxShow()
                    .as(HttpApiService.autoDisposable(curAct.getLifecycle()))
                    .subscribe(new BaseObserver<Boolean>() {
                        @Override
                        public void onNext(Boolean data) {
                            if (!data) {
                                enableTangZuanInvite(reject);
                            }
                        }
                    });
                
            


        } else if (id == R.id.btnDesc) {
            // The description link opens the same page as accept.
            WebActivity.start(curAct, WebUrlHelper.tuoGuanZhuanSummary(),true);
        }
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_new_fun_private_invitation;
    }
}
