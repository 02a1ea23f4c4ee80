/*
 * Shows switches for the mini-program group-entry points, with a tips button per row that opens a
 * full-screen preview image. loadData reads the whole response as a map from status key to value.
 * updateView builds the five fixed rows, copies matching values onto them and wires the tips
 * clicks. Each toggle writes into the shared currentSettingData map and sends the whole map. If
 * the save fails, both the switch and that map entry are restored.
 */
package com.briralia.handshop.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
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
import com.briralia.handshop.dialog.SimpleDialog;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.MenuItem;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.JacksonUtil;
import com.briralia.handshop.utils.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MmpWeiZhiEntranceSettingActivity extends BasicAct {

    @BindView(R.id.txt_title)        TextView     txtTitle;
    @BindView(R.id.recyclerView)     RecyclerView recyclerView;
    MenuAdapter                        menuAdapter;
    /**
     * The full settings map as loaded. Every update sends it whole, so it must still match the
     * switches after a failure.
     */
    HashMap<String, Integer> currentSettingData;

    @Override
    protected void initView() {
        txtTitle.setText("小程序进群功能入口");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        loadData();
    }

    /**
     * Opens this screen from any FragmentActivity.
     */
    public static void start(FragmentActivity activity) {
        ViewUtils.startActivity(new Intent(activity, MmpWeiZhiEntranceSettingActivity.class), activity);
    }

    /**
     * Fetches once; a failed fetch closes the screen.
     */
    private void loadData() {
        HttpApiService.createLifecycleRequest(HttpApiService.api.getMMPWeiZhiEntranceSettings(), getLifecycle())
            .subscribe(new RequestObserver<JsonNode>(this, true) {
                @Override
                public void onSucceed(JsonNode data) {
                    HashMap<String, Integer> xcxWeiZhiCodeDto = (HashMap<String, Integer>) JacksonUtil
                        .readCollectionValue(data.toString(), HashMap.class, String.class,
                            Integer.class);
                    updateView(xcxWeiZhiCodeDto);
                }

                @Override
                public void onError(int code, String msg) {
                    ViewUtils.finishActivityByLoadDataError(MmpWeiZhiEntranceSettingActivity.this);
                }
            });
    }

    /**
     * Inflates the tips layout without a parent and puts the given drawable in its icon view. It
     * then shows the view as a SimpleDialog sized to match the parent in both dimensions. Being
     * static, it needs only an activity and a drawable id.
     */
    public static void showTipsDialog(FragmentActivity actvity, int resource) {
        View contentView = LayoutInflater.from(actvity)
            .inflate(R.layout.dialog_mmp_fun_settings_tips, null);
        ((ImageView) contentView.findViewById(R.id.ivIcon)).setImageResource(resource);
        SimpleDialog dialog = SimpleDialog.buidDialog(contentView);
        dialog.setSize(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.show(actvity);
    }

    private void updateView(HashMap<String, Integer> data) {
        currentSettingData = data;
        menuAdapter = new MenuAdapter(R.layout.item_mmp_weizhi_entrance_setting, createMenuItems());
        recyclerView.setAdapter(menuAdapter);
        // Copies server values onto rows by exact strType match. A key that differs in spelling or
        // case matches nothing, and rows with no key keep their default type.
        for (Map.Entry<String, Integer> item : data.entrySet()) {
            for (MenuItem menuItem : menuAdapter.getData()) {
                if (item.getKey().equals(menuItem.getStrType())) {
                    menuItem.setType(item.getValue());
                }
            }
        }
        // A click on a row's tips button, registered in convert through addOnClickListener, shows
        // that row's icon drawable as the preview.
        menuAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapterArg, View view, int position) {
                MenuItem item = (MenuItem) adapterArg.getItem(position);
                showTipsDialog(MmpWeiZhiEntranceSettingActivity.this, item.icon);
            }
        });
    }

    /**
     * Each row pairs a preview drawable, a title and the server key it controls. The order here is
     * the display order.
     */
    public ArrayList<MenuItem> createMenuItems() {
        ArrayList<MenuItem> data = new ArrayList<>();
        data.add(
            new MenuItem(R.drawable.bg_dialog_pay_success_detail, "支付成功", "paySuccessStatus"));
        data.add(
            new MenuItem(R.drawable.bg_dialog_pintuan_detail, "拼团详情", "pinTuanStatus"));
        data.add(
            new MenuItem(R.drawable.bg_dialog_bargain_detail, "砍价详情", "barginStatus"));
        data.add(
            new MenuItem(R.drawable.bg_dialog_dynamic_page, "动态页", "momentsStatus"));
        data.add(
            new MenuItem(R.drawable.bg_dialog_dynamic_detail, "动态详情页", "momentsDetailStatus"));
        return data;
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_mmp_weizhi_entrance_setting;
    }

    class MenuAdapter extends BaseQuickAdapter<MenuItem, BaseViewHolder> implements
        CompoundButton.OnCheckedChangeListener {

        public MenuAdapter(int layoutId, @Nullable List<MenuItem> data) {
            super(layoutId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MenuItem item) {
            // The switch is hidden only for rows that carry right text.
            boolean isShowRightText = !TextUtils.isEmpty(item.getRightText());
            // Registering btnTips as a child view routes its clicks to the item-child listener set
            // in updateView.
            helper.setText(R.id.tvTitle, item.getName())
                .addOnClickListener(R.id.btnTips)
                .setVisible(R.id.viewTopLine, helper.getAdapterPosition() != 0);
            SwitchButton switchBtn = helper.getView(R.id.switchbtn);
            ViewUtils.setVisible(switchBtn, !isShowRightText);
            // The state is set without an event, so binding or recycling a row never sends an
            // update.
            switchBtn.setCheckedNoEvent(DataUtil.isOpen(item.getType()));
            switchBtn.setOnCheckedChangeListener(this);
            // The tag lets the shared listener find which row changed.
            switchBtn.setTag(item);
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            MenuItem item = (MenuItem) buttonView.getTag();
            // put returns the key's former value, or null if the key was absent. Example: toggling
            // momentsStatus on when the map had 0 for it keeps 0 in previousValue for the
            // rollback.
            final Integer previousValue = currentSettingData
                .put(item.getStrType(), DataUtil.getSwitchState(isChecked));
            HttpApiService.createLifecycleRequest(
                HttpApiService.api.updateMMPWeiZhiEntranceSettings(currentSettingData),
                getLifecycle()).subscribe(
                new RequestObserver<JsonNode>(MmpWeiZhiEntranceSettingActivity.this, true) {
                    @Override
                    public void onSucceed(JsonNode data) {
                        // The row's type follows the switch only after the server accepts the
                        // whole map.
                        item.setType(DataUtil.getSwitchState(isChecked));
                    }

                    // On failure the switch flips back without an event, so no new request is
                    // sent. The map regains its previous value, or loses the key if it had none.
                    @Override
                    public void onError(int code, String msg) {
                        ((SwitchButton) buttonView).setCheckedNoEvent(!buttonView.isChecked());
                        if (previousValue == null) {
                            currentSettingData.remove(item.getStrType());
                        } else {
                            currentSettingData.put(item.getStrType(), previousValue);
                        }
                    }
                });
        }
    }
}
