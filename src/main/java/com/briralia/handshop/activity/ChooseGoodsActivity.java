/*
 * Shows a goods list for choosing items for a bargain, group-buy or coupon activity, with two
 * spinner filters above it. initView reads the activity type and adds a ChooseGoodsFragment. It
 * hands the fragment a listener through which the fragment reads the current goods-range key and
 * category id. Any spinner change calls autoRefresh on the fragment. In coupon mode a picked goods
 * is returned to the caller; the other two modes are started without a result.
 */
package com.briralia.handshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.briralia.handshop.R;
import com.briralia.handshop.fragment.ChooseGoodsFragment;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.Classification;
import com.briralia.handshop.modle.Goods;
import com.briralia.handshop.modle.KeyValue;
import com.briralia.handshop.others.activityutil.ActivityResultInfo;
import com.briralia.handshop.others.activityutil.ActivityResultUtil;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.PullView;
import com.briralia.handshop.view.SpinnerView;

import io.reactivex.Observable;

import java.util.ArrayList;

/**
 * 选择商品
 */
public class ChooseGoodsActivity extends BasicAct implements PullView.OnSelChangeListener {
    @BindView(R.id.txt_title)
    TextView txtTitle;


    @BindView(R.id.turn_goods)
    SpinnerView turnGoods;
    @BindView(R.id.turn_type)
    SpinnerView turnType;
    @BindView(R.id.tips)
    TextView tips;
    @BindView(R.id.warn_close)
    ImageView warnClose;
    @BindView(R.id.warning_layout)
    LinearLayout warningLayout;
    @BindView(R.id.spinner_content)
    FrameLayout spinnerContent;

    /**
     * Goods-spinner options: key "1" for all goods, key "2" for selectable ones only. defCf, with
     * id -1, is the all-categories entry and yields an empty category id.
     */
    KeyValue defKv = new KeyValue("1", "所有商品", false);
    Classification defCf = new Classification(-1L, "所有分类");
    KeyValue canChoose = new KeyValue("2", "仅可选商品", false);
    ChooseGoodsFragment chooseGoodsFragment;
    /**
     * Read from the intent in initView and checked by the filter listener on every call.
     */
    int activityType;


    @Override
    protected int layoutId() {
        return R.layout.activity_choose_goods;
    }


    @Override
    protected void initView() {
        txtTitle.setText("选择商品");
        // Group buy, bargain or coupon, as set by the start methods. Missing extras default to
        // group buy.
        activityType = getIntent().getIntExtra("activityType", Goods.PINGTUAN_ACTIVITY_GOODS);
        chooseGoodsFragment = getGoodsListFragment();
        addFragmentToActivity(getSupportFragmentManager(), chooseGoodsFragment, R.id.layoutContent);
        // Only bargain and group buy show a warning. Coupon and any other type hide it.
        if (activityType == Goods.BARGAIN_ACTIVITY_GOODS) {
            tips.setText("多型号、限时购和活动中的商品不支持发起砍价。");
        } else if (activityType == Goods.PINGTUAN_ACTIVITY_GOODS) {
            tips.setText("多型号、限时购和活动中的商品不支持拼团。");
        } else {
            warningLayout.setVisibility(View.GONE);
        }

        warnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                warningLayout.setVisibility(View.GONE);
            }
        });
        // Both spinners share one content container and report their changes to this activity.
        turnType.setContent(spinnerContent);
        turnGoods.setContent(spinnerContent);
        turnType.setOnSelChangeListener(this);
        turnGoods.setOnSelChangeListener(this);

        ArrayList<KeyValue> kv = new ArrayList<>();
        kv.add(defKv);
        kv.add(canChoose);

        turnGoods.setData(kv);
        // The goods spinner is filled now. The category spinner is filled only when the category
        // request succeeds.
        loadingClassification(defCf);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, after initView, and passes canChoose and defCf to the spinners as
        // their default values.
        turnGoods.setDefValue(canChoose);
        turnType.setDefValue(defCf);
    }

    private ChooseGoodsFragment getGoodsListFragment() {
        ChooseGoodsFragment.FiltrateListener listener = new ChooseGoodsFragment.FiltrateListener() {
            @Override
            public String getGoodsFiltrateRange() {
                // Coupon mode sends "3" in place of "2"; other keys pass through unchanged.
                // Example: coupon with 仅可选商品 gives "3", group buy with it gives "2", and 所有商品
                // gives "1" in any mode.
                KeyValue keyValue = (KeyValue) turnGoods.getCurItem();
                if (activityType == Goods.COUPON_ACTIVITY_GOODS) {
                    if (keyValue.key.equals("2")) {
                        return "3";
                    }
                }
                return keyValue.key;
            }

            @Override
            public String getCategoryId() {
                Classification classification = (Classification) turnType.getCurItem();
                // Ids of zero or below, such as defCf's -1, give an empty string.
                return classification.getId() > 0 ? String.valueOf(classification.getId()) : "";
            }

            @Override
            public void selectCouponGoods(Goods goods) {
                Intent intent = new Intent();
                intent.putExtra("goods", goods);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        };
        return ChooseGoodsFragment.newInstance(listener, activityType);
    }

    /**
     * 请求服务器
     */
    private void loadingClassification(Classification defCf) {
        HttpApiService.createLifecycleRequest(HttpApiService.api.appCategoryList(), getLifecycle())
                .subscribe(new RequestObserver<ArrayList<Classification>>(ChooseGoodsActivity.this, false) {
                    @Override
                    public void onSucceed(ArrayList<Classification> data) {
                        // The all-categories entry is inserted first so it is the top option. On
                        // error the spinner gets no list.
                        data.add(0, defCf);
                        turnType.setData(data, true);
                    }

                    @Override
                    public void onError(int code, String msg) {
                    }
                });
    }


    /**
     * 跳转到砍价
     *
     * @param activity
     */
    public static void startBargain(Activity activity) {
        start(activity, Goods.BARGAIN_ACTIVITY_GOODS);
    }

    /**
     * 拼团
     *
     * @param activity
     */
    public static void startPingtuan(Activity activity) {
        start(activity, Goods.PINGTUAN_ACTIVITY_GOODS);
    }

    /**
     * 优惠券
     *
     * @param activity
     */
    public static Observable<ActivityResultInfo> startCoupon(FragmentActivity activity) {
        // Only the coupon entry point returns an observable of the result.
        Intent intent = new Intent(activity, ChooseGoodsActivity.class);
        intent.putExtra("activityType", Goods.COUPON_ACTIVITY_GOODS);
        return new ActivityResultUtil(activity).startForResult(intent);
    }

    private static void start(Activity activity, int activityType) {
        Intent intent = new Intent(activity, ChooseGoodsActivity.class);
        intent.putExtra("activityType", activityType);
        ViewUtils.startActivity(intent, activity);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 124 from a started activity closes this screen as well; any other result is
        // ignored here.
        if (resultCode == 124) {
            finish();
        }
    }

    @Override
    public void onSelChange() {
        // The fragment reloads and rereads both filters through the listener.
        chooseGoodsFragment.autoRefresh();
    }

    @Override
    public boolean enableSelected() {
        return true;
    }
}
