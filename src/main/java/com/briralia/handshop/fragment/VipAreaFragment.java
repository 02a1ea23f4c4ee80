/*
 * Drives the VIP area screen. It shows a two-column grid of templates with a header for shop-name
 * search and a buy banner, a footer with extra links, a draggable float button, and an optional
 * new-user gift banner with a countdown. Data comes from VipAreaPresenter: onResume asks for page
 * 1, and the presenter hands the result to refreshing, which replaces the adapter's data. A search
 * click goes to checkShopNameExist, and the answer comes back through checkShopNameExistResult to
 * open a result dialog. A gift package can arrive before the views are bound, so it is kept in a
 * field and shown from initView after a short delay.
 */
package com.briralia.handshop.fragment;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.TextUtils;
import android.transition.TransitionManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.Config;
import com.briralia.handshop.R;
import com.briralia.handshop.activity.ConfirmPayActivity;
import com.briralia.handshop.activity.ToWeChatLearningActivity;
import com.briralia.handshop.activity.WebActivity;
import com.briralia.handshop.dialog.SPNameSearchResultDialog;
import com.briralia.handshop.helper.PackageUpgradeHelper;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.modle.SPTemplateInfo;
import com.briralia.handshop.modle.XcxPackageInfo;
import com.briralia.handshop.mvp.contract.VipAreaContract;
import com.briralia.handshop.mvp.presenter.VipAreaPresenter;
import com.briralia.handshop.utils.ClickEventStatisticsUtil;
import com.briralia.handshop.utils.DesityUtil;
import com.briralia.handshop.utils.ImageProxy;
import com.briralia.handshop.utils.KeyBoardUtils;
import com.briralia.handshop.utils.StatusBarUtil;
import com.briralia.handshop.utils.StringUtil;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.CountDownTextView;
import com.briralia.handshop.view.DragContainer;
import com.briralia.handshop.view.ShadowLayout.ShadowLayout;
import com.briralia.handshop.view.TitleBar;
import com.briralia.handshop.view.refreshheader.MaterialHeader;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.math.BigDecimal;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class VipAreaFragment extends ListViewFragment<SPTemplateInfo, VipAreaContract.Presenter> implements VipAreaContract.View<SPTemplateInfo>, View.OnClickListener {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.classicsHeader)
    MaterialHeader classicsHeader;
    @BindView(R.id.ibFloat)
    AppCompatImageButton ibFloat;
    @BindView(R.id.dragView)
    DragContainer dragView;
    /**
     * These three header views are not bound by annotation; initHeaderView finds them in the
     * inflated header, so they stay null until it has run.
     */
    AppCompatEditText etShopName;
    Button btnSearch;
    ImageView imgGetVipNow;
    @BindView(R.id.layoutRoot)
    RelativeLayout layoutRoot;
    @BindView(R.id.imgPackageIcon)
    ImageView imgPackageIcon;
    @BindView(R.id.tvPackageName)
    TextView tvPackageName;
    @BindView(R.id.tvPackagePrice)
    TextView tvPackagePrice;
    @BindView(R.id.tvPackageOriginalPrice)
    TextView tvPackageOriginalPrice;
    @BindView(R.id.tvCountDown)
    CountDownTextView tvCountDown;
    @BindView(R.id.layoutExperienceCountDown)
    ShadowLayout layoutExperienceCountDown;
    @BindView(R.id.layoutContainer)
    FrameLayout layoutContainer;
    private View headerView;


    /**
     * 新用户专属体验礼包
     */
    private XcxPackageInfo xcxPackageInfo;

    public static VipAreaFragment newInstance() {
        return new VipAreaFragment();
    }


    @Override
    protected VipAreaContract.Presenter getPresenter() {
        return new VipAreaPresenter();
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        // Two spans give the two-column grid whose alternating spacing MAdapter.convert sets per
        // position.
        return new GridLayoutManager(getContext(), 2);
    }

    @Override
    protected void initView() {
        super.initView();
        titleBar.setTitleBarColor(getResources().getColor(R.color.white))
                .enableImmersiveStatusBar()
                .setTitleColor(getResources().getColor(R.color.black_222222))
                .setBackBtnVisibility(View.GONE);
        // With refresh and load-more both off, the list is filled only by the loadData call in
        // onResume.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setBackgroundColor(getResources().getColor(R.color.theme_button_color));
        // The header must be built before the next line, because etShopName exists only after
        // initHeaderView assigns it.
        initHeaderView();
        etShopName.setText(AccountHelper.getUser().getOrgName());

        //新用户礼包
        if (this.xcxPackageInfo != null) {
            // A package saved before binding is shown 500 ms later on the main thread, with the
            // subscription tied to the fragment's lifecycle.
            Observable.timer(500L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(HttpApiService.autoDisposable(getLifecycle()))
                    .subscribe(aLong -> {
                        showNewUserGiftPackage(xcxPackageInfo);
                    }, Throwable::printStackTrace);
        }

        if(AccountHelper.getUser().isNewUserChannelEF()){
            dragView.setVisibility(View.GONE);
        }
        dragView.setDragType(2);
        layoutRoot.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on its first call, so the drag limits are set once,
                // after the root has a measured height.
                layoutRoot.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // The float button may not rise above the status bar plus 50dp, and its maximum
                // height is the root height minus 50dp; for example, a 2000px root where 50dp is
                // 150px gives 1850px.
                int marginTop =
                        StatusBarUtil.getStatusBarHeight(getContext().getApplicationContext())
                                + DesityUtil.dip2px(50);
                dragView.setMarginTop(marginTop);
                dragView.setMMaxHeight(layoutRoot.getMeasuredHeight() - DesityUtil.dip2px(50));
                dragView.setMMaxWidth(getResources().getDisplayMetrics().widthPixels);
            }
        });
        ibFloat.setOnClickListener(v -> ToWeChatLearningActivity.start(getActivity()));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page 1 is requested on every resume, so the template list is reloaded each time the
        // screen comes back.
        mPresenter.loadData(1);

        // Started here and stopped in onPause, the countdown ticks only while the fragment is in
        // the foreground.
        tvCountDown.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        tvCountDown.stop();
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        // The adapter starts with no data; refreshing fills it later.
        MAdapter adapter = new MAdapter(null);
        adapter.setHeaderAndEmpty(true);
        // Tapping a card and tapping its btnUse child, registered in convert, do the same thing:
        // record a vip_used event with the template id and open the app-pay template page in
        // WebActivity with that id and the user's org id.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            long id = adapter.getItem(position).getId();
            ClickEventStatisticsUtil.eventStatisticsUtil("vip_used", "id", String.valueOf(id));
            WebActivity.start(getActivity(), Config.h5RootUrlBasic + "#/userTemleInfoByAppPay?modeId=" + id + "&orgId=" + AccountHelper.getUser().getOrgId(), "");
        });
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            long id = adapter.getItem(position).getId();
            ClickEventStatisticsUtil.eventStatisticsUtil("vip_used", "id", String.valueOf(id));
            WebActivity.start(getActivity(), Config.h5RootUrlBasic + "#/userTemleInfoByAppPay?modeId=" + id + "&orgId=" + AccountHelper.getUser().getOrgId(), "");
        });
        return adapter;
    }

    @Override
    public void refreshing(List<SPTemplateInfo> list) {

        // setNewData replaces the whole list instead of appending, which matches loading only page
        // 1.
        adapter.setNewData(list);
    }

    private void initHeaderView() {
        headerView = getLayoutInflater().inflate(R.layout.head_vip_area, recycleView, false);

        etShopName = headerView.findViewById(R.id.etShopName);
        btnSearch = headerView.findViewById(R.id.btnSearch);
        imgGetVipNow = headerView.findViewById(R.id.imgGetVipNow);
        btnSearch.setOnClickListener(this);
        imgGetVipNow.setOnClickListener(this);
        // Each header image gets a height that is a fixed fraction of the screen width minus a
        // margin, so its proportions hold on any screen; layoutTemplateHead uses the same width
        // with another factor, and imgVipFunction a wider margin.
        int w = getResources().getDisplayMetrics().widthPixels - DesityUtil.dip2px(20);
        int h = (int) (w * 0.23402256f);
        imgGetVipNow.getLayoutParams().height = h;
        View layoutTemplateHead = headerView.findViewById(R.id.layoutTemplateHead);
        h = (int) ((getResources().getDisplayMetrics().widthPixels - DesityUtil.dip2px(20)) * 0.17746478f);
        layoutTemplateHead.getLayoutParams().height = h;

        View imgVipFunction = headerView.findViewById(R.id.imgVipFunction);
        h = (int) ((getResources().getDisplayMetrics().widthPixels - DesityUtil.dip2px(92)) * 0.29846153f);
        imgVipFunction.getLayoutParams().height = h;

        // Tapping the header outside its controls takes focus off the shop-name field and hides
        // the keyboard.
        headerView.setOnClickListener(view -> {
            etShopName.clearFocus();
            KeyBoardUtils.closeKeybord(getActivity());
        });

        adapter.setHeaderAndEmpty(false);
        adapter.addHeaderView(headerView);

        //footer
        View footerView = getLayoutInflater().inflate(R.layout.footer_vip_area, recycleView, false);

        // The footer link opens the more-templates web page and records vip_moretemplate; the
        // consultation button opens the WeChat learning screen, records vip_customtemplate, and is
        // hidden when isNewUserChannelEF is true, as the float button is.
        footerView.findViewById(R.id.tvMoreTemplate).setOnClickListener(v -> {
            WebActivity.start(getActivity(), Config.h5RootUrl + "wx/moreTemList.html", true);
            ClickEventStatisticsUtil.eventStatisticsUtil("vip_moretemplate");
        });

        footerView.findViewById(R.id.btnConsulatation).setOnClickListener(v -> {
            ToWeChatLearningActivity.start(getActivity());
            ClickEventStatisticsUtil.eventStatisticsUtil("vip_customtemplate");
        });
        if(AccountHelper.getUser().isNewUserChannelEF()){
            footerView.findViewById(R.id.btnConsulatation).setVisibility(View.GONE);
        }
        adapter.addFooterView(footerView);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSearch:
                ClickEventStatisticsUtil.eventStatisticsUtil("vip_inquire");
                // An empty field stops here with a toast; otherwise the trimmed text goes to the
                // presenter, whose answer comes back through checkShopNameExistResult.
                if (TextUtils.isEmpty(etShopName.getText().toString())) {
                    ViewUtils.showToast(getString(R.string.str_please_input_shop_name));
                    return;
                }
                mPresenter.checkShopNameExist(etShopName.getText().toString().trim());
                break;

            case R.id.imgGetVipNow:
                ClickEventStatisticsUtil.eventStatisticsUtil("vip_iwantpay");
                // The buy banner opens ConfirmPayActivity with the same argument, 6, as the gift
                // banner's price and buy button in onViewClicked.
                ConfirmPayActivity.start(getActivity(), 6);
                break;
        }
    }

    /**
     * ButterKnife sends clicks on both the gift banner's price text and its buy button here.
     */
    @OnClick({R.id.tvPackagePrice,R.id.tvBuy})
    public void onViewClicked() {
        ClickEventStatisticsUtil.eventStatisticsUtil("rookie_top_buy");
        ConfirmPayActivity.start(getActivity(), 6);
    }

    private void showSearchResultDialog(boolean state) {
        // state is true when the name is already taken; the dialog emits the id of the control
        // that was clicked.
        new SPNameSearchResultDialog().setNameExist(state)
                .rxShow(getActivity())
                .as(HttpApiService.autoDisposable(getLifecycle()))
                .subscribe((Integer action) -> {
                    switch (action) {
                        case R.id.btnOk:
                            // OK for a free name opens the pro program dialog and records
                            // vip_register; for a taken name only vip_changename is recorded.
                            if (!state) {
                                PackageUpgradeHelper.showOpenProSmallProgramDialog(getActivity());
                                ClickEventStatisticsUtil.eventStatisticsUtil("vip_register");
                            } else {
                                ClickEventStatisticsUtil.eventStatisticsUtil("vip_changename");
                            }
                            break;
                        // The tvGetName link opens a help page in WebActivity.
                        case R.id.tvGetName:
                            WebActivity.start(getActivity(), "http://help.example/2019/03/25/mingchengguize/", "");
                            break;
                    }
                });
    }

    @Override
    public void checkShopNameExistResult(int status) {
        // Only status 2 counts as an existing name; any other value, such as 1, is treated as free
        // and leads to the register path in the dialog.
        showSearchResultDialog(status == 2);
    }

    public void showNewUserGiftPackage(XcxPackageInfo packageInfo) {
        //tvCountDown为null说明view尚未绑定，先保存礼包信息
        if (tvCountDown != null) {
            // Comparing end times skips the setup when the countdown already aims at this
            // package's end, so a repeated call with the same package does not restart it.
            if (tvCountDown.getEndTime() != packageInfo.getCouponEndTime()) {
                // The banner appears and the list is pushed down 70dp to make room, with
                // beginDelayedTransition animating the change on layoutContainer.
                layoutExperienceCountDown.setVisibility(View.VISIBLE);
                ((FrameLayout.LayoutParams) refreshLayout.getLayoutParams()).topMargin = DesityUtil.dip2px(70);
                TransitionManager.beginDelayedTransition(layoutContainer);
                ImageProxy.load(packageInfo.getIcon(), imgPackageIcon, R.drawable.shape_type3);
                tvPackageName.setText(packageInfo.getName());
                tvPackagePrice.setText(StringUtil.fromHtml(String.format(getString(R.string.format_price_small_symbol), StringUtil.getPriceRmbAutoRemoveDecimal(packageInfo.getPrice()))));
                // ORing the strike-through flag into the existing paint flags crosses out the
                // original price and keeps the other flags.
                tvPackageOriginalPrice.getPaint().setFlags(tvPackageOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                tvPackageOriginalPrice.setText(String.format(getString(R.string.format_price),
                        StringUtil.getPriceRmbAutoRemoveDecimal(packageInfo.getMarkingPrice())));
                // The countdown runs toward the coupon end time, tied to the lifecycle; onFinish
                // undoes the layout change by resetting the top margin and hiding the banner.
                tvCountDown.startCountDown(getLifecycle(),
                        packageInfo.getCouponEndTime(),
                        new CountDownTextView.SimpleCountDownListener() {
                            @Override
                            public void onFinish() {
                                ((FrameLayout.LayoutParams) refreshLayout.getLayoutParams()).topMargin = 0;
                                layoutExperienceCountDown.setVisibility(View.GONE);
                                TransitionManager.beginDelayedTransition(layoutContainer);
                            }
                        });
            }
        } else {
            // Kept here so initView can show it once the views exist.
            this.xcxPackageInfo = packageInfo;
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_vip_area;
    }

    class MAdapter extends BaseQuickAdapter<SPTemplateInfo, BaseViewHolder> {

        public MAdapter(@Nullable List<SPTemplateInfo> data) {
            super(R.layout.item_small_program_template, data);
        }

        /**
         * Setting the image height when the holder is created does it once per holder instead of
         * on every bind.
         */
        @Override
        protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
            BaseViewHolder holder = super.onCreateDefViewHolder(parent, viewType);
            FrameLayout layoutImg = holder.getView(R.id.layoutImg);
            //按155:205的比例设置图片高度
            int width = (mContext.getResources().getDisplayMetrics().widthPixels - DesityUtil.dip2px(50)) / 2;
            // For example, if the screen minus 50dp leaves 1000px, each column is 500px wide and
            // the image height is 500 / 155 × 205 ≈ 661px.
            int height = (int) ((float) width / 155 * 205);
            layoutImg.getLayoutParams().height = height;
            return holder;
        }

        @Override
        protected void convert(BaseViewHolder helper, SPTemplateInfo item) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();

            int margin = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_10);
            // Layout position also counts the header; even positions get a 7dp left padding and a
            // right margin, odd positions the mirror, so the outer and inner spacing differ
            // between the two columns.
            if (helper.getLayoutPosition() % 2 == 0) {
                helper.itemView.setPadding(mContext.getResources().getDimensionPixelOffset(R.dimen.dp_7), margin, margin, margin);
                params.rightMargin = margin;
                params.leftMargin = 0;
            } else {
                helper.itemView.setPadding(margin, margin, mContext.getResources().getDimensionPixelOffset(R.dimen.dp_7), margin);
                params.leftMargin = margin;
                params.rightMargin = 0;
            }

            helper.setText(R.id.tvName, item.getName())
                    .setText(R.id.tvUseNum, formatUseNum(item.getUseNum()))
                    .addOnClickListener(R.id.btnUse);

            ViewUtils.setImageURI(
                    (ImageView) helper.getView(R.id.img),
                    new int[]{margin, margin, margin, margin},
                    item.getBackgroupImg(), R.drawable.ic_template_placehold);

            TextView tvUseNum = helper.getView(R.id.tvUseNum);

            // The text width is estimated as text size times character count, for example 14px × 8
            // characters = 112px, and that is where the gradient ends; CLAMP keeps the end color
            // past that point.
            float textSize = tvUseNum.getPaint().getTextSize();
            float textWidth = textSize * tvUseNum.getText().length();

            LinearGradient shader = new LinearGradient(0, 0,
                    textWidth, 0, Color.parseColor("#F5EEE4"),
                    Color.parseColor("#D5B255"), Shader.TileMode.CLAMP);
            tvUseNum.getPaint().setShader(shader);
            tvUseNum.invalidate();
        }

        /**
         * Counts above 10000 are shown in units of 10000 with the suffix 万: 20000 gives 2.0, a
         * whole number, so "2万"; 12345 gives 1.2345, rounded half-up to "1.23万"; exactly 10000 is
         * not above the limit and stays "10000". The result is placed into the
         * format_template_use_num string.
         */
        public String formatUseNum(long num) {
            String wan = "";
            if (num > 1000 * 10) {
                double rd = ((double) num / (1000 * 10d));
                if (Math.round(rd) - rd == 0) {
                    wan = (long) rd + "万";
                } else {
                    BigDecimal bd = new BigDecimal(String.valueOf(rd));
                    bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
                    wan = bd.toString() + "万";
                }
            } else {
                wan = String.valueOf(num);
            }
            return String.format(mContext.getString(R.string.format_template_use_num), wan);
        }
    }


}
