/*
 * Shows and edits one on/off setting, scoped to an organisation id passed in the launch intent.
 * initView hides the content, queries the current value and reveals the content only once the
 * value arrives; if that load fails, the screen finishes. Each later flip of the switch sends the
 * new state straight to the server. A failed update flips the switch back without triggering
 * another send.
 */
package com.briralia.handshop.activity;

import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.fasterxml.jackson.databind.JsonNode;
import com.kyleduo.switchbutton.SwitchButton;
import com.briralia.handshop.R;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.ViewUtils;

public class AutoSynDynamicSettingActivity extends BasicAct {
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.switchAutoSyn)
    SwitchButton switchAutoSyn;

    @BindView(R.id.layoutContent)
    LinearLayout layoutContent;
    long orgid;



    @Override
    protected void initView() {
        txtTitle.setText("自动同步动态");
        ViewUtils.setGone(layoutContent);
        // Defaults to 0 when the caller passed no orgid; start always supplies one.
        orgid = getIntent().getLongExtra("orgid",0);
        HttpApiService
                .createLifecycleRequest(HttpApiService.api.queryAutoSynDynamicSetting(orgid), getLifecycle())
                .subscribe(new RequestObserver<JsonNode>() {
                    @Override
                    public void onSucceed(JsonNode data) {
                        // The response is parsed from its text form as an Integer, which works
                        // when the server returns a bare number. setCheckedNoEvent stops this
                        // initial value from firing the change listener and being echoed back as
                        // an update.
                        switchAutoSyn.setCheckedNoEvent(DataUtil.isOpen(Integer.valueOf(data.toString())));
                        ViewUtils.setVisible(layoutContent);
                    }

                    @Override
                    public void onError(int errCode, String msg) {
                        ViewUtils.finishActivityByLoadDataError(AutoSynDynamicSettingActivity.this);
                    }
                });

        // Registered after the query is issued; the listener reacts only to user changes, because
        // the load sets the switch without an event.
        switchAutoSyn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                 updateSetting(isChecked);
            }
        });

    }

    private void updateSetting( boolean checked){
        HttpApiService
                .createLifecycleRequest(HttpApiService.api.updateAutoSynDynamicSetting(orgid,DataUtil.getSwitchState(checked)), getLifecycle())
                .subscribe(new RequestObserver<JsonNode>() {
                    // Nothing to do on success, because the switch already shows the new state.
                    @Override
                    public void onSucceed(JsonNode data) {

                    }

                    @Override
                    public void onError(int errCode,String  msg) {
                        // Restores the state from before the tap. For example, a failed attempt to
                        // turn the setting on leaves the switch checked, so it is set back to
                        // unchecked.
                        switchAutoSyn.setCheckedNoEvent(!switchAutoSyn.isChecked());
                    }
                });
    }

    public static void  start(FragmentActivity activity,long orgid){
        Intent intent = new Intent(activity, AutoSynDynamicSettingActivity.class);
        intent.putExtra("orgid",orgid);
        ViewUtils.startActivity(intent, activity);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_dynamic_syn_setting;
    }


}
