/*
 * Shows a list of switches that turn mini-program function entries on or off, and saves each
 * change to the server. initView calls loadData, which fetches the settings as a map from status
 * key to value. updateView then builds the rows for the user's edition, copies the matching map
 * values onto them and installs MenuAdapter. Each toggle writes the new state into the shared
 * currentSettingData map and sends the whole map. If the request fails, both the switch and the
 * map entry are rolled back.
 */
package com.briralia.handshop.activity;

import android.text.TextUtils;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fasterxml.jackson.databind.JsonNode;
import com.kyleduo.switchbutton.SwitchButton;
import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.R;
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

public class MmpFunctionSettingActivity extends BasicAct {

    @BindView(R.id.txt_title)        TextView     txtTitle;
    @BindView(R.id.recyclerView)     RecyclerView recyclerView;
    MenuAdapter                        menuAdapter;
    /**
     * Server settings keyed by each row's strType. It is the payload of every update request, so
     * it must stay in step with the switches even after a failed save.
     */
    HashMap<String, Integer> currentSettingData;
    /**
     * Title of the first row built in createMenuItems.
     */
    final String myOrders  = "我的订单";
    final String myMessage = "我的消息";

    @Override
    protected void initView() {
        txtTitle.setText("小程序功能入口");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        loadData();
    }

    /**
     * Fetches the settings once; a failed fetch closes the screen rather than leaving an empty
     * list.
     */
    private void loadData() {
        HttpApiService.createLifecycleRequest(HttpApiService.api.getMMPSettings(), getLifecycle())
            .subscribe(new RequestObserver<JsonNode>(this, true) {
                @Override
                public void onSucceed(JsonNode data) {
                    // Only the xcxFunctionDto object of the response is read, parsed as string
                    // keys mapped to integer values.
                    HashMap<String, Integer> xcxFunctionDto = (HashMap<String, Integer>) JacksonUtil
                        .readCollectionValue(data.get("xcxFunctionDto").toString(), HashMap.class,
                            String.class, Integer.class);
                    updateView(xcxFunctionDto);
                }

                @Override
                public void onError(int code, String msg) {
                    ViewUtils.finishActivityByLoadDataError(MmpFunctionSettingActivity.this);
                }
            });
    }

    /**
     * Builds a fresh adapter on each call instead of updating rows in place.
     */
    private void updateView(HashMap<String, Integer> data) {
        currentSettingData = data;
        menuAdapter = new MenuAdapter(R.layout.item_mmp_function_setting,
            createMenuItems(!AccountHelper.getUser().isBasicEdition()));
        recyclerView.setAdapter(menuAdapter);
        // Copies each server value onto the row whose strType equals the key. Keys with no row are
        // ignored, and rows with no key keep their default type. The rows are the same objects the
        // adapter holds, so convert reads these values when the rows bind.
        for (Map.Entry<String, Integer> item : data.entrySet()) {
            for (MenuItem menuItem : menuAdapter.getData()) {
                if (item.getKey().equals(menuItem.getStrType())) {
                    menuItem.setType(item.getValue());
                }
            }
        }
    }

    /**
     * Builds the rows in fixed display order, then keeps only those whose isAdd flag is set. The
     * first constructor argument differs by edition only for the appointment, bargain and
     * group-buy rows. The shopping-cart description is empty unless isFullEdition is true.
     */
    public ArrayList<MenuItem> createMenuItems(boolean isFullEdition) {
        ArrayList<MenuItem> data = new ArrayList<>();
        data.add(
            new MenuItem(true, R.drawable.icon_wddd, myOrders, "（包含各订单状态入口）", "orderStatus"));
        data.add(new MenuItem(isFullEdition, R.drawable.icon_wdyy, "我的预约", "", "commentsStatus"));
        data.add(new MenuItem(true, R.drawable.icon_tk, "退款/售后", "", "afterSaleStatus"));
        data.add(new MenuItem(true, R.drawable.icon_gwc, "购物车",
            isFullEdition ? "（隐藏该底部导航时出现）" : "", "shoppingCartStatus"));
        data.add(new MenuItem(true, R.drawable.icon_wdyh, "我的优惠券", "", "couponStatus"));
        data.add(new MenuItem(isFullEdition, R.drawable.icon_kanjia, "我发起的砍价", "", "makeStatus"));
        data.add(new MenuItem(isFullEdition, R.drawable.icon_wdpt, "我的拼团", "", "pinTuanStatus"));
        data.add(new MenuItem(true, R.drawable.icon_shdz, "收货地址", "", "shippingAddressStatus"));
        // This row has an empty strType and a right-hand text. No server key ever matches it, and
        // convert shows the text in place of its switch.
        data.add(new MenuItem(true, R.drawable.icon_ddmd, "到店买单", "", "")
            .setRightText("跟随“到店买单”功能展示或隐藏"));
        ArrayList<MenuItem> addData = new ArrayList<>();
        for (MenuItem item : data) {
            if (item.isAdd) {
                addData.add(item);
            }
        }
        return addData;
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_mmp_function_setting;
    }

    class MenuAdapter extends BaseQuickAdapter<MenuItem, BaseViewHolder> implements
        CompoundButton.OnCheckedChangeListener {

        public MenuAdapter(int layoutId, @Nullable List<MenuItem> data) {
            super(layoutId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MenuItem item) {
            // A row that carries right text shows that text and hides its switch.
            boolean isShowRightText = !TextUtils.isEmpty(item.getRightText());
            // The divider above a row is hidden only at position 0.
            helper.setText(R.id.tvTitle, item.getName()).setText(R.id.tvDesc, item.getDesc())
                .setVisible(R.id.tvRight, isShowRightText).setText(R.id.tvRight, item.getRightText())
                .setImageResource(R.id.ivIcon, item.getIcon())
                .setVisible(R.id.viewTopLine, helper.getAdapterPosition() != 0);


            SwitchButton switchBtn = helper.getView(R.id.switchbtn);
            ViewUtils.setVisible(switchBtn, !isShowRightText);
            // The state is set without firing a listener, so binding or re-binding a recycled row
            // never triggers a save.
            switchBtn.setCheckedNoEvent(DataUtil.isOpen(item.getType()));
            switchBtn.setOnCheckedChangeListener(this);
            // The tag lets the single shared listener find which row's switch changed.
            switchBtn.setTag(item);
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            MenuItem item = (MenuItem) buttonView.getTag();
            // Map.put returns the key's earlier value, or null when the key was absent; onError
            // needs it to restore the map exactly. The whole map is sent, not just this key.
            // Example: turning off couponStatus when the map lacked that key leaves previous null,
            // so a failed save removes the key again.
            Integer previous = currentSettingData.put(item.getStrType(), DataUtil.getSwitchState(isChecked));
            HttpApiService
                .createLifecycleRequest(
                    HttpApiService.api.updateMMPSettings(currentSettingData), getLifecycle())
                .subscribe(new RequestObserver<JsonNode>(MmpFunctionSettingActivity.this, true) {
                    @Override
                    public void onSucceed(JsonNode data) {
                        // The row's type changes only after the server accepts, so a re-bound row
                        // shows the saved state.
                        item.setType(DataUtil.getSwitchState(isChecked));
                    }

                    // On failure the switch flips back without an event, so no second request is
                    // sent. The map entry is then restored, or removed if the key was absent
                    // before.
                    @Override
                    public void onError(int code, String msg) {
                        ((SwitchButton) buttonView).setCheckedNoEvent(!buttonView.isChecked());
                        if (previous == null) {
                            currentSettingData.remove(item.getStrType());
                        } else {
                            currentSettingData.put(item.getStrType(), previous);
                        }
                    }
                });
        }
    }
}
