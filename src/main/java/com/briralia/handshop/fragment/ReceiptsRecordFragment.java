/*
 * Shows a paged list of receipt records for one payment method, with a header that shows the
 * record count and the total amount. newInstance puts the pay method and a default time into the
 * arguments bundle. initView(Bundle) reads them back under the same keys and gives both to the
 * presenter, and initView() then builds the adapter with the header attached. Each loadData call
 * asks the presenter for one page. On page 1 it also requests statistics, which come back through
 * setRecordStatistics into the header views. A date change updates the presenter and then
 * refreshes the list.
 */
package com.briralia.handshop.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.briralia.handshop.R;
import com.briralia.handshop.modle.ReceiptRecord;
import com.briralia.handshop.modle.RecordStatisticsInfo;
import com.briralia.handshop.modle.SortItem;
import com.briralia.handshop.mvp.contract.ReceiptsRecodContract;
import com.briralia.handshop.mvp.presenter.ReceiptsRecordPresenter;
import com.briralia.handshop.utils.StringUtil;
import com.briralia.handshop.utils.TimeUtil;
import com.briralia.handshop.utils.ViewUtils;

public class ReceiptsRecordFragment extends ListViewFragment<ReceiptRecord, ReceiptsRecordPresenter> implements
    ReceiptsRecodContract.View<ReceiptRecord> {

  /**
   * These header views stay null until setHeader runs, so setRecordStatistics depends on
   * initView() having been called first.
   */
  private TextView  tvReceiptsNum, tvTotalAmount;
  private View      headerView;
  /**
   * Read by the adapter for every row, so all rows show the same pay-method label; any value other
   * than 1 or 2 leaves that label as the layout or a recycled row left it.
   */
  int               payMethod; //1 微信  2 会员卡

  public static ReceiptsRecordFragment newInstance(int payMethod,
      SortItem defaultTime) {
    ReceiptsRecordFragment receiptsRecordFragment = new ReceiptsRecordFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("payMethod", payMethod);
    bundle.putParcelable("defaultTime", defaultTime);
    receiptsRecordFragment.setArguments(bundle);
    return receiptsRecordFragment;
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    super.initView(savedInstanceState);
    // The keys match the ones newInstance writes; both values go to the presenter here, before any
    // page is requested.
    payMethod = savedInstanceState.getInt("payMethod");
    SortItem defaultTime = savedInstanceState.getParcelable("defaultTime");
    mPresenter.setPayMethod(payMethod);
    mPresenter.setSelectDate(defaultTime);
  }

  @Override
  protected void initView() {
    // Replaces the inherited setup instead of calling super, so the header can be added to the
    // adapter before the adapter is attached to the list.
    isInit = false;
    recycleView.setLayoutManager(getLayoutManager());
    adapter = getAdapter();
    // Keeps the statistics header visible even when the adapter shows its empty view.
    adapter.setHeaderAndEmpty(true);
    setHeader();
    recycleView.setAdapter(adapter);
  }

  private void setHeader() {
    headerView = LayoutInflater.from(getContext())
        .inflate(R.layout.layout_receipts_record_header, recycleView, false);
    tvReceiptsNum = headerView.findViewById(R.id.tvReceiptsNum);
    tvTotalAmount =  headerView.findViewById(R.id.tvTotalAmount);
    adapter.addHeaderView(headerView);
    adapter.notifyDataSetChanged();
  }

  @Override
  public ReceiptsRecordPresenter getPresenter() {
    return new ReceiptsRecordPresenter();
  }

  @Override
  public BaseQuickAdapter getAdapter() {
    return new ReceiptsRecordAdapter();
  }

  @Override
  protected View getEmptyView() {
    return ViewUtils.getDefaultView(R.drawable.empty_order, "暂无收款记录",
        Gravity.CENTER, 0);
  }

  @Override
  protected View getErrorView() {
    return ViewUtils.getDefaultView(R.drawable.empty_no_network, "暂无网络",
        Gravity.CENTER, 0);
  }

  @Override
  public void loadData(int pageIndex) {
    this.pageIndex = pageIndex;
    mPresenter.loadData(pageIndex);
    // Totals are fetched only with the first page. For example, loadData(1) requests records and
    // statistics, while loadData(2) requests records only, so scrolling does not refetch the
    // header.
    if (pageIndex == 1) {
      mPresenter.loadRecordStatistics();
    }
  }

  /**
   * The presenter gets the new date before autoRefresh, so the reload that follows uses it.
   */
  public void onSelectDateChanged(SortItem selectDate) {
    mPresenter.setSelectDate(selectDate);
    autoRefresh();
  }

  class ReceiptsRecordAdapter extends BaseQuickAdapter<ReceiptRecord, BaseViewHolder> {

    public ReceiptsRecordAdapter() {
      super(R.layout.item_receipts_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReceiptRecord item) {
      SimpleDraweeView imageView = helper.getView(R.id.img_avatar);
      // An empty avatar still calls setImageURI, which clears a recycled row's earlier image
      // instead of leaving it in place.
      if (TextUtils.isEmpty(item.getAvatar())) {
        imageView.setImageURI("");
      } else {
        imageView.setImageURI(Uri.parse(item.getAvatar()));
      }
      if (TextUtils.isEmpty(item.getNickName())) {
        helper.setText(R.id.tv_name, "微信用户");
      } else {
        helper.setText(R.id.tv_name, item.getNickName());
      }

      if (payMethod == 1) {
        helper.setText(R.id.tvPayMethod, "支付方式：微信支付");
      } else if (payMethod == 2) {
        helper.setText(R.id.tvPayMethod, "支付方式：会员卡支付");
      }

      // The creation time goes through Long.valueOf before TimeUtil formats it.
      helper.setText(R.id.tv_time, "交易时间：" + TimeUtil
          .formatTimeYMDHMS(Long.valueOf(item.getCreateTime())));
      helper.setText(R.id.tv_price, StringUtil.getRMBPrice(
          StringUtil.changeF2Y(item.getTotalFee())));
      helper.setText(R.id.tv_orderNo, "订单号：" + item.getOrderNo());
      // The divider and the remark block are shown or hidden together. The remark text is still
      // set on every bind, so a recycled row never keeps an old remark.
      if (TextUtils.isEmpty(item.getRemark())){
        helper.setVisible(R.id.line, false);
        helper.setVisible(R.id.view_remark, false);
      } else {
        helper.setVisible(R.id.line, true);
        helper.setVisible(R.id.view_remark, true);
      }
      helper.setText(R.id.tv_remark, item.getRemark());

    }
  }


  @Override
  public void setRecordStatistics(RecordStatisticsInfo recordStatistics) {
    // Fills the header views created in setHeader with the statistics the presenter returns.
    tvReceiptsNum.setText(recordStatistics.getStrokeCount());
    tvTotalAmount.setText(StringUtil.getPriceRMB(recordStatistics.getSumAmount()));
  }
}
