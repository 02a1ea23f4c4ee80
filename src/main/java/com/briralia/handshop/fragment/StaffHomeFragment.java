/*
 * Shows a staff member's home screen: a header with the user's avatar, nickname, visitor counts,
 * ranking and shortcut buttons, above a searchable, pull-to-refresh list that mixes moment entries
 * and product entries. initView builds the DynamicMessageAdapter, inserts the header built by
 * getHeaderView and wires the search toggle and text filters. loadData also asks the presenter for
 * header statistics when the state is 1, and setHeaderStaffData writes those counts into the
 * header. getSearchContent exposes the query text, and both the keyboard search action and the
 * clear button call refreshLayout.autoRefresh. onResume reapplies role-based visibility and the
 * user's nickname and avatar each time the fragment returns.
 */
package com.briralia.handshop.fragment;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.Config;
import com.briralia.handshop.R;
import com.briralia.handshop.activity.MainActivity;
import com.briralia.handshop.activity.VisitorManagementActivity;
import com.briralia.handshop.activity.WebActivity;
import com.briralia.handshop.dialog.CommonConfirmDialog;
import com.briralia.handshop.dialog.SimpleDialog;
import com.briralia.handshop.helper.DynamicListHelper;
import com.briralia.handshop.helper.OpenOrShareShopHelper;
import com.briralia.handshop.helper.ShareGoodsHelper;
import com.briralia.handshop.helper.StaffCodeHelper;
import com.briralia.handshop.helper.WeiZhiHelper;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.modle.DistributionMemberInfo;
import com.briralia.handshop.modle.Res.AllDynamicInfo;
import com.briralia.handshop.modle.dynamic.DynamicInfo;
import com.briralia.handshop.modle.dynamic.OnlineProductInfo;
import com.briralia.handshop.mvp.contract.StaffHomeContract;
import com.briralia.handshop.mvp.presenter.StaffHomePresenter;
import com.briralia.handshop.others.activityutil.ActivityResultInfo;
import com.briralia.handshop.utils.BigDecimalUtil;
import com.briralia.handshop.utils.ClickEventStatisticsUtil;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.DesityUtil;
import com.briralia.handshop.utils.EmojiFilter;
import com.briralia.handshop.utils.ImageProxy;
import com.briralia.handshop.utils.ImeiUtil;
import com.briralia.handshop.utils.NameLengthFilter;
import com.briralia.handshop.utils.PreferUtil;
import com.briralia.handshop.utils.StringUtil;
import com.briralia.handshop.utils.TimeUtil;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.PileLayout;
import com.briralia.handshop.view.ninegridview.ImageInfo;
import com.briralia.handshop.view.ninegridview.NineGridView;
import com.briralia.handshop.view.ninegridview.NineGridViewClickAdapter;
import com.briralia.handshop.view.refreshheader.MaterialHeader;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * List fragment whose rows are AllDynamicInfo entries and whose data calls go through
 * StaffHomePresenter; it also serves as the contract's view.
 */
public class StaffHomeFragment extends ListViewFragment<AllDynamicInfo, StaffHomePresenter> implements StaffHomeContract.View<AllDynamicInfo>, View.OnClickListener {

    /**
     * Collapsed descriptions show at most 5 lines, and the expand button appears only when the
     * computed line count is greater than this.
     */
    public static final int MAX_LINE = 5;
    /**
     * These header views are assigned in getHeaderView, not by ButterKnife, because the header is
     * inflated separately from the fragment layout. onResume and setHeaderStaffData dereference
     * them, so they rely on the header having been built first.
     */
    TextView tvAccumulationVisitor;
    TextView tvTodayVisitor;
    TextView tvRankList;
    private View btnRankList;
    TextView tvShopName, tvStaffName;
    ImageView ivShopIcon;
    private View weightRankView;
    @BindView(R.id.btnClear)
    ImageView btnClear;
    @BindView(R.id.etSearch)
    EditText etSearchContent;
    @BindView(R.id.btnSearch)
    TextView btnSearch;
    @BindView(R.id.viewSearch)
    View viewSearch;
    @BindView(R.id.classicsHeader)
    MaterialHeader classicsHeader;

    public static StaffHomeFragment newInstance() {
        StaffHomeFragment staffHomeFragment = new StaffHomeFragment();
        return staffHomeFragment;
    }


    @Override
    protected void initView() {
        // Clears the isInit flag inherited from the base list fragment.
        isInit = false;
        adapter = getAdapter();
        recycleView.setLayoutManager(getLayoutManager());
        // Lets the header and the empty view show at the same time, so the staff header stays
        // visible when the list has no rows.
        adapter.setHeaderAndEmpty(true);
        // getHeaderView also assigns the header fields as a side effect, so it runs before
        // anything reads them.
        adapter.addHeaderView(getHeaderView());
        recycleView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(onItemChildClickListener);
        adapter.setOnItemClickListener(onItemClickListener);


        initFilterView();
        // Toggles the search bar between INVISIBLE and VISIBLE. While it is open the button shows
        // a cancel label with no icon; closing it clears the label and puts the search icon back
        // on the right. Any visibility other than INVISIBLE, GONE included, counts as open.
        // Closing does not clear the typed query, so getSearchContent still returns it.
        btnSearch.setOnClickListener(v -> {
            if (viewSearch.getVisibility() == View.INVISIBLE) {
                viewSearch.setVisibility(View.VISIBLE);
                btnSearch.setText("取消");
                btnSearch.setCompoundDrawables(null, null, null, null);
            } else {
                viewSearch.setVisibility(View.INVISIBLE);
                btnSearch.setText("");
                ViewUtils.setTextDrawableRight(getActivity(), btnSearch, R.drawable.staff_find);
            }
        });
    }

    @Override
    protected View getEmptyView() {
        // Empty-list placeholder with an image and text aligned to the top, passing an 80 dp value
        // to the view helper.
        return ViewUtils.getDefaultView(R.drawable.empty_order, "暂无内容", Gravity.TOP,
                DesityUtil.getDpValue(80));
    }

    /**
     * Handles clicks on the share and expand buttons that convert registers on each row. Share
     * branches on the row's item type: type 2 shares the product by id, type 1 shares the moment
     * through DynamicListHelper, and any other type does nothing.
     */
    BaseQuickAdapter.OnItemChildClickListener onItemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            AllDynamicInfo allDynamicInfo = (AllDynamicInfo) adapter.getItem(position);
            switch (view.getId()) {
                case R.id.btnShare:
                    switch (allDynamicInfo.getItemType()) {
                        case 2:
                            new ShareGoodsHelper().shareGoods(allDynamicInfo.getProductInfo().getId(), getActivity());
                            break;
                        case 1:
                            new DynamicListHelper(adapter, getActivity(), null).doShare(allDynamicInfo.getDynamicInfo());
                            break;
                    }
                    break;
                case R.id.btnExpand:
                    // Flips the moment's expanded flag. notifyDataSetChanged rebinds the rows, and
                    // setDesc then reads the flag to pick the line limit and button label.
                    allDynamicInfo.getDynamicInfo().setExpanded(!allDynamicInfo.getDynamicInfo().isExpanded());
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    };
    /**
     * A row tap does something only when the information type is 2, which opens product details.
     * The click statistic is recorded only when the host activity is MainActivity.
     */
    BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
            AllDynamicInfo allDynamicInfo = (AllDynamicInfo) baseQuickAdapter.getItem(i);
            if (allDynamicInfo.getInformationType() == 2) {
                openProductDetails(allDynamicInfo.getProductInfo().getId());
                if (getActivity() instanceof MainActivity) {
                    ClickEventStatisticsUtil.eventStatisticsUtil("home_mymoments_viewdetails");
                }
            }
        }
    };

    /**
     * Builds the H5 detail URL from h5RootUrl, the fixed path, the product id and query parameters
     * for device id, user token, org id and isStaff=2. For product 42 the path part becomes
     * "nvzhuangDetail/42?deviceID=…". The page opens in WebActivity, and the returned observable
     * delivers the activity result.
     */
    public void openProductDetails(long productId) {
        String path = "nvzhuang/womencloth.html#/nvzhuangDetail/";
        WebActivity.start(
                getActivity(),
                Config.h5RootUrl +
                        path +
                        productId +
                        "?deviceID=" +
                        ImeiUtil.getImei(getActivity()) +
                        "&authorization=" +
                        AccountHelper.getUser().getToken() +
                        "&orgId=" +
                        AccountHelper.getUser().getOrgId()
                        + "&isStaff=" + 2,
                "详情",
                false)
                .subscribe(new BaseObserver<ActivityResultInfo>() {
                    @Override
                    protected void fire(ActivityResultInfo activityResultInfo) {
                        // Reloads the list only when the web page returned result data. Leaving
                        // without a result keeps the current rows.
                        if (activityResultInfo.getData() != null) {
                            ViewUtils.refreshDelayed(refreshLayout);
                        }
                    }
                });
    }


    @Override
    protected int layoutId() {
        return R.layout.fragment_staff_home;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * State 1 additionally fetches the header's staff statistics. Every state then goes through
     * the base class loading.
     */
    @Override
    public void loadData(int state) {
        if (state == 1) {
            mPresenter.getStaffInfo();
        }
        super.loadData(state);
    }

    @Override
    protected StaffHomePresenter getPresenter() {
        return new StaffHomePresenter();
    }

    /**
     * Limits the query with an emoji filter and a length filter of 120, shows the clear button
     * only while there is text, and starts a refresh from the keyboard's search action.
     */
    protected void initFilterView() {
        etSearchContent.setFilters(new InputFilter[]{new EmojiFilter("不支持输入emoji表情"), new NameLengthFilter(120)});
        etSearchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trims before checking, so a query of only spaces such as "   " still hides the
                // clear button.
                ViewUtils.setVisible(btnClear, s.toString().trim().length() > 0);
            }
        });
        // Runs after the watcher is attached, so afterTextChanged fires for the empty text and
        // sets the clear button's starting visibility to hidden.
        etSearchContent.setText("");
        etSearchContent.setOnEditorActionListener((v, actionId, event) -> {
            // Only the IME search action is handled: it hides the soft keyboard, then refreshes
            // with the current query. Returning true consumes the action, and returning false for
            // other actions leaves them to the default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                InputMethodManager imm = (InputMethodManager) etSearchContent.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(
                        getActivity().getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                refreshLayout.autoRefresh();
                return true;
            }
            return false;
        });
        // Clearing the text makes the watcher hide this button, and the refresh then reloads the
        // list with an empty query.
        findViewById(R.id.btnClear).setOnClickListener(v -> {
            etSearchContent.getText().clear();
            refreshLayout.autoRefresh();
        });
    }


    @Override
    public BaseQuickAdapter getAdapter() {
        // Creates a new adapter with no data on each call. initView keeps the instance in the
        // inherited adapter field.
        return new DynamicMessageAdapter(null);
    }


    /**
     * Inflates the header against recycleView without attaching it, so the adapter's header
     * mechanism does the attaching. It stores the views other methods update, sends every
     * clickable header view to headerOnClickListener, and fills in the nickname and avatar right
     * away. headerOnClickListener is a field initializer, so it already exists when this runs even
     * though it is declared further down.
     */
    private View getHeaderView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_staff_home_header, recycleView, false);
        ivShopIcon = view.findViewById(R.id.ivShopIcon);
        tvShopName = view.findViewById(R.id.tvShopName);
        tvStaffName = view.findViewById(R.id.tvStaffName);
        View tvMyShop = view.findViewById(R.id.btnOpenMyShop);
        weightRankView = view.findViewById(R.id.weightRankView);
        View btnShare = view.findViewById(R.id.btnShare);
        View btnStaffGoodsInfoManager = view.findViewById(R.id.btnStaffGoodsInfoManager);

        tvTodayVisitor = view.findViewById(R.id.tvTodayVisitor);

        tvAccumulationVisitor = view.findViewById(R.id.tvAccumulationVisitor);

        ImageView btnVisitorDesc = view.findViewById(R.id.btnVisitorDesc);
        ImageView tvAccumulationVisitorDesc = view.findViewById(R.id.tvAccumulationVisitorDesc);
        View todayVisitor = view.findViewById(R.id.btnTodayVisitor);
        View accumulationVisitor = view.findViewById(R.id.btnAccumulationVisitor);
        btnRankList = view.findViewById(R.id.btnRankList);
        tvRankList = view.findViewById(R.id.tvRankList);
        ImageView tvRankListDesc = view.findViewById(R.id.tvRankListDesc);


        tvAccumulationVisitorDesc.setOnClickListener(headerOnClickListener);
        btnVisitorDesc.setOnClickListener(headerOnClickListener);
        tvRankListDesc.setOnClickListener(headerOnClickListener);

        btnStaffGoodsInfoManager.setOnClickListener(headerOnClickListener);

        ivShopIcon.setOnClickListener(headerOnClickListener);
        btnShare.setOnClickListener(headerOnClickListener);
        tvMyShop.setOnClickListener(headerOnClickListener);

        todayVisitor.setOnClickListener(headerOnClickListener);
        accumulationVisitor.setOnClickListener(headerOnClickListener);
        btnRankList.setOnClickListener(headerOnClickListener);

        updateShopInfo(tvShopName, tvStaffName, ivShopIcon);
        return view;
    }

    /**
     * Routes header clicks by view id. The today and accumulated visitor buttons open the visitor
     * screen with 1 and 2 respectively. The three info icons show centered one-button dialogs that
     * explain each metric. This handler receives the header's btnShare; rows with the same id go
     * to onItemChildClickListener.
     */
    View.OnClickListener headerOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btnShare:
                    OpenOrShareShopHelper.shareShop(getActivity());
                    break;
                case R.id.btnOpenMyShop:
                    // Opens the shop using the id of the current personnel's parent organisation.
                    OpenOrShareShopHelper.openShop(getActivity(), AccountHelper.getPersonnelInfo().getParentOrgInfo().getId());
                    break;
                case R.id.btnTodayVisitor:
                    VisitorManagementActivity.startStaff(getActivity(), 1);
                    break;
                case R.id.btnAccumulationVisitor:
                    VisitorManagementActivity.startStaff(getActivity(), 2);
                    break;
                case R.id.btnRankList:
                    StaffCodeHelper.openRank(getActivity());
                    break;
                case R.id.tvAccumulationVisitorDesc:
                    SimpleDialog.buildConfirmDialog("累积访客",
                            "访问店铺小程序的总用户数",
                            "我知道了", null, getContext(), null)
                            .setCenterGravity()
                            .show(getActivity());
                    break;
                case R.id.btnVisitorDesc:
                    SimpleDialog.buildConfirmDialog("今日访客",
                            "今日访问店铺小程序的总用户数",
                            "我知道了", null, getContext(), null)
                            .setCenterGravity()
                            .show(getActivity());
                    break;
                case R.id.tvRankListDesc:
                    SimpleDialog.buildConfirmDialog("排行榜",
                            "今日访问店铺小程序的浏览量排行，包括团队分销员为店铺带来的用户浏览量总和",
                            "我知道了", null, getContext(), null)
                            .setCenterGravity()
                            .show(getActivity());
                    break;
                case R.id.btnStaffGoodsInfoManager:
                    openStaffGoodsInfoManager();
                    break;

            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Distributors do not see the weight ranking block or the rank list button; every other
        // account sees both. The check runs on each resume, so the header follows the current
        // account state.
        if (AccountHelper.isDistributor()) {
            weightRankView.setVisibility(View.GONE);
            btnRankList.setVisibility(View.GONE);
        } else {
            weightRankView.setVisibility(View.VISIBLE);
            btnRankList.setVisibility(View.VISIBLE);
        }
        updateShopInfo(tvShopName, tvStaffName, ivShopIcon);
    }

    /**
     * Writes only when both the personnel info and its user info exist; otherwise the views keep
     * what they already show. The nickname goes into the staff name view, and the avatar is loaded
     * circle-cropped into the shop icon view with a round placeholder.
     */
    public void updateShopInfo(TextView tvShopName, TextView tvStaffName, ImageView ivShopIcon) {
        if (AccountHelper.getPersonnelInfo() != null && AccountHelper.getPersonnelInfo().getUserInfo() != null) {
            ViewUtils.setText(tvStaffName, AccountHelper.getPersonnelInfo().getUserInfo().getNickName());
            ImageProxy.loadAsCircleCrop(AccountHelper.getPersonnelInfo().getUserInfo().getHeadimgurl(), ivShopIcon,
                    R.drawable.def_head_icon_round);
        }
    }

    @Override
    public void setHeaderStaffData(DistributionMemberInfo staffInfo) {
        // A null result leaves the previous counts in place.
        if (staffInfo != null) {
            // Adding to an empty string makes the argument a String, so the CharSequence overload
            // of setText is used instead of setText(int), which expects a resource id.
            tvTodayVisitor.setText("" + staffInfo.getTodayVisitorsCount());
            tvAccumulationVisitor.setText("" + staffInfo.getVisitorsCount());
            tvRankList.setText("" + staffInfo.getRanking());
        }
    }


    @Override
    public String getSearchContent() {
        // Returns the raw text, untrimmed, even while the search bar is hidden.
        return etSearchContent.getText().toString();
    }


    /**
     * Multi-type adapter: item type 1 uses the moment layout and item type 2 uses the product
     * layout.
     */
    public class DynamicMessageAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

        public DynamicMessageAdapter(List<MultiItemEntity> data) {
            super(data);
            addItemType(1, R.layout.item_staff_dynamic);
            addItemType(2, R.layout.item_staff_product);
        }

        @Override
        protected void convert(BaseViewHolder holder, MultiItemEntity multiItemEntity) {
            AllDynamicInfo allDynamicInfo = (AllDynamicInfo) multiItemEntity;
            switch (multiItemEntity.getItemType()) {
                case 1:
                    updateDynamicView(holder, allDynamicInfo.getDynamicInfo());
                    break;
                case 2:
                    updateProductView(holder, allDynamicInfo.getProductInfo());
                    break;
            }
            // These registrations are what route share and expand clicks to
            // onItemChildClickListener.
            holder.addOnClickListener(R.id.btnShare);
            holder.addOnClickListener(R.id.btnExpand);
            LinearLayout mViewBrowse = holder.getView(R.id.viewBrowse);
            // The browse row appears only when the view count is positive. The avatar pile inside
            // it needs at least 5 avatar URLs and shows at most the first 10. For example, 12 URLs
            // show 10, 7 show all 7, and 3 hide the pile.
            if (allDynamicInfo.getViewNum() > 0) {
                mViewBrowse.setVisibility(View.VISIBLE);
                ((TextView) holder.getView(R.id.tvBrowseCount)).setText(allDynamicInfo.getViewNum() + "浏览");
                PileLayout mPileLayout = holder.getView(R.id.pileLayout);
                if (DataUtil.listIsNull(allDynamicInfo.getAvatarUrlList()) || allDynamicInfo.getAvatarUrlList().size() < 5) {
                    mPileLayout.setVisibility(View.GONE);
                } else {
                    mPileLayout.setVisibility(View.VISIBLE);
                    if (allDynamicInfo.getAvatarUrlList().size() > 10) {
                        List<String> newList = allDynamicInfo.getAvatarUrlList().subList(0, 10);
                        mPileLayout.setNewData(newList, newList.size());
                    } else {
                        mPileLayout.setNewData(allDynamicInfo.getAvatarUrlList());
                    }
                }
            } else {
                mViewBrowse.setVisibility(View.GONE);
            }
        }

        private void updateDynamicView(BaseViewHolder holder, DynamicInfo item) {
            holder.setText(R.id.tvName, item.getNickName());
            // The two trailing spaces are added to the formatted update time.
            holder.setText(R.id.tvDate, TimeUtil.getMMddCreateTime(item.getUpdateTime()) + "  ");
            ImageProxy.loadAsCircleCrop(item.getAvatarImg(), holder.getView(R.id.ivHeadIcon), R.drawable.shape_type30);
            setDesc(holder.getView(R.id.tvDesc), holder.getView(R.id.btnExpand), item);
            // A moment type of 6 makes loadImage treat the URL list as a cover image plus a video.
            loadImage(holder, item.getMomentType() == 6, item.getImgUrls());
        }

        private void updateProductView(BaseViewHolder holder, OnlineProductInfo item) {
            holder.setText(R.id.tvName, item.getNickName());
            holder.setText(R.id.tvDate, TimeUtil.getMMddCreateTime(item.getPublishTime()) + "  ");
            holder.setText(R.id.tvTitle, item.getName());
            boolean hasAttr = !DataUtil.listIsNull(item.getProductAttrs());
            // The spec count appears only when the product has attributes, for example 3
            // attributes gives "3种规格". Without attributes the view is hidden and its text is set
            // to 0.
            holder.setVisible(R.id.tvSkuCount, hasAttr).setText(R.id.tvSkuCount, String.valueOf(hasAttr ? item.getProductAttrs().size() : 0) + "种规格");
            ImageProxy.loadAsCircleCrop(item.getAvatarImg(), holder.getView(R.id.ivHeadIcon), R.drawable.shape_type30);
            // Product images are always shown as a plain image grid, never as a video.
            loadImage(holder, false, item.getMainImagesUrl());
            setPrice(holder, item);
        }

        /**
         * Measures the content against the screen width minus 90 dp. If it takes 7 lines, the
         * expand button shows and the collapsed text keeps 5 lines; expanding removes the line
         * limit and switches the label.
         */
        private void setDesc(TextView tvDesc, TextView btnExpand, DynamicInfo dynamicInfo) {
            ViewUtils.setVisible(btnExpand, ViewUtils.calculateTextLines(
                    dynamicInfo.getContent(),
                    tvDesc.getTextSize(),
                    Config.screenWidth - DesityUtil.getDpValue(90)
            ) > MAX_LINE);
            btnExpand.setText(dynamicInfo.isExpanded() ? "收起" : "全文");
            tvDesc.setMaxLines(dynamicInfo.isExpanded() ? Integer.MAX_VALUE : MAX_LINE);
            tvDesc.setText(dynamicInfo.getContent());
        }

        /**
         * For video the grid shows only when the list has exactly 2 entries: index 0 is the cover
         * shown as the single image and index 1 is the video URL. For images, any non-empty list
         * is shown.
         */
        private void loadImage(BaseViewHolder holder, boolean isVideo, List<String> imgUrls) {
            final NineGridView nineGridView = holder.getView(R.id.nineGrid);
            // Set on every bind because view holders are recycled and may have held the other kind
            // of row.
            nineGridView.setItemType(isVideo ? 1 : 0);
            if (isVideo) {
                ViewUtils.setVisible(nineGridView, !DataUtil.listIsNull(imgUrls) && imgUrls.size() == 2);
            } else {
                ViewUtils.setVisible(nineGridView, !DataUtil.listIsNull(imgUrls));
            }
            if (ViewUtils.isVisible(nineGridView)) {
                //转为listModel;
                List<ImageInfo> list = new ArrayList<>();
                List<String> imageUrls = isVideo ? imgUrls.subList(0, 1) : imgUrls;
                for (String url : imageUrls) {
                    ImageInfo model = new ImageInfo();
                    model.setBigImageUrl(url.startsWith("http://") || url.startsWith("https://") ? url : Config.ossBaseUrl + url);
                    model.setThumbnailUrl(url.startsWith("http://") || url.startsWith("https://") ? url : Config.ossBaseUrl + url);
                    list.add(model);
                }
                // Image rows set an empty video URL so a recycled grid does not keep an earlier
                // video.
                nineGridView.setVideoUrl(isVideo ? imgUrls.get(1) : "");
                // A single image gets sizes derived from its raw URL so the grid can size it
                // alone.
                if (imageUrls.size() == 1) {
                    nineGridView.setSingleImageSizes(StringUtil.getImageSizes(imageUrls.get(0)));
                }
                NineGridViewClickAdapter imageAdapter = new NineGridViewClickAdapter(nineGridView.getContext(), list);
                nineGridView.setAdapter(imageAdapter);
            }
        }

        /**
         * With attributes, the price is shown as a range from the minimum to the maximum price.
         * Without attributes, isSpecial 2 divides the price by 100 to 2 decimals and adds "万"
         * (12345 gives 123.45万), but only for a positive price; any other value uses the plain
         * formatted price.
         */
        private void setPrice(BaseViewHolder helper, OnlineProductInfo productInfo) {
            StringBuffer price = new StringBuffer();
            StringBuffer tradePrice = new StringBuffer();
            if (!DataUtil.listIsNull(productInfo.getProductAttrs())) {
                price.append(StringUtil.getRMBPrice(productInfo.getMinPrice()));
                price.append(" ~ ");
                price.append(StringUtil.getPriceRMB(productInfo.getMaxPrice()));

                if (productInfo.getMaxTradePrice() != null && productInfo.getMinTradePrice() != null) {
                    tradePrice.append(StringUtil.getRMBPrice(productInfo.getMinTradePrice())).append(" ~ ").append(StringUtil.getPriceRMB(productInfo.getMaxTradePrice()));
                }
            } else {
                if (productInfo.getIsSpecial() == 2) {
                    if (productInfo.getPrice() > 0) {
                        price.append(BigDecimalUtil.divide(
                                new BigDecimal(productInfo.getPrice()),
                                new BigDecimal(100),
                                2).toString() + "万");
                    }
                } else {
                    price.append(StringUtil.getRMBPrice(productInfo.getPrice()));
                    if (productInfo.getTradePrice() != null) {
                        tradePrice.append(StringUtil.getRMBPrice(productInfo.getTradePrice()));
                    }
                }
            }
            // Only the price text is written to the row.
            helper.setText(R.id.tvGoodsPrice, price.toString());
        }

    }

    /**
     * Records the click, then goes to the goods distribution screen. When the preference asks for
     * it, an explanation dialog comes first and navigation happens only when its observable emits
     * a value. The subscription is tied to the fragment's lifecycle, so it is disposed with the
     * fragment.
     */
    private void openStaffGoodsInfoManager() {
        ClickEventStatisticsUtil.eventStatisticsUtil("home_sellingpoints");
        if (PreferUtil.getInstance().isNeedShowWeiZhiGoodsGoodsDistributionDialog()) {
            CommonConfirmDialog.buildKnow(getContext(), false)
                    .setAlertStr("商品卖点功能说明")
                    .setRemark("你可以在本功能中提前将产品的卖点、销售技巧等等，录制成课程，再将课程分享到微信好友或朋友圈。" +
                            "本功能暂时免费体验，后续可能会收费，请留意相关政策。")
                    .setLeftBtnText("了解并继续使用")
                    .rxShow()
                    .as(HttpApiService.autoDisposable(getLifecycle()))
                    .subscribe(new BaseObserver<Boolean>() {
                        @Override
                        protected void fire(Boolean aBoolean) throws Exception {
                            WeiZhiHelper.toGoodsDistribution(getActivity());
                        }
                    });
        } else {
            WeiZhiHelper.toGoodsDistribution(getActivity());
        }
    }


}
