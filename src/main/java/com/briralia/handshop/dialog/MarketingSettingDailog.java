/*
 * Lets the user set a product's marketing options: the recommend switch, a single display label,
 * and the top flag, which is passed back unchanged. Calling show(goods, callback) reads the
 * account limits and the product's current values, then shows the dialog only after
 * GetMarketingSetupRequest succeeds and has supplied the store's current recommend count. While
 * the dialog is open, the switch listener keeps recommendCount within maxGoodsRecommendNum and
 * setlable keeps at most one label selected. Pressing OK sends all values through
 * GetMarketingSetupEditRequest; only on success is the Goods object updated and the callback
 * called with true.
 */
package com.briralia.handshop.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.kyleduo.switchbutton.SwitchButton;
import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.Interface.ParamCallBack;
import com.briralia.handshop.R;
import com.briralia.handshop.modle.Goods;
import com.briralia.handshop.request.BaseRequest;
import com.briralia.handshop.request.GetMarketingSetupEditRequest;
import com.briralia.handshop.request.GetMarketingSetupRequest;
import com.briralia.handshop.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class MarketingSettingDailog extends BaseDialog<Object> implements View.OnClickListener {

    private TextView txtTop;
    private TextView txtRecommendCount;
    private TextView txtLabel;

    private TextView btnNew;
    private TextView btnHot;
    private TextView btnClear;
    private TextView btnPresell;
    private TextView btnRecommend;
    private TextView btnPromotion;
    private View btnOk;
    private ImageView btnClose;


    /**
     * Label buttons in index order; setlable(n) selects labelList.get(n - 1), so label type 1 is
     * new, 2 hot, 3 clear, 4 presell, 5 promotion and 6 recommend.
     */
    private List<TextView> labelList;

    /**
     * Selected label type from 1 to 6, or 0 when no label is selected; this value is sent on OK.
     */
    private int lableType = 0;
    private long productId;
    private int recommendStatus;
    private int topStatus;
    private View viewLableTop;
    private View viewLableButtom;
    private Goods mGoods;
    private ParamCallBack<Boolean> mParamCallBack;
    private SwitchButton onOffRecommend;
    /**
     * Account-wide limit on recommended products, read from the current user each time show is
     * called.
     */
    private int maxGoodsRecommendNum;
    private int maxGoodsTopNum;
    /**
     * Recommended-product count reported by the server, then changed by one locally on each user
     * toggle of the switch.
     */
    private int recommendCount;
    private int topCount;

    public MarketingSettingDailog(Context context) {
        this.context = context;
    }

    @Override
    protected void initView() {
        txtTop = findViewById(R.id.txt_top);
        txtRecommendCount = findViewById(R.id.txt_recommend_count);
        txtLabel = findViewById(R.id.txt_label);
        btnNew = findViewById(R.id.btn_new);
        btnHot = findViewById(R.id.btn_hot);
        btnClear = findViewById(R.id.btn_clear);
        btnPresell = findViewById(R.id.btn_presell);
        btnRecommend = findViewById(R.id.btn_recommend);
        btnPromotion = findViewById(R.id.btn_promotion);
        viewLableTop = findViewById(R.id.view_lable_top);
        viewLableButtom = findViewById(R.id.view_lable_buttom);
        onOffRecommend = findViewById(R.id.on_off_recommend);
        btnOk = findViewById(R.id.btn_ok);
        btnClose = findViewById(R.id.btn_close);
        labelList = new ArrayList<>();
        labelList.add(btnNew);
        labelList.add(btnHot);
        labelList.add(btnClear);
        labelList.add(btnPresell);
        labelList.add(btnPromotion);
        labelList.add(btnRecommend);

        btnNew.setOnClickListener(this);
        btnOk.setOnClickListener(this);
        btnHot.setOnClickListener(this);
        btnClear.setOnClickListener(this);
        btnPresell.setOnClickListener(this);
        btnRecommend.setOnClickListener(this);
        btnPromotion.setOnClickListener(this);
        btnClose.setOnClickListener(this);
        // Starts true so that the first checked change caused by code is not counted.
        onOffRecommend.setTag(true);

        // a true tag marks a programmatic change whose callback is skipped once
        onOffRecommend.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if ((boolean) onOffRecommend.getTag()) {
                onOffRecommend.setTag(false);
            } else {
                if (isChecked) {
                    // For example, with 4 of 5 slots used, turning the switch on gives 5/5; with 5
                    // of 5 used, the tip is shown and the switch is turned back off.
                    if (recommendCount < maxGoodsRecommendNum) {
                        recommendCount++;
                    } else {
                        showTipsDialog();
                        // The tag is set before unchecking, so the reverting callback is skipped
                        // rather than decrementing the count.
                        onOffRecommend.setTag(true);
                        onOffRecommend.setChecked(false);
                    }
                } else {
                    // Turning the switch off frees one slot for this product.
                    recommendCount--;
                }
                txtRecommendCount.setText(recommendCount + "/" + maxGoodsRecommendNum);
            }

        });
    }

    /**
     * One-button notice that the recommend limit is reached; the OK button and the center divider
     * line are set up so that only the acknowledge button acts.
     */
    private void showTipsDialog() {
        CommonConfirmDialog commonConfirmDialog = new CommonConfirmDialog();
        commonConfirmDialog.getTvCancel().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
     * Must be called instead of the plain show(): it fills every field that the OK handler later
     * sends, and it opens the dialog from the response callback.
     */
    public void show(Goods goods, ParamCallBack<Boolean> paramCallBack) {
        maxGoodsRecommendNum = AccountHelper.getUser().getGoodsRecommendNum();
        maxGoodsTopNum = AccountHelper.getUser().getGoodsTopNum();
        lableType = goods.getLableType();
        productId = goods.getId();
        recommendStatus = goods.getRecommend();
        mParamCallBack = paramCallBack;
        mGoods = goods;
        topStatus = goods.getTop();
        if (!AccountHelper.getUser().isBasicEdition()) {
            ViewUtils.setHtmlText(txtTop, "精品推荐<font color='#999999'> （聚合主页）</font>");
        } else {
            ViewUtils.setHtmlText(txtTop, "精品推荐<font color='#999999'> （首页）</font>");
        }

        GetMarketingSetupRequest request = new GetMarketingSetupRequest();
        request.setOnResponseStateListener(new BaseRequest.ResponseStateListener() {
            @Override
            public void onOK() {
                // The dialog becomes visible only once the counts arrive; onFail does nothing, so
                // a failed request leaves it hidden.
                show();
                recommendCount = request.recommendCount;
                topCount = request.topCount;
                // The tag is true only when the switch is about to be turned on, so the server's
                // count is not raised by this programmatic change.
                onOffRecommend.setTag(recommendStatus == 1);
                onOffRecommend.setChecked(recommendStatus == 1);

                txtRecommendCount.setText(recommendCount + "/" + maxGoodsRecommendNum);
                // Labels are shown only for goods of type 1 on editions that are not basic;
                // otherwise lableType keeps the value read from goods.
                if (goods.getType() == 1 && !AccountHelper.getUser().isBasicEdition()) {
                    viewLableButtom.setVisibility(View.VISIBLE);
                    viewLableTop.setVisibility(View.VISIBLE);
                    setlable(lableType);
                }

            }

            @Override
            public void onFail(int code) {

            }
        });
        request.start();


    }

    /**
     * Toggles label i: if it is already selected, it is cleared and lableType becomes 0; otherwise
     * it is selected and every other label is cleared. With i = 0, no index matches, so all labels
     * are cleared and the counter reads 0/1.
     */
    private void setlable(int i) {
        lableType = i;
        boolean isSelect = false;
        for (int j = 0; j < labelList.size(); j++) {
            // The loop index is 0-based and label types are 1-based, so type 2 (hot) matches j =
            // 1.
            if (j == i - 1) {
                if (labelList.get(j).isSelected()) {
                    TextView textView = labelList.get(j);
                    textView.setSelected(false);
                    textView.setTextColor(Color.parseColor("#555555"));
                    lableType = 0;
                    txtLabel.setText("0/1");
                    // Returning early is enough because only one label can be selected at a time,
                    // so the labels after this one are already cleared.
                    return;
                } else {
                    TextView textView = labelList.get(j);
                    textView.setSelected(true);
                    textView.setTextColor(ContextCompat.getColor(context, R.color.theme_button_color));
                    txtLabel.setText("1/1");
                    isSelect = true;
                }
            } else {
                TextView textView = labelList.get(j);
                textView.setSelected(false);
                textView.setTextColor(Color.parseColor("#555555"));
            }
        }
        // Reached only when i matched no label, for example 0 passed from show.
        if (!isSelect) {
            txtLabel.setText("0/1");
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_new:
                setlable(1);
                break;
            case R.id.btn_ok:
                // Recommend status is sent as 1 when switched on and 2 when off.
                recommendStatus = onOffRecommend.isChecked() ? 1 : 2;
                GetMarketingSetupEditRequest request = new GetMarketingSetupEditRequest(productId, recommendStatus, lableType, topStatus);
                request.setOnResponseStateListener(new BaseRequest.ResponseStateListener() {
                    @Override
                    public void onOK() {
                        // The Goods fields and the caller are updated only after the server
                        // accepts the edit; a failed edit leaves the dialog open and the product
                        // unchanged.
                        dismiss();
                        mGoods.setRecommend(recommendStatus);
                        mGoods.setTop(topStatus);
                        mGoods.setLableType(lableType);
                        if (mParamCallBack != null) {
                            mParamCallBack.onCall(true);
                        }

                    }

                    @Override
                    public void onFail(int code) {

                    }
                });
                request.start();

                break;
            case R.id.btn_hot:
                setlable(2);
                break;
            case R.id.btn_clear:
                setlable(3);
                break;
            case R.id.btn_presell:
                setlable(4);
                break;
            // Button ids do not follow layout order: recommend maps to type 6 and promotion to
            // type 5, matching their positions in labelList.
            case R.id.btn_recommend:
                setlable(6);
                break;
            case R.id.btn_promotion:
                setlable(5);
                break;
            case R.id.btn_close:
                dismiss();
                break;


        }

    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_marketing_setting;
    }

}
