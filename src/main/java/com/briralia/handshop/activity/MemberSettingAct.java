/*
 * Screen for editing one product's member options: member-card payment, a super-member privilege
 * price, and two distribution commission percentages, which it then posts to the server. For
 * single-model goods the privilege price is a typed amount; for goods with attributes it is a
 * discount picked from a list. initView reads the Goods passed by start, fills in empty settings
 * objects and sets up the switches. updateDistributionDetails redraws the price, commission,
 * gold-coin and income preview for either the ordinary or the super-member panel, and keeps the
 * chosen percentage as the tag of that panel's tvCommissionPercent view; the pickers and save read
 * that tag back. save checks the input, builds a ProductDistributionSettingData, posts it, and on
 * success finishes with RESULT_OK.
 */
package com.briralia.handshop.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.fasterxml.jackson.databind.JsonNode;
import com.kyleduo.switchbutton.SwitchButton;
import com.briralia.handshop.R;
import com.briralia.handshop.Exception.AppException;
import com.briralia.handshop.dialog.BottomPickviewDialog;
import com.briralia.handshop.dialog.SimpleDialog;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.HttpResult;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.CommissionInfo;
import com.briralia.handshop.modle.Goods;
import com.briralia.handshop.modle.Res.GoldCoinTransactionData;
import com.briralia.handshop.modle.Res.SvipPriceSetting;
import com.briralia.handshop.modle.req.ProductDistributionSettingData;
import com.briralia.handshop.mvp.contract.MemberSettingContract;
import com.briralia.handshop.mvp.presenter.MemberSettingPresenter;
import com.briralia.handshop.others.activityutil.ActivityResultInfo;
import com.briralia.handshop.others.activityutil.ActivityResultUtil;
import com.briralia.handshop.utils.BigDecimalUtil;
import com.briralia.handshop.utils.CashierInputFilter;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.ImageProxy;
import com.briralia.handshop.utils.StringUtil;
import com.briralia.handshop.utils.ViewUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * @Description: 会员功能设置界面
 */
public class MemberSettingAct extends BasicAct<MemberSettingPresenter> implements MemberSettingContract.View {


  /**
   * Uses the fragment's host activity, so the launch and its result go through that activity.
   */
  public static Observable<ActivityResultInfo> start(Fragment fragment, Goods goods) {
    return start(fragment.getActivity(), goods);
  }

  /**
   * The Goods goes under the "goods" key, which initView reads back with getSerializableExtra. The
   * returned Observable comes from ActivityResultUtil, and this screen sets RESULT_OK only after a
   * successful save.
   */
  public static Observable<ActivityResultInfo> start(FragmentActivity context, Goods goods) {
    Intent intent = new Intent(context, MemberSettingAct.class);
    intent.putExtra("goods", goods);
    return new ActivityResultUtil(context).startForResult(intent);
  }


  @BindView(R.id.txt_title)
  TextView txtTitle;


  @Override
  protected MemberSettingPresenter initPresenter() {
    return new MemberSettingPresenter();
  }


  @BindView(R.id.ivGoods)
  ImageView ivGoods;
  @BindView(R.id.tvActivityDesc)
  View tvActivityDesc;
  @BindView(R.id.tvGoodsName)
  TextView tvGoodsName;
  @BindView(R.id.labelPrice)
  TextView labelPrice;
  @BindView(R.id.tvPrice)
  public TextView tvPrice;
  @BindView(R.id.swMemberCardPay)
  SwitchButton swMemberCardPay;
  @BindView(R.id.swSvipPrice)
  SwitchButton swSvipPrice;
  @BindView(R.id.layoutSvipDiscount)
  LinearLayout layoutSvipDiscount;
  @BindView(R.id.tvDiscount)
  TextView tvDiscount;
  @BindView(R.id.tvDiscountDesc)
  TextView tvDiscountDesc;
  @BindView(R.id.layoutSvipPrice)
  LinearLayout layoutSvipPrice;
  @BindView(R.id.cbOnlySvipShow)
  CheckBox cbOnlySvipShow;
  @BindView(R.id.layoutSvipPriceSetting)
  LinearLayout layoutSvipPriceSetting;
  @BindView(R.id.layoutDistributionSetting)
  LinearLayout layoutDistributionSetting;
  @BindView(R.id.layoutOrdinaryUserDistributionDetails)
  View layoutOrdinaryUserDistributionDetails;
  @BindView(R.id.layoutSvipDistributionDetails)
  LinearLayout layoutSvipDistributionDetails;
  @BindView(R.id.swSvipDistribution)
  SwitchButton swDistribution;

  @BindView(R.id.tvSVIPTips)
  TextView tvSVIPTips;

  @BindView(R.id.etSvipPrice)
  EditText etSvipPrice;
  @BindView(R.id.swSvipToSvipDistribution)
  SwitchButton swSvipToSvipDistribution;

  @BindView(R.id.btn_right_txt)
  TextView btnRightTxt;

  /**
   * Taken from the intent in initView. Its null commission info and privilege-price setting are
   * replaced with empty objects there, so later code can call their getters without null checks.
   */
  public Goods goods;
  boolean isMultipleModelProduct;//是否多型号商品
  boolean isActivityProduct;//是否活动商品（限时购/砍价/拼团）

  @Override
  protected void initView() {
    txtTitle.setText("会员功能设置");
    btnRightTxt.setVisibility(View.VISIBLE);
    btnRightTxt.setTextColor(ContextCompat.getColor(this, R.color.theme_button_color));
    btnRightTxt.setText("保存");

    // For activity goods, every attempt to turn the switch on is forced back off and explains why
    // in a dialog. setEnableSvipPrice uses setCheckedNoEvent, so it does not call this listener
    // again.
    swSvipPrice.setOnCheckedChangeListener((buttonView, isChecked) -> {
      if (isActivityProduct) {
        isChecked = false; //强制关闭开关
        SimpleDialog.buildConfirmDialog("无法设置特权价", "限时购/砍价/拼团活动的商品不能设置超级会员特权价，商品将以活动价（或正常售价）对所有用户销售。", "我知道了", null, getContext(), null)
            .setCenterGravity().show(MemberSettingAct.this);
      }
      // Turning the privilege price on also ticks the super-member-only display box by default.
      // The user can untick it afterwards.
      if (isChecked) {
        cbOnlySvipShow.setChecked(true);
      }
      setEnableSvipPrice(isChecked);
    });

    swDistribution.setOnCheckedChangeListener((buttonView, isChecked) -> {
      setEnableDistribution(isChecked);
    });

    // Redraws the super-member panel whenever the typed privilege price changes, because that
    // price is the sale price the super-member commission is computed from. It is attached only
    // for single-model goods.
    TextWatcher tw = new TextWatcher() {
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      public void afterTextChanged(Editable s) {
        updateSvipDistributionDetails();
      }
    };

    goods = (Goods) getIntent().getSerializableExtra("goods");

    // Any attribute count above zero makes this a multi-model product, which switches the
    // privilege price from a typed amount to a discount.
    isMultipleModelProduct = goods.getAttrCount() > 0;
    // Any activity type other than -1 counts as an activity product.
    isActivityProduct = Goods.getGoodsActivityType(goods) != -1;

    // With empty commission info the stored percentages are null, so updateDistributionDetails
    // falls back to 1% for both panels.
    if (goods.getCommissionInfo() == null) {
      goods.setCommissionInfo(new CommissionInfo());
    }

    ImageProxy.load(ImageProxy.makeHttpUrl(goods.getCoverImage()), ivGoods);
    tvGoodsName.setText(goods.getName());
    labelPrice.setText(goods.getType() == 1 ? "售价：" : "预约价：");

    String priceStr;
    // Multi-model goods show their min–max price range instead of a single price.
    if (goods.getAttrCount() > 0) {
      priceStr = StringUtil.getRMBPrice(goods.getMinPrice()) + " ~ " + StringUtil.getRMBPrice(goods.getMaxPrice());
    } else {
      priceStr = StringUtil.getRMBPrice(goods.getPrice());
    }
    tvPrice.setText(priceStr);

    swMemberCardPay.setChecked(DataUtil.isOpen(goods.getIsSupportMemberCardPay()));

    if (goods.getSvipPriceSetting() == null) {
      goods.setSvipPriceSetting(new SvipPriceSetting());
    }

    if (isMultipleModelProduct) {
      // For multi-model goods the stored superMemberPrice holds the discount, matching what save
      // sends with calculate type 2.
      updateSvipDiscount(goods.getSvipPriceSetting().getSuperMemberPrice());
    } else {
      // The listener is added before setText, so loading the stored price already fires
      // updateSvipDistributionDetails. At that point the panel's tag is still null, so it renders
      // with the 1% default.
      etSvipPrice.setFilters(new InputFilter[]{new CashierInputFilter(goods.getPrice().toString(), "0")});
      etSvipPrice.addTextChangedListener(tw);
      etSvipPrice.setText(goods.getSvipPriceSetting().getSuperMemberPrice() == null ? null : StringUtil.getPriceRMB(goods.getSvipPriceSetting().getSuperMemberPrice()));  //显示保留两位小数
    }

    cbOnlySvipShow.setChecked(DataUtil.isOpen(goods.getSvipPriceSetting().getOpenSuperMemberShow()));

    // An activity product starts with the privilege price off, whatever the stored flag says.
    boolean defaultEnableSvipPrice = DataUtil.isOpen(goods.getEnableSupperMemberPrice()) && !isActivityProduct; //限时购、砍价、拼团等活动价不支持设置超级会员特权价
    setEnableSvipPrice(defaultEnableSvipPrice);

    setEnableDistribution(DataUtil.isOpen(goods.getOpenProductDistributionSetting()));

    ViewUtils.setVisible(tvActivityDesc, isActivityProduct);

    // The super-member panel is drawn at 215 before 216 reads its tag, so the stored super-member
    // percent is kept when the share switch is applied.
    updateDistributionDetails(layoutOrdinaryUserDistributionDetails, goods.getCommissionInfo().getCommonDistribution());
    updateDistributionDetails(layoutSvipDistributionDetails, goods.getCommissionInfo().getSuperMemberDistribution());
    setEnableSvipToSvipDistribution(DataUtil.isOpen(goods.getCommissionInfo().getShareToSuperMemberGainGold()));
  }

  /**
   * Sets the multi-model discount row and redraws the super-member panel from it. A zero discount
   * is shown as 90. The label divides by ten to one decimal place, so 85 shows "(8.5折）" and the 90
   * default shows "(9.0折）".
   */
  private void updateSvipDiscount(Integer discount) {
    if (DataUtil.isZero(discount)) {
      discount = 90;
    }
    tvDiscount.setText("" + discount);
    tvDiscountDesc.setText("(" + BigDecimalUtil.divide("" + discount, "10", 1).toString() + "折）");

    updateSvipDistributionDetails();
  }


  /**
   * 根据超级会员设置金币提成百分比计算
   */
  private void updateSvipDistributionDetails() {
    // The tag holds the percent set by the last updateDistributionDetails call on this panel. It
    // is null before the first call, which then falls back to 1.
    Integer commissionPercent = (Integer) layoutSvipDistributionDetails.findViewById(R.id.tvCommissionPercent).getTag();
    updateDistributionDetails(layoutSvipDistributionDetails, commissionPercent);
  }

  //启用/禁用交易特权价
  private void setEnableSvipPrice(boolean checked) {
    // setCheckedNoEvent keeps the switch listener from running again, which would otherwise
    // re-trigger the activity-product dialog.
    swSvipPrice.setCheckedNoEvent(checked);
    ViewUtils.setVisible(layoutSvipPriceSetting, checked);
    // Exactly one of the discount row and the price input is visible, depending on the product
    // type.
    ViewUtils.setVisible(layoutSvipDiscount, isMultipleModelProduct);
    ViewUtils.setVisible(layoutSvipPrice, !isMultipleModelProduct);
    tvSVIPTips.setText(isMultipleModelProduct && checked ? "多型号商品仅支持设置折扣，如八五折请填写：85，折扣值最终将换算成特权价在小程序端展示。" : "开启后，可设置超级会员专享特权价。");

    // The super-member panel's sale price depends on whether the privilege price is on, so it is
    // redrawn here.
    updateSvipDistributionDetails();
  }

  //启用/禁用分销设置
  private void setEnableDistribution(boolean checked) {
    swDistribution.setCheckedNoEvent(checked);
    ViewUtils.setVisible(layoutDistributionSetting, checked);
  }

  /**
   * Fills the preview rows of one distribution panel, either the ordinary panel or the
   * super-member panel (checked by identity against layoutSvipDistributionDetails). It computes a
   * price, a commission at the given percent, its gold-coin and cash value, and the income that
   * remains. Each picker choice and each related switch change calls this again.
   */
  private void updateDistributionDetails(View contentView, Integer commissionPercent) {
    // Null or non-positive values become 1, the lowest choice the percent picker offers.
    if (commissionPercent == null || commissionPercent <= 0) {
      commissionPercent = 1;
    }
    // The selected percent is copied and stored as the tag before the share switch can zero
    // commissionPercent. Turning the switch off and on again therefore brings back the earlier
    // choice.
    final Integer SELECT_COMMISSION_PERCENT = commissionPercent;
    TextView tvSubordinatePrice = contentView.findViewById(R.id.tvSubordinatePrice);
    TextView tvCommissionPercent = contentView.findViewById(R.id.tvCommissionPercent);
    TextView tvSuperiorCommissionGoldCoin = contentView.findViewById(R.id.tvSuperiorCommissionGoldCoin);
    TextView tvSuperiorCommissionRMB = contentView.findViewById(R.id.tvSuperiorCommissionRMB);
    TextView tvIncome = contentView.findViewById(R.id.tvIncome);

    boolean isSvipDistribution = (contentView == layoutSvipDistributionDetails);
    tvCommissionPercent.setTag(SELECT_COMMISSION_PERCENT);
    if (isSvipDistribution) {
      // Ties the share switch to setEnableSvipToSvipDistribution, which hides or shows its section
      // and calls this method again.
      SwitchButton swSvipToSvipDistribution = contentView.findViewById(R.id.swSvipToSvipDistribution);
      swSvipToSvipDistribution.setOnCheckedChangeListener((buttonView, isChecked) -> {
        setEnableSvipToSvipDistribution(isChecked);
      });
      // With sharing off, the preview shows 0%, no coins, and the whole price as income. The
      // stored tag keeps the real choice.
      if (!swSvipToSvipDistribution.isChecked()) {
        commissionPercent = 0; //商品采购付款金额的提成比例，这里关闭后设置为 0。
      }
    }

    BigDecimal salePrice = goods.getPrice();//售价
    BigDecimal maxPrice = goods.getMaxPrice();//最大价格
    BigDecimal minPrice = goods.getMinPrice();//最小价格
    String priceStr, svipCommissionGoldCoinStr, svipCommissionRMBStr, svipIncomeStr;

    if (isMultipleModelProduct) {
      if (isSvipDistribution) {
        // 100 leaves the range unchanged when the privilege price is off.
        int svipDiscountPercent = 100;
        if (swSvipPrice.isChecked()) {
          // Parses the discount row text, so that row must hold an integer; updateSvipDiscount
          // writes it before any panel is drawn.
          svipDiscountPercent = Integer.valueOf(tvDiscount.getText().toString());
        }
        maxPrice = BigDecimalUtil.getPercentValue(goods.getMaxPrice(), svipDiscountPercent).setScale(2, BigDecimal.ROUND_HALF_UP);
        minPrice = BigDecimalUtil.getPercentValue(goods.getMinPrice(), svipDiscountPercent).setScale(2, BigDecimal.ROUND_HALF_UP);
      }
      priceStr = StringUtil.getPriceRMB(minPrice) + "~" + StringUtil.getPriceRMB(maxPrice);
      BigDecimal minCommission = BigDecimalUtil.getPercentValue(minPrice, commissionPercent);
      BigDecimal maxCommission = BigDecimalUtil.getPercentValue(maxPrice, commissionPercent);
      int changeGoldCoinMin = GoldCoinTransactionData.changeGoldCoin(minCommission);
      int changeGoldCoinMax = GoldCoinTransactionData.changeGoldCoin(maxCommission);
      // When even the top of the range earns no coins, "0" is shown and the RMB text stays empty.
      // An empty RMB text hides tvSuperiorCommissionRMB further down.
      String svipCommissionGoldCoin = changeGoldCoinMax > 0 ? changeGoldCoinMin + "~" + changeGoldCoinMax : "0";
      svipCommissionGoldCoinStr = svipCommissionGoldCoin;
      svipCommissionRMBStr = changeGoldCoinMax > 0 ? GoldCoinTransactionData.changeRMB(changeGoldCoinMin) + "~" + GoldCoinTransactionData.changeRMB(changeGoldCoinMax) : "";

      // Coins are computed from the unrounded commission; only the income subtraction uses the
      // value rounded half-up to cents.
      minCommission = minCommission.setScale(2, BigDecimal.ROUND_HALF_UP);
      maxCommission = maxCommission.setScale(2, BigDecimal.ROUND_HALF_UP);
      svipIncomeStr = StringUtil.getPriceRMB(BigDecimalUtil.subtract(minPrice, minCommission)) + "~" + StringUtil.getPriceRMB(BigDecimalUtil.subtract(maxPrice, maxCommission));
    } else {
      if (isSvipDistribution) {
        // The typed price is used only while the switch is on and the field is not empty;
        // otherwise the normal price applies.
        if (swSvipPrice.isChecked() && !TextUtils.isEmpty(etSvipPrice.getText().toString())) {
          salePrice = BigDecimalUtil.toBigDecimal(etSvipPrice.getText().toString());
        } else {
          salePrice = goods.getPrice();
        }
      }
      priceStr = StringUtil.getPriceRMB(salePrice);
      BigDecimal commission = BigDecimalUtil.getPercentValue(salePrice, commissionPercent);
      //超级会员提成比例
      int svipCommissionGoldCoinNum = GoldCoinTransactionData.changeGoldCoin(commission);
      svipCommissionGoldCoinStr = svipCommissionGoldCoinNum + "";
      svipCommissionRMBStr = svipCommissionGoldCoinNum > 0 ? GoldCoinTransactionData.changeRMB(svipCommissionGoldCoinNum).toString() : "";
      commission = commission.setScale(2, BigDecimal.ROUND_HALF_UP);
      //超级会员收益额
      svipIncomeStr = StringUtil.getPriceRMB(BigDecimalUtil.subtract(salePrice, commission));
    }

    tvSubordinatePrice.setText("¥ " + priceStr);
    // This may show 0% while the tag still holds the chosen percent, as set up above.
    tvCommissionPercent.setText(commissionPercent + "%");
    tvSuperiorCommissionGoldCoin.setText("返" + svipCommissionGoldCoinStr + "金币");
    ViewUtils.setVisible(tvSuperiorCommissionRMB, !TextUtils.isEmpty(svipCommissionRMBStr));
    tvSuperiorCommissionRMB.setText("可兑换" + svipCommissionRMBStr + "元");
    tvIncome.setText("¥ " + svipIncomeStr);

    // The picker starts from the tag, not from the displayed text, so a zeroed display still opens
    // on the real choice.
    tvCommissionPercent.setOnClickListener(v -> {
      showPercentSelectDialog(contentView, (Integer) v.getTag());
    });

    if (isSvipDistribution) {
      TextView tvSvipToSvipDistributionTips = contentView.findViewById(R.id.tvSvipToSvipDistributionTips);
      boolean isSetSvipPrice = false; //是否设置了超级会员特权折扣（金额）
      if (isMultipleModelProduct) {
        isSetSvipPrice = !TextUtils.isEmpty(tvDiscount.getText().toString());
      } else {
        isSetSvipPrice = !TextUtils.isEmpty(etSvipPrice.getText().toString());
      }
      // The tip quotes the super-member price range or price computed above when a privilege price
      // is both on and filled in.
      tvSvipToSvipDistributionTips.setText((swSvipPrice.isChecked() && isSetSvipPrice) ? "此时，下级超级会员已经享受特权价" + priceStr + "元，您是否再额外给上级分销提成？" : "你还未设置超级会员特权价，是否给上级分销提成？");
    }
  }

  //启用/禁用分给上级
  private void setEnableSvipToSvipDistribution(boolean checked) {
    // Found through the activity by id. The same switch is also found inside the super-member
    // panel in updateDistributionDetails.
    SwitchButton swSvipToSvipDistribution = findViewById(R.id.swSvipToSvipDistribution);
    View layoutSvipToSvipDistribution = findViewById(R.id.layoutSvipToSvipDistribution);
    TextView tvCommissionPercent = layoutSvipDistributionDetails.findViewById(R.id.tvCommissionPercent);
    swSvipToSvipDistribution.setCheckedNoEvent(checked);
    ViewUtils.setVisible(layoutSvipToSvipDistribution, checked);
    // Reuses the stored percent, so toggling the share switch never changes the chosen value.
    Integer commissionPercent = (Integer) tvCommissionPercent.getTag();

    updateDistributionDetails(layoutSvipDistributionDetails, commissionPercent);
  }

  // 弹出分销提成比例选择对话框
  public void showPercentSelectDialog(View contentView, Integer init) {
    ArrayList<String> list = new ArrayList<>();
    for (int i = 1; i <= 100; i++) {
      list.add(i + "%");
    }
    BottomPickviewDialog bottomPickviewDialog = new BottomPickviewDialog(list, init + "%");
    bottomPickviewDialog.setListener(percentText -> {
      // Strips the sign, so "25%" becomes 25.
      int commissionPercent = Integer.valueOf(percentText.replace("%", ""));
      updateDistributionDetails(contentView, commissionPercent);
    });

    bottomPickviewDialog.show();
  }

  // 弹出特权折扣选择框
  public void showPercentSelectDialog() {
    Integer init = Integer.valueOf(tvDiscount.getText().toString());
    ArrayList<String> list = new ArrayList<>();
    for (int i = 0; i <= 99; i++) {
      list.add(i + "%");
    }
    BottomPickviewDialog bottomPickviewDialog = new BottomPickviewDialog(list, init + "%");
    bottomPickviewDialog.setListener(percentText -> {
      int percent = Integer.valueOf(percentText.replace("%", ""));
      updateSvipDiscount(percent);
    });

    bottomPickviewDialog.show();
  }

  private void save() {

    // Starting from just(true) and building the request in flatMap lets a validation failure be
    // emitted as an error. That error ends the stream before the network call is made.
    Observable.just(true)
        .flatMap((Function<Boolean, ObservableSource<ProductDistributionSettingData>>) aBoolean -> {
          ProductDistributionSettingData productDistributionSettingData = new ProductDistributionSettingData();
          productDistributionSettingData.setProductId(goods.getId());

          productDistributionSettingData.setIsSupportMemberCardPay(DataUtil.getSwitchState(swMemberCardPay.isChecked()));
          productDistributionSettingData.setEnableSupperMemberPrice(DataUtil.getSwitchState(swSvipPrice.isChecked()));
          if (swSvipPrice.isChecked()) {
            // Single-model goods need a typed, non-zero privilege price. Multi-model goods need
            // only the discount text checked below.
            if (!isMultipleModelProduct) { //多型号仅保存输入的折扣
              if (TextUtils.isEmpty(etSvipPrice.getText().toString())) {
                return Observable.error(new AppException("请设置超级会员特权价"));
              } else if (DataUtil.isZero(BigDecimalUtil.toBigDecimal(etSvipPrice.getText().toString()))) {
                return Observable.error(new AppException("超级会员价不能为0"));
              }
            }
            if (isMultipleModelProduct && TextUtils.isEmpty(tvDiscount.getText().toString())) {
              return Observable.error(new AppException("请设置超级会员折扣"));
            }
            SvipPriceSetting svipPriceSetting = new SvipPriceSetting();
            // Type 2 marks the value as a discount and type 1 as an amount.
            svipPriceSetting.setSuperMemberPriceCalculateType(isMultipleModelProduct ? 2 : 1); //多型号 超级会员专享价取的是 “折扣率” 分销取的也是折扣率
            // Multi-model goods send the discount text as an integer, such as 85. Single-model
            // goods send the typed amount after StringUtil.changeY2F.
            svipPriceSetting.setSuperMemberPrice(Integer.valueOf(isMultipleModelProduct ? tvDiscount.getText().toString() : StringUtil.changeY2F(etSvipPrice.getText().toString())));
            svipPriceSetting.setOpenSuperMemberShow(DataUtil.getSwitchState(cbOnlySvipShow.isChecked()));
            productDistributionSettingData.setProductSuperMemberPriceSetting(svipPriceSetting);
          }

          productDistributionSettingData.setOpenProductDistributionSetting(DataUtil.getSwitchState(swDistribution.isChecked()));
          // Commission settings are sent only while distribution is on; when it is off, only the
          // switch state goes out.
          if (swDistribution.isChecked()) {
            CommissionInfo productSuperMemberDistributionSetting = new CommissionInfo();
            productSuperMemberDistributionSetting.setDistributionType(1);
            // Both percents come from the panel tags, which initView sets, so they are not null
            // here.
            productSuperMemberDistributionSetting.setCommonDistribution((Integer) layoutOrdinaryUserDistributionDetails.findViewById(R.id.tvCommissionPercent).getTag());
            int superMemberDistribution = (Integer) layoutSvipDistributionDetails.findViewById(R.id.tvCommissionPercent).getTag();
            productSuperMemberDistributionSetting.setShareToSuperMemberGainGold(DataUtil.getSwitchState(swSvipToSvipDistribution.isChecked()));
            // The super-member percent is sent only while sharing is on, even though the tag keeps
            // a value when it is off.
            if (swSvipToSvipDistribution.isChecked()) {
              productSuperMemberDistributionSetting.setSuperMemberDistribution(superMemberDistribution);
            }
            productDistributionSettingData.setProductSuperMemberDistributionSetting(productSuperMemberDistributionSetting);
          }

          return Observable.just(productDistributionSettingData);
        })
        .flatMap((Function<ProductDistributionSettingData, ObservableSource<HttpResult<JsonNode>>>) productDistributionSettingData -> HttpApiService.api.updateProductDistributionSettings(productDistributionSettingData))
        .compose(HttpApiService.schedulersDataTransformer())
        .as(HttpApiService.autoDisposable(this.getLifecycle()))
        .subscribe(new RequestObserver<JsonNode>(MemberSettingAct.this, true) {
          @Override
          public void onSucceed(JsonNode result) {
            ViewUtils.showToast("保存成功");
            // RESULT_OK before finish is what the caller of start receives as a successful edit.
            setResult(Activity.RESULT_OK);
            finish();
          }

          @Override
          public void onError(int errorCode, String message) {
          }
        });

  }

  /**
   * Routes the save button, the member-card help button and the discount row; that row is visible
   * only for multi-model goods.
   */
  @OnClick({R.id.btn_right_txt, R.id.btnMemberCardPayTips, R.id.layoutSvipDiscount})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.btn_right_txt:
        save();
        break;
      case R.id.btnMemberCardPayTips:
        SimpleDialog.buidDialog(R.layout.dialog_membership_card_pay_tips)
            .show(this);
        break;
      case R.id.layoutSvipDiscount:
        showPercentSelectDialog();
        break;
    }
  }

  @Override
  public void onSucceed() {

  }

  @Override
  public Context getContext() {
    return this;
  }

  @Override
  protected int layoutId() {
    return R.layout.activity_member_setting;
  }
}
