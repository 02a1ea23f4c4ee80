/*
 * Shows either group-buy (拼团) or bargain (砍价) activity management, chosen by the
 * "goodsActivityType" intent extra that startPingtuan and startBargain set to 1 or 2. The type
 * drives the title, the add-button image, the course query and which list flavour getFragments
 * builds. There are three pages: ongoing, ended and closed. Each list fragment reports through
 * dataOnChangeListener whether it is empty and which position it has. Only the report from the
 * visible page toggles the release tips. An empty report also triggers initVideoCourse, which
 * fetches a course link and stores its label and status in fields that its success callback then
 * reads.
 */
package com.briralia.handshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.fasterxml.jackson.databind.JsonNode;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.briralia.handshop.Exception.AppException;
import com.briralia.handshop.R;
import com.briralia.handshop.dialog.SimpleDialog;
import com.briralia.handshop.fragment.NewActivityListFragment;
import com.briralia.handshop.helper.PackageUpgradeHelper;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.HttpResult;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.Res.ParseData;
import com.briralia.handshop.modle.User;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.DesityUtil;
import com.briralia.handshop.utils.ViewUtils;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 活动管理
 */

public class NewGoodsActivityManagerAct extends ViewPagerAct implements View.OnClickListener {

    /**
     * Type codes carried in the intent extra; initView compares against the literal 1, so 1 must
     * stay the group-buy code.
     */
    private static final int GOODS_TYPE_PINGTUAN = 1;
    private static final int GOODS_TYPE_BARGAIN = 2;
    @BindView(R.id.btn_add) ImageView btnAdd;
    @BindView(R.id.tvTips) TextView tvTips;
    @BindView(R.id.tvVideoCourse) TextView tvVideoCourse;
    List<Fragment> fragments = new ArrayList<>();
    int goodsActivityType;
    String videoCourseName;
    /**
     * Course status from the last courseInfo reply; the link is shown only when it equals 2, and
     * starts at 1 so nothing shows before a reply.
     */
    int status = 1;
    @Override
    protected void initView() {
        // A missing extra defaults to 1, so the screen falls back to group-buy. It is read before
        // super.initView() so the type is already set for the rest of setup.
        goodsActivityType = getIntent().getIntExtra("goodsActivityType", 1);
        super.initView();
        txtTitle.setText(goodsActivityType == 1?"拼团管理":"砍价管理");
        btnAdd.setOnClickListener(this);
        tvVideoCourse.setOnClickListener(this);
        btnAdd.setImageResource(goodsActivityType == 1?R.drawable.ptgl_fb:R.drawable.kjgl_fb);
    }

    @Override
    protected int layoutId() {
        return R.layout.win_bargain;
    }

    @Override
    public void onSelectedPage(int position) {
        // getFragments fills the list only with NewActivityListFragment instances, so the cast
        // holds for every pager position.
        NewActivityListFragment f = (NewActivityListFragment) fragments.get(position);
        f.isShowEmptyTips();
    }

    private static void start(Activity activity,int type) {
        Intent intent = new Intent(activity, NewGoodsActivityManagerAct.class);
        intent.putExtra("goodsActivityType",type);
        ViewUtils.startActivity(intent, activity);
    }
    public static void startPingtuan(Activity activity) {
        start(activity, GOODS_TYPE_PINGTUAN);
    }
    public static void startBargain(Activity activity) {
        start(activity, GOODS_TYPE_BARGAIN);
    }

    @Override
    public List<Fragment> getFragments() {
        // Fragments are added in open, done, closed order, so index i lines up with tab name i
        // from getTabNames. Every fragment shares the one listener, and the listener filters
        // reports by position.
        if (goodsActivityType == GOODS_TYPE_PINGTUAN) {
            fragments.add(NewActivityListFragment.newOpenInstance(NewActivityListFragment.ActivityType.Pingtuan).setDataOnChangeListener(dataOnChangeListener));
            fragments.add(NewActivityListFragment.newDoneInstance(NewActivityListFragment.ActivityType.Pingtuan).setDataOnChangeListener(dataOnChangeListener));
            fragments.add(NewActivityListFragment.newClosedInstance(NewActivityListFragment.ActivityType.Pingtuan).setDataOnChangeListener(dataOnChangeListener));
        }else {
            fragments.add(NewActivityListFragment.newOpenInstance(NewActivityListFragment.ActivityType.bargain).setDataOnChangeListener(dataOnChangeListener));
            fragments.add(NewActivityListFragment.newDoneInstance(NewActivityListFragment.ActivityType.bargain).setDataOnChangeListener(dataOnChangeListener));
            fragments.add(NewActivityListFragment.newClosedInstance(NewActivityListFragment.ActivityType.bargain).setDataOnChangeListener(dataOnChangeListener));
        }
        return fragments;
    }

    @Override
    public List<String> getTabNames() {
        List<String> tabNames = new ArrayList<>();
        tabNames.add("进行中");
        tabNames.add("已结束");
        tabNames.add("已关闭");
        return tabNames;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add:
                // The permission check is asked with the label for the current type.
                // ChooseGoodsActivity opens only when it emits true, and a false result does
                // nothing here.
                PackageUpgradeHelper.checkFuncPremission2(this, goodsActivityType==GOODS_TYPE_PINGTUAN?"拼团":"砍价")
                        .as(HttpApiService.autoDisposable(getLifecycle()))
                        .subscribe(new BaseObserver<Boolean>(this, true, true) {
                            @Override
                            protected void fire(Boolean isOpen) throws Exception {
                                if (isOpen) {
                                    if (goodsActivityType == GOODS_TYPE_PINGTUAN) {
                                        ChooseGoodsActivity.startPingtuan(NewGoodsActivityManagerAct.this);
                                    } else {
                                        ChooseGoodsActivity.startBargain(NewGoodsActivityManagerAct.this);
                                    }
                                }
                            }
                        });
                break;
            case R.id.tvVideoCourse:
                if (goodsActivityType == GOODS_TYPE_BARGAIN) {
                    VideoActivity.startBargainCourse(this);
                }else {
                    VideoActivity.startPingTuanCourse(this);

                }
                break;
        }
    }
    NewActivityListFragment.DataOnChangeListener dataOnChangeListener = new NewActivityListFragment.DataOnChangeListener() {
        @Override
        public void showReleaseTips(boolean isEmpty, int tmpPosition) {
            // Reports from pages other than the one on screen are dropped, so a background list
            // that finishes loading cannot change the tips.
            if (viewPager.getCurrentItem() != tmpPosition)return;
            if (isEmpty) {
                // The fade-in animation runs only on the transition from hidden to visible, so
                // repeated empty reports do not replay it. The course query still runs on each
                // empty report.
                if (tvTips.getVisibility() != View.VISIBLE) {
                    tvTips.setVisibility(View.VISIBLE);
                    tvTips.setAnimation(AnimationUtils.loadAnimation(NewGoodsActivityManagerAct.this, R.anim.fade_scale_largen_anim));
                }
                initVideoCourse();
            } else {
                tvTips.setVisibility(View.GONE);
                tvVideoCourse.setVisibility(View.GONE);
            }
        }
    };

    private void initVideoCourse() {
        // The second argument is 4 for bargain and 3 otherwise; the other two arguments are fixed.
        HttpApiService.api.courseInfo(2, goodsActivityType == GOODS_TYPE_BARGAIN?4:3, 1)
                .compose(HttpApiService.<JsonNode, ParseData>schedulersParseDataTransformer(new ParseData() {
                    @Override
                    public void parseData(String s) throws AppException {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // optString and optInt tolerate missing keys. A reply without "status"
                            // yields 0, which hides the link. A body that is not JSON becomes an
                            // AppException instead.
                            videoCourseName = jsonObject.optString("buttonName");
                            status = jsonObject.optInt("status");
                        } catch (JSONException e) {
                            throw new AppException("数据解析异常");
                        }
                    }
                }))
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle())))
                .subscribe(new RequestObserver<ParseData>(this, false) {
                    // Failures are ignored, so the course link keeps whatever visibility it had
                    // before the call.
                    @Override
                    public void onError(int errorCode, String errorTips) {
                    }

                    @Override
                    public void onSucceed(ParseData data) {
                        if (status == 2) {
                            tvVideoCourse.setVisibility(View.VISIBLE);
                            // The label is prefixed with a space before display, for example "教程"
                            // becomes " 教程".
                            tvVideoCourse.setText(" "+videoCourseName);
                        }else {
                            tvVideoCourse.setVisibility(View.GONE);

                        }
                    }
                });
    }

    private  void releasePingtuan() {
        // Both requests are combined by zip, so the result is produced only after each has
        // replied. It is true only when the organisation's pay flag and the "weixinPay" setting
        // are both on; otherwise the pay-settings dialog explains how to enable WeChat Pay.
        Observable.zip(HttpApiService.api.orgInfo(), HttpApiService.api.getPaySettings(), new BiFunction<HttpResult<User>, HttpResult<JsonNode>, Boolean>() {
            @Override
            public Boolean apply(HttpResult<User> userHttpResult, HttpResult<JsonNode> jsonNodeHttpResult) throws Exception {
                boolean isResponsiblePay = userHttpResult.getData().isOpenPay();
                JsonNode jsonNode = jsonNodeHttpResult.getData();
                boolean isOpenWexPay = DataUtil.isOpen(jsonNode.get("weixinPay").asInt());

                return isResponsiblePay && isOpenWexPay;
            }
        }).compose(HttpApiService.schedulersTransformer())
                .as(HttpApiService.autoDisposable(getLifecycle()))
                .subscribe(new BaseObserver<Boolean>(this, true, false) {
                    @Override
                    protected void fire(Boolean b) {
                        if (b) {
                            ChooseGoodsActivity.startPingtuan(NewGoodsActivityManagerAct.this);
                        }else {
                            showPaySettingDialog("请开启微信支付", "发布拼团活动需要先开启微信支付，请使用电脑端在「商户后台-小程序管理-支付设置」菜单中开通微信支付。", "商户后台地址\ns.merchant.example");
                        }
                    }
                });

    }
    private void showPaySettingDialog(String title, String remark, String detail) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_refundfaill, null);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        TextView tvRemark = view.findViewById(R.id.tvRemark);
        TextView etInput = view.findViewById(R.id.etInput);
        tvTitle.setText(title);
        ViewUtils.setHtmlText(tvRemark, remark);
        // The text before the first newline keeps normal style. Bold and 16dp size apply from that
        // point to the end. For "ab\ncd", split[0] has length 2, so the spans cover indexes 2 to
        // 5, the newline plus "cd". Without a newline, both spans are empty and no styling shows.
        String[] split = detail.split("\n");
        SpannableString spannableString = new SpannableString(detail);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD),split[0].length(),detail.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(16, true),split[0].length(),detail.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        etInput.setText(spannableString);
        SimpleDialog.buidDialog(view)
                .setDialogPadding(DesityUtil.getDpValue(20), 0, DesityUtil.getDpValue(20), 0)
                .setCanCancel(true)
                .show(this);
    }
}
