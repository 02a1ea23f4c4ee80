/*
 * Loads the renew packages through the presenter into a horizontal list, keeps one package
 * selected, and on the pay button asks the presenter to create an order for that package, then
 * hands the returned payment fields to the WeChat pay helper. The intent extra picks a mode, which
 * changes only the title, the prompt text and one extra notice. The selected package is state
 * shared by the button label, the description text, row highlighting, the order request and the
 * success screen. Calls follow a fixed order: initView requests the list, getRenewPackageListSuc
 * chooses a selection before it fills the adapter, and renewByCodeSuc answers renewByCode.
 */
package com.briralia.handshop.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briralia.handshop.Config;
import com.briralia.handshop.IntentExtraConstants;
import com.briralia.handshop.R;
import com.briralia.handshop.helper.WeChatPayHelper;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.modle.PayInfo;
import com.briralia.handshop.modle.PayResult;
import com.briralia.handshop.modle.RenewPackageInfo;
import com.briralia.handshop.mvp.contract.ShopRenewContract;
import com.briralia.handshop.mvp.presenter.ShopRenewPresenter;
import com.briralia.handshop.utils.NetUtils;
import com.briralia.handshop.utils.StringUtil;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.HSpaceItemDecoration;
import com.briralia.handshop.view.TitleBar;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class ShopRenewActivity extends BasicAct<ShopRenewPresenter> implements ShopRenewContract.View, BaseQuickAdapter.OnItemClickListener {

    /**
     * Mode values carried in EXTRA_TYPE; any value other than TYPE_SHOP_RENEW gets the purchase
     * texts and the extra notice.
     */
    public static final int TYPE_SHOP_RENEW = 1;
    public static final int TYPE_BUY_SMALL_PROGRAM = 2;

    public static void start(FragmentActivity activity, int type) {
        ViewUtils.startActivity(new Intent(activity, ShopRenewActivity.class).putExtra(IntentExtraConstants.EXTRA_TYPE, type), activity);
    }

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tvStrSelectReNew)
    TextView tvStrSelectReNew;
    @BindView(R.id.tvStrProBuySMProgram)
    TextView tvStrProBuySMProgram;
    @BindView(com.briralia.handshop.R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btnImmediatePayment)
    Button btnImmediatePayment;
    @BindView(R.id.tvPackageDes)
    TextView tvPackageDes;

    private MAdapter mAdapter;
    /**
     * Null until a non-empty package list arrives; after that, row clicks replace it and it is
     * never reset.
     */
    private RenewPackageInfo selectPackageInfo;

    private int type;

    @Override
    protected ShopRenewPresenter initPresenter() {
        return new ShopRenewPresenter();
    }

    @Override
    protected int layoutId() {
        return com.briralia.handshop.R.layout.activity_shop_renew;
    }

    @Override
    protected void initView() {
        super.initView();


        // A missing extra falls back to shop renewal mode.
        type = getIntent().getIntExtra(IntentExtraConstants.EXTRA_TYPE, TYPE_SHOP_RENEW);
        titleBar.setTitle(getString(type == TYPE_SHOP_RENEW ? R.string.str_shop_renew : R.string.str_vip_open_all_func));

        if (type == TYPE_SHOP_RENEW) {
            tvStrSelectReNew.setText(getString(R.string.str_please_select_renew_package));
        } else {
            tvStrSelectReNew.setText(getString(R.string.str_please_select_package));
            tvStrProBuySMProgram.setVisibility(View.VISIBLE);
        }


        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.addItemDecoration(new HSpaceItemDecoration(getResources().getDimensionPixelOffset(com.briralia.handshop.R.dimen.dp_10), 0, 0, 0));
        // The adapter starts with no data, so the list stays empty until the presenter answers and
        // setNewData fills it.
        recyclerView.setAdapter(mAdapter = new MAdapter(null));
        mAdapter.setOnItemClickListener(this);

        // First load; the pay button sends this request again while the list is still empty.
        mPresenter.getRenewPackageList();

    }


    @OnClick({R.id.btnImmediatePayment, R.id.btnOnlineConsumeAgreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnImmediatePayment:
                // With a selection, the pay button creates an order from the device IP and the
                // package's type value; the answer comes back in renewByCodeSuc.
                if (selectPackageInfo != null) {
                    mPresenter.renewByCode(NetUtils.getIPAddress(getApplicationContext()), selectPackageInfo.getTypeValue());
                } else if (mAdapter != null && (mAdapter.getData() == null || mAdapter.getData().isEmpty())) {
                    if (!NetUtils.isNetworkConnected(getApplicationContext())) {
                        ViewUtils.showToast(getString(R.string.str_current_net_not_available));
                        return;
                    }
                    mPresenter.getRenewPackageList();
                }
                break;
            case R.id.btnOnlineConsumeAgreement:
                // Opens the agreement page under Config.h5RootUrl, passing an empty string as the
                // second argument.
                WebActivity.start(this, Config.h5RootUrl + "commonTemple/youkeAgreement.html#/userAgreement", "");
                break;
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void getRenewPackageListSuc(List<RenewPackageInfo> data) {

        // Null or empty data leaves the selection and labels untouched, but the adapter is still
        // given the data, so the pay button keeps acting as a retry.
        if (data != null && !data.isEmpty()) {

            for (RenewPackageInfo renewPackageInfo : data) {
                //默认选中类型为3的套餐，没有则选第一个
                if (renewPackageInfo.getTypeValue() == 3) {
                    selectPackageInfo = renewPackageInfo;
                    break;
                }
            }

            if (selectPackageInfo == null) {
                selectPackageInfo = data.get(0);
            }

            // Runs before setNewData because convert compares every row with the selection.
            // Example: type values 1, 3, 5 select the type 3 package, whose price goes on the
            // button and whose row is highlighted.
            onSelectPackageInfoChanged();
        }

        mAdapter.setNewData(data);
    }

    @Override
    public void renewByCodeSuc(PayInfo info) {
       // The order fields go to the pay helper; the result is observed on the main thread and
       // disposed along with the activity lifecycle.
       WeChatPayHelper.with(this)
               .pay(info.getPartnerkey(),info.getPrepay(),info.getPaySign(),info.getNonceStr(),info.getTimeStamp())
               .observeOn(AndroidSchedulers.mainThread())
               .as(HttpApiService.autoDisposable(getLifecycle()))
               .subscribe(new BaseObserver<PayResult>(this,false) {
                   @Override
                   protected void fire(PayResult payResult) throws Exception {
                       // Status 0 shows a success toast, opens the success screen with the
                       // selected package's price and closes this screen; -2 shows a cancel toast;
                       // any other status shows a failure toast.
                       switch (payResult.getResultStatus()) {
                           case 0:
                               //支付成功
                               ViewUtils.showToast(getString(R.string.str_pay_success));
                               PaySuccessActivity.start(ShopRenewActivity.this, selectPackageInfo.getPrice(), 1);
                               close();
                               break;
                           case -2:
                               ViewUtils.showToast(getString(R.string.str_pay_cancel));
                               break;
                           default:
                               ViewUtils.showToast(getString(R.string.str_pay_failed));
                               break;
                       }
                   }
               });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // notifyDataSetChanged rebinds every row, so the previously selected row loses its
        // highlight and the clicked row gains it.
        selectPackageInfo = mAdapter.getItem(position);
        onSelectPackageInfoChanged();
        mAdapter.notifyDataSetChanged();
    }

    private void onSelectPackageInfoChanged() {
        // The button text comes from format_immediate_payment filled with the price as StringUtil
        // formats it.
        btnImmediatePayment.setText(String.format(getString(R.string.format_immediate_payment), StringUtil.getPriceRmbAutoRemoveDecimal(selectPackageInfo.getPrice())));

        tvPackageDes.setText(selectPackageInfo.getTypeDescribe());
    }

    class MAdapter extends BaseQuickAdapter<RenewPackageInfo, BaseViewHolder> {

        public MAdapter(List<RenewPackageInfo> data) {
            super(com.briralia.handshop.R.layout.item_renew_package, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, RenewPackageInfo item) {
            helper.setText(com.briralia.handshop.R.id.tvTitle, item.getTitle())
                    .setText(com.briralia.handshop.R.id.tvPrice, StringUtil.getPriceRmbAutoRemoveDecimal(item.getPrice()));

            // A row counts as selected when its id equals the selected package's id; both the row
            // and its price view get the selected state, so the layout can style them.
            boolean selected = selectPackageInfo.getId() == item.getId();
            helper.itemView.setSelected(selected);
            helper.getView(com.briralia.handshop.R.id.tvPrice).setSelected(selected);
        }
    }
}
