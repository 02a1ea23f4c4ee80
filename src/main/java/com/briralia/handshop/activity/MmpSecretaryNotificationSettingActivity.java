/*
 * Shows one switch per secretary notification type and saves each toggle to the server on its own.
 * initView calls loadData, which parses the response array into SecretaryNotificationInfo objects,
 * and updateView hands that list to MenuAdapter. A toggle sends a new object holding only the
 * item's code and new value. The item is updated on success, and the switch flips back on failure.
 */
package com.briralia.handshop.activity;

import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fasterxml.jackson.databind.JsonNode;
import com.kyleduo.switchbutton.SwitchButton;
import com.briralia.handshop.R;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.Res.SecretaryNotificationInfo;
import com.briralia.handshop.utils.JacksonUtil;
import com.briralia.handshop.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class MmpSecretaryNotificationSettingActivity extends BasicAct {

    @BindView(R.id.txt_title)        TextView     txtTitle;
    @BindView(R.id.recyclerView)     RecyclerView recyclerView;
    MenuAdapter                                                   menuAdapter;
    List<SecretaryNotificationInfo> currentSettingData;
    /**
     * The userValue that means enabled. convert treats any other value as off, and a toggle sends
     * either this value or 0.
     */
    public static final int STATE_OPEN = 1;

    @Override
    protected void initView() {
        txtTitle.setText("小秘书消息通知");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        loadData();
    }

    private void loadData() {
        HttpApiService.createLifecycleRequest(HttpApiService.api.getSecretaryNotificationSettings(), getLifecycle())
            .subscribe(new RequestObserver<JsonNode>(this, true) {
                @Override
                public void onSucceed(JsonNode data) {
                    // Here the response itself is the JSON array; it is not a field of an object.
                    List<SecretaryNotificationInfo> list = (List<SecretaryNotificationInfo>) JacksonUtil
                        .readCollectionValue(data.toString(), ArrayList.class,
                            SecretaryNotificationInfo.class);
                    updateView(list);
                }

                @Override
                public void onError(int code, String msg) {
                    ViewUtils.finishActivityByLoadDataError(MmpSecretaryNotificationSettingActivity.this);
                }
            });
    }

    /**
     * The adapter holds the same list stored in currentSettingData, so item updates are visible
     * through both.
     */
    private void updateView(List<SecretaryNotificationInfo> data) {
        currentSettingData = data;
        // Reuses the entrance-setting row layout; convert hides that layout's tips button.
        menuAdapter = new MenuAdapter(R.layout.item_mmp_weizhi_entrance_setting, data);
        recyclerView.setAdapter(menuAdapter);
    }

    /**
     * Opens this screen from any FragmentActivity.
     */
    public static void start(FragmentActivity activity) {
        ViewUtils.startActivity(new Intent(activity, MmpSecretaryNotificationSettingActivity.class), activity);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_secretaty_notification_setting;
    }

    class MenuAdapter extends BaseQuickAdapter<SecretaryNotificationInfo, BaseViewHolder> implements
        CompoundButton.OnCheckedChangeListener {

        public MenuAdapter(int layoutId, @Nullable List<SecretaryNotificationInfo> data) {
            super(layoutId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SecretaryNotificationInfo item) {
            helper.setText(R.id.tvTitle, item.getName())
                .setVisible(R.id.btnTips, false)
                .setVisible(R.id.viewTopLine, helper.getAdapterPosition() != 0);
            SwitchButton switchBtn = helper.getView(R.id.switchbtn);
            // The state is set without firing the listener, so binding a row never sends a
            // request.
            switchBtn.setCheckedNoEvent(item.getUserValue() == STATE_OPEN);
            switchBtn.setOnCheckedChangeListener(this);
            // The tag lets the shared listener find the row's item.
            switchBtn.setTag(item);
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            SecretaryNotificationInfo item = (SecretaryNotificationInfo) buttonView.getTag();
            // Only code and userValue are filled in, so the request carries just this one setting.
            // Example: switching a row on sends its code with userValue 1.
            SecretaryNotificationInfo info = new SecretaryNotificationInfo();
            info.setCode(item.getCode());
            info.setUserValue(buttonView.isChecked() ? STATE_OPEN : 0);
            HttpApiService.createLifecycleRequest(HttpApiService.api
                .updateSecretaryNotificationSettings(info), getLifecycle())
                .subscribe(new RequestObserver<JsonNode>(MmpSecretaryNotificationSettingActivity.this, true) {
                    @Override
                    public void onSucceed(JsonNode data) {
                        // The item changes only once the server accepts, so re-binding shows the
                        // saved state.
                        item.setUserValue(info.getUserValue());
                    }

                    // On failure the switch returns to its former position without an event, and
                    // the item keeps its old value.
                    @Override
                    public void onError(int code, String msg) {
                        ((SwitchButton) buttonView).setCheckedNoEvent(!buttonView.isChecked());
                    }
                });
        }
    }
}
