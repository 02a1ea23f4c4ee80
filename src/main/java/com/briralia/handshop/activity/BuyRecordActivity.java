/*
 * Lists purchase records using the list screen from BaseListActivity. initView sets the title,
 * item spacing and a child click handler, then calls autoRefresh. loadData fetches the whole list
 * in one request, hands it to refreshing and turns off load-more. Each row shows the record's
 * icon, name, time and amount. The detail button appears only for transaction types 80 to 100.
 * Tapping it opens a confirm dialog, and confirming opens the WeChat learning screen with 18.
 */
package com.briralia.handshop.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briralia.handshop.R;
import com.briralia.handshop.dialog.CommonConfirmDialog;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.order.BuyRecord;
import com.briralia.handshop.utils.ImageProxy;
import com.briralia.handshop.utils.StringUtil;
import com.briralia.handshop.utils.TimeUtil;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.SpaceItemDecoration;
import com.briralia.handshop.view.YKButton;

import java.util.List;

public class BuyRecordActivity extends BaseListActivity {

  @Override
  protected void initView() {
    super.initView();
    titleBar.setTitle(getString(R.string.str_buy_record));
    // Passes zero for the first two spacing arguments and dp_10 for the last two.
    recycleView.addItemDecoration(
        new SpaceItemDecoration(0, 0, getResources().getDimensionPixelOffset(R.dimen.dp_10), getResources().getDimensionPixelOffset(R.dimen.dp_10)));
    adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped row's item is cast to BuyRecord, which is the adapter's item type.
        BuyRecord buyRecord = (BuyRecord) adapter.getItem(position);
        CommonConfirmDialog.build(BuyRecordActivity.this, "咨询客服", "取消").setAlertStr("服务交付")
                .setRemark("你已购买该服务，请联系专属在线客服进行咨询").rxShow()
                .subscribe(new BaseObserver<Boolean>() {
                  @Override
                  protected void fire(Boolean aBoolean) throws Exception {
                    // Only the confirm choice moves on; cancel emits false and does nothing.
                    if (aBoolean) {
                      ToWeChatLearningActivity.start(BuyRecordActivity.this, 18);
                    }
                  }
                });
      }
    });
    // Called last, so the decoration and click handler are in place before data arrives.
    autoRefresh();
  }

  @Override
  public void loadData(int page) {
    HttpApiService.createLifecycleRequest(HttpApiService.api.buyRecordList(), getLifecycle())
        .subscribe(new RequestObserver<List<BuyRecord>>() {
          @Override
          public void onSucceed(List<BuyRecord> data) throws Exception {
            refreshing(data);
            // Load-more is turned off after each load, because one response holds the complete
            // list.
            refreshLayout.setEnableLoadMore(false);
          }
        });
  }

  @Override
  protected View getEmptyView() {
    View emptyView = ViewUtils.getDefaultView(R.drawable.empty_data, getString(R.string.str_no_buy_record), Gravity.CENTER, 0);

    return emptyView;
  }

  @Override
  BaseQuickAdapter getAdapter() {
    // Starts with no data; rows appear once refreshing is called with the request result.
    return new MAdapter(null);
  }

  class MAdapter extends BaseQuickAdapter<BuyRecord, BaseViewHolder>{

    public MAdapter(List<BuyRecord> data) {
      super(R.layout.item_buy_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BuyRecord item) {
      ImageView ivProductIcon = helper.getView(R.id.ivProductIcon);
      TextView tvPackageName = helper.getView(R.id.tvPackageName);
      TextView tvOrderAmount = helper.getView(R.id.tvOrderAmount);
      TextView tvBuyTime = helper.getView(R.id.tvBuyTime);
      YKButton btnSeeDetail = helper.getView(R.id.btnSeeDetail);
      ImageProxy.load(item.getIcon(), ivProductIcon);
      tvPackageName.setText(item.getOrderName());
      // The transaction time is converted with Long.valueOf, then formatted as yyyy-MM-dd
      // HH:mm:ss.
      tvBuyTime.setText("购买时间："+TimeUtil.formatTime("yyyy-MM-dd HH:mm:ss", Long.valueOf(item.getTransactionTime())));
      tvOrderAmount.setText(StringUtil.getRMBPrice(item.getAmount()));
      // Registering the child click routes taps on the detail button to the
      // OnItemChildClickListener set in initView.
      helper.addOnClickListener(R.id.btnSeeDetail);
      // The range is inclusive, so 79 hides the button, 80 and 100 show it, and 101 hides it.
      if (80 <= item.getTransactionType() && item.getTransactionType() <=100){
        btnSeeDetail.setVisibility(View.VISIBLE);
      } else {
        btnSeeDetail.setVisibility(View.GONE);
      }
      helper.addOnClickListener(R.id.btnSeeDetail);
    }
  }
}
