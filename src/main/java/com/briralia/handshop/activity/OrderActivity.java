/*
 * Lists the staff orders of the current user's organisation page by page, using the list, title
 * bar and refresh from BaseListActivity. initView adds a tips banner and item spacing, then starts
 * an automatic refresh. loadData asks for 20 orders of the given page and passes the list to
 * refreshing, or calls refreshingFail on error. MAdapter draws each StaffOrderInfo with
 * item_order_detail.
 */
package com.briralia.handshop.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.R;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.Data;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.modle.StaffOrderInfo;
import com.briralia.handshop.utils.ImageProxy;
import com.briralia.handshop.utils.StringUtil;
import com.briralia.handshop.utils.TimeUtil;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.SpaceItemDecoration;

import java.util.List;

/**
 * 订单详情
 */
public class OrderActivity extends BaseListActivity {
    @BindView(R.id.layoutRoot)
    LinearLayout layoutRoot;

    /**
     * No extras are needed; the organisation comes from AccountHelper when loading.
     */
    public static void start(FragmentActivity context) {
        ViewUtils.startActivity(new Intent(context, OrderActivity.class), context);
    }

    @Override
    protected void initView() {
        super.initView();
        titleBar.setTitle(getString(R.string.str_order_detail));
        addTipsView();
        // Only a 10dp bottom offset is set, which spaces items below each other with no side gaps.
        recycleView.addItemDecoration(new SpaceItemDecoration(0, 0, 0,
                getResources().getDimensionPixelOffset(R.dimen.dp_10)));
        // Runs after the banner and decoration are set up, so the first page is drawn with both in
        // place.
        autoRefresh();
    }

    private void addTipsView() {
        TextView tipsView = new TextView(OrderActivity.this);
        tipsView.setGravity(Gravity.CENTER);
        int padding = getResources().getDimensionPixelOffset(R.dimen.dp_10);
        tipsView.setPadding(padding, padding, padding, padding);
        tipsView.setBackgroundColor(getResources().getColor(R.color.tips_bg_color));
        tipsView.setTextColor(getResources().getColor(R.color.tips_text_color));
        tipsView.setText(getString(R.string.str_order_detail_tips));
        // The banner goes in at index 1, just after layoutRoot's first child. layoutRoot must
        // already hold at least one child, because ViewGroup.addView throws for an index past its
        // child count.
        layoutRoot.addView(tipsView, 1);
    }

    @Override
    BaseQuickAdapter getAdapter() {
        // The adapter starts with no data; the base list fills it through refreshing.
        return new MAdapter(null);
    }

    @Override
    public void loadData(int page) {
        super.loadData(page);
        // The page size is fixed at 20 and the page number comes from the base class.
        // AccountHelper.getUser() must be non-null when a load runs.
        HttpApiService.createLifecycleRequest(HttpApiService.api.getStaffOrderList(AccountHelper.getUser().getOrgId(), page, 20), getLifecycle()).subscribe(new BaseObserver<Data<List<StaffOrderInfo>>>() {

            @Override
            protected void fire(Data<List<StaffOrderInfo>> data) throws Exception {
                // Only the inner list is passed on; the Data wrapper itself is dropped.
                refreshing(data.getData());
            }

            @Override
            public void onError(int error, String msg) {
                // The error code and message are dropped; the base class only learns that the load
                // failed.
                refreshingFail();
            }
        });
    }

    class MAdapter extends BaseQuickAdapter<StaffOrderInfo, BaseViewHolder> {

        public MAdapter(@Nullable List<StaffOrderInfo> data) {
            super(R.layout.item_order_detail, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, StaffOrderInfo item) {
            ImageProxy.loadAsCircleCrop(
                    item.getHeadIcon(),
                    helper.getView(R.id.imgHead),
                    R.drawable.def_head_icon_round);

            // Goods images go through makeHttpUrl before loading, while head icons are loaded as
            // they arrive.
            ImageProxy.load(
                    ImageProxy.makeHttpUrl(item.getGoodsImg()),
                    (ImageView) helper.getView(R.id.imgGood),
                    R.drawable.shape_type4, 0);

            // A null or empty nickname shows str_wx_user instead. The creation time is formatted
            // down to the minute, and the amount goes through getPriceRMB before it is put into
            // format_price.
            helper.setText(R.id.tvNickName, TextUtils.isEmpty(item.getNickName()) ? mContext.getResources().getString(R.string.str_wx_user) : item.getNickName())
                    .setText(R.id.tvOrderTime, TimeUtil.formatTime("yyyy-MM-dd HH:mm", item.getCreateTime()))
                    .setText(R.id.tvTitle, item.getGoodsName())
                    .setText(R.id.tvOrderAmount, String.format(mContext.getString(R.string.format_price), StringUtil.getPriceRMB(item.getOrderAmount())));
        }
    }
}
