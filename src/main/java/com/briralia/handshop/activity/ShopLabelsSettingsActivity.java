/*
 * Lets the shop switch guarantee labels on and off in two lists, product and service, and save
 * them. initView sets up both lists with one adapter class and then fetches the current labels.
 * The response becomes SortItem rows, and a row is selected when the server value is 2. Saving
 * reads every row from both adapters, turns them into a map from key to 1 or 2 and posts it,
 * closing the screen on success. Both network calls are disposed when the activity reaches
 * ON_DESTROY.
 */
package com.briralia.handshop.activity;

import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fasterxml.jackson.databind.JsonNode;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.briralia.handshop.R;
import com.briralia.handshop.adapter.MultipleSelectAdapter;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.Res.ShopLabels;
import com.briralia.handshop.modle.SelectItem;
import com.briralia.handshop.modle.SortItem;
import com.briralia.handshop.utils.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 店铺保证标签设置界面
 *
 */

public class ShopLabelsSettingsActivity extends BasicAct {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.btn_right_txt)
    TextView btnRightTxt;
    @BindView(R.id.recycleViewProductLabels)
    RecyclerView recycleViewProductLabels;
    @BindView(R.id.recycleViewServiceLabels)
    RecyclerView recycleViewServiceLabels;
    /**
     * Both adapters share the item layout and the red check icon. Their data lists start as null
     * and are filled after the labels load.
     */
    MItemSelectAdapter productLabelsAdapter;
    MItemSelectAdapter serviceLabelsAdapter;

    @Override
    protected void initView() {

        ViewUtils.initListRecycleView(recycleViewProductLabels, 1, R.drawable.shape_line_type4);
        ViewUtils.initListRecycleView(recycleViewServiceLabels, 1, R.drawable.shape_line_type4);
        productLabelsAdapter = new MItemSelectAdapter(R.layout.item_shop_label, null);
        recycleViewProductLabels.setAdapter(productLabelsAdapter);
        serviceLabelsAdapter = new MItemSelectAdapter(R.layout.item_shop_label, null);
        recycleViewServiceLabels.setAdapter(serviceLabelsAdapter);

        txtTitle.setText("店铺保证标签");
        ViewUtils.setVisible(btnRightTxt);
        btnRightTxt.setText("保存");

        getShopLabels();
    }

    /**
     * 更新视图
     */
    public void updateView(ShopLabels shopLabels) {

        List productLabels = new ArrayList<>();

        // Each row holds a display title, the server key that getShopLabelsData writes back, and
        // its selected state. A server value of 2 means selected, and any other value means
        // unselected.
        productLabels.add(new SortItem("100%正品保证", "qualityAssurance", shopLabels.getQualityAssurance() == 2 ));
        productLabels.add(new SortItem("7天无理由退货", "noReasonReturn", shopLabels.getNoReasonReturn() == 2 ));
        productLabels.add(new SortItem("48小时快速退款", "quickRefund", shopLabels.getQuickRefund() == 2 ));
        productLabels.add(new SortItem("24小时闪电发货", "quickSendOutGoods", shopLabels.getQuickSendOutGoods() == 2));
        productLabelsAdapter.setNewData(productLabels);

        List serviceLabels = new ArrayList<>();
        serviceLabels.add(new SortItem("不满意退款", "unsatisfiedRefund", shopLabels.getUnsatisfiedRefund() == 2));
        serviceLabels.add(new SortItem("线上预约免排队", "onlineWithoutQueuing", shopLabels.getOnlineWithoutQueuing() == 2));
        serviceLabels.add(new SortItem("先享受服务后付费", "payAfterService", shopLabels.getPayAfterService() == 2));
        serviceLabelsAdapter.addData(serviceLabels);

    }

    /**
     * 获取店铺标签信息
     */
    public void getShopLabels() {
        HttpApiService.api.getShopLabels()
                .compose(HttpApiService.schedulersDataTransformer())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle(), Lifecycle.Event.ON_DESTROY)))
                .subscribe(new RequestObserver<ShopLabels>(this, true){
                    @Override
                    public void onError(int resultCode, String errorMessage) {
                        // A load failure hands the activity to
                        // ViewUtils.finishActivityByLoadDataError instead of showing empty lists.
                        ViewUtils.finishActivityByLoadDataError(ShopLabelsSettingsActivity.this);
                    }

                    @Override
                    public void onSucceed(ShopLabels shopLabels) {
                        updateView(shopLabels);
                    }
                });
    }

    /**更新店铺保证标签*/
    public void updateShopLabels(Map<String, Integer> shopLabelsData){
        // The map's keys are the SortItem type strings, with value 2 for selected and 1 for not
        // selected.
        HttpApiService.api.updateShopLabels(shopLabelsData)
                .compose(HttpApiService.schedulersDataTransformer())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle(), Lifecycle.Event.ON_DESTROY)))
                .subscribe(new RequestObserver<JsonNode>(this, false){
                    @Override
                    public void onError(int resultCode, String errorMessage) {
                        ViewUtils.showToast("设置失败！");
                    }

                    @Override
                    public void onSucceed(JsonNode jsonNode) {
                        ViewUtils.showToast("设置成功！");
                        // The screen closes only after the server confirms the save. On error it
                        // stays open and shows a toast, so the user can try again.
                        ShopLabelsSettingsActivity.this.finish();
                    }
                });
    }


    /**构造参数*/
    private Map<String, Integer> getShopLabelsData(){
        // This raw list collects the rows of both adapters, product rows first. The cast below
        // relies on every row being a SortItem, as updateView builds them.
        List mList = new ArrayList<>();

        mList.addAll(productLabelsAdapter.getData());
        mList.addAll(serviceLabelsAdapter.getData());

        Map<String, Integer> shopLabels = new HashMap<>();
        for (SortItem sortItem : (List<SortItem>) mList) {
            // Worked example: if only 100%正品保证 is ticked, qualityAssurance maps to 2 and the other
            // six keys map to 1, giving seven entries.
            shopLabels.put(sortItem.getStrType(), sortItem.isSelected() ? 2 : 1);
        }
        return shopLabels;
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_shop_labels_settings;
    }

    @OnClick(R.id.btn_right_txt)
    public void onViewClicked() {
        // Saving sends the current checked state of all rows in one request.
        updateShopLabels(getShopLabelsData());
    }

    class MItemSelectAdapter extends MultipleSelectAdapter {


        public MItemSelectAdapter(int layoutResId, List<SelectItem> data) {
            super(layoutResId, data);
            // Registers the layout under item type 1, as well as passing it to the base adapter.
            addItemType(1, layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, SelectItem item) {
            // The base convert handles the check icon, and this override adds only the label text.
            super.convert(helper, item);
            helper.setText(R.id.tvTypeName, item.getTypeName());

        }

        @Override
        public int[] getCkeckImageViewInfo() {
            // These values go to the base adapter: the check icon's view id, a zero, and the
            // checked drawable.
            return new int[]{R.id.ivSelectIcon, 0, R.drawable.check_red};
        }

    }
}
