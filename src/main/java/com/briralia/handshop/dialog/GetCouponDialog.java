/*
 * Dialog fragment that, once its views are bound, asks HttpApiService.api.couponReceive(null) for
 * newly received coupons and lists them. Each row shows a whole-number price, the coupon name and
 * a use button. The request is tied to the fragment's lifecycle through createLifecycleRequest.
 * Tapping a row's use button opens ConfirmPayActivity with that coupon's type and type value and
 * then closes the dialog. The close button only dismisses.
 */
package com.briralia.handshop.dialog;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briralia.handshop.R;
import com.briralia.handshop.activity.ConfirmPayActivity;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.coupon.DedcutCoupon;
import com.briralia.handshop.utils.StringUtil;
import com.briralia.handshop.view.SpaceItemDecoration;

import java.util.List;

public class GetCouponDialog extends BaseDialogFragment {


    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    /**
     * The adapter is created in initView before initData starts the request, so onSucceed can
     * always reach it.
     */
    MyAdapter myAdapter;
    @BindView(R.id.btnClose)
    ImageButton btnClose;
    @BindView(R.id.tvRemark)
    TextView tvRemark;

    @Override
    protected void initView() {
        setSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        recycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Only the fourth SpaceItemDecoration argument is non-zero, giving each item a dp_10 gap
        // on that one side.
        recycleView.addItemDecoration(
                new SpaceItemDecoration(0, 0, 0, getResources().getDimensionPixelOffset(R.dimen.dp_10)));
        myAdapter = new MyAdapter();
        recycleView.setAdapter(myAdapter);
        // Child clicks arrive only from views registered through addOnClickListener in convert,
        // which here is btnToUse alone.
        myAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                DedcutCoupon dedcutCoupon = (DedcutCoupon) adapter.getItem(position);
                ConfirmPayActivity.start(getActivity(),dedcutCoupon.getType(),dedcutCoupon.getTypeValue());
                dismiss();
            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        initData();

    }

    private void initData() {

        HttpApiService.createLifecycleRequest(HttpApiService.api.couponReceive(null), getLifecycle())
                .subscribe(new RequestObserver<List<DedcutCoupon>>() {
                    @Override
                    public void onSucceed(List<DedcutCoupon> data) throws Exception {
                        myAdapter.setNewData(data);
                        // The count comes from the returned list size, so three coupons give the
                        // text 获得了3张新的优惠券.
                        tvRemark.setText("获得了"+data.size()+"张新的优惠券");
                    }
                });

    }

    @Override
    public int getLayoutId() {
        return R.layout.get_coupon_dialog;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }


    class MyAdapter extends BaseQuickAdapter<DedcutCoupon, BaseViewHolder> {

        public MyAdapter() {
            super(R.layout.item_use_coupon);
        }

        @Override
        protected void convert(BaseViewHolder helper, DedcutCoupon item) {
            // Keeps only the text before the first '.', so a formatted price such as "12.50" shows
            // as "12". The fraction is cut off, not rounded.
            String priceText = StringUtil.getPriceRMB(item.getCouponMoney());
            String price = priceText.substring(0, priceText.indexOf("."));
            helper.setText(R.id.tvPrice, price);
            helper.setText(R.id.tvCouponName, item.getCouponName());
            // Registers btnToUse so the child-click listener set in initView receives its taps.
            helper.addOnClickListener(R.id.btnToUse);

        }
    }
}
