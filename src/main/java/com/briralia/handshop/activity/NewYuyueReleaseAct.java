/*
 * Drives the screen for creating or editing a reservation-style goods item, on top of
 * GoodsReleaseBaseAct. On start it reads intent extras to choose between edit mode (the goods is
 * fetched by the presenter and the form is filled in initGoodDetails) and a blank form. The picker
 * screens and dialog launched from onViewClicked store their results in shared fields: staffIds,
 * goodsReserveInfoData and reservePeopleNumber. verifyData gates submission. getReqGoods then
 * turns the form and those fields into a ReqGoodsAdd, and goodsAddSuccess or goodsEditSuccess
 * copies the submitted values back into returnGoods before opening the success screen.
 */
package com.briralia.handshop.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kyleduo.switchbutton.SwitchButton;
import com.briralia.handshop.R;
import com.briralia.handshop.dialog.BottomPickviewDialog;
import com.briralia.handshop.modle.Goods;
import com.briralia.handshop.modle.Res.GoodsInfoData;
import com.briralia.handshop.modle.dynamic.OnlineProductInfo;
import com.briralia.handshop.modle.req.GoodsReserveInfoData;
import com.briralia.handshop.modle.req.ReqGoodsAdd;
import com.briralia.handshop.mvp.contract.ReleaseContract;
import com.briralia.handshop.others.activityutil.ActivityResultInfo;
import com.briralia.handshop.utils.CashierInputFilter;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.EmojiFilter;
import com.briralia.handshop.utils.NameLengthFilter;
import com.briralia.handshop.utils.StringUtil;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.TvCheckBox;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.math.BigDecimal;
import java.util.ArrayList;

public class NewYuyueReleaseAct extends GoodsReleaseBaseAct implements ReleaseContract.View {


    @BindView(R.id.etPrice)
    EditText etPrice;
    @BindView(R.id.tvSubscribeModel)
    TextView tvSubscribeModel;
    @BindView(R.id.tvSelectStaff)
    TextView tvSelectStaff;
    @BindView(R.id.btnSubscribeModel)
    LinearLayout btnSubscribeModel;
    @BindView(R.id.btnJoinStaff)
    LinearLayout btnJoinStaff;
    @BindView(R.id.switchReservePeopleNumber)
    SwitchButton switchReservePeopleNumber;
    @BindView(R.id.tvSwitchTips)
    TextView tvSwitchTips;
    @BindView(R.id.btnMaxPeopleNumber)
    LinearLayout btnMaxPeopleNumber;
    @BindView(R.id.tvMaxNumberPeople)
    TextView tvMaxNumberPeople;
    @BindView(R.id.checkboxFree)
    TvCheckBox checkboxFree;
    @BindView(R.id.tvYuye)
    TextView tvYuye;

    /**
     * Defaults to 20, the same value selectMaxNumberPeople preselects when nothing has been picked
     * yet. It is sent only while the switch is on.
     */
    int reservePeopleNumber = 20;//最大预约人数
    /**
     * Filled once in initView. Index i holds the label for i + 1 people, which
     * selectMaxNumberPeople relies on to turn a picked position back into a count.
     */
    ArrayList<String> maxNumberPeopleSelectList = new ArrayList<>();//最大预约人数列表


    /**
     * Null until staff are picked or loaded from existing reserve info. It is passed to the staff
     * picker so the picker can start from the current choice.
     */
    String[] staffIds;

    @Override
    protected int layoutId() {
        return R.layout.win_new_yuyue_release;
    }


    @Override
    protected void initView() {
        // Runs before the base initView so that isEdit and returnGoods are already set when the
        // base setup runs.
        getIntentDatas();
        super.initView();
        maxNumberPeopleSelectList.addAll(initMaxNumberPeople());

    }

    @Override
    public void initListener() {
        super.initListener();
        etPrice.addTextChangedListener(textWatcher);
        etPrice.setFilters(new InputFilter[]{new CashierInputFilter()});
        etTitle.setFilters(new InputFilter[]{new EmojiFilter("服务名称不支持输入emoji表情"),//EditText自动过滤emoji表情代码
                new NameLengthFilter(120)});
        switchReservePeopleNumber.setOnCheckedChangeListener(onCheckedChangeListener);
    }


    /**
     * Shows the max-people row only while the switch is on. getReqGoods reads the same switch to
     * decide whether to send the count or -1.
     */
    CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            btnMaxPeopleNumber.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        }
    };


    /**
     * Checks run in a fixed order: title, then price or free, then stock or unlimited, then
     * reservation mode. Only the first failure shows a toast, and every failure emits a single
     * false.
     */
    @Override
    protected Observable<Boolean> verifyData() {
        String title = etTitle.getText().toString();
        if (TextUtils.isEmpty(title)) {
            ViewUtils.showToast("请填写预约服务标题");
            return Observable.just(false);
        }

        // An empty price passes only when the free checkbox is checked. The price text itself is
        // not parsed here.
        if (checkboxFree.isCheck() || !TextUtils.isEmpty(etPrice.getText().toString())) {

            if (checkboxRepertorySum.isCheck() || !TextUtils.isEmpty(etRepertorySum.getText().toString())) {

                // This null check is what lets getReqGoods and the success callbacks dereference
                // goodsReserveInfoData without their own checks.
                if (goodsReserveInfoData != null) {
                    return Observable.just(true);
                } else {
                    ViewUtils.showToast("请设置预约方式");
                }

            } else {
                ViewUtils.showToast("请设置预约服务库存");
            }
        } else {
            ViewUtils.showToast("请设置预约价");
        }
        return Observable.just(false);
    }

    /**
     * Builds 100 labels, from "1人" to "100人", in ascending order.
     */
    private ArrayList<String> initMaxNumberPeople() {
        ArrayList<String> dataList = new ArrayList<>();
        for (int i = 1; i <= 100; i++) {
            dataList.add(i + "人");
        }

        return dataList;
    }


    /**
     * 选择员工
     */
    private void joinStaff() {

        // A result without data, such as when the picker closes without saving, is ignored and the
        // current selection is kept.
        EmployeeSettingActivity.start(this, staffIds).subscribe(new Consumer<ActivityResultInfo>() {
            @Override
            public void accept(ActivityResultInfo resultInfo) throws Exception {

                if (resultInfo.getData() != null) {

                    Intent data = resultInfo.getData();
                    // This local shadows the field. setStaffId is what stores it.
                    String[] staffIds = data.getStringArrayExtra("staffIds");
                    setStaffId(staffIds);
                }
            }
        });
    }

    /**
     * Stores the array and updates the label. When DataUtil.arrayIsNull reports false, the label
     * shows the count, so three ids give "已选择3位". Otherwise it shows the unset text in grey.
     */
    private void setStaffId(String[] staffIds) {
        this.staffIds = staffIds;
        if (!DataUtil.arrayIsNull(staffIds)) {
            tvSelectStaff.setTextColor(Color.parseColor("#555555"));
            tvSelectStaff.setText("已选择" + staffIds.length + "位");
        } else {
            tvSelectStaff.setTextColor(Color.parseColor("#aaaaaa"));
            tvSelectStaff.setText("未设置");
        }
    }

    /**
     * 设置预约方式
     */
    private void settingSubscribeModel() {

        // The current goodsReserveInfoData, which may be null on a new item, is handed to the
        // settings screen.
        ReserveMethodSettingActivity.start(this, goodsReserveInfoData).subscribe(new Consumer<ActivityResultInfo>() {
            @Override
            public void accept(ActivityResultInfo resultInfo) throws Exception {
                if (resultInfo.getData() != null) {

                    Intent data = resultInfo.getData();
                    // This replaces the whole object. The people count and staff ids are written
                    // into it later, in getReqGoods.
                    goodsReserveInfoData = (GoodsReserveInfoData) data.getSerializableExtra("goodsReserveInfoData");

                    tvSubscribeModel.setTextColor(Color.parseColor("#555555"));
                    // Reserve type 1 shows a fixed label. Any other type shows the configured
                    // reserve time.
                    tvSubscribeModel.setText(goodsReserveInfoData.getReserveType() == 1 ? "用户自选时间" : goodsReserveInfoData.getReserveTime());
                }
            }
        });

    }

    /**
     * Applies the checkbox's current state to the price field, so the caller must flip the state
     * first. Checking it clears any typed price and disables input, which makes getGoodsPrice and
     * getReqGoods see an empty price and treat it as 0.
     */
    private void checkboxFree() {

        if (checkboxFree.isCheck()) {
            etPrice.setText("");
            etPrice.setHint("免费预约");
            tvYuye.setText("预约价     ");
            etPrice.setHintTextColor(Color.parseColor("#222222"));
            etPrice.setEnabled(false);
        } else {
            etPrice.setHint("0.00");
            etPrice.setHintTextColor(Color.parseColor("#d6d6d6"));
            etPrice.setEnabled(true);
            tvYuye.setText("预约价     ¥");
        }
    }

    private void selectMaxNumberPeople() {
        // The label holds only the number, so the unit suffix is added back to match a list entry.
        // A label of "35" preselects "35人", and an empty label falls back to "20人".
        String selectNumber = tvMaxNumberPeople.getText().toString();
        if (TextUtils.isEmpty(selectNumber)) {
            selectNumber = "20人";
        } else {
            selectNumber += "人";
        }

        BottomPickviewDialog bottomPickviewDialog = new BottomPickviewDialog(maxNumberPeopleSelectList, selectNumber);
        bottomPickviewDialog.setListener(new BottomPickviewDialog.OnOkListener() {
            @Override
            public void onClick(String data) {
                // Picking "50人" gives index 49, so the count becomes 50. A label not found in the
                // list leaves the count unchanged.
                int position = bottomPickviewDialog.indexOf(data);
                if (position > -1) {
                    reservePeopleNumber = position + 1;
                    tvMaxNumberPeople.setText(reservePeopleNumber + "");
                }

            }
        });
        bottomPickviewDialog.show();

    }


    @OnClick({R.id.checkboxFree, R.id.btnJoinStaff, R.id.btnMaxPeopleNumber,
            R.id.btnSubscribeModel, R.id.btnPreview, R.id.classificationLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnJoinStaff:
                joinStaff();
                break;
            case R.id.btnMaxPeopleNumber:
                selectMaxNumberPeople();
                break;
            case R.id.btnPreview: {
                String title = etTitle.getText().toString().trim();
                // Free items preview with a fixed label instead of a formatted price.
                if (checkboxFree.isCheck()) {
                    GoodsPreviewAct.start(this, imageTextHybrids, goodsTopImages, getReleaseType(), title,
                            new String[]{"免费预约", ""});
                    break;
                }
                // getGoodsPrice treats an empty field as 0, so an empty price still produces a
                // formatted value.
                String[] prices = {StringUtil.getRMBPrice(getGoodsPrice()), ""};
                GoodsPreviewAct.start(this, imageTextHybrids, goodsTopImages, getReleaseType(), title, prices);
                break;
            }
            case R.id.btnSubscribeModel:
                settingSubscribeModel();
                break;
            case R.id.checkboxFree:
                // The state is toggled here before checkboxFree() reads it.
                checkboxFree.setCheckBoxState(!checkboxFree.isCheck());
                checkboxFree();
                break;
            case R.id.classificationLayout:
                NewChooseClassificationActivity.start(this, currentClassifiction, 14);
                break;
            default:
                break;
        }
    }

    /**
     * A null price leaves the form untouched. A positive price is written into the field, and zero
     * or a negative value switches the item to free.
     */
    private void initPrice(BigDecimal price) {


        if (price != null) {

            if (price.compareTo(BigDecimal.ZERO) > 0) {
                etPrice.setText(price.toString());
            } else {
                checkboxFree.setCheckBoxState(true);
                checkboxFree();
            }

        }


    }

    @Override
    public Context getContext() {
        return this;
    }

    GoodsReserveInfoData goodsReserveInfoData;

    /**
     * Images, classification and reserve info come from the fetched details, while price and
     * inventory come from returnGoods.
     */
    @Override
    public void initGoodDetails(GoodsInfoData data) {
        scrollView.setVisibility(View.VISIBLE);
        btnBottom.setVisibility(View.VISIBLE);
        goodsTopImages = data.mainImages;
        setGoodsInfoHybrid(data.getGoodsInfoHybrList());
        setGoodsMainImages(goodsTopImages);
        setCurrentClassifiction(data.getClassification());

        initPrice(returnGoods.getPrice());
        initInventory(returnGoods.isInfiniteInventory(), returnGoods.getInventory());


        if (data.getGoodsReserveInfoData() != null) {
            goodsReserveInfoData = data.getGoodsReserveInfoData();
            int reserveType = data.getGoodsReserveInfoData().getReserveType();
            tvSubscribeModel.setTextColor(Color.parseColor("#555555"));
            tvSubscribeModel.setText(reserveType == 1 ? "用户自选时间" : goodsReserveInfoData.getReserveTime());

            // Only a positive stored count turns the switch on and replaces the default. A value
            // of 0 or -1 leaves the default of 20 and does not change the switch.
            int storedPeopleNumber = data.getGoodsReserveInfoData().getReservePeopleNumber();
            if (storedPeopleNumber > 0) {
                reservePeopleNumber = storedPeopleNumber;
                switchReservePeopleNumber.setChecked(true);
                tvMaxNumberPeople.setText(reservePeopleNumber + "");
            }
            // Runs whenever reserve info exists, even when it holds no staff ids, so the label is
            // reset in that case.
            setStaffId(data.getGoodsReserveInfoData().getStaffIds());
        }
    }


    private void getIntentDatas() {
        // In edit mode, returnGoods must arrive as the "goods" extra, because its id is used at
        // once to request the full details.
        isEdit = getIntent().getBooleanExtra("isEdit", false);

        if (isEdit) {
            tvTitle.setText("编辑");
            returnGoods = (Goods) getIntent().getSerializableExtra("goods");
            getPresenter().goodsInfo(returnGoods.getId());

            setCurrentClassifiction(returnGoods.getClassification());
            setEtTitle(returnGoods.getName());
        } else {
            tvTitle.setText("发布预约服务");
            // New items show the form immediately. Edit mode reveals it in initGoodDetails once
            // the details arrive.
            scrollView.setVisibility(View.VISIBLE);
            btnBottom.setVisibility(View.VISIBLE);
        }

        returnGoods.setType(getReleaseType());

    }

    @Override
    public boolean priceIsGtMemberPrice() {
        // Copies the current field price into returnGoods so the base comparison uses what the
        // user typed.
        returnGoods.setPrice(getGoodsPrice());
        return super.priceIsGtMemberPrice();
    }

    /**
     * 发布商品
     */
    @Override
    public ReqGoodsAdd getReqGoods() {
        String title = etTitle.getText().toString().trim();
        String price = etPrice.getText().toString().trim();
        if (TextUtils.isEmpty(price)) {
            // An empty price, which includes the free case, is sent as zero.
            price = "0";
        }
        int isInfiniteInventory;
        int inventory;
        if (checkboxRepertorySum.isCheck()) {
            // Unlimited stock is sent as Integer.MAX_VALUE with flag 2. A typed amount is parsed
            // and sent with flag 1.
            inventory = Integer.MAX_VALUE;
            isInfiniteInventory = 2;
        } else {
            // Depends on verifyData having required a value when the unlimited box is unchecked.
            inventory = Integer.parseInt(etRepertorySum.getText().toString());
            isInfiniteInventory = 1;
        }

        BigDecimal bigDecimal = new BigDecimal(price);
        // A price above zero sets the member-card-pay flag to 2, and zero sets it to 1. For
        // example, "12.50" gives 2 and "0" gives 1.
        if (bigDecimal.compareTo(BigDecimal.ZERO) > 0) {
            returnGoods.setIsSupportMemberCardPay(2);
        } else {
            returnGoods.setIsSupportMemberCardPay(1);
        }
        // For a new item the member-card-pay argument is always 2. Only edit mode passes the flag
        // computed just above.
        ReqGoodsAdd goods = ReqGoodsAdd.buildYuye(imageTextHybrids, goodsTopImages, StringUtil.changeY2F(price), coverUrl, isInfiniteInventory, String.valueOf(inventory), title, isEdit ? returnGoods.getIsSupportMemberCardPay() : 2);

        // A default classification is never sent as a category id.
        if (null != currentClassifiction && !currentClassifiction.isDefault()) {
            goods.setCategoryId(currentClassifiction.getId());
        }
        goods.setEnableSupperMemberPrice(returnGoods.getEnableSupperMemberPrice());
        // When the switch is off, -1 is sent instead of the count. initGoodDetails later treats
        // any value of zero or less as not set.
        goodsReserveInfoData.setReservePeopleNumber(switchReservePeopleNumber.isChecked() ? reservePeopleNumber : -1);
        goodsReserveInfoData.setStaffIds(staffIds);
        goods.setGoodsReserveInfoDto(goodsReserveInfoData);
        if (isEdit) {
            goods.setId(returnGoods.getId());
        }
        return goods;
    }

    @Override
    public long getMomentId() {
        return 0L;
    }

    @Override
    public int getReleaseType() {
        return 3;
    }

    @Override
    public void goodsEditSuccess() {
        // Only the edit path sets RESULT_OK and closes this screen. The cover is kept unless a new
        // one was chosen.
        String title = etTitle.getText().toString().trim();
        returnGoods.setPrice(getGoodsPrice());

        returnGoods.setName(title);
        if (!TextUtils.isEmpty(coverUrl)) {
            returnGoods.setCoverImage(coverUrl);
        }
        // Uses the same rule as the on-screen label: reserve type 1 gives the fixed text, and any
        // other type gives the reserve time.
        returnGoods.setReserveTime(goodsReserveInfoData.getReserveType() == 1 ? "用户自选时间" : goodsReserveInfoData.getReserveTime());
        returnGoods.setImgUrls(getImageInfo(imageTextHybrids));
        ReleaseSuccedAct.startEdit(this, returnGoods, 3);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public OnlineProductInfo getSynGoodsInfo() {
        return null;
    }


    @Override
    public void goodsAddSuccess(Integer id) {
        String title = etTitle.getText().toString().trim();
        returnGoods.setImgUrls(getImageInfo(imageTextHybrids));
        returnGoods.setPrice(getGoodsPrice());
        returnGoods.setCoverImage(coverUrl);
        returnGoods.setName(title);
        returnGoods.setId(id.intValue());
        returnGoods.setReserveTime(goodsReserveInfoData.getReserveType() == 1 ? "用户自选时间" : goodsReserveInfoData.getReserveTime());
        ReleaseSuccedAct.start(this, returnGoods, getReleaseType());

    }


    /**
     * Reads the live field on every call. Empty text becomes zero, and non-numeric text would make
     * the BigDecimal constructor throw.
     */
    private BigDecimal getGoodsPrice() {
        String price = etPrice.getText().toString().trim();
        return new BigDecimal(TextUtils.isEmpty(price) ? "0" : price);
    }


    /**
     * 是否来自其他平台
     */
    @Override
    public boolean isGenerateFromOthers() {
        return false;
    }


}
