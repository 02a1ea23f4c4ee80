/*
 * Binds one row of an online product feed into a BaseQuickAdapter view holder and handles taps on
 * that row. updateItemView fills the name, date, title, price and image grid, and picks an owner
 * view or a visitor view by comparing the item's org id with the signed-in user's org id.
 * onItemChildClick and the more menu route taps to profile, share or copy, contact, edit, delete,
 * status change, distribution, marketing and web campaign pages. Edit, status and detail flows
 * call ViewUtils.refreshDelayed on refreshLayout when they report a result, and nearly every flow
 * needs activity set.
 */
package com.briralia.handshop.helper;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fasterxml.jackson.databind.JsonNode;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.Config;
import com.briralia.handshop.R;
import com.briralia.handshop.activity.MainActivity;
import com.briralia.handshop.activity.MemberSettingAct;
import com.briralia.handshop.activity.NewGoodsReleaseAct;
import com.briralia.handshop.activity.PersonalDynamicActivity;
import com.briralia.handshop.activity.SyncGoodsActivity;
import com.briralia.handshop.activity.VisitHistoryActivity;
import com.briralia.handshop.activity.WebActivity;
import com.briralia.handshop.dialog.CallUpstreamDialog;
import com.briralia.handshop.dialog.MarketingSettingDailog;
import com.briralia.handshop.dialog.MoreSettingDialog;
import com.briralia.handshop.dialog.SimpleDialog;
import com.briralia.handshop.dialog.SyncGoodsAgreementDialog;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.Data;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.Goods;
import com.briralia.handshop.modle.MenuItem;
import com.briralia.handshop.modle.Res.GoodsInfoData;
import com.briralia.handshop.modle.Res.GoodsSupply;
import com.briralia.handshop.modle.dynamic.OnlineProductInfo;
import com.briralia.handshop.others.activityutil.ActivityResultInfo;
import com.briralia.handshop.utils.BigDecimalUtil;
import com.briralia.handshop.utils.ClickEventStatisticsUtil;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.ImageProxy;
import com.briralia.handshop.utils.ImeiUtil;
import com.briralia.handshop.utils.StringUtil;
import com.briralia.handshop.utils.TextViewUtil;
import com.briralia.handshop.utils.TimeUtil;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.ninegridview.ImageInfo;
import com.briralia.handshop.view.ninegridview.NineGridView;
import com.briralia.handshop.view.ninegridview.NineGridViewClickAdapter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class OnlineProductListHelper {

    /**
     * These labels are also the case keys in moreSettingItemClick, so a menu entry is handled only
     * if its name equals one of these constants exactly.
     */
    final String MENU_EDIT = "编辑";
    final String MENU_MARKETING_SETTINGS = "营销设置";
    final String MENU_MEMBER_SETTINGS = "会员分销";
    final String MENU_DELETE = "删除";
    final String MENU_SHELF = "上架";
    final String MENU_OBTAINED = "下架";
    final String MENU_BARGAIN = "发砍价";
    final String MENU_PINGTUAN = "发拼团";

    /**
     * refreshLayout is used only through ViewUtils.refreshDelayed after a flow returns a result.
     * activity hosts the dialogs, provides the lifecycle for auto-disposal and launches the
     * screens.
     */
    RefreshLayout refreshLayout;
    BaseQuickAdapter adapter;
    ShareGoodsHelper shareGoodsHelper = new ShareGoodsHelper();
    FragmentActivity activity;


    /**
     * Sets only the adapter, so activity and refreshLayout stay null.
     */
    public OnlineProductListHelper(BaseQuickAdapter adapter){
        this.adapter = adapter;
    }
    public OnlineProductListHelper(BaseQuickAdapter adapter, FragmentActivity activity){
        this.adapter = adapter;
        this.activity = activity;
    }
    /**
     * Supplies all three fields that the edit, status, sync and detail flows read.
     */
    public OnlineProductListHelper(RefreshLayout refreshLayout,BaseQuickAdapter adapter,FragmentActivity activity) {
        this.refreshLayout = refreshLayout;
        this.adapter = adapter;
        this.activity = activity;
    }


    /**
     * The org-id comparison that sets isMyProduct is repeated below, and again in setPrice,
     * updatePriceLabel and the click handlers, to separate the owner's products from other orgs'
     * products.
     */
    public void updateItemView(BaseViewHolder holder, OnlineProductInfo item) {
        boolean isMyProduct = AccountHelper.getUser().getOrgId() ==item.getOrgId();
        // The bottom divider is hidden only on the last row. With 5 items, positions 0 to 3 show
        // it and position 4 hides it.
        holder.setText(R.id.tvName,item.getNickName())
                .setText(R.id.tvDate, TimeUtil.getMMddCreateTime(item.getPublishTime()))
                .setText(R.id.tvTitle,item.getName())
                .setVisible(R.id.layoutTitle,!TextUtils.isEmpty(item.getName()))
                .setText(R.id.btnSync,isMyProduct?"一键分享":"同步至我的商品")
                .addOnClickListener(R.id.ivHeadIcon)
                .addOnClickListener(R.id.tvName)
                .addOnClickListener(R.id.btnSync)
                .addOnClickListener(R.id.tvCallTa)
                .addOnClickListener(R.id.btnMore)
                .setVisible(R.id.viewBotLine,holder.getAdapterPosition() < adapter.getData().size()-1);
        // This replaces the plain title set by the chain above. Synced items get the bg_sync image
        // through TextViewUtil, with two spaces placed before the name.
        TextView tvTitle = holder.getView(R.id.tvTitle);
        if (item.isSync()) {
            tvTitle.setText(TextViewUtil.setRightImage(activity, R.drawable.bg_sync, "  " + item.getName()));
        } else {
            tvTitle.setText(item.getName());
        }
            // For another org's product, the contact button shows only if a phone or WeChat number
            // is present, and the more area and badge are hidden. For the user's own product,
            // contact is hidden, the more area is shown, and the badge follows isNewUser.
            if(item.getOrgId()!=AccountHelper.getUser().getOrgId()){
            holder.setVisible(R.id.tvCallTa,!TextUtils.isEmpty(item.getInfoPhone())||!TextUtils.isEmpty(item.getWechatNumber()));
            holder.setVisible(R.id.viewMore,false).setVisible(R.id.ivNewUser,false);
        } else {
            holder.setVisible(R.id.tvCallTa,false);
            holder.setVisible(R.id.viewMore,true);
            holder.setVisible(R.id.ivNewUser,AccountHelper.getUser().isNewUser());
        }



        setPrice(holder, item);

        // When DataUtil.listIsNull reports no images, the grid is hidden and no new adapter is set
        // on it.
        NineGridView nineGrid = holder.getView(R.id.nineGrid);
        ViewUtils.setVisible(nineGrid,!DataUtil.listIsNull(item.getMainImagesUrl()));
        if(!DataUtil.listIsNull(item.getMainImagesUrl())){
            List<ImageInfo> mList = new ArrayList<>();
            List<String> imgs = item.getMainImagesUrl();
            for (String imgUrl:imgs){
                ImageInfo imageInfo = new ImageInfo();
                // relative paths are resolved against the OSS base url
                if(!imgUrl.startsWith("http://")&&!imgUrl.startsWith("https://")){
                    imgUrl = Config.ossBaseUrl + imgUrl;
                }
                // The same resolved URL is used for both the full-size image and the thumbnail.
                imageInfo.setBigImageUrl(imgUrl);
                imageInfo.setThumbnailUrl(imgUrl);
                mList.add(imageInfo);
            }
            // This local adapter shadows the list adapter field for the rest of the block. Tapping
            // an image opens the detail page over the host activity.
            NineGridViewClickAdapter adapter = new NineGridViewClickAdapter(nineGrid.getContext(), mList);
            adapter.setInformationType(2);
            adapter.setProductId(item.getId());
            adapter.setOnClickListener((v)->{
                openProductDetails(item.getId());
            });
            // imgs still holds the raw entries, so a single image's sizes are parsed from its
            // string before the OSS base URL is added.
            if(imgs.size()==1){
                nineGrid.setSingleImageSizes(StringUtil.getImageSizes(imgs.get(0)));
            }
            nineGrid.setAdapter(adapter);
        }
        // The avatar is loaded last, cropped to a circle.
        ImageProxy.loadAsCircleCrop(item.getAvatarImg(),holder.getView(R.id.ivHeadIcon),R.drawable.shape_type30);
    }

    /**
     * Builds the price text into buffer, then shows either layoutPrice or tvNoPrice. The spec
     * count reads, for example, "3种规格" when there are 3 attributes. When there are none, the text
     * becomes "0种规格" but the view is hidden.
     */
    private void setPrice(BaseViewHolder holder, OnlineProductInfo item) {
        boolean haveSku = !DataUtil.listIsNull(item.getProductAttrs());
        holder.setVisible(R.id.tvSkuCount,haveSku)
                .setText(R.id.tvSkuCount,(haveSku?String.valueOf(item.getProductAttrs().size()):"0")+"种规格");

        StringBuffer buffer = new StringBuffer();
        StringBuffer tradebuffer = new StringBuffer();
        //自己和好友货源显示不同的价格
        if(item.getOrgId()==AccountHelper.getUser().getOrgId()){
            //多规格
            if(!DataUtil.listIsNull(item.getProductAttrs())){
                // For the user's own multi-spec product, the text is the minimum price, then " ~
                // ", then the maximum price.
                buffer.append(StringUtil.getRMBPrice(item.getMinPrice()));
                buffer.append(" ~ ");
                buffer.append(StringUtil.getPriceRMB(item.getMaxPrice()));
                if (item.getMaxTradePrice()!=null&&item.getMinTradePrice()!=null){
                    tradebuffer.append(StringUtil.getRMBPrice(item.getMinTradePrice())).append(" ~ ").append(StringUtil.getPriceRMB(item.getMaxTradePrice()));
                }
            } else if (item.getIsSpecial()==2){
                // If isSpecial is 2 and the price is positive, the price is divided by 100 to two
                // decimals and 万 is appended. For example, 12345 gives "123.45万". A zero or
                // negative price leaves buffer empty.
                if (item.getPrice()>0){
                    buffer.append(BigDecimalUtil.divide(new BigDecimal(item.getPrice()), new BigDecimal(100), 2).toString()+"万");
                }
            }else {
                //单规格
                buffer.append(StringUtil.getRMBPrice(item.getPrice()));
                if (item.getTradePrice()!=null){
                    tradebuffer.append(StringUtil.getRMBPrice(item.getTradePrice()));
                }
            }
        }else {
                // Another org's product always shows only its single price, whatever specs it has.
                buffer.append(StringUtil.getRMBPrice(item.getPrice()));
        }
        // buffer stays empty in the isSpecial branch when the price is not positive. In the other
        // branches it holds whatever StringUtil returns.
        boolean havePrice = !TextUtils.isEmpty(buffer.toString());
        holder.setVisible(R.id.layoutPrice,havePrice);
        holder.setVisible(R.id.tvNoPrice,!havePrice);
        if(havePrice){
            updatePriceLabel((ViewGroup) holder.getView(R.id.layoutPrice),buffer.toString(),item);
        }
    }

    /**
     * Expects layoutPrice's child 0 to be the label TextView and child 1 to be the value TextView.
     * The selected state and fake-bold text follow havePrice. The "未设置" text applies only when
     * valueText is empty.
     */
    private void updatePriceLabel(ViewGroup layoutPrice,String valueText,OnlineProductInfo item) {
        boolean havePrice = !TextUtils.isEmpty(valueText);
        layoutPrice.setSelected(havePrice);
        TextView tvLabel = (TextView) layoutPrice.getChildAt(0);
        tvLabel.setSelected(havePrice);
        // The label's layout text is stored in its tag on first use. A recycled row that showed
        // the visitor label "进货价" can then be switched back to the owner text.
        if (tvLabel.getTag() == null) {
            tvLabel.setTag(tvLabel.getText());
        }
        // Other orgs' products get the fixed visitor label. The user's own products get the text
        // stored in the tag.
        if (item.getOrgId()!=AccountHelper.getUser().getOrgId()) {
            tvLabel.setText("进货价");
        } else {
            tvLabel.setText((CharSequence) tvLabel.getTag());
        }
        TextView tvValue = (TextView) layoutPrice.getChildAt(1);
        tvValue.setSelected(havePrice);
        tvValue.getPaint().setFakeBoldText(havePrice);
        tvValue.setText(havePrice?valueText:"未设置");
    }

    /**
     * Handles ivHeadIcon, tvName, btnSync, tvCallTa and btnMore, which updateItemView registers.
     * It also handles btnEdit, viewBrowse and btnStatus. Any other id is ignored.
     */
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position, OnlineProductInfo item){
        switch (view.getId()){
            case R.id.ivHeadIcon:
            case R.id.tvName:
                // A tap on the user's own avatar or name does nothing. For another org, it opens
                // that org's dynamic page and ignores the returned result.
                if(item.getOrgId()!=AccountHelper.getUser().getOrgId()){
                    PersonalDynamicActivity.start(getActivity(),item.getOrgId()).subscribe(new BaseObserver<ActivityResultInfo>(activity, true) {
                        @Override
                        protected void fire(ActivityResultInfo activityResultInfo) throws Exception {
                        }
                    });
                }

                break;
            case R.id.btnEdit:
                //编辑
                startEdit(item);
                break;
            // The flow continues only when checkShopIsExpire emits false. The user's own product
            // is then shared through shareGoodsHelper, with an event logged only when the host is
            // MainActivity. Another org's product goes to startEdit. The subscription is disposed
            // with the activity lifecycle.
            case R.id.btnSync:
                //同步
                PackageUpgradeHelper.checkShopIsExpire(activity)
                        .as(HttpApiService.autoDisposable(activity.getLifecycle()))
                        .subscribe(new BaseObserver<Boolean>(activity,true) {
                            @Override
                            protected void fire(Boolean aBoolean) throws Exception {
                                if(!aBoolean){
                                    if(item.getOrgId() == AccountHelper.getUser().getOrgId()){
                                        shareGoodsHelper.shareGoods(item.getId(),getActivity());
                                        if (isMainActivity()){
                                            ClickEventStatisticsUtil.eventStatisticsUtil("home_mymoments_share");
                                        }
                                    }else {
                                        startEdit(item);
                                    }
                                }
                            }
                        });

                break;
            case R.id.btnMore:
                //更多
                moreSetting(item,position);
                break;
            // Either the phone or the WeChat number may be empty, because the button shows when at
            // least one is present.
            case R.id.tvCallTa:
                //联系他 联系我
                CallUpstreamDialog.show(activity,item.getInfoPhone(),item.getWechatNumber());
                break;
            // Passes the first raw image entry, or an empty string when the list is null or empty.
            case R.id.viewBrowse:
                //访问记录
                VisitHistoryActivity.start(getActivity(),
                        item.getMainImagesUrl()==null||item.getMainImagesUrl().isEmpty()?"":item.getMainImagesUrl().get(0),
                        item.getName(),
                        item.getId());
                break;
            case R.id.btnStatus:
                //上架/下架
                showUpdateProductStatusDialog(item);
                break;
        }
    }

    /**
     * Builds the menu from account flags. The third MenuItem argument is set for marketing when
     * the user is new, and for member, bargain and group entries when the user is new or on the
     * basic edition. A new user gets edit, marketing, member, delete, bargain and group, which is
     * 6 entries. Any other user gets edit, marketing, member, a status entry and delete, which is
     * 5 entries.
     */
    private void moreSetting(OnlineProductInfo info,int position){
        List<MenuItem> list = new ArrayList<>();
        list.add(new MenuItem(MENU_EDIT,R.drawable.goods_menu_edit,false));
        list.add(new MenuItem(MENU_MARKETING_SETTINGS,
                AccountHelper.getUser().isNewUser()?R.drawable.goods_menu_marke_vip:R.drawable.goods_menu_marke,
                AccountHelper.getUser().isNewUser()));
        list.add(new MenuItem(MENU_MEMBER_SETTINGS,
                AccountHelper.getUser().isNewUser()?R.drawable.hyfx:R.drawable.goods_menu_member_set ,
                AccountHelper.getUser().isBasicEdition()||AccountHelper.getUser().isNewUser()));
        if(!AccountHelper.getUser().isNewUser()){
            // Status 2 offers MENU_SHELF, and any other status offers MENU_OBTAINED.
            list.add(new MenuItem(info.getStatus()==2? MENU_SHELF : MENU_OBTAINED,R.drawable.goods_menu_online,false));
        }
        list.add(new MenuItem(MENU_DELETE,R.drawable.goods_menu_del,false));
        if (AccountHelper.getUser().isNewUser()) {
            list.add(new MenuItem(MENU_BARGAIN, R.drawable.fkj, AccountHelper.getUser().isBasicEdition() || AccountHelper.getUser().isNewUser()));
            list.add(new MenuItem(MENU_PINGTUAN, R.drawable.fpt, AccountHelper.getUser().isBasicEdition() || AccountHelper.getUser().isNewUser()));
        }

        // The dialog emits the chosen MenuItem, together with the item and position captured when
        // the menu was opened.
        MoreSettingDialog.build(activity)
                .setMenuList(list)
                .rxShow()
                .subscribe(new BaseObserver<MenuItem>() {
                    @Override
                    protected void fire(MenuItem menuItem) throws Exception {
                        moreSettingItemClick(menuItem,info,position);
                    }
                });
    }

    /**
     * Dispatches on the label text. A name that matches no constant falls through and does
     * nothing.
     */
    private void moreSettingItemClick(MenuItem menuItem, OnlineProductInfo item,int position){
        switch (menuItem.getName()){
            case MENU_EDIT:
                // Editing from the menu passes the same expiry gate as btnSync before startEdit
                // runs.
                PackageUpgradeHelper.checkShopIsExpire(activity)
                        .as(HttpApiService.autoDisposable(activity.getLifecycle()))
                        .subscribe(new BaseObserver<Boolean>(activity,true) {
                            @Override
                            protected void fire(Boolean aBoolean) throws Exception {
                                if (!aBoolean){
                                    startEdit(item);
                                }
                            }
                        });

                break;
            // A false answer maps to an empty observable, so no request is sent and onSucceed
            // never runs. A true answer sends goodsDel after switching to the io scheduler. On
            // success, the list adapter field removes the row at the position captured when the
            // menu opened.
            case MENU_DELETE:
                //删除
                SimpleDialog.buildConfirmDialog("提示",
                        "确定删除商品   " + item.getName() + " ？", "确认", "取消", getActivity())
                        .setCanCancel(false)
                        .setCenterGravity()
                        .showDialog(getActivity())
                        .observeOn(Schedulers.io())
                        .flatMap(aBoolean -> {
                            if (aBoolean) {
                                return HttpApiService.createRequest(HttpApiService.api.goodsDel(item.getId()));
                            }
                            return Observable.empty();
                        })
                        .as(HttpApiService.autoDisposable(getLifecycle()))
                        .subscribe(new RequestObserver<JsonNode>(getActivity(), true){
                            @Override
                            public void onSucceed(JsonNode jsonNode) {
                               adapter.remove(position);
                            }
                        });
                // This event is logged when the dialog is shown, before the user confirms or
                // cancels.
                if (isMainActivity()){
                    ClickEventStatisticsUtil.eventStatisticsUtil("home_mymoments_delete");
                }

                break;
            // Taking down and putting up share one dialog. Only taking down is logged here.
            case MENU_OBTAINED:
                //下架
                showUpdateProductStatusDialog(item);
                if (isMainActivity()){
                    ClickEventStatisticsUtil.eventStatisticsUtil("home_mymoments_xiajia");
                }
                break;
            case MENU_SHELF:
                //上架
                showUpdateProductStatusDialog(item);
                break;
            case MENU_MEMBER_SETTINGS:
                //分销
                if(AccountHelper.getUser().isNewUser()||AccountHelper.getUser().isBasicEdition()){
                    WebActivity.start(activity, Config.h5RootUrl + "/oneClickAuth/pintuanActivityPage.html?type=1", true);
                } else {
                    //判断是否开通小程序
                    if (PackageUpgradeHelper.haveXcxPerssion(getActivity(),true)) {
                        getGoodsInfo(item.getId())
                                .flatMap(goods -> {
                                    return MemberSettingAct.start(activity, goods);
                                })
                                .subscribe(new BaseObserver<ActivityResultInfo>(getActivity()) {
                                    @Override
                                    protected void fire(ActivityResultInfo activityResultInfo) throws Exception {

                                    }
                                });
                    }
                    if (isMainActivity()){
                        ClickEventStatisticsUtil.eventStatisticsUtil("home_mymoments_retail");
                    }
                }
                break;
            case MENU_MARKETING_SETTINGS:
                //营销设置

                if(AccountHelper.getUser().isNewUser()){
                    PackageUpgradeHelper.showOpenProSmallProgramDialog(getActivity());
                }else {
                    getGoodsInfo(item.getId())
                            .subscribe(new BaseObserver<Goods>(getActivity()) {
                                @Override
                                protected void fire(Goods goods) throws Exception {
                                    MarketingSettingDailog dailog = new MarketingSettingDailog(activity);
                                    dailog.show(goods,null);
                                }
                            });
                }
                if (isMainActivity()){
                    ClickEventStatisticsUtil.eventStatisticsUtil("home_mymoments_yingxiaosettings");
                }
                break;
            // The group entry logs its event and opens the web page with type=3. The bargain entry
            // below does the same with type=2.
            case MENU_PINGTUAN:
                //拼团
                ClickEventStatisticsUtil.eventStatisticsUtil("home_mymoments_grouppurchase");
                WebActivity.start(activity, Config.h5RootUrl + "/oneClickAuth/pintuanActivityPage.html?type=3", true);
                break;
            case MENU_BARGAIN:
                //砍价
                ClickEventStatisticsUtil.eventStatisticsUtil("home_mymoments_bargain");
                WebActivity.start(activity, Config.h5RootUrl + "/oneClickAuth/pintuanActivityPage.html?type=2", true);
                break;
        }
    }

    /**
     * Requests newGoodsInfo, lets schedulersParseDataTransformer parse the response into
     * GoodsInfoData, then calls setType(1) on the goods before emitting it. The member and
     * marketing flows both use this.
     */
    private Observable<Goods> getGoodsInfo(long productId) {
        return HttpApiService.api.newGoodsInfo(productId)
                .compose(HttpApiService.schedulersParseDataTransformer(new GoodsInfoData()))
                .map(new Function<Data<GoodsInfoData>, Goods>() {
                    @Override
                    public Goods apply(Data<GoodsInfoData> goodsInfoDataData) throws Exception {
                        goodsInfoDataData.getData().getGoods().setType(1);
                        return goodsInfoDataData.getData().getGoods();
                    }
                });
    }

    /**
     * Status 2 counts as offline, and the request sends the opposite value. For example, an item
     * with status 2 gets the "上架" prompt and a request with 1. Any other status gets the "下架"
     * prompt and a request with 2. A cancelled dialog sends no request. On success, a toast is
     * shown and the list refreshes.
     */
    private void showUpdateProductStatusDialog(OnlineProductInfo item){
        boolean isOnLine = item.getStatus()!=2;
        String msg = !isOnLine?"是否上架商品   " + item.getName() + "?":"是否下架商品   " + item.getName() + "?";
        SimpleDialog.buildConfirmDialog(msg, "确认", "取消", activity)
                .setCenterGravity()
                .rxShow(activity)
                .flatMap(new Function<Boolean, ObservableSource<Data<JsonNode>>>() {
                    @Override
                    public ObservableSource<Data<JsonNode>> apply(Boolean aBoolean) throws Exception {
                        if(aBoolean){
                            return HttpApiService.createRequest(HttpApiService.api.updateProductStatus(item.getId(), isOnLine ? 2 : 1));
                        }
                        return Observable.empty();
                    }
                })
                .subscribe(new RequestObserver<JsonNode>(activity, true){
                    @Override
                    public void onSucceed(JsonNode jsonNode) throws Exception {
                        ViewUtils.showToast(!isOnLine?"上架成功":"下架成功，请在商品管理列表中查看");
                        ViewUtils.refreshDelayed(refreshLayout);
                    }
                });
    }

    /**
     * Uses the item's own GoodsSupply when present, which means that object is modified in place.
     * Otherwise it creates a new one with the buying price set to the item price. The original
     * org, product, logo and name are stamped on, then SyncGoodsActivity opens. The list refreshes
     * only if the result carries data.
     */
    private void startSync(OnlineProductInfo info) {
        GoodsSupply supply = info.getGoodsSupply();
        if (supply == null) {
            supply = new GoodsSupply();
            supply.setBuyingPrice(info.getPrice());
        }
        supply.setOriginalOrgId(info.getOrgId());
        supply.setOriginalProductId(info.getId());
        supply.setOriginalOrgLogo(info.getAvatarImg());
        supply.setOriginalOrgName(info.getNickName());

        SyncGoodsActivity.startSync(getActivity(), supply).subscribe(new BaseObserver<ActivityResultInfo>() {
            @Override
            protected void fire(ActivityResultInfo activityResultInfo) {
                if(activityResultInfo.getData() != null){
                    ViewUtils.refreshDelayed(refreshLayout);
                }
            }
        });
    }

    /**
     * The agreement dialog gets true for another org's product and false for the user's own. Only
     * on agreement does NewGoodsReleaseAct open, and the list refreshes only if the result carries
     * data.
     */
    private void startEdit(OnlineProductInfo item){
        SyncGoodsAgreementDialog.show(activity,item.getOrgId()!=AccountHelper.getUser().getOrgId())
                .subscribe(new BaseObserver<Boolean>() {
                    @Override
                    protected void fire(Boolean aBoolean) throws Exception {
                        if(aBoolean){
                            NewGoodsReleaseAct.synOrEditGoods(getActivity(),item).subscribe(
                                    new BaseObserver<ActivityResultInfo>() {
                                        @Override
                                        protected void fire(ActivityResultInfo activityResultInfo) {
                                            if (activityResultInfo.getData() != null) {
                                                //刷新列表
                                                ViewUtils.refreshDelayed(refreshLayout);
                                            }
                                        }

                                    });

                        }
                    }
                });

    }

    /**
     * The detail URL ends with the goods id, followed by deviceID, authorization token and orgId
     * query values, all concatenated as they are. The page opens titled "详情", and the list
     * refreshes when the result carries data.
     */
    public void openProductDetails(long goodsID) {
        WebActivity.start(activity, Config.h5RootUrl + "nvzhuang/womencloth.html#/nvzhuangDetail/" + goodsID + "?deviceID=" + ImeiUtil.getImei(activity) + "&authorization=" + AccountHelper.getUser().getToken() + "&orgId=" + AccountHelper.getUser().getOrgId(), "详情", false)
                .subscribe(new BaseObserver<ActivityResultInfo>() {
                    @Override
                    protected void fire(ActivityResultInfo activityResultInfo) {
                        if (activityResultInfo.getData() != null) {
                            ViewUtils.refreshDelayed(refreshLayout);
                        }
                    }

                });
    }

    /**
     * Used to auto-dispose the delete request with the host activity.
     */
    private Lifecycle getLifecycle(){
        return activity.getLifecycle();
    }

    /**
     * Statistics events in the share and menu flows fire only when the host is MainActivity.
     */
    private boolean isMainActivity(){
        return getActivity() instanceof MainActivity;
    }

    public FragmentActivity getActivity(){
        return activity;
    }
}
