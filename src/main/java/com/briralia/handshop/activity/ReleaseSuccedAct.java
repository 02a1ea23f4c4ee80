/*
 * Shows the screen that follows publishing or editing a goods item, where the seller can mark it
 * as recommended, pick one display label, share it, and jump to marketing or upgrade actions.
 * Callers open it through the start or startEdit helpers, which put the goods, type, edit flag and
 * channel into the Intent that onCreate reads. onCreate wires the views, then
 * getCurRecommenAndTopCount loads the share state and the marketing counts, and on success
 * openPayHint may show a payment dialog. The recommend switch and the label buttons change
 * recommendCount and lableType, and setButtonStau enables saving only when either differs from its
 * starting value.
 */
package com.briralia.handshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fasterxml.jackson.databind.JsonNode;
import com.kyleduo.switchbutton.SwitchButton;
import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.R;
import com.briralia.handshop.dialog.CommonConfirmDialog;
import com.briralia.handshop.dialog.ShareGoodsDialog;
import com.briralia.handshop.dialog.UseShopIdDialog;
import com.briralia.handshop.helper.PackageUpgradeHelper;
import com.briralia.handshop.helper.WebUrlHelper;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.HttpResult;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.Goods;
import com.briralia.handshop.modle.GoodsShareInfo;
import com.briralia.handshop.request.BaseRequest;
import com.briralia.handshop.request.GetMarketingSetupEditRequest;
import com.briralia.handshop.utils.ClickEventStatisticsUtil;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.PreferUtil;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.ShareLayout;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**@Description  发布成功的界面
 **/
public class ReleaseSuccedAct extends BasicAct implements View.OnClickListener {
    /**
     * Goods passed in the Intent; onCreate reads it without a null check, so every caller must
     * supply it.
     */
    private Goods mGoods;
    /**
     * btnRelease is the save button whose enabled state setButtonStau keeps in step with unsaved
     * edits.
     */
    private View btnRelease,btnClose,viewLableTop,viewLableButtom,btnPingTuan,btnBargain,btnOpenShop;
    private TextView text1,btnNew,btnHot,btnClear,btnRecommend,btnBackHome,btnPresell,btnPromotion,tvBackActivity,
            tvKnow,txtLabel,txtRecommendCount;
    private Button btnUpgradeVip;
    /**
     * recommendCount starts from the server value and is then moved by the switch listener; it is
     * shown as count over the account's recommend limit.
     */
    private int type,recommendCount,topCount,fromChannel;
    private boolean isEdit;
    private CheckBox cbNotShow;
    /**
     * Label buttons in a fixed order: index i holds the label whose type is i + 1 (new = 1, hot =
     * 2, clear = 3, presell = 4, promotion = 5, recommend = 6).
     */
    private List<TextView> labelList;
    private SwitchButton onOffRecommend;
    private ShareLayout shareView;
    private View layoutMarketingSetting,layoutVipPromotion,layoutContent,layoutGuide,imgWechatGroup,imgNotGroup,imgSetting;
    private ShareGoodsDialog mShareDialog;
    /**
     * lableType is the label picked now, 0 meaning none; initLableType keeps the goods' original
     * label so isLabelNeedEdit can detect a change.
     */
    private int lableType = 0,initLableType = 0;
    /**
     * Opens the screen for a fresh publish with request code 200; isEdit is left unset and reads
     * as false.
     */
    public static void start(Activity activity, Goods goods, int type, int fromChannel) {
        Intent intent = new Intent(activity, ReleaseSuccedAct.class);
        intent.putExtra("goods", goods);
        intent.putExtra("type", type);
        intent.putExtra("fromChannel", fromChannel);
        ViewUtils.startActivityForResult(intent,activity,200);
    }
    /**
     * Same as the four-argument form with fromChannel 0, which takes the default branch in
     * onCreate.
     */
    public static void start(Activity activity, Goods goods, int type) {
        start(activity,goods,type,0);
    }

    /**
     * Opens the screen in edit mode with request code 1212; with isEdit true, saving or going back
     * does not start MainActivity.
     */
    public static void startEdit(Activity activity, Goods goods, int type,int fromChannel){
        Intent intent = new Intent(activity, ReleaseSuccedAct.class);
        intent.putExtra("goods", goods);
        intent.putExtra("type", type);
        intent.putExtra("isEdit",true);
        intent.putExtra("fromChannel",fromChannel);
        ViewUtils.startActivityForResult(intent,activity,1212);
    }
    /**
     * Edit-mode entry without a channel, so onCreate reads fromChannel as 0.
     */
    public static void startEdit(Activity activity, Goods goods, int type){
        Intent intent = new Intent(activity, ReleaseSuccedAct.class);
        intent.putExtra("goods", goods);
        intent.putExtra("type", type);
        intent.putExtra("isEdit",true);
        ViewUtils.startActivityForResult(intent,activity,1212);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.win_release_succeed);
        mGoods = (Goods) getIntent().getSerializableExtra("goods");
        type = getIntent().getIntExtra("type",0);
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        fromChannel = getIntent().getIntExtra("fromChannel", 0);
        btnRelease = findViewById(R.id.btn_release);
        btnClose = findViewById(R.id.btn_close);
        viewLableTop = findViewById(R.id.view_lable_top);
        viewLableButtom = findViewById(R.id.view_lable_buttom);
        btnBackHome = findViewById(R.id.btn_back_home);
        btnUpgradeVip = findViewById(R.id.btnUpgradeVip);
        btnBargain = findViewById(R.id.btnBargain);
        btnPingTuan = findViewById(R.id.btnPingTuan);
        btnOpenShop = findViewById(R.id.btnOpenShop);
        layoutMarketingSetting = findViewById(R.id.layoutMarketingSetting);
        layoutVipPromotion = findViewById(R.id.layoutVipPromotion);
        text1 = findViewById(R.id.text1);

        btnNew  = findViewById(R.id.btn_new);
        btnHot  = findViewById(R.id.btn_hot);
        btnClear  = findViewById(R.id.btn_clear);
        btnPresell  = findViewById(R.id.btn_presell);
        btnRecommend  = findViewById(R.id.btn_recommend);
        btnPromotion  = findViewById(R.id.btn_promotion);
        onOffRecommend = findViewById(R.id.on_off_recommend);
        tvBackActivity = findViewById(R.id.tvBackActivity);
        txtLabel = findViewById(R.id.txt_label);
        txtRecommendCount = findViewById(R.id.txt_recommend_count);
        shareView  = findViewById(R.id.shareView);
        layoutContent  = findViewById(R.id.layoutContent);
        layoutGuide  = findViewById(R.id.layout_guide);
        imgWechatGroup  = findViewById(R.id.img_wechat_group);
        imgNotGroup  = findViewById(R.id.img_not_group);
        imgSetting  = findViewById(R.id.img_setting);
        tvKnow  = findViewById(R.id.tv_know);
        cbNotShow  = findViewById(R.id.cb_not_show);

        // Channels 1 and 2 show a link back to the group-buy or bargain activity; channel 3 only
        // relabels the back-home button, and any other value hides the link.
        switch (fromChannel){
            case 1:
                tvBackActivity.setText("去发拼团活动");
                tvBackActivity.setVisibility(View.VISIBLE);
                break;
            case 2:
                tvBackActivity.setText("去发砍价活动");
                tvBackActivity.setVisibility(View.VISIBLE);
                break;
            case 3:
                btnBackHome.setText("返回限时购");
                break;
            default:
                tvBackActivity.setVisibility(View.GONE);

        }

        // The hint text differs by edition: non-basic accounts see the aggregate home page, basic
        // accounts the home page.
        if(!AccountHelper.getUser().isBasicEdition()){
            //非基础版
            ViewUtils.setHtmlText(text1,"精品推荐<font color='#999999'> （聚合主页）</font>");
        }else{
            //基础版
            ViewUtils.setHtmlText(text1,"精品推荐<font color='#999999'> （首页）</font>");
        }

        // The add order must match the label type numbers, because setlable selects the entry at
        // index type - 1.
        labelList = new ArrayList<>();
        labelList.add(btnNew);
        labelList.add(btnHot);
        labelList.add(btnClear);
        labelList.add(btnPresell);
        labelList.add(btnPromotion);
        labelList.add(btnRecommend);
        mGoods.getTop();
        // A recommend value of 1 means recommended; the starting state is also stored as the
        // switch's tag so setButtonStau can compare against it later.
        boolean recommended = mGoods.getRecommend() == 1;
        onOffRecommend.setChecked(recommended);
        // The tag must be set before setlable runs below, because setButtonStau casts it to
        // boolean and a missing tag would fail on unboxing.
        onOffRecommend.setTag(recommended);
        // Labels are offered only to non-basic accounts when type is 1. The initial setlable call
        // selects the current label, or none when it is 0, and leaves saving disabled because
        // nothing has changed yet.
        if (!AccountHelper.getUser().isBasicEdition() && type == 1){
            viewLableButtom.setVisibility(View.VISIBLE);
            viewLableTop.setVisibility(View.VISIBLE);
            lableType = mGoods.getLableType();
            initLableType = lableType;
            setlable(lableType);
        }

        // Keeps recommendCount in step with the switch. When turning it on would pass the limit,
        // the tip dialog shows and the switch is forced back off. That nested change runs this
        // listener again with false and decrements, so the increment before it cancels out: with a
        // limit of 5 and a count of 5, the count goes 6 and back to 5.
        onOffRecommend.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ClickEventStatisticsUtil.eventStatisticsUtil("rd_recommended_on");

                    if (recommendCount < AccountHelper.getUser().getGoodsRecommendNum()) {
                        recommendCount++;
                    } else {
                        ClickEventStatisticsUtil.eventStatisticsUtil("rd_recommended_off");
                        showTipsDialog();
                        recommendCount++;
                        onOffRecommend.setChecked(false);
                    }

                } else {
                    recommendCount--;
                }
                // Runs after any nested listener call, so the text shows the final count.
                txtRecommendCount.setText(recommendCount + "/" + AccountHelper.getUser().getGoodsRecommendNum());
                setButtonStau();
            }
        });

        // Basic-edition and new users get the VIP promotion block instead of the marketing
        // settings.
        if(AccountHelper.getUser().isBasicEdition() || AccountHelper.getUser().isNewUser()){
            initBasicEdition();
        }else{
            layoutMarketingSetting.setVisibility(View.VISIBLE);
        }


        btnNew.setOnClickListener(this);
        btnHot.setOnClickListener(this);
        btnClear.setOnClickListener(this);
        btnPresell.setOnClickListener(this);
        btnRecommend.setOnClickListener(this);
        btnPromotion.setOnClickListener(this);
        btnRelease.setOnClickListener(this);
        btnClose.setOnClickListener(this);
        btnBackHome.setOnClickListener(this);
        tvBackActivity.setOnClickListener(this);
        tvKnow.setOnClickListener(this);

        // Loaded last, after the listeners are attached, because its success handler writes
        // recommendCount and the count text.
        getCurRecommenAndTopCount();

    }

    /**
     * Shows the upgrade and promotion block and wires its buttons; these listeners are set only on
     * this path.
     */
    private void initBasicEdition(){
        layoutVipPromotion.setVisibility(View.VISIBLE);
        layoutMarketingSetting.setVisibility(View.GONE);

        btnOpenShop.setVisibility(View.VISIBLE);
        btnOpenShop.setOnClickListener(this);
        btnUpgradeVip.setOnClickListener(this);
        btnBargain.setOnClickListener(this);
        btnPingTuan.setOnClickListener(this);
    }


    /**
     * b is the result of the share view's check. The guide shows unless the user has turned it off
     * through the tv_know checkbox, defaulting to shown. The group image replaces the no-group
     * image only when b is true and type is not 3. The setting image is changed only for pro
     * accounts and is hidden for type 2.
     */
    private void initGuideLayout(boolean b){
        layoutGuide.setVisibility(PreferUtil.getInstance().getAppBooleanSetting("showGuide",true)?View.VISIBLE:View.GONE);
        if(b && type != 3){
            imgWechatGroup.setVisibility(View.VISIBLE);
            imgNotGroup.setVisibility(View.GONE);
        }else{
            imgWechatGroup.setVisibility(View.GONE);
            imgNotGroup.setVisibility(View.VISIBLE);
        }
        if(AccountHelper.getUser().isProAccount()){
            imgSetting.setVisibility(type==2 ?View.GONE:View.VISIBLE);
        }
    }

    /**
     * Tells the user that the recommend limit is reached, using only a single dismiss button with
     * the confirm button hidden.
     */
    private void showTipsDialog() {
        CommonConfirmDialog commonConfirmDialog = new CommonConfirmDialog();
        commonConfirmDialog.getTvCancel().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonConfirmDialog.dismiss();
            }
        });
        commonConfirmDialog.getTvCancel().setText("我知道了");
        commonConfirmDialog.setAlertStr("推荐数量已超出限制，请在发布管理中移除部分后再操作");
        commonConfirmDialog.getCenter_line().setVisibility(View.VISIBLE);
        commonConfirmDialog.getTvOk().setVisibility(View.GONE);
        commonConfirmDialog.show();
    }


    /**
     * Hides the content until data arrives, then chains two steps. The share view's check emits a
     * Boolean that sets up the guide, and flatMap then swaps it for the marketing setup request on
     * the io scheduler. The chain is bound to the lifecycle, so it is disposed with the activity.
     */
    private void getCurRecommenAndTopCount(){
        ViewUtils.setGone(layoutContent);
        GoodsShareInfo shareInfo = new GoodsShareInfo(mGoods.getId());
        shareInfo.shareType = mGoods.getType();
        // Only type 2 goods carry the full goods object in the share info; other types send just
        // the id and type.
        if(mGoods.getType() == 2){
            shareInfo.goods = mGoods;
        }
        shareView.setShareInfo(shareInfo)
                .checkAndUpdate()
                .doOnNext(ret->{
                    initGuideLayout(ret);
                })
                .observeOn(Schedulers.io())
                .flatMap(new Function<Boolean, ObservableSource<HttpResult<JsonNode>>>() {
                    @Override
                    public ObservableSource<HttpResult<JsonNode>> apply(Boolean updateRet) throws Exception {
                        return HttpApiService.api.getMarketingSetup().subscribeOn(Schedulers.io());
                    }
                }).compose(HttpApiService.schedulersDataTransformer())
                .as(HttpApiService.autoDisposable(getLifecycle()))
                .subscribe(new RequestObserver<JsonNode>(this,true) {
                    @Override
                    public void onSucceed(JsonNode result) {
                        try {
                            ViewUtils.setVisible(layoutContent);
                            // The Jackson node is turned into a JSONObject so optInt can read the
                            // counts, giving 0 when a key is missing.
                            JSONObject jsonObject = new JSONObject(result.toString());
                            recommendCount = jsonObject.optInt("recommendCount");
                            topCount = jsonObject.optInt("topCount");
                            txtRecommendCount.setText(recommendCount + "/" + AccountHelper.getUser().getGoodsRecommendNum());
                            // The payment hint is asked for only after the counts load, so it
                            // never appears over an empty screen.
                            openPayHint();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        // With no counts the screen cannot work, so a load error closes the
                        // activity through the helper.
                        ViewUtils.finishActivityByLoadDataError(ReleaseSuccedAct.this);
                    }
                });

    }
    /**
     * True when the picked label differs from the one the goods had on entry; picking a label and
     * then tapping it again returns to 0, which counts as changed only if the starting label was
     * not 0.
     */
    private boolean isLabelNeedEdit(){
        return  lableType !=initLableType;
    }
    /**
     * Saving is enabled when the switch differs from its stored starting state or the label
     * changed. For example, a goods item that starts not recommended with label 2 keeps saving
     * disabled until the switch turns on or the label moves away from 2.
     */
    private void setButtonStau() {
        boolean btnDefStau = (boolean) onOffRecommend.getTag();
        if (onOffRecommend.isChecked() == btnDefStau && !isLabelNeedEdit()) {
            btnRelease.setEnabled(false);
        } else {
            btnRelease.setEnabled(true);
        }
    }

    /**
     * Asks the server whether a payment window should show. An isOpen of 2 offers reuse of an
     * existing merchant id. Otherwise, when payment is not open, type is not 2 and the user is not
     * new, a dialog explains how to enable WeChat Pay.
     */
    private void openPayHint() {

        HttpApiService.createLifecycleRequest(HttpApiService.api.upWindow(),getLifecycle()).subscribe(new RequestObserver<JsonNode>() {
            @Override
            public void onSucceed(JsonNode result) {
                if (result.get("isOpen").asInt() == 2) {//直接显示使用已有商户号弹窗
                    UseShopIdDialog.with(ReleaseSuccedAct.this).setVisibility(View.VISIBLE).setShopId(result.get("mchId").asInt()).setTitle(" 可快速使用已有商户号：").show();

                } else {
                    if (!AccountHelper.getUser().isOpenPay() && type != 2 && !AccountHelper.getUser().isNewUser()) {
                        //显示开通微信支付dialog
                        CommonConfirmDialog.build(ReleaseSuccedAct.this, "查看详细教程", "取消").setAlertStr("开通微信支付").setRemark("开通微信支付，实现小程序微信支付、到店买单等请在商户后台（s.shop.example）-小程序管理-小程序 设置-支付设置-申请特约商户 申请成为微信支付特约商户").rxShow()
                                .subscribe(new BaseObserver<Boolean>(ReleaseSuccedAct.this, false) {
                                    @Override
                                    protected void fire(Boolean isOk) {//查看详细教程
                                        // Only the confirm choice opens the tutorial page;
                                        // cancelling just closes the dialog.
                                        if (isOk) {
                                            ClickEventStatisticsUtil.eventStatisticsUtil("rd_wechattutorial");
                                            WebActivity.start(ReleaseSuccedAct.this, "http://help.shop.example/2018/06/08/xinkaitongwechatpay/", "");
                                        }
                                    }

                                    @Override
                                    public void onError(int code, String msg) {

                                    }
                                });
                    }
                }
            }
        });
    }


    /**
     * Sets RESULT_OK with an empty Intent before finishing, so the caller's onActivityResult gets
     * that code when this method runs.
     */
    @Override
    public void finish() {
        setResult(RESULT_OK, new Intent());
        super.finish();
    }

    @Override
    public void onClick(View v) {
        // Dispatches every registered click; the label cases record one shared event and pass
        // their own type number to setlable.
        switch (v.getId()){
            case R.id.tvBackActivity:
                finish();
                break;
            case R.id.btnBargain:
                ClickEventStatisticsUtil.eventStatisticsUtil("rd_bargain");
                // New users see the bargain summary page; others go through the mini-program
                // permission check, which may ask them to upgrade.
                if(AccountHelper.getUser().isNewUser()){
                    WebActivity.start(this, WebUrlHelper.bargainSummary(),true);
                }else{
                    PackageUpgradeHelper.haveXcxPerssion(this,true);
                }
                break;
            case R.id.btnOpenShop:
                ClickEventStatisticsUtil.eventStatisticsUtil("rd_letmecc");
                openShop();
                break;
            case R.id.btn_back_home:
                ClickEventStatisticsUtil.eventStatisticsUtil("rd_back");
                // From channel 3 or in edit mode this only closes the screen; after a fresh
                // publish from another channel it also opens MainActivity.
                if(fromChannel != 3){
                    if(!isEdit){
                        ViewUtils.startActivity(new Intent(this,MainActivity.class),this);
                    }
                }
                finish();
                break;
            case R.id.btnPingTuan:
                ClickEventStatisticsUtil.eventStatisticsUtil("rd_grouppurchase");
                if(AccountHelper.getUser().isNewUser()){
                    WebActivity.start(this, WebUrlHelper.pintuanSummary(),true);
                }else{
                    PackageUpgradeHelper.haveXcxPerssion(this,true);
                }

                break;
            case R.id.btnUpgradeVip:
                ClickEventStatisticsUtil.eventStatisticsUtil("rd_levelup");
                PackageUpgradeHelper.haveXcxPerssion(this,true);
                break;
            case R.id.tv_know:
                layoutGuide.setVisibility(View.GONE);
                // Checking the box stores showGuide as false, and initGuideLayout reads that on
                // later visits to keep the guide hidden.
                if(cbNotShow.isChecked()){
                    ClickEventStatisticsUtil.eventStatisticsUtil("rd_yingxiao_notips");
                    PreferUtil.getInstance().setAppBooleanSetting("showGuide",false);
                }
                break;
            case R.id.btn_release:
                ClickEventStatisticsUtil.eventStatisticsUtil("rd_saveback");
                // Sends the goods id, a recommend flag of 1 when on or 2 when off, and the current
                // label, where 0 means none; the last argument is always 1 here.
                GetMarketingSetupEditRequest request = new GetMarketingSetupEditRequest(mGoods.getId(), onOffRecommend.isChecked() ? 1 : 2, lableType,1);
                request.setOnResponseStateListener(new BaseRequest.ResponseStateListener() {
                    @Override
                    public void onOK() {
                        // As with the back-home button, only the fresh-publish flow returns to
                        // MainActivity after a successful save.
                        if(!isEdit){
                            ViewUtils.startActivity(new Intent(ReleaseSuccedAct.this,MainActivity.class),ReleaseSuccedAct.this);
                        }
                        ViewUtils.showToast("保存成功");
                        finish();
                    }
                    @Override
                    public void onFail(int errCode) {

                    }
                });
                request.start();
                break;
            case R.id.btn_close:
                setResult(222);
                finish();
                break;
            case R.id.btn_share:
                // The share dialog is created on first use and reused afterwards.
                if(mShareDialog == null){
                    mShareDialog = new ShareGoodsDialog(this);
                }
                mShareDialog.show(mGoods,type);

                break;
            case R.id.btn_new:
                ClickEventStatisticsUtil.eventStatisticsUtil("rd_lable");
                setlable(1);
                break;
            case R.id.btn_hot:
                ClickEventStatisticsUtil.eventStatisticsUtil("rd_lable");
                setlable(2);
                break;
            case R.id.btn_clear:
                ClickEventStatisticsUtil.eventStatisticsUtil("rd_lable");
                setlable(3);
                break;
            case R.id.btn_presell:
                ClickEventStatisticsUtil.eventStatisticsUtil("rd_lable");
                setlable(4);
                break;
            case R.id.btn_promotion:
                ClickEventStatisticsUtil.eventStatisticsUtil("rd_lable");
                setlable(5);
                break;
            case R.id.btn_recommend:
                ClickEventStatisticsUtil.eventStatisticsUtil("rd_lable");
                setlable(6);
                break;
        }
    }

    /**
     * Opening the shop needs a new user or an authorized mini program. Otherwise the unregistered
     * dialog shows. On success the mini program opens with mode 0 when env is "online" and 2 for
     * any other value, including a missing one.
     */
    private void openShop(){
        if(AccountHelper.getUser().isNewUser() || DataUtil.isOpen(AccountHelper.getUser().getIsAuthorized())){
            HttpApiService.createLifecycleRequest(HttpApiService.api.getMyXcxInfo(AccountHelper.getUser().getOrgId()),getLifecycle())
                    .subscribe(new RequestObserver<JsonNode>(ReleaseSuccedAct.this,true) {
                        @Override
                        public void onSucceed(JsonNode jsonNode) {
                            try {
                                JSONObject jsonObject = new JSONObject(jsonNode.toString());
                                String appId = jsonObject.optString("appId");
                                String pagePathHome = jsonObject.optString("pagePathHome");
                                String env = jsonObject.optString("env");
                                ViewUtils.openMiniptogram(ReleaseSuccedAct.this,appId,pagePathHome,"online".equals(env)?0:2);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }else{
            PackageUpgradeHelper.showXcxUnregisteredDialog(this);
        }
    }

    /**
     * Selects the label at index type - 1 and clears the others, so at most one stays selected.
     * Tapping the selected label again clears it, sets lableType to 0 and returns at once; the
     * rest need no reset because they were already cleared. A type of 0 matches no index, so every
     * label is cleared and the count text is left unchanged. Example: with hot selected,
     * setlable(2) clears it and shows 0/1, while setlable(5) selects promotion, shows 1/1 and
     * clears hot.
     */
    private void setlable(int type) {
        lableType = type;
        int size = labelList.size();
        for (int i = 0; i < size; i++) {
            if(i == type - 1){
                if(labelList.get(i).isSelected()){
                    TextView textView = labelList.get(i);
                    textView.setSelected(false);
                    textView.setTextColor(Color.parseColor("#555555"));
                    lableType = 0;
                    txtLabel.setText("0/1");
                    setButtonStau();
                    return;
                }
                TextView textView = labelList.get(i);
                textView.setSelected(true);
                textView.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.theme_button_color));
                txtLabel.setText("1/1");
            }else{
                TextView textView = labelList.get(i);
                textView.setSelected(false);
                textView.setTextColor(Color.parseColor("#555555"));
            }
        }
        // Runs after the loop so the save button reflects the new label.
        setButtonStau();
    }
}
