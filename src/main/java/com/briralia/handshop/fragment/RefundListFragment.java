/*
 * Shows a paged list of refund orders filtered by one refund status. newInstance sets the status
 * and a RefreshListener on the instance directly rather than through arguments. Each loadData call
 * builds a search request from the status and the page. On page 1 it notifies the listener first.
 * Each row shows order, contact and refund details, and its state text and refund button depend on
 * the refund status. Tapping a row opens the order detail, the phone button dials the contact, and
 * the refund button opens RefundActivity with that row's order.
 */
package com.briralia.handshop.fragment;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.briralia.handshop.R;
import com.briralia.handshop.activity.OrderEbInfoAct;
import com.briralia.handshop.activity.RefundActivity;
import com.briralia.handshop.modle.order.RefundOrder;
import com.briralia.handshop.modle.req.OrderSearchReq;
import com.briralia.handshop.mvp.contract.RefundListContract;
import com.briralia.handshop.mvp.presenter.RefundListPresenter;
import com.briralia.handshop.utils.ImageProxy;
import com.briralia.handshop.utils.TimeUtil;
import com.briralia.handshop.utils.ViewUtils;

public class RefundListFragment extends ListViewFragment<MultiItemEntity,RefundListPresenter> implements
    RefundListContract.View<MultiItemEntity> {

  /**
   * Called without a null check whenever page 1 loads, so it must be set before the first load.
   */
  RefreshListener refreshListener;
  int refundStatus;
  public static RefundListFragment newInstance(int refundStatus, RefreshListener refreshListener) {
    RefundListFragment fragment = new RefundListFragment();
    fragment.setRefreshListener(refreshListener);
    fragment.setRefundStatus(refundStatus);
    return fragment;
  }

  public void setRefundStatus(int refundStatus) {
    this.refundStatus = refundStatus;
  }

  @Override
  protected void initView() {
    super.initView();
    // super.initView() creates the adapter, so the click listener can only be attached after it.
    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The list is typed as MultiItemEntity, but the adapter holds RefundOrder items, so the
        // cast matches what getAdapter supplies. The order's type is passed along with its id.
        RefundOrder order = (RefundOrder)adapter.getItem(position);
        OrderEbInfoAct.start(getActivity(), order.getOrderId(),order.getType());
      }
    });
  }

  @Override
  protected RefundListPresenter getPresenter() {
    return new RefundListPresenter();
  }

  @Override
  public void loadData(int pageIndex) {
    this.pageIndex = pageIndex;
    // The listener fires before the search on a refresh, and it does not fire for later pages.
    if (pageIndex ==  1) {
      refreshListener.refresh();
    }
    mPresenter.orderListSearch(OrderSearchReq.buildRefund(refundStatus, pageIndex));
  }

  @Override
  protected View getEmptyView() {
    return ViewUtils.getDefaultView(R.drawable.empty_order, "暂时没有订单哦", Gravity.CENTER, 0);
  }

  public void setRefreshListener(RefreshListener refreshListener) {
    this.refreshListener = refreshListener;
  }


  public interface RefreshListener {
    void refresh();
  }

  @Override
  public BaseQuickAdapter getAdapter() {
    return new OrderListAdapter();
  }

  class OrderListAdapter extends BaseQuickAdapter<RefundOrder, BaseViewHolder> {

    public OrderListAdapter() {
      super(R.layout.item_refund_goods);
    }

    @Override
    protected void convert(BaseViewHolder helper, RefundOrder item) {
      helper.setText(R.id.txt_date, item.getOrderTime());
      ImageView imageView = helper.getView(R.id.ivGoodsImage);
      ImageProxy.load(item.getImageUrl(), imageView);
      // Type 1 shows the goods count; every other type shows a fixed booked-service label instead.
      if (item.getType() == 1) {
        helper.setText(R.id.tvGoodsCount, "共" + item.getGoodsCount() + "件");
      } else {
        helper.setText(R.id.tvGoodsCount, "预约服务");
      }

      helper.setText(R.id.tvGoodsName, item.getGoodsName());
      helper.setText(R.id.tvUserInfo,
          "联系人：" + item.getConsigneeName() + " " + item.getMobilePhone());
      helper.setText(R.id.tvTotals, item.getTotals());
      // An apply time of zero or less hides the time line, which also clears what a recycled row
      // showed.
      if (item.getRefundInfo().getRefundApplyTime() > 0) {
        helper.setVisible(R.id.tvTime, true);
        helper.setText(R.id.tvTime, "申请时间："+ TimeUtil.formatTime("yyyy-M-d HH:mm:ss", item.getRefundInfo().getRefundApplyTime()));

      } else {
        helper.setVisible(R.id.tvTime, false);
      }
      helper.setText(R.id.tvRemark, "退款原因：" + item.getApplyReason());

      TextView tvRefundStatus = helper.getView(R.id.tvRefundStatus);
      ImageView ivUserHead = helper.getView(R.id.ivUserHead);
      ImageProxy.load(item.getAvatar(), ivUserHead);
      if(!TextUtils.isEmpty(item.getNickName())){
        helper.setText(R.id.tvNickName, item.getNickName());
      } else {
        helper.setText(R.id.tvNickName, "微信用户");
      }

      TextView btnRefund = helper.getView(R.id.btnRefund);
      // On the first bind of each holder, the layout's original button text is stored under the
      // button's own id. Every bind then restores that text and shows the button again. This
      // matters because statuses 3 and 5 change the text and status 4 hides the button. For
      // example, a holder that showed "再次退款" for status 3 shows the original text when it is
      // reused for a status 1 row.
      if (btnRefund.getTag(R.id.btnRefund) == null) {
        btnRefund.setTag(R.id.btnRefund, btnRefund.getText());
      }
      btnRefund.setText((CharSequence) btnRefund.getTag(R.id.btnRefund));
      helper.setVisible(R.id.btnRefund, true);
      // Statuses other than 1, 3, 4 and 5 set neither the status line nor the state text, so those
      // keep whatever the holder last showed.
      switch (item.getRefundInfo().getRefundStatus()){
        case 1://退款中待卖家处理
          tvRefundStatus.setText("退款中，待卖家处理");
          helper.setText(R.id.txt_state, item.getStatusName());
          break;
        case 3://商家拒绝退款
          helper.setText(R.id.txt_state, item.getStatusName());
          helper.setText(R.id.btnRefund, "再次退款");
          tvRefundStatus.setText("商家拒绝退款["+item.getRefundInfo().getRefuseReason()+"]");
          break;
        case 4:
          helper.setText(R.id.txt_state, "退款成功");
          tvRefundStatus.setText("已全额退款至原支付账户");
          helper.setVisible(R.id.btnRefund, false);
          break;
        case 5:
          helper.setText(R.id.txt_state, item.getStatusName());
          helper.setText(R.id.btnRefund, "再次退款");
          // A fail reason of 1 maps to "其他原因", and any other value maps to "余额不足".
          tvRefundStatus.setText("退款失败["+(item.getRefundInfo().getFailReason()==1?"其他原因":"余额不足")+"]");
      }

      // Listeners are set again on each bind and capture this row's item, so a recycled row always
      // acts on the order it now shows.
      helper.getView(R.id.btnCallPhone).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          ViewUtils.callPhoneNO(item.getMobilePhone(), getActivity());
        }
      });

      //再次退款
      helper.getView(R.id.btnRefund).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          RefundActivity.start(getActivity(), item);
        }
      });

    }
  }

}
