/*
 * Drives the shop home screen: a list mixing dynamic posts (item type 1) and products (item type
 * 2) under a header, plus a notice bar, a shop manager view, a helper view and a draggable coupon
 * button. The presenter's callbacks forward their data to the header and child views. onResume
 * calls autoRefresh, getShopData and the shop manager load every time the fragment returns. The
 * adapter's convert and click listeners dereference dynamicListHelper and productListHelper, which
 * initView creates after attaching an adapter that starts with no rows. Buttons open the
 * payment-code screen, a mini program, the scanner or the coupon dialog.
 */
package com.briralia.handshop.fragment;

import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.R;
import com.briralia.handshop.activity.MainActivity;
import com.briralia.handshop.activity.NewGoodsReleaseAct;
import com.briralia.handshop.activity.ShoukuanmaAct;
import com.briralia.handshop.activity.ZxingCaptureAct;
import com.briralia.handshop.dialog.GetCouponDialog;
import com.briralia.handshop.helper.DynamicListHelper;
import com.briralia.handshop.helper.OnlineProductListHelper;
import com.briralia.handshop.modle.Goods;
import com.briralia.handshop.modle.Res.AllDynamicInfo;
import com.briralia.handshop.modle.Res.NoticeData;
import com.briralia.handshop.mvp.contract.ShopHomeContract;
import com.briralia.handshop.mvp.presenter.ShopHomePresenter;
import com.briralia.handshop.others.activityutil.ActivityResultInfo;
import com.briralia.handshop.utils.ClickEventStatisticsUtil;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.DesityUtil;
import com.briralia.handshop.utils.StatusBarUtil;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.DragContainer;
import com.briralia.handshop.view.PileLayout;
import com.briralia.handshop.view.SpaceItemDecoration;
import com.briralia.handshop.view.header.ShopHomeHeaderView;
import com.briralia.handshop.view.refreshheader.MaterialHeader;
import com.briralia.handshop.view.shopHome.IntoGroupExchangeView;
import com.briralia.handshop.view.shopHome.MakingHelperView;
import com.briralia.handshop.view.shopHome.ShopHomeNoticeView;
import com.briralia.handshop.view.shopHome.ShopManagerV2View;

import io.reactivex.functions.Consumer;

import java.util.List;

public class ShopHomeFragment extends ListViewFragment<AllDynamicInfo, ShopHomePresenter>
    implements ShopHomeContract.View<AllDynamicInfo> {
  @BindView(R.id.layoutRoot)
  RelativeLayout layoutRoot;

  @BindView(R.id.noticeView)
  ShopHomeNoticeView noticeView;

  @BindView(R.id.headview)
  ShopHomeHeaderView headerView;

  @BindView(R.id.shopManagerView)
  ShopManagerV2View shopManagerView;

  @BindView(R.id.intoGroupExchangeView)
  IntoGroupExchangeView intoGroupExchangeView;

  @BindView(R.id.makingHelperView)
  MakingHelperView makingHelperView;

  @BindView(R.id.btnCollectMoneyCode)
  ImageView btnCollectMoneyCode;

  @BindView(R.id.btnCaseLibrary)
  ImageView btnCaseLibrary;

  @BindView(R.id.btnScan)
  ImageView btnScan;

  @BindView(R.id.dragView)
  DragContainer dragView;

  @BindView(R.id.appbarlayout)
  AppBarLayout appbarlayout;

  @BindView(R.id.classicsHeader)
  MaterialHeader classicsHeader;

  @BindView(R.id.ibFloat)
  AppCompatImageButton ibFloat;

  @BindView(R.id.statusBar)
  View statusBar;

  /**
   * Created in initView. It binds product rows (type 2), handles their child clicks and opens
   * product details.
   */
  OnlineProductListHelper productListHelper;

  /** 是否显示提示 */
  boolean isShowHint = true;

  /**
   * Created in initView. It binds dynamic rows (type 1) and handles their child clicks.
   */
  DynamicListHelper dynamicListHelper;

  public static ShopHomeFragment getInstance() {
    return new ShopHomeFragment();
  }

  @Override
  protected int layoutId() {
    return R.layout.fragment_shop_home;
  }

  @Override
  protected ShopHomePresenter getPresenter() {
    return new ShopHomePresenter();
  }

  @Override
  public BaseQuickAdapter getAdapter() {
    // Passing null starts the adapter with an empty list.
    return new DynamicMessageAdapter(null);
  }

  @Override
  protected void initView() {
    adapter = getAdapter();
    recycleView.setLayoutManager(getLayoutManager());
    recycleView.addItemDecoration(
        new SpaceItemDecoration(
            0, 0, 0, getResources().getDimensionPixelOffset(R.dimen.dp_05)));
    // 头部与空视图同时显示
    adapter.setHeaderAndEmpty(true);
    recycleView.setAdapter(adapter);
    // New users get the case-library button and other users the collect-money button. This method
    // only ever sets one of the two to visible.
    if (AccountHelper.getUser().isNewUser()) {
      btnCaseLibrary.setVisibility(View.VISIBLE);
    } else {
      btnCollectMoneyCode.setVisibility(View.VISIBLE);
    }

    // Child clicks are routed by item type: type 1 goes to the dynamic helper with the dynamic
    // payload, and type 2 goes to the product helper with the product payload. Other types are
    // ignored. The helpers are read when a click happens, so their assignment further down is
    // already in place.
    adapter.setOnItemChildClickListener(
        (adapter, view, position) -> {
          AllDynamicInfo data = ((AllDynamicInfo) adapter.getItem(position));
          switch (data.getItemType()) {
            case 1:
              dynamicListHelper.onItemChildClick(
                  adapter, view, position, data.getDynamicInfo());
              break;
            case 2:
              productListHelper.onItemChildClick(
                  adapter, view, position, data.getProductInfo());
              break;
          }
        });

    adapter.setOnItemClickListener(
        new BaseQuickAdapter.OnItemClickListener() {
          @Override
          public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            AllDynamicInfo info = (AllDynamicInfo) adapter.getItem(position);
            // Whole-row clicks act only when the information type is 2, opening product details by
            // id. The statistics event is recorded only when the host is MainActivity.
            if (info.getInformationType() == 2) {
              productListHelper.openProductDetails(info.getProductInfo().getId());
              if (getActivity() instanceof MainActivity)
                ClickEventStatisticsUtil.eventStatisticsUtil("home_mymoments_viewdetails");
            }
          }
        });

    dynamicListHelper = new DynamicListHelper(adapter, getActivity(), refreshLayout);
    productListHelper = new OnlineProductListHelper(refreshLayout,adapter, getActivity());
    dragView.setDragType(2);
    // The drag view's limits depend on measured sizes, which exist only after layout, so they are
    // set in a global layout listener.
    layoutRoot
        .getViewTreeObserver()
        .addOnGlobalLayoutListener(
            new ViewTreeObserver.OnGlobalLayoutListener() {
              @Override
              public void onGlobalLayout() {
                // 移除监听
                layoutRoot.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Top margin is the status bar height plus 50dp. For example, a 72px status bar at
                // density 3 gives 72 + 150 = 222px. Max height is the root height minus the same
                // 50dp, and max width is the screen width.
                int marginTop =
                    (StatusBarUtil.getStatusBarHeight(
                            getContext().getApplicationContext())
                        + DesityUtil.dip2px(50.0F));
                dragView.setMarginTop(marginTop);
                dragView.setMMaxHeight(
                    layoutRoot.getMeasuredHeight() - DesityUtil.dip2px(50.0F));
                dragView.setMMaxWidth(getResources().getDisplayMetrics().widthPixels);
              }
            });
  }

  @Override
  public void onResume() {
    isInit = true;
    super.onResume();
    // loadDataOnResume returns false; the list and shop data are loaded explicitly here on each
    // resume instead.
    autoRefresh();
    mPresenter.getShopData();
    shopManagerView.loadData();
  }

  @Override
  public void onPause() {
    super.onPause();
    // Stops the notice bar's auto scroll while the fragment is paused.
    noticeView.stopAutoScroll();
  }

  @Override
  protected boolean loadDataOnResume() {
    return false;
  }

  @Override
  protected View getEmptyView() {
    // Shows the empty-order image and a no-content message, placed at the top with an 80dp value.
    return ViewUtils.getDefaultView(
        R.drawable.empty_order,
        "暂无动态内容",
        Gravity.TOP,
        DesityUtil.getDpValue(80.0F));
  }

  @Override
  public void showHint(String hintText) {
    headerView.showHint(hintText);
  }

  @Override
  public void openHtml(String url, boolean isHintUrl) {
    headerView.openHtml(url, isHintUrl);
  }

  @Override
  public void setHintToUrl(String hintText, String url) {
    headerView.setHintToUrl(hintText, url);
  }

  @Override
  public void showServiceMarket(boolean isShow) {

  }

  @Override
  public void updateShopStatisticsMenus(
      int isOpenAuthorization,
      int isOpenDistribute,
      int auditMomentNum,
      int groupBy,
      int fanNum) {
    headerView.updateShopStatisticsMenus(
        isOpenAuthorization, isOpenDistribute, auditMomentNum, groupBy, fanNum);
  }

  /** 刷新后显示顶部栏 */
  @Override
  public void refreshing(List<AllDynamicInfo> listData, RefreshState state) {
    super.refreshing(listData, state);
    // The app bar is made visible after the base class has applied each refresh result.
    appbarlayout.setVisibility(View.VISIBLE);
  }

  @Override
  public void updateShopInfo() {
    headerView.updateShopInfo();
    intoGroupExchangeView.initView();

    // The helper view's visibility changes only for new users with channel version 1, 2, 3 or 6.
    // Otherwise it keeps whatever visibility it already had. Version 2 shows it only when either
    // permission flag equals 2.
    if (AccountHelper.getUser().isNewUser()) {
      int type = AccountHelper.getUser().getChannelVersion();

      switch (type) {
        case 1:
          makingHelperView.setVisibility(View.VISIBLE);
          break;
        case 2:
          // 如果有视频带货权限或者堂赚权限才显示
          if (AccountHelper.getUser().getEnableTangZuan() == 2
              || AccountHelper.getUser().getEnableShiPinDaiHuo() == 2) {
            makingHelperView.setVisibility(View.VISIBLE);
          } else {
            makingHelperView.setVisibility(View.GONE);
          }
          break;
        case 3:
          makingHelperView.setVisibility(View.VISIBLE);
          break;
        case 6:
          makingHelperView.setVisibility(View.GONE);
          break;
      }
    }
    // The coupon drag button is visible only when the unreceived-coupon flag equals 2; any other
    // value hides it.
    if (AccountHelper.getUser().getHasUnReceiveCoupon() == 2) {
      dragView.setVisibility(View.VISIBLE);
    } else {
      dragView.setVisibility(View.GONE);
    }
  }

  @Override
  public void showNotice(List<NoticeData> noticeData) {
    noticeView.setNotice(noticeData);
  }

  @OnClick({
    R.id.btnCollectMoneyCode,
    R.id.btnCaseLibrary,
    R.id.btnScan,
    R.id.ibFloat
  })
  public void onViewClicked(View view) {
    // Every case except ibFloat also records a click statistics event.
    switch (view.getId()) {
      case R.id.btnCollectMoneyCode:
        ShoukuanmaAct.start(getActivity());
        ClickEventStatisticsUtil.eventStatisticsUtil("home_more_pqr");
        break;
      case R.id.btnCaseLibrary:
        {
          // 案例小程序
          ViewUtils.openMiniptogram(
              getContext(), AccountHelper.getUser().getExampleXcxUserName(), AccountHelper.getUser().getExampleXcxPath(), 0);
        }
        ClickEventStatisticsUtil.eventStatisticsUtil("home_example");
        break;
      case R.id.btnScan:
        {
          // Opens the scanner and subscribes to its result. Only a result carrying data leads to
          // the release screen, with the Goods read from the "goods" serializable extra.
          ZxingCaptureAct.startActivityForResult(getActivity())
              .subscribe(
                  new Consumer<ActivityResultInfo>() {
                    @Override
                    public void accept(ActivityResultInfo activityResultInfo)
                        throws Exception {
                      // With no braces, this if governs only the release call below; a result
                      // without data does nothing.
                      if (activityResultInfo.getData() != null)

                        // 跳到扫码发布商品
                        NewGoodsReleaseAct.scanReleaseGoods(
                            getActivity(),
                            (Goods)
                                activityResultInfo.getData().getSerializableExtra("goods"));
                    }
                  });
        }
        ClickEventStatisticsUtil.eventStatisticsUtil("home_scan");
        break;
      case R.id.ibFloat:
        // The floating coupon button is hidden before the dialog opens. updateShopInfo shows it
        // again while the flag still equals 2.
        dragView.setVisibility(View.GONE);
        new GetCouponDialog().rxShow(getActivity());
        break;
    }
  }

  /** 动态与商品列表 */
  public class DynamicMessageAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public DynamicMessageAdapter(List<MultiItemEntity> data) {
      super(data);
      // Type 1 maps to the dynamic layout and type 2 to the product layout. convert and the click
      // listeners switch on these same values.
      addItemType(1, R.layout.item_dynamic);
      addItemType(2, R.layout.item_product);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
      AllDynamicInfo allDynamicInfo = (AllDynamicInfo) item;
      // An unknown type returns before any browse-count views are looked up.
      switch (item.getItemType()) {
        case 1:
          dynamicListHelper.updateItemView(helper, allDynamicInfo.getDynamicInfo());
          break;
        case 2:
          productListHelper.updateItemView(helper, allDynamicInfo.getProductInfo());
          break;
        default:
          return;
      }
      LinearLayout viewBrowse = helper.getView(R.id.viewBrowse);
      // The browse section appears only for a positive view count. For example, 12 views shows
      // "12浏览".
      if (allDynamicInfo.getViewNum() > 0) {
        viewBrowse.setVisibility(View.VISIBLE);
        ((TextView) helper.getView(R.id.tvBrowseCount))
            .setText(allDynamicInfo.getViewNum() + "浏览");

        PileLayout pileLayout = helper.getView(R.id.pileLayout);
        // Avatars appear only when there are at least five, and more than ten are cut to the first
        // ten. For example, 14 avatars show 10, 7 show all 7, and 4 show none.
        if (DataUtil.listIsNull(allDynamicInfo.getAvatarUrlList())
            || allDynamicInfo.getAvatarUrlList().size() < 5) {
          pileLayout.setVisibility(View.GONE);
        } else {
          pileLayout.setVisibility(View.VISIBLE);
          if (allDynamicInfo.getAvatarUrlList().size() > 10) {
            List<String> list = allDynamicInfo.getAvatarUrlList().subList(0, 10);
            pileLayout.setNewData(list, list.size());
          } else {
            pileLayout.setNewData(allDynamicInfo.getAvatarUrlList());
          }
        }
      } else {
        viewBrowse.setVisibility(View.GONE);
      }
    }
  }
}
