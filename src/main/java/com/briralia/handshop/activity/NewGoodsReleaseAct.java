/*
 * Drives the screen for publishing a new goods item, editing an existing one, or copying in a
 * product from another organisation. getIntentDatas reads the launch extras and picks one mode.
 * Edit and sync modes ask the presenter for details, which come back through initGoodDetails.
 * Moment and scan modes fill the form straight from the passed Goods through createGoods. Every
 * path that fills the form ends in initTabViewPage, which sets up the tab pager and its callbacks.
 * On submit, verifyData runs checks and dialogs, getReqGoods builds the request, and the add/edit
 * success callbacks open the result screen and finish. returnGoods, synGoodsInfo and isEdit are
 * shared by all these steps.
 */
package com.briralia.handshop.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.kyleduo.switchbutton.SwitchButton;
import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.R;
import com.briralia.handshop.dialog.CommonConfirmDialog;
import com.briralia.handshop.dialog.ScanBarCodeEnteringDialog;
import com.briralia.handshop.dialog.VipUpgradeDialog;
import com.briralia.handshop.fragment.GoodsTabFragment;
import com.briralia.handshop.fragment.TabMoreSkuGoodsFragment;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.modle.Goods;
import com.briralia.handshop.modle.ImageTextHybrid;
import com.briralia.handshop.modle.Res.GoodsInfoData;
import com.briralia.handshop.modle.SkuGroupDetail;
import com.briralia.handshop.modle.dynamic.OnlineProductInfo;
import com.briralia.handshop.modle.req.ReqGoodsAdd;
import com.briralia.handshop.mvp.contract.ReleaseContract;
import com.briralia.handshop.others.activityutil.ActivityResultInfo;
import com.briralia.handshop.others.activityutil.ActivityResultUtil;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.EmojiFilter;
import com.briralia.handshop.utils.NameLengthFilter;
import com.briralia.handshop.utils.PreferUtil;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.GoodsTabViewPageView;
import com.briralia.handshop.view.release.GoodsReleaseHeadSourceInfoView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * Fields such as returnGoods, etTitle, goodsTopImages, imageTextHybrids and the stock inputs are
 * inherited from GoodsReleaseBaseAct. This class decides how they are filled and sent.
 */
public class NewGoodsReleaseAct extends GoodsReleaseBaseAct implements ReleaseContract.View {
    @BindView(R.id.switchPutaway)
    SwitchButton switchPutaway;

    /**
     * Read from the "fromChannel" extra, 0 when absent. The value 3 selects the seckill tab and
     * the guide (see isShowGuide). The value is also forwarded to the success screen.
     */
    int fromChannel;

    @BindView(R.id.tvGoodsTypeDesc)
    TextView tvGoodsTypeDesc;

    /**
     * A positive value selects the moment branch in getIntentDatas. getMomentId reports it only
     * while returnGoods has no id.
     */
    long momentId;

    @BindView(R.id.repertoryLayout)
    FrameLayout repertoryLayout;
    @BindView(R.id.btnPreventChange)
    View btnPreventChange;
    @BindView(R.id.goodsTabViewPageView)
    GoodsTabViewPageView goodsTabViewPageView;

    @BindView(R.id.ivScanCode)
    ImageView ivScanCode;

    @BindView(R.id.btnBottom)
    LinearLayout btnBottom;

    @BindView(R.id.tvScanDesc)
    TextView tvScanDesc;
    @BindView(R.id.goodsReleaseHeadSourceInfoView)
    GoodsReleaseHeadSourceInfoView goodsReleaseHeadSourceInfoView;
    /**
     * 同步商品信息
     */
    OnlineProductInfo synGoodsInfo;

    boolean isGenerateFromOthers;
    boolean isScanEntering;
    @BindView(R.id.tvPutawayDesc)
    TextView tvPutawayDesc;

    @BindView(R.id.tvClassificationNew)
    TextView tvClassificationNew;
    @BindView(R.id.viewPutaway)
    View viewPutaway;

    @Override
    protected int layoutId() {
        return R.layout.win_new_goods_release;
    }

    @Override
    protected void initView() {
        super.initView();
        getIntentDatas();
        if (AccountHelper.getUser().isBasicEdition()) {
            tvClassificationNew.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Opens the screen in scan mode with isEdit false. The passed goods is read back in the
     * isScanEntering branch, where its inventory is reset to -1.
     */
    public static void scanReleaseGoods(FragmentActivity activity, Goods goods) {
        Intent intent = new Intent(activity, NewGoodsReleaseAct.class);
        intent.putExtra("goods", goods);
        intent.putExtra("isEdit", false);
        intent.putExtra("isScanEntering", true);
        ViewUtils.startActivity(intent, activity);
    }

    /**
     * Sends no isEdit extra, so the mode comes from the product's sync flag and org id. The
     * returned observable emits when this screen finishes; both success callbacks set RESULT_OK
     * before finishing.
     */
    public static Observable<ActivityResultInfo> synOrEditGoods(FragmentActivity activity, OnlineProductInfo onlineProductInfo) {
        Intent intent = new Intent(activity, NewGoodsReleaseAct.class);
        intent.putExtra("synGoodsInfo", onlineProductInfo);
        return new ActivityResultUtil(activity).startForResult(intent);
    }

    /**
     * Branches are tested in this order: the isEdit extra, then momentId > 0, then synGoodsInfo,
     * then isScanEntering, and otherwise a blank new form. For example, isEdit=false with
     * momentId=5 takes the moment branch even if a synGoodsInfo extra is also present.
     */
    private void getIntentDatas() {
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        fromChannel = getIntent().getIntExtra("fromChannel", 0);
        momentId = getIntent().getLongExtra("momentId", 0);
        isScanEntering = getIntent().getBooleanExtra("isScanEntering", false);
        isGenerateFromOthers = getIntent().getBooleanExtra("isGenerateFromOthers", false);
        synGoodsInfo = (OnlineProductInfo) getIntent().getSerializableExtra("synGoodsInfo");

        // New users never see the on/off-shelf row. initGoodDetails also forces the switch on for
        // them.
        viewPutaway.setVisibility(AccountHelper.getUser().isNewUser() ? View.GONE : View.VISIBLE);
        tvPutawayDesc.setVisibility(AccountHelper.getUser().isNewUser() ? View.GONE : View.VISIBLE);

        //编辑商品
        if (isEdit) {
            tvTitle.setText("编辑商品");
            returnGoods = (Goods) getIntent().getSerializableExtra("goods");
            // The form stays hidden until the presenter's answer reaches initGoodDetails, which
            // makes scrollView and btnBottom visible.
            getPresenter().goodsInfo(returnGoods.getId());
        } else {
            tvTitle.setText("发布商品");

            //动态生成——商品
            if (momentId > 0) {
                tvTitle.setText("编辑商品");
                returnGoods = (Goods) getIntent().getSerializableExtra("goods");
                // Setting isEdit makes getReqGoods send the id and tag type. It also opens the tab
                // pager in edit mode.
                isEdit = true;
                createGoods();
            } else if (synGoodsInfo != null) {
                // The confirm-on-shelf listener is attached only in this branch. Every
                // setCheckedNoEvent call elsewhere bypasses it.
                switchPutaway.setOnCheckedChangeListener(goodsStatusCheckedChangeListener);
                // Example: product org 7 and user org 7 gives isEdit true (own product). Product
                // org 9, not yet synced, gives isEdit false, so the request is sent without an id.
                isEdit = synGoodsInfo.isSync() || synGoodsInfo.getOrgId().longValue() == AccountHelper.getUser().getOrgId();

                //编辑商品
                if (synGoodsInfo.getOrgId().longValue() == AccountHelper.getUser().getOrgId()) {
                    tvTitle.setText("编辑商品");
                    getPresenter().goodsInfo(synGoodsInfo.getId());
                } else {
                    tvTitle.setText("同步商品");
                    // Another organisation's product is loaded through the sync request instead of
                    // the normal detail request.
                    getPresenter().synGoodsInfo(synGoodsInfo.getId(), null);
                }
            } else if (isScanEntering) {
                returnGoods = (Goods) getIntent().getSerializableExtra("goods");
                // -1 is the same value the inventory listener reports for an empty stock field.
                returnGoods.setInventory(-1);
                switchPutaway.setCheckedNoEvent(true);
                scanCodeHint();
                createGoods();
            } else {
                // No data needs loading here, so the form, bottom bar and scan icon are shown at
                // once and the tabs are built from the inherited returnGoods.
                returnGoods.setType(1);
                scrollView.setVisibility(View.VISIBLE);
                btnBottom.setVisibility(View.VISIBLE);
                ivScanCode.setVisibility(View.VISIBLE);
                initTabViewPage(returnGoods);
                switchPutaway.setCheckedNoEvent(true);
            }
        }
    }
    private void goneScanCodeUI() {
        ivScanCode.setVisibility(View.GONE);
        goodsReleaseHeadSourceInfoView.setVisibility(View.GONE);
        tvScanDesc.setVisibility(View.GONE);
    }

    /**
     * Runs only when the user switches the item on and the "syncGoodsOnlineShoTips" preference is
     * still false. The dialog's checkbox writes that preference. A false result turns the switch
     * back off without firing this listener again.
     */
    CompoundButton.OnCheckedChangeListener goodsStatusCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            if (isChecked && !PreferUtil.getInstance().getBoolean("syncGoodsOnlineShoTips", false)) {
                CommonConfirmDialog.build(NewGoodsReleaseAct.this, true).setAlertStr("商品上架后将会同步至小程序中展示，小程序用户可下单购买，请确保有足够的库存")
                        .visibleOKbtn().setCheckBox(false, new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                PreferUtil.getInstance().putBoolean("syncGoodsOnlineShoTips", isChecked);
                            }
                        }).rxShow().subscribe(new BaseObserver<Boolean>() {
                            @Override
                            protected void fire(Boolean o) throws Exception {
                                if (!o) {
                                    switchPutaway.setCheckedNoEvent(false);
                                }
                            }
                        });
            }

        }
    };

    /**
     * @return 是否为开启了同步的商品
     */
    private boolean showGoodsSysncDescribe() {
        //开启同步的商品显示同步描述
        if (returnGoods.getGoodsSupply() != null && returnGoods.getGoodsSupply().getOpenSync() == 2) {
            // Sync-on case: the banner is forced visible with warm colours and sync text, and the
            // shelf hint gets the sync-open wording.
            tvGoodsTypeDesc.setVisibility(View.VISIBLE);
            tvGoodsTypeDesc.setBackgroundColor(Color.parseColor("#fff9f0"));
            tvGoodsTypeDesc.setTextColor(Color.parseColor("#b37d2c"));
            ViewUtils.setHtmlText(tvGoodsTypeDesc, getResources().getString(R.string.goods_sync_open_describe));
            ViewUtils.setHtmlText(tvPutawayDesc, getResources().getString(R.string.goods_sync_open_putaway_describe));
            return true;
        } else {
            // The else branch does not touch the banner's visibility. It only restyles the banner,
            // removes its click listener and sets the sync-closed shelf hint.
            ViewUtils.setHtmlText(tvPutawayDesc, getResources().getString(R.string.goods_sync_close_putaway_describe));
            tvGoodsTypeDesc.setTextColor(Color.parseColor("#888888"));
            tvGoodsTypeDesc.setBackgroundColor(Color.parseColor("#f4f4f4"));
            tvGoodsTypeDesc.setOnClickListener(null);
        }
        return false;
    }

    /**
     * Called from the blank-form branch, createGoods and initGoodDetails. The tab view opens in
     * edit mode when editing or when any synGoodsInfo exists. Both listener callbacks ignore
     * reports from tabs other than the current one.
     */
    private void initTabViewPage(Goods g) {
        goodsTabViewPageView.initView(this, g, isEdit || synGoodsInfo != null, new GoodsTabFragment.TabFragmentListener() {
            @Override
            public void onTabDataChanage(boolean isTabHasGoodsInfo, String desc, GoodsTabFragment.TabType tabType) {
                //不显示提示文案
                if (showGoodsSysncDescribe()) {
                    // For sync-enabled goods the sync banner takes priority over tab hints. The
                    // call also restyles the banner on every report.
                    return;
                }
                //提示文案
                if (tabType == goodsTabViewPageView.getCurrentTabType()) {
                    // An empty desc hides the banner instead of leaving stale text.
                    if (!TextUtils.isEmpty(desc)) {
                        tvGoodsTypeDesc.setVisibility(View.VISIBLE);
                        ViewUtils.setText(tvGoodsTypeDesc, desc);
                    } else {
                        tvGoodsTypeDesc.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void inventorySetting(boolean needShowUI, boolean checkInventory, int inventory, GoodsTabFragment.TabType tabGeneral) {
                if (tabGeneral == goodsTabViewPageView.getCurrentTabType()) {
                    // needShowUI false hides the stock block and skips the lock overlay and
                    // initInventory entirely.
                    repertoryLayout.setVisibility(needShowUI ? View.VISIBLE : View.GONE);

                    if (needShowUI) {
                        if (returnGoods.isOpenSync()) {
                            // For goods with sync on, a covering view blocks edits to the stock
                            // area. Tapping it shows an explanatory dialog whose answer is
                            // ignored.
                            btnPreventChange.setVisibility(View.VISIBLE);
                            btnPreventChange.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    CommonConfirmDialog.build(getContext(), "修改同步规则", "暂不修改").setAlertStr("当前商品信息已开启从上游同步，商品类型、规格、价格不可修改，如需修改请修改同步规则。").rxShow().subscribe(new BaseObserver<Boolean>() {
                                        @Override
                                        protected void fire(Boolean aBoolean) {
                                        }
                                    });
                                }
                            });
                        } else {
                            btnPreventChange.setVisibility(View.GONE);
                            btnPreventChange.setOnClickListener(null);
                        }
                        // initInventory is inherited and fills the stock inputs from the tab's
                        // checkInventory flag and value.
                        initInventory(checkInventory, inventory);
                    }
                }
            }

            @Override
            public void alterSync() {
            }

            @Override
            public boolean isShowGuide() {
                // The guide shows only for a new seckill item. For example, fromChannel 3 with
                // isEdit true gives false.
                return fromChannel == 3 && !isEdit;
            }
        }).setInventoryListener(new GoodsTabViewPageView.InventoryListener() {
            @Override
            public int getInventory() {
                String inventoryStr = etRepertorySum.getText().toString().trim();
                // Empty text gives -1. Otherwise the trimmed text is parsed, so " 25 " gives 25.
                return TextUtils.isEmpty(inventoryStr) ? -1 : Integer.valueOf(inventoryStr);
            }

            @Override
            public boolean isInfiniteInventory() {
                // The infinite-stock checkbox state is read live each time a tab asks.
                return checkboxRepertorySum.isCheck();
            }

            @Override
            public void alterSync() {
            }
        });

        if (isEdit || synGoodsInfo != null) {
            // Existing data is restored into the tabs. New goods get exactly one starting tab:
            // seckill for channel 3, otherwise general.
            goodsTabViewPageView.edit();
        } else {

            //秒杀活动
            if (fromChannel == 3) {
                goodsTabViewPageView.addSeckill();
            } else {
                //普通
                goodsTabViewPageView.addGeneral();
            }

        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come first so getIntentDatas reads the new extras rather than the
        // launching ones.
        setIntent(intent);
        this.getIntentDatas();
        // The scan icon is hidden after the new intent is processed, including on the blank-form
        // branch, which had just shown it.
        ivScanCode.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The typed stock is kept in the current tab, which hands it back to the form on resume.
        if (goodsTabViewPageView.getCurrentTabType() != null) goodsTabViewPageView.saveInventorySetting();
    }

    @Override
    public void initListener() {
        // The filters are installed before super.initListener. Emoji input is rejected with a
        // toast, and NameLengthFilter(120) limits the title length.
        etTitle.setFilters(new InputFilter[]{new EmojiFilter("商品标题不支持输入emoji表情"), new NameLengthFilter(120)});
        super.initListener();
    }

    @Override
    protected Observable<Boolean> verifyData() {
        // Checks run in order and each failure emits false. Steps: non-empty title, the current
        // tab's own validation, the off-shelf warning for another org's product, then the
        // overwrite confirmation for already-synced goods. For example, a synced foreign product
        // left off shelf passes through two dialogs.
        if (TextUtils.isEmpty(etTitle.getText().toString())) {
            ViewUtils.showToast("请填写商品标题");
            return Observable.just(false);
        }

        if (!goodsTabViewPageView.verifyData()) {
            return Observable.just(false);
        }

        return verifySyncGoods()
                .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Boolean aBoolean) throws Exception {
                        //已同步过的商品, 发布会覆盖原有商品
                        if (!aBoolean || synGoodsInfo == null || !synGoodsInfo.isSync()) {
                            // The overwrite dialog is skipped when an earlier step said no or the
                            // product was never synced.
                            return Observable.just(aBoolean);
                        }

                        return CommonConfirmDialog.build(NewGoodsReleaseAct.this, "确定发布", "取消").setAlertStr("确定发布后，会覆盖原有的商品").rxShow();
                    }
                });
    }

    /**
     * @return 是否从别人那边同步过来的, 并且是下架, 需要提示,
     */
    private Observable<Boolean> verifySyncGoods() {
        // Only another organisation's product that is about to be published off shelf needs
        // confirmation. Every other case passes straight through as true.
        if (synGoodsInfo != null && synGoodsInfo.getOrgId().longValue() != AccountHelper.getUser().getOrgId() && !switchPutaway.isChecked()) {
            return CommonConfirmDialog.build(this, "继续发布", "取消").setAlertStr("商品为下架状态，将不会同步至小程序中展示").rxShow();
        } else {
            return Observable.just(true);
        }
    }

    private void initGeneral() {
        // This only warns; it does not block editing. If both end times are positive, only the
        // bargain message is shown.
        if (returnGoods.getBargainEndTime() > 0 || returnGoods.getPintuanEndTime() > 0) {
            if (returnGoods.getBargainEndTime() > 0) {
                knowDialog("该商品正在进行砍价活动", "如需修改价格、设置限时购、添加商品<br>型号，请先在砍价管理中关闭砍价");
            } else {
                knowDialog("该商品正在进行拼团活动", "如需修改价格、设置限时购、添加商品<br>型号，请先在拼团管理中关闭拼团");
            }
        }
    }

    private void scanCodeHint() {
        // The header always shows the barcode source. The "no image" hint is considered only for
        // new goods: visible when there are no main images, hidden otherwise.
        goodsReleaseHeadSourceInfoView.barCodeScanSource(returnGoods.getBarCode());

        if (!isEdit) {
            if (DataUtil.listIsNull(returnGoods.getMainImages())) {
                tvScanDesc.setVisibility(View.VISIBLE);
            } else {
                tvScanDesc.setVisibility(View.GONE);
            }
        }
    }

    @OnClick({R.id.ivScanCode, R.id.btnPreview, R.id.classificationLayout, 2131297423})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.ivScanCode:
                scanCodeEntering();
                break;
            // The preview gets the trimmed title, detail entries, top images, release type 1 and
            // the tab's prices, without saving anything.
            case R.id.btnPreview:
                String title = etTitle.getText().toString().trim();
                GoodsPreviewAct.start(NewGoodsReleaseAct.this, imageTextHybrids, goodsTopImages, getReleaseType(), title, goodsTabViewPageView.getPreviewPrices());
                break;
            case R.id.classificationLayout:    //商品分类
                if (AccountHelper.getUser().isBasicEdition()) {
                    // Basic-edition users get the upgrade dialog instead of the classification
                    // picker.
                    new VipUpgradeDialog(this).show();
                } else {
                    // Stock is saved into the tab first so it can be restored after returning from
                    // the picker, which is opened with request code 14.
                    goodsTabViewPageView.saveInventorySetting();
                    NewChooseClassificationActivity.start(this, currentClassifiction, 14);
                }
                break;
        }
    }

    /**
     * 扫描条码录入商品
     */
    private void scanCodeEntering() {
        // The scan subscription is disposed with the activity lifecycle. A null result intent, for
        // example when the scanner is closed, does nothing. A scanned goods without a name
        // replaces the form at once. A named one first needs confirmation in the entering dialog.
        ZxingCaptureAct.scanBarCode(this).as(HttpApiService.autoDisposable(getLifecycle())).subscribe(
                new BaseObserver<ActivityResultInfo>() {
                    @Override
                    protected void fire(ActivityResultInfo activityResultInfo) {
                        if (activityResultInfo.getData() != null) {
                            Goods goods = (Goods) activityResultInfo.getData().getSerializableExtra("goods");
                            if (TextUtils.isEmpty(goods.getName())) {
                                replaceGoods(goods);
                            } else {
                                ScanBarCodeEnteringDialog.bulid(NewGoodsReleaseAct.this, goods)
                                        .rxShow()
                                        .subscribe(new BaseObserver<Boolean>() {
                                            @Override
                                            protected void fire(Boolean aBoolean) {
                                                if (aBoolean) {
                                                    replaceGoods(goods);
                                                }
                                            }
                                        });
                            }
                        }
                    }
                }
        );
    }

    /**
     * The current tab is re-seeded and its onResume called directly so it shows the scanned
     * values. createGoods then rebuilds the title, details, specs, tabs and images from the new
     * returnGoods.
     */
    private void replaceGoods(Goods goods) {
        returnGoods = goods;
        GoodsTabFragment goodsTabFragment = goodsTabViewPageView.getCurrent();
        goodsTabFragment.initDefalutValue(returnGoods);
        goodsTabFragment.onResume();
        scanCodeHint();
        createGoods();
    }

    /**
     * Copies multi-spec group names, attribute names and SKU details onto returnGoods so the tabs
     * built afterwards can read them.
     */
    public void setMoreModel(String[] attGroup, String[] attribute, List<SkuGroupDetail> lists) {
        returnGoods.setAttrGroupName(attGroup);
        returnGoods.setAttrName(attribute);
        returnGoods.setSkuGroupDetails(lists);
    }

    @Override
    public ReqGoodsAdd getReqGoods() {
        // Starts from the request the current tab builds, then overlays the form-level fields. The
        // cover is the first top image, so goodsTopImages must hold at least one entry here.
        ReqGoodsAdd reqGoodsAdd = goodsTabViewPageView.reqGoodsAdd();
        String goodsName = etTitle.getText().toString().trim();
        returnGoods.setName(goodsName);
        reqGoodsAdd.setName(goodsName);
        reqGoodsAdd.setImgTextHybr(imageTextHybrids);
        reqGoodsAdd.setCoverImage(goodsTopImages.get(0).img);
        reqGoodsAdd.setBarCode(returnGoods.getBarCode());
        reqGoodsAdd.setGoodsSupply(returnGoods.getGoodsSupply());

        reqGoodsAdd.setMainImagesUrl(ReqGoodsAdd.goodsMainImagesToString(goodsTopImages));

        //上架 1, 下架 2
        reqGoodsAdd.setStatus(switchPutaway.isChecked() ? 1 : 2);

        if (currentClassifiction != null) {
            // A default classification is left out of the request; only a chosen one sends
            // category ids.
            if (!currentClassifiction.isDefault()) {
                reqGoodsAdd.setCategoryIds(ReqGoodsAdd.setCurrentClassifiction(currentClassifiction));
            }
        }

        //编辑
        if (isEdit) {
            //商品标签
            reqGoodsAdd.setTagType(returnGoods.getLableType());
            if (synGoodsInfo != null && synGoodsInfo.isSync()) {
                // For an already-synced copy, the id sent is the user's own product id, not the
                // source product's id.
                reqGoodsAdd.setId(synGoodsInfo.getMyProductId());
            } else {
                reqGoodsAdd.setId(returnGoods.getId());
            }
        }
        return reqGoodsAdd;
    }

    @Override
    public long getMomentId() {
        //为编辑的商品
        if (returnGoods.getId() > 0) {
            return 0;
        }
        return momentId;
    }

    @Override
    public boolean isGenerateFromOthers() {
        return isGenerateFromOthers;
    }

    private boolean isFromDynamicInfo() {
        return momentId > 0 || synGoodsInfo != null;
    }

    @Override
    public void goodsEditSuccess() {
        // The cover is overwritten only when a new cover URL exists. Otherwise the loaded one is
        // kept.
        if (!TextUtils.isEmpty(coverUrl)) {
            returnGoods.setCoverImage(coverUrl);
        }
        returnGoods.setImgTextHybridList(imageTextHybrids);

        // For the multi-SKU tab, the price and original price shown afterwards come from the first
        // SKU group. An empty group list leaves the prices untouched.
        if (goodsTabViewPageView.getCurrentTabType() == GoodsTabFragment.TabType.tabSkus) {
            TabMoreSkuGoodsFragment skuGoodsFragment = (TabMoreSkuGoodsFragment) goodsTabViewPageView.getCurrent();
            if(!DataUtil.listIsNull(skuGoodsFragment.getSkuGroupDetails())){
                SkuGroupDetail skuGroupDetail = (SkuGroupDetail) skuGoodsFragment.getSkuGroupDetails().get(0);
                returnGoods.setPrice(skuGroupDetail.getPrice());
                returnGoods.setOriginalPrice(skuGroupDetail.getOriginalPrice());
            }
        }
        returnGoods.setImgUrls(getImageInfo(imageTextHybrids));
        returnGoods.setPublishTime(System.currentTimeMillis());
        // The edit variant of the success screen is opened. RESULT_OK then lets a caller of
        // synOrEditGoods receive the result before this screen closes.
        ReleaseSuccedAct.startEdit(NewGoodsReleaseAct.this, returnGoods, 1, fromChannel);
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    public int getRequestedOrientation() {
        return super.getRequestedOrientation();
    }

    @Override
    public void goodsAddSuccess(Integer data) {
        // Unlike edit, the cover is always overwritten here, and the new server id is stored on
        // returnGoods before the success screen opens.
        returnGoods.setCoverImage(coverUrl);
        returnGoods.setImgUrls(getImageInfo(imageTextHybrids));
        returnGoods.setId(data);

        returnGoods.setImgTextHybridList(imageTextHybrids);
        if (goodsTabViewPageView.getCurrentTabType() == GoodsTabFragment.TabType.tabSkus) {
            TabMoreSkuGoodsFragment skuGoodsFragment = (TabMoreSkuGoodsFragment) goodsTabViewPageView.getCurrent();
            if(!DataUtil.listIsNull(skuGoodsFragment.getSkuGroupDetails())){
                SkuGroupDetail skuGroupDetail = (SkuGroupDetail) skuGoodsFragment.getSkuGroupDetails().get(0);
                returnGoods.setPrice(skuGroupDetail.getPrice());
                returnGoods.setOriginalPrice(skuGroupDetail.getOriginalPrice());
            }
        }
        ReleaseSuccedAct.start(NewGoodsReleaseAct.this, returnGoods, 1, fromChannel);
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void initGoodDetails(GoodsInfoData data) {
        // Presenter callback for the edit and sync fetches. The form is revealed here because
        // those branches kept it hidden while loading.
        scrollView.setVisibility(View.VISIBLE);
        btnBottom.setVisibility(View.VISIBLE);
        goodsTopImages = data.mainImages;
        returnGoods.setSource(data.getSource());
        returnGoods.setStatus(data.getStatus());
        returnGoods.setBarCode(data.getBarCode());
        returnGoods.setProductWeight(data.getGoods().getProductWeight());

        if (synGoodsInfo != null) {
            synGoodsInfo.setMyProductId(data.getMyProductId());
            // In sync mode returnGoods is replaced by the server's goods object. A foreign product
            // then gets inventory -1, the empty-stock value.
            returnGoods = data.getGoods();
            if (synGoodsInfo.getOrgId().longValue() != AccountHelper.getUser().getOrgId()) {
                returnGoods.setInventory(-1);
            }
        }
        initGeneral();
        setEtTitle(returnGoods.getName());
        if (synGoodsInfo == null || (synGoodsInfo != null && synGoodsInfo.getOrgId().longValue() == AccountHelper.getUser().getOrgId()) || synGoodsInfo == null) {
            // The classification is applied when there is no sync info or the product belongs to
            // the user's own org. A foreign product keeps the default.
            setCurrentClassifiction(data.getClassification());
        }

        //商品图文详情
        if (DataUtil.listIsNull(data.getGoodsInfoHybrList())) {
            // With no stored detail entries, the first top image becomes the only detail entry, so
            // mainImages must not be empty here.
            ArrayList<ImageTextHybrid> imageTextList = new ArrayList<>();
            imageTextList.add(goodsTopImages.get(0));
            setGoodsInfoHybrid(imageTextList);
        } else {
            setGoodsInfoHybrid(data.getGoodsInfoHybrList());
        }
        if (returnGoods.getAttrCount() > 0) {
            //保存多型号规格
            setMoreModel(data.getAttrGroupName(), data.getAttrName(), data.getSkuGroupDetails());
        }

        // The tabs are built after setMoreModel so a multi-spec tab sees the spec data.
        initTabViewPage(returnGoods);
        if (AccountHelper.getUser().isNewUser()) {
            switchPutaway.setCheckedNoEvent(true);
            viewPutaway.setVisibility(View.GONE);
            tvPutawayDesc.setVisibility(View.GONE);
        } else {
            if (synGoodsInfo != null && synGoodsInfo.getOrgId().longValue() != AccountHelper.getUser().getOrgId()) {
                // A foreign product always starts off shelf. An own product is on shelf only when
                // its status is 1.
                switchPutaway.setCheckedNoEvent(false);
            } else {
                switchPutaway.setCheckedNoEvent(data.getStatus() == 1);
            }
        }

        setGoodsMainImages(goodsTopImages);
        // goodsSupply is set before the source check below, because setGoodsSyncStatus reads it.
        returnGoods.setGoodsSupply(data.getGoodsSupply());
        //商品同步显示描述
        if (synGoodsInfo != null && synGoodsInfo.getOrgId().longValue() != AccountHelper.getUser().getOrgId()) {
            setGoodsSyncStatus();
        } else {
            // Source 2 shows the sync header and banner; source 3 shows the barcode header and
            // hint. Other values change neither.
            switch (returnGoods.getSource()) {
                case 2:
                    setGoodsSyncStatus();
                    break;
                case 3:
                    scanCodeHint();
                    break;
            }
        }
        returnGoods.setSkuPictures(data.getSkuPictures());
    }

    private void setGoodsSyncStatus() {
        // Without supply data nothing is shown, so the header and banner keep their earlier state.
        if (returnGoods.getGoodsSupply() != null) {
            showGoodsSysncDescribe();
            goodsReleaseHeadSourceInfoView.goodsSync(returnGoods.getGoodsSupply().getOriginalOrgName(), returnGoods.getGoodsSupply().getOriginalOrgLogo());
        }
    }

    @Override
    public int getReleaseType() {
        // This fixed release type is also what the preview receives.
        return 1;
    }

    @Override
    public OnlineProductInfo getSynGoodsInfo() {
        return synGoodsInfo;
    }

    private void createGoods() {
        // Fills the form from the in-memory returnGoods without a server call. It is used by the
        // moment, scan and replaceGoods paths.
        scrollView.setVisibility(View.VISIBLE);
        btnBottom.setVisibility(View.VISIBLE);
        initGeneral();
        setEtTitle(returnGoods.getName());

        // The detail list replaces the current entries; an empty one clears them.
        imageTextHybrids.clear();
        // getImgTextHybridList must not return null here, since addAll would then throw.
        imageTextHybrids.addAll(returnGoods.getImgTextHybridList());
        initGoodsTextImageInfo(imageTextHybrids);
        if (returnGoods.getAttrCount() > 0) {
            setMoreModel(returnGoods.getAttrGroupName(), returnGoods.getAttrName(), returnGoods.getSkuGroupDetails());
        }

        // Top images are applied after the tabs are built, from returnGoods' own main images.
        initTabViewPage(returnGoods);
        goodsTopImages = returnGoods.getMainImages();
        setGoodsMainImages(goodsTopImages);
    }

    @Override
    public Context getContext() {
        // Also used as the dialog context for the stock-lock overlay.
        return this;
    }
}
