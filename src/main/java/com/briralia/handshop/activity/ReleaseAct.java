/*
 * Lets the user publish a new goods item, or edit one passed in with the "isEdit" and "goods"
 * extras, by collecting a title, description, images, price and inventory. In edit mode
 * getIntentDatas fills the form and locks the product on the server, and finish releases that
 * lock. The submit button runs submitData's checks and then dealImages, which treats net images as
 * finished at once and compresses and uploads local ones, posting a message per image to the main
 * handler. handleMessage counts these messages and, once the count equals the image list size,
 * calls submitElseData to send a PublishRequest or a GoodsEditRequest. returnGoods carries the
 * chosen price between these steps and is filled with the saved values before it is handed to
 * ReleaseSuccedAct.
 */
package com.briralia.handshop.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.os.StrictMode;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.Config;
import com.briralia.handshop.Interface.CallBack;
import com.briralia.handshop.Interface.IndefiniteParamCallBack;
import com.briralia.handshop.Interface.ParamCallBack;
import com.briralia.handshop.R;
import com.briralia.handshop.adapter.ChooseImageAdapter;
import com.briralia.handshop.dialog.CommonConfirmDialog;
import com.briralia.handshop.dialog.LoadingDialog;
import com.briralia.handshop.dialog.VipUpgradeDialog;
import com.briralia.handshop.dialog.VirtualkeyBoardPriceDialog;
import com.briralia.handshop.http.BenObserver;
import com.briralia.handshop.http.Data;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.modle.Goods;
import com.briralia.handshop.modle.ImageInfo;
import com.briralia.handshop.modle.ImageItem;
import com.briralia.handshop.oss.OssFileUpload;
import com.briralia.handshop.others.activityutil.ActivityResultInfo;
import com.briralia.handshop.others.activityutil.ActivityResultUtil;
import com.briralia.handshop.request.BaseRequest;
import com.briralia.handshop.request.GoodsEditRequest;
import com.briralia.handshop.request.PublishRequest;
import com.briralia.handshop.request.ShopBaseInfo;
import com.briralia.handshop.utils.CashierInputFilter;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.EmojiFilter;
import com.briralia.handshop.utils.ImagePicker;
import com.briralia.handshop.utils.ImageProxy;
import com.briralia.handshop.utils.ImageUtil;
import com.briralia.handshop.utils.NameLengthFilter;
import com.briralia.handshop.utils.NetUtils;
import com.briralia.handshop.utils.StringUtil;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.ObservableScrollView;
import com.briralia.handshop.view.TvCheckBox;
import com.zhihu.matisse.Matisse;

import id.zelory.compressor.Compressor;

import io.reactivex.Observable;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own click listener for the form buttons, its own item listener for the image
 * grid and its own touch listener for the two text fields, so every handler below reads and writes
 * the same fields.
 */
public class ReleaseAct extends BasicAct implements View.OnClickListener, ChooseImageAdapter.OnRecyclerViewItemClickListener, View.OnTouchListener {
    /**
     * Used both as the picker's select limit and as the adapter's capacity; openDialog asks for
     * only the slots left, so with 9 and 4 images already chosen the picker allows 5 more.
     */
    private int maxImgCount = 9;               //允许选择图片最大数
    /**
     * onItemClick treats a position equal to this value as a request to add photos; every other
     * position opens the preview at that index.
     */
    private final int TYPE_CHOOSEPHOTO = 12;
    /**
     * Request code for the photo picker; onActivityResult turns the returned paths into new local
     * ImageItems.
     */
    public final int REQUEST_CODE_SELECT = 100;
    /**
     * Request code for the preview screen; a result code of 1005 on this request replaces the
     * whole image list.
     */
    private final int REQUEST_CODE_PREVIEW = 101;
    /**
     * Result code set together with the updated goods when an edit succeeds.
     */
    public final int GOODSLIST_MANAGE_RESULTCODE = 112;
    private final int BEYOUND_COUNT = 1;
    /**
     * EXIT_EDIT and PAY choose which buttons and actions showComfirmDialog wires up.
     */
    private final int EXIT_EDIT = 2;
    private final int PAY = 3;
    /**
     * Kept current by onNetworkConnected and onNetworkDisConnected.
     */
    private boolean hasNetWork = true;//是否有网络
    /**
     * Message codes handled by handleMessage: one UPLOAD_COMPELETE per finished image,
     * UPLOAD_WRONG for a failed image, SAVE_FAIL for a failed save.
     */
    private final int UPLOAD_COMPELETE = 1000;//上传状态
    private final int UPLOAD_WRONG = 1011;
    private final int SAVE_FAIL = 1001;//添加商品数据状态
    private TextView btnBack, txtTitle, tvClassification;
    private ObservableScrollView scroll;
    private EditText etTitle;
    private EditText etContent;
    private RecyclerView choose_pic_gridview; //展示控件
    private ChooseImageAdapter imagePickerAdapter;
    /**
     * The list shown in the grid and handed to the adapter; its size is the number of completion
     * messages handleMessage waits for, and each item's isNetImage and isCover flags decide how
     * dealImages treats it.
     */
    private ArrayList<ImageItem> selImageList; //当前选择的所有图片
    private EditText editRepertorySum;
    private LinearLayout classificationLayout;
    private Button submit;
    private View btnBottom, btnSettingPrice1, btnSettingPrice2;
    private ImagePicker imagePicker;
    private TvCheckBox checkboxRepertorySum;
    private View tvSpecialGoods;
    private CommonConfirmDialog commonConfirmDialog;
    private TextView tvTip;
    /**
     * Images rebuilt from the edited goods by getIntentDatas; initView copies them into
     * selImageList once the adapter exists.
     */
    private List<ImageItem> imageItems;
    private boolean isEdit;
    private View lineRepertory;
    private LoadingDialog loading;
    /**
     * Image names sent with the request, rebuilt by dealImages in grid order: the trimmed URL for
     * net images, a new OSS object name for local ones.
     */
    private List<String> chooseImgs = new ArrayList<>();
    /**
     * One entry per finished image; comparing its size with selImageList's size is how
     * handleMessage knows all images are done.
     */
    private ArrayList<String> successUploadCount = new ArrayList<>();
    /**
     * Name of the image flagged isCover, set by dealImages and sent as "coverImage".
     */
    private String coverUrl;
    private TextView txtClassificationNew;
    /**
     * Holds the price chosen through setGoodsPrice and, after a successful save, the values passed
     * on; in edit mode getIntentDatas replaces it with the goods from the intent.
     */
    private Goods returnGoods = new Goods();
    /**
     * Each price view's tag holds its BigDecimal, so a null tag on tvPrice means no price has been
     * set, which submitData checks.
     */
    private TextView tvPrice, tvOrgPrice;

    /**
     * Runs on the main thread, so the completion count is never updated from two threads at once.
     * Example: with 3 images, the third UPLOAD_COMPELETE makes the size 3 and submitElseData runs.
     * UPLOAD_WRONG closes the loading dialog and turns the submit button back on so the user can
     * retry.
     */
    @Override
    protected void handleMessage(Message msg) {
        switch (msg.what) {
            case UPLOAD_COMPELETE:
                successUploadCount.add("ok");
                if (successUploadCount.size() == selImageList.size()) {
                    submitElseData();
                }
                break;
            case SAVE_FAIL:   //添加商品接口失败,toast提示
                ViewUtils.showToast("网络连接失败,请检查网络");
                break;
            case UPLOAD_WRONG:
                if (loading != null) {
                    loading.dismiss();
                }
                submit.setEnabled(true);
                ViewUtils.showToast("网络连接失败,请检查网络");
                break;
        }
    }

    /**
     * The loading dialog is created before initView because getIntentDatas, called from it,
     * already starts a request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.win_release);
        // permitAll relaxes StrictMode for the main thread, so disk or network work done there is
        // not flagged.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        if (null == loading) {
            loading = new LoadingDialog(this);
        }
        initView();
    }

    /**
     * Order matters: the lists must exist before getIntentDatas fills imageItems, and the adapter
     * is built afterwards so addImages can copy those items into the grid.
     */
    @Override
    protected void initView() {
        selImageList = new ArrayList<>();
        imageItems = new ArrayList<>();
        imagePicker = ImagePicker.getInstance();

        btnBack = (TextView) findViewById(R.id.btn_back);
        txtTitle = (TextView) findViewById(R.id.txt_title);
        scroll = (ObservableScrollView) findViewById(R.id.scroll);
        etTitle = (EditText) findViewById(R.id.et_title);
        etContent = (EditText) findViewById(R.id.et_content);
        choose_pic_gridview = (RecyclerView) findViewById(R.id.choose_pic_gridview);
        editRepertorySum = (EditText) findViewById(R.id.edit_repertory_sum);
        classificationLayout = (LinearLayout) findViewById(R.id.classification_layout);
        tvClassification = (TextView) findViewById(R.id.tv_classification);
        submit = (Button) findViewById(R.id.submit);
        btnBottom = findViewById(R.id.btn_bottom);
        tvTip = (TextView) findViewById(R.id.tv_tip);
        lineRepertory = findViewById(R.id.line_repertory);
        txtClassificationNew = (TextView) findViewById(R.id.txt_classification_new);
        btnSettingPrice1 = findViewById(R.id.btn_setting_price1);
        btnSettingPrice2 = findViewById(R.id.btn_setting_price2);
        tvPrice = (TextView) findViewById(R.id.tv_price);
        tvOrgPrice = (TextView) findViewById(R.id.tv_orgPrice);
        checkboxRepertorySum = (TvCheckBox) findViewById(R.id.checkbox_repertory_sum);
        tvSpecialGoods = findViewById(R.id.tv_special_goods);
        btnSettingPrice1 = findViewById(R.id.btn_setting_price1);
        btnSettingPrice2 = findViewById(R.id.btn_setting_price2);
        tvPrice = (TextView) findViewById(R.id.tv_price);
        tvOrgPrice = (TextView) findViewById(R.id.tv_orgPrice);
        checkboxRepertorySum = (TvCheckBox) findViewById(R.id.checkbox_repertory_sum);
        tvSpecialGoods = findViewById(R.id.tv_special_goods);

        // The classification view is shown only for users on the basic edition.
        if (!AccountHelper.getUser().isBasicEdition()) {
            txtClassificationNew.setVisibility(View.GONE);
        }
        // Any scroll of the form hides the soft keyboard.
        scroll.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {                //滑动时软键盘消失
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (null != imm) {
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }
            }
        });
        // Runs after every view is found, since in edit mode it writes the title, content, price
        // and inventory views.
        getIntentDatas();

        etContent.setHint("描述一下商品详情...");
        lineRepertory.setVisibility(View.VISIBLE);

        tvTip.setText("发布的内容将展示在「小程序-动态」页面。");
        imagePicker.setSelectLimit(maxImgCount);
        // The adapter gets the same list object and the same limit of 9 as the picker.
        imagePickerAdapter = new ChooseImageAdapter(this, selImageList, maxImgCount, 2);
        // Images are laid out four to a row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        choose_pic_gridview.setLayoutManager(gridLayoutManager);
        choose_pic_gridview.setHasFixedSize(true);
        choose_pic_gridview.setAdapter(imagePickerAdapter);
        imagePickerAdapter.setOnItemClickListener(this);
        addImages(imageItems);

        // CashierInputFilter limits what may be typed into the inventory field.
        editRepertorySum.setFilters(new InputFilter[]{new CashierInputFilter()});
        etContent.setOnTouchListener(this);
        etTitle.setOnTouchListener(this);

        btnBack.setOnClickListener(this);
        btnSettingPrice1.setOnClickListener(this);
        btnSettingPrice2.setOnClickListener(this);
        submit.setOnClickListener(this);
        classificationLayout.setOnClickListener(this);
        checkboxRepertorySum.setOnClickListener(this);
        tvSpecialGoods.setOnClickListener(this);

        // Emoji in the title are rejected with a toast, and NameLengthFilter limits the title to
        // 120; the description is limited to 4000 below.
        etTitle.setFilters(new InputFilter[]{new EmojiFilter("商品标题不支持输入emoji表情"), new NameLengthFilter(120)});

        etContent.setFilters(new InputFilter[]{new NameLengthFilter(4000)});


        // Starts a ShopBaseInfo request; no result is handled in this class.
        checkOpenPay();
    }

    /**
     * Takes the price first and, optionally, the original price second, and needs at least one
     * value. Example: (20, 30) shows both and stores both in returnGoods and in the view tags.
     * With (20, 0) the price is set, but the original-price text and tag keep their old values.
     * With a single value, the original price is cleared and its view hidden.
     */
    private void setGoodsPrice(BigDecimal... bigDecimals) {
        // After a price is chosen, the "set price" button gives way to the one that shows the
        // current price.
        btnSettingPrice2.setVisibility(View.VISIBLE);
        btnSettingPrice1.setVisibility(View.GONE);
        returnGoods.setPrice(bigDecimals[0]);
        if (bigDecimals.length > 1) {
            tvOrgPrice.setVisibility(View.VISIBLE);
            tvPrice.setText(StringUtil.getRMBPrice(bigDecimals[0]));
            tvPrice.setTag(bigDecimals[0]);
            if (bigDecimals[1].compareTo(BigDecimal.ZERO) > 0) {
                returnGoods.setOriginalPrice(bigDecimals[1]);
                tvOrgPrice.setText("原价" + StringUtil.getRMBPrice(bigDecimals[1]));
                tvOrgPrice.setTag(bigDecimals[1]);
            }
        } else {
            // One value means no original price, so both returnGoods and the tag are cleared.
            returnGoods.setOriginalPrice(BigDecimal.ZERO);
            tvPrice.setText(StringUtil.getRMBPrice(bigDecimals[0]));
            tvPrice.setTag(bigDecimals[0]);
            tvOrgPrice.setVisibility(View.GONE);
            returnGoods.setOriginalPrice(null);
            tvOrgPrice.setTag(null);
        }
    }

    /**
     * The dialog is created once and reused, and each call sets new listeners and texts, so only
     * the actions of the latest type are active. For EXIT_EDIT, OK cancels the result and calls
     * finish, which in edit mode also releases the lock. For PAY, OK dismisses the dialog and runs
     * submitData's field checks.
     */
    private void showComfirmDialog(String s, int type) {
        if (null == commonConfirmDialog) {
            commonConfirmDialog = new CommonConfirmDialog(this, false);
        }
        switch (type) {
            case EXIT_EDIT:
                commonConfirmDialog.getTvOk().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (commonConfirmDialog.isShow()) {
                            commonConfirmDialog.dismiss();
                        }
                        setResult(Activity.RESULT_CANCELED);
                        finish();
                    }
                });
                commonConfirmDialog.getTvCancel().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        commonConfirmDialog.dismiss();
                    }
                });
                commonConfirmDialog.getTvOk().setText("确定");
                commonConfirmDialog.getTvCancel().setText("取消");
                commonConfirmDialog.getTvCancel().setTextColor(Color.parseColor("#333333"));
                commonConfirmDialog.setAlertStr(s);
                commonConfirmDialog.getCenter_line().setVisibility(View.VISIBLE);
                commonConfirmDialog.getTvOk().setVisibility(View.VISIBLE);
                commonConfirmDialog.show();
                break;
            case PAY:
                commonConfirmDialog.getTvOk().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (commonConfirmDialog.isShow()) {
                            commonConfirmDialog.dismiss();
                        }
                        submitData();
                    }
                });
                commonConfirmDialog.getTvCancel().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        commonConfirmDialog.dismiss();
                    }
                });
                commonConfirmDialog.getTvOk().setText("继续发布");
                commonConfirmDialog.getTvCancel().setText("取消");
                commonConfirmDialog.getTvCancel().setTextColor(Color.parseColor("#333333"));
                commonConfirmDialog.setAlertStr(s);
                commonConfirmDialog.getCenter_line().setVisibility(View.VISIBLE);
                commonConfirmDialog.getTvOk().setVisibility(View.VISIBLE);
                commonConfirmDialog.show();
                break;
        }

    }

    /**
     * Appends to selImageList and hands the whole list to the adapter again so the grid redraws.
     */
    private void addImages(List<ImageItem> imageList) {
        selImageList.addAll(imageList);
        imagePickerAdapter.setImages(selImageList);
    }

    /**
     * Edit mode calls productLock for the goods id and ignores the reply; the call is disposed at
     * ON_DESTROY. It is paired with relieveLock in finish. New-goods mode only sets the title and
     * shows the "set price" button.
     */
    private void getIntentDatas() {
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        if (isEdit) {
            txtTitle.setText("编辑");
            returnGoods = ((Goods) getIntent().getSerializableExtra("goods"));

            HttpApiService.api.productLock(returnGoods.getId()).compose(HttpApiService.schedulersDataTransformer())
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this.getLifecycle(), Lifecycle.Event.ON_DESTROY)))
                    .subscribe(new BenObserver<Data<String>, String>(ReleaseAct.this, true) {
                        @Override
                        public void onSucceed(String s) {

                        }

                        @Override
                        public void onError(int code, String msg) {


                        }
                    });


            //选中图片重新赋值
            String oldCover = returnGoods.getCoverImage();
            // Every stored image becomes a net ImageItem, so dealImages reuses its URL instead of
            // uploading it again. It is marked as the cover when its big URL contains the goods'
            // cover image string.
            List<ImageInfo> imgUrls = returnGoods.getImgUrls();
            for (int i = 0; i < imgUrls.size(); i++) {
                ImageItem img = new ImageItem();
                if (imgUrls.get(i).getBigImageUrl().contains(oldCover)) {
                    img.isCover = true;
                } else {
                    img.isCover = false;
                }
                img.path = imgUrls.get(i).getBigImageUrl();
                img.isNetImage = true;
                imageItems.add(img);
            }
            if (!TextUtils.isEmpty(returnGoods.getGoodsDesc())) {
                etContent.setText(returnGoods.getGoodsDesc());
            }

            if (!TextUtils.isEmpty(returnGoods.getName())) {
                etTitle.setText(returnGoods.getName());
            }
            // Passes both prices, so the original price is shown only when it is above zero.
            setGoodsPrice(returnGoods.getPrice(), returnGoods.getOriginalPrice());
            // Puts the inventory field into the same state that ticking the unlimited-inventory
            // box gives.
            if (returnGoods.isInfiniteInventory()) {
                editRepertorySum.setText("");
                editRepertorySum.setHint("∞");
                editRepertorySum.setEnabled(false);
                checkboxRepertorySum.setCheckBoxState(true);
            } else {
                editRepertorySum.setEnabled(true);
                String inventory = returnGoods.getInventory() + "";
                if (!TextUtils.isEmpty(inventory))
                    editRepertorySum.setText(inventory);
            }
        } else {
            txtTitle.setText("发布商品");
            btnSettingPrice1.setVisibility(View.VISIBLE);
        }
        // The form and the bottom bar are shown only after the intent data has been applied.
        scroll.setVisibility(View.VISIBLE);
        btnBottom.setVisibility(View.VISIBLE);
    }


    private void checkOpenPay() {
        new ShopBaseInfo().start();
    }

    /**
     * Opens the screen in publish mode; the caller receives the result through requestCode.
     */
    public static void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, ReleaseAct.class);
        ViewUtils.startActivityForResult(intent, activity, requestCode);
    }

    /**
     * Opens the screen in edit mode with the goods and the isEdit flag that getIntentDatas reads,
     * and returns the activity result as an Observable from ActivityResultUtil.
     */
    public static Observable<ActivityResultInfo> start(Fragment fragment, Goods goods, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), ReleaseAct.class);
        intent.putExtra("goods", goods);
        intent.putExtra("isEdit", true);
        return new ActivityResultUtil(fragment.getActivity()).startForResult(intent);
    }

    /**
     * Both price buttons open the same price dialog.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_setting_price1:
            case R.id.btn_setting_price2:
                settingPrice();
                break;
            case R.id.btn_back://返回按钮
                clickBack();
                break;
            case R.id.submit:    //发布
                // The button is disabled to block repeated taps while validating and uploading. It
                // is turned back on here when validation fails, when an upload fails, by onFail of
                // either request, and in edit mode by onOK of the request.
                submit.setEnabled(false);
                if (submitData()) {
                    dealImages();
                } else {
                    submit.setEnabled(true);
                }
                break;
            // Classification and special goods are not edited here; both open the VIP upgrade
            // dialog.
            case R.id.classification_layout:
            case R.id.tv_special_goods:
                (new VipUpgradeDialog(this)).show();
                break;
            // Checked means unlimited inventory: the field is cleared, shows ∞ and is disabled,
            // and submitData then skips the inventory check. Unchecking restores the hint and
            // enables the field.
            case R.id.checkbox_repertory_sum:
                checkboxRepertorySum.setCheckBoxState(!checkboxRepertorySum.isCheck());
                if (checkboxRepertorySum.isCheck()) {
                    editRepertorySum.setText("");
                    editRepertorySum.setHint("∞");
                    editRepertorySum.setHintTextColor(Color.parseColor("#222222"));
                    editRepertorySum.setEnabled(false);
                } else {
                    editRepertorySum.setHint("0-9999，必填");
                    editRepertorySum.setHintTextColor(Color.parseColor("#d6d6d6"));
                    editRepertorySum.setEnabled(true);
                }

                break;
        }
    }

    /**
     * Fills the dialog with the current price tags as strings, or with empty strings when they are
     * unset, and passes the one or two values it returns to setGoodsPrice.
     */
    private void settingPrice() {
        VirtualkeyBoardPriceDialog.build(this)
                .setCurPrice(tvPrice.getTag() == null ? "" : ((BigDecimal) tvPrice.getTag()).toString())
                .setOrgPrice(tvOrgPrice.getTag() != null ? ((BigDecimal) tvOrgPrice.getTag()).toString() : "")
                .onResultCallBack(new IndefiniteParamCallBack<BigDecimal>() {
                    @Override
                    public void onCall(BigDecimal... objs) {
                        setGoodsPrice(objs);
                    }
                }).show();
    }

    /**
     * Both the back button and the hardware back key go through this confirm dialog before the
     * screen closes.
     */
    private void clickBack() {
        showComfirmDialog("确定退出此次编辑?", EXIT_EDIT);
    }


    /**
     * Checks run in order and stop at the first failure with a toast: title, then price, then
     * inventory unless it is unlimited, then at least one image. Example: inventory "10000" fails
     * with the <=9999 message, while "9999" passes. It only validates; nothing is sent from here.
     */
    private boolean submitData() {
        if (TextUtils.isEmpty(etTitle.getText().toString())) {
            ViewUtils.showToast("请填写商品标题");
            return false;
        }
        if (tvPrice.getTag() == null) {
            ViewUtils.showToast("请设置商品价格");
            return false;
        }
        if (!checkboxRepertorySum.isCheck()) {
            String inventoryStr = editRepertorySum.getText().toString();
            if (TextUtils.isEmpty(inventoryStr)) {
                ViewUtils.showToast("请设置商品库存");
                return false;
            } else {
                if (Integer.parseInt(inventoryStr) > 9999) {
                    ViewUtils.showToast("库存数需<=9999");
                    return false;
                }
            }
        }
        if (DataUtil.listIsNull(selImageList)) {
            ViewUtils.showToast("请至少上传一张商品详情图");
            return false;
        }
        return true;
    }

    /**
     * Runs once all images have finished, and reads chooseImgs and coverUrl as dealImages left
     * them. Prices in returnGoods are converted with StringUtil.changeY2F before they are sent.
     * The inventory chosen is also written into returnGoods so the object passed on matches what
     * was sent.
     */
    private void submitElseData() {
        final String goodsDesc = etContent.getText().toString().trim();
        final String goodsName = etTitle.getText().toString().trim();

        if (isEdit) {

           // Edit requests carry the goods id and keep the item's existing "top" value.
           GoodsEditRequest goodsEditRequest = new GoodsEditRequest(goodsDesc, chooseImgs, goodsName
                    , StringUtil.changeY2F(returnGoods.getPrice().toString())
                    , returnGoods.getId());
            goodsEditRequest.addParams("top", returnGoods.getTop());
            goodsEditRequest.addParams("coverImage", coverUrl);
            if (checkboxRepertorySum.isCheck()) {
                goodsEditRequest.addParams("isInfiniteInventory", 2); //设置是否有限库存。2表示无限
                returnGoods.setInfiniteInventory(true);
            } else {
                String inventory = editRepertorySum.getText().toString().trim();
                goodsEditRequest.addParams("inventory", inventory);
                goodsEditRequest.addParams("isInfiniteInventory", 1); //设置是否有限库存。2表示无限
                returnGoods.setInventory(Integer.valueOf(inventory));
                returnGoods.setInfiniteInventory(false);
            }

            goodsEditRequest.addParams("type", 1);
            // A null original price is sent as zero, so an edit can clear it.
            goodsEditRequest.addParams("originalPrice", StringUtil.changeY2F((returnGoods.getOriginalPrice() == null ? BigDecimal.ZERO : returnGoods.getOriginalPrice()).toString()));

            // On success every field sent is copied into returnGoods, and the image names become
            // full URLs through ImageProxy.makeHttpUrl. The goods is set as the result with code
            // 112, the success screen is opened and the screen finishes, which also releases the
            // edit lock.
            goodsEditRequest.setOnResponseStateListener(new BaseRequest.ResponseStateListener() {
                @Override
                public void onOK() {
                    submit.setEnabled(true);
                    returnGoods.setCoverImage(coverUrl);
                    returnGoods.setName(goodsName);
                    returnGoods.setType(1);
                    returnGoods.setGoodsDesc(goodsDesc);
                    List<ImageInfo> imageInfoList = new ArrayList<>();
                    for (int j = 0; j < chooseImgs.size(); j++) {
                        ImageInfo imageInfo = new ImageInfo();
                        imageInfo.setBigImageUrl(ImageProxy.makeHttpUrl(chooseImgs.get(j)));
                        imageInfoList.add(imageInfo);
                    }
                    returnGoods.setImgUrls(imageInfoList);
                    returnGoods.setPublishTime(System.currentTimeMillis());
                    loading.dismiss();
                    Intent intent = new Intent();
                    intent.putExtra("goods", returnGoods);
                    setResult(GOODSLIST_MANAGE_RESULTCODE, intent);
                    ReleaseSuccedAct.startEdit(ReleaseAct.this, returnGoods, 1);
                    finish();
                }

                @Override
                public void onFail(int errorCode) {
                    loading.dismiss();
                    submit.setEnabled(true);
                }
            });
            goodsEditRequest.start();

        } else {
            // New goods send an original price only when it is above zero.
            PublishRequest request = new PublishRequest(goodsDesc, chooseImgs, goodsName);
            request.addParams("coverImage", coverUrl);
            if (returnGoods.getOriginalPrice() != null && returnGoods.getOriginalPrice().compareTo(BigDecimal.ZERO) > 0)
                request.addParams("originalPrice", StringUtil.changeY2F(returnGoods.getOriginalPrice().toString()));
            if (checkboxRepertorySum.isCheck()) {
                request.addParams("isInfiniteInventory", 2); //设置是否有限库存。2表示无限
                returnGoods.setInfiniteInventory(true);
            } else {
                String inventory = editRepertorySum.getText().toString().trim();
                request.addParams("inventory", inventory);
                request.addParams("isInfiniteInventory", 1); //设置是否有限库存。2表示无限
                returnGoods.setInventory(Integer.valueOf(inventory));
                returnGoods.setInfiniteInventory(false);
            }
            request.addParams("price", StringUtil.changeY2F(returnGoods.getPrice().toString()));


            request.addParams("type", 1);
            request.setOnResponseStateListener(new BaseRequest.ResponseStateListener() {
                // On success the server id from the request is stored in returnGoods before the
                // success screen opens; this screen is not finished here.
                @Override
                public void onOK() {
                    loading.dismiss();
                    List<ImageInfo> imageInfoList = new ArrayList<>();
                    for (int i = 0; i < chooseImgs.size(); i++) {
                        ImageInfo imageInfo = new ImageInfo();
                        imageInfo.setBigImageUrl(ImageProxy.makeHttpUrl(chooseImgs.get(i)));
                        imageInfoList.add(imageInfo);
                    }
                    returnGoods.setImgUrls(imageInfoList);
                    returnGoods.setGoodsDesc(goodsDesc);
                    returnGoods.setCoverImage(coverUrl);
                    returnGoods.setType(1);
                    returnGoods.setName(goodsName);
                    returnGoods.setId(request.getId());
                    ReleaseSuccedAct.start(ReleaseAct.this, returnGoods, 1);
                }

                @Override
                public void onFail(int errorCode) {
                    loading.dismiss();
                    submit.setEnabled(true);
                }
            });
            request.start();
        }

    }

    /**
     * Every image must end in one message: net images post a completion at once, local ones post
     * one after upload, and a missing or uncompressible file posts UPLOAD_WRONG. Example: 2 net
     * and 1 local image give 2 immediate completions, and the upload's callback gives the third,
     * which starts submitElseData. Counters are cleared first so a retry starts from zero.
     */
    private void dealImages() {
        loading.show();
        successUploadCount.clear();
        chooseImgs.clear();
        final int count = selImageList.size();
        if (count > 0) {
            for (int i = 0; i < count; i++)          //遍历出网络图片直接添加到成功列表，不需要压缩和上传操作
            {
                if (selImageList.get(i).isNetImage) {
                    String imgPath;
                    imgPath = selImageList.get(i).path;
                    // Net images under Config.ossBaseUrl are sent back as object names with that
                    // prefix stripped; other net images keep their URL. They count as finished at
                    // once, with no compression or upload.
                    if (imgPath.contains(Config.ossBaseUrl)) {
                        imgPath = imgPath.replace(Config.ossBaseUrl, "");
                    }
                    if (selImageList.get(i).isCover) {
                        coverUrl = imgPath;
                    }
                    // Without the handler no completion is posted, and the image is not added to
                    // chooseImgs either.
                    if (null != mMainHandler) {
                        chooseImgs.add(imgPath);
                        mMainHandler.obtainMessage(UPLOAD_COMPELETE, "ok").sendToTarget();
                    }
                } else {
                    // Runs only when several images are chosen, so two grid entries pointing at
                    // the same file get different paths before upload.
                    if (count > 1) {
                        dealLocalSameFile(selImageList);
                    }

                    final String objectName = selImageList.get(i).path;

                    // Each local image gets a new object name, added to chooseImgs before
                    // compression so the names keep grid order.
                    final String ossObjectName = StringUtil.getOssObjectName(2);

                    // Images are compressed at quality 90 before upload.
                    Compressor compressor = new Compressor(this).setQuality(90);
                    chooseImgs.add(ossObjectName); //OSS存储文件名
                    File file = new File(objectName);
                    // A missing file is reported as a failed upload.
                    if (file.exists()) {
                        File compressedImageFile = null; //根据路径获取压缩后图片
                        try {
                            compressedImageFile = compressor.compressToFile(file);
                        } catch (IOException e) {
                            // An image that cannot be compressed is reported as a failed upload.
                            if (null != mMainHandler) {
                                mMainHandler.obtainMessage(UPLOAD_WRONG, ossObjectName).sendToTarget();
                            }
                            continue;
                        }
                        final String imgPath = compressedImageFile.getAbsolutePath();
                        // For a local cover, the cover is the new object name rather than the
                        // local path.
                        if (selImageList.get(i).isCover) {
                            coverUrl = ossObjectName;
                        }
                        // The first callback reports success and the third reports failure; both
                        // go through the handler so counting stays on the main thread, and the
                        // middle callback does nothing.
                        OssFileUpload oss = new OssFileUpload(ossObjectName, imgPath, new CallBack() {
                            @Override
                            public void onCall() {
                                if (null != mMainHandler) {
                                    mMainHandler.obtainMessage(UPLOAD_COMPELETE, "ok").sendToTarget();
                                }
                            }
                        }, new ParamCallBack() {
                            @Override
                            public void onCall(Object param) {
                            }
                        }, new CallBack() {
                            @Override
                            public void onCall() {
                                if (null != mMainHandler) {
                                    mMainHandler.obtainMessage(UPLOAD_WRONG, ossObjectName).sendToTarget();
                                }
                            }
                        });
                        oss.asyncPutObjectFromLocalFile();
                    } else if (null != mMainHandler) {
                        mMainHandler.obtainMessage(UPLOAD_WRONG, ossObjectName).sendToTarget();
                    }
                }
            }
        } else {
            submitElseData();
        }
    }

    /**
     * 对本地图片进行去重处理，重复路径的图片另存为新文件
     */
    private void dealLocalSameFile(List<ImageItem> selImageList) {
        // Only local items are checked, and they are the same objects as in the grid, so changed
        // paths appear in selImageList too. Example: paths A, B, A keep the first A and B; the
        // second A is decoded and saved to a new file, and its path is replaced. If decoding or
        // saving fails, the path stays unchanged.
        List<ImageItem> localList = new ArrayList<>();
        List<String> pathList = new ArrayList<>();
        for (int i = 0; i < selImageList.size(); i++) {
            if (!selImageList.get(i).isNetImage) {
                localList.add(selImageList.get(i));
            }
        }

        if (localList.size() > 0) {
            for (int i = 0; i < localList.size(); i++) {
                if (pathList.contains(localList.get(i).path)) {
                    Bitmap bm = ImageUtil.getDiskBitmap(localList.get(i).path);
                    if (bm != null) {
                        String localSave = ImageUtil.saveImgToDisk(bm);
                        if (!TextUtils.isEmpty(localSave))
                            localList.get(i).path = localSave;
                    }
                } else {
                    pathList.add(localList.get(i).path);
                }
            }
        }
    }

    /**
     * Positions other than the add-photo value open the preview with delete enabled, under
     * REQUEST_CODE_PREVIEW.
     */
    @Override
    public void onItemClick(View view, int position) {
        switch (position) {
            case TYPE_CHOOSEPHOTO:
                openDialog();
                break;
            default:
                ImagePreviewDelActivity.start(this, (ArrayList<ImageItem>) imagePickerAdapter.getImages(), position, true, REQUEST_CODE_PREVIEW);
        }
    }

    /**
     * Asks for at most the remaining slots, so the grid never passes maxImgCount.
     */
    private void openDialog() {
        openPhote(REQUEST_CODE_SELECT, maxImgCount - selImageList.size());
    }

    /**
     * Handles three cases. A picker result appends new local images. A preview result with code
     * 1005 replaces the list. Request code 200 passes its result code on and closes this screen.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == REQUEST_CODE_SELECT) {
            if (intent != null) {
                List<String> selectedImageList = Matisse.obtainPathResult(intent);
                // An empty or missing picker result changes nothing.
                if (DataUtil.listIsNull(selectedImageList)) {
                    return;
                }
                int count = selectedImageList.size();
                ArrayList<ImageItem> images = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    ImageItem imageItem = new ImageItem();
                    imageItem.path = selectedImageList.get(i);
                    images.add(imageItem);
                }
                addImages(images);
            }
        } else if (resultCode == 1005) {
            // The preview returns the full list after deletions, so the old list is cleared before
            // the returned one is added.
            if (intent != null && requestCode == REQUEST_CODE_PREVIEW) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) intent.getSerializableExtra("extra_image_items");
                selImageList.clear();
                int size = images.size();
                if (size > 0) {
                    boolean isFound = false;
                    for (int i = 0; i < size; i++) {
                        if (images.get(i).isCover) {
                            isFound = true;
                            break;
                        }
                    }
                    // Keeps a cover whenever images remain. Example: if the flagged cover was
                    // deleted from [a, b, c], b becomes first and is marked.
                    if (!isFound) {
                        images.get(0).isCover = true;
                    }
                }
                addImages(images);
            }
        } else if (requestCode == 200) {
            setResult(resultCode);
            finish();
        }
    }


    /**
     * The two network callbacks only update hasNetWork; nothing here reads it.
     */
    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {
        super.onNetworkConnected(type);
        hasNetWork = true;
    }

    @Override
    protected void onNetworkDisConnected() {
        super.onNetworkDisConnected();
        hasNetWork = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the first press of back opens the exit dialog, and repeats are ignored. Back is
        // consumed, so the default back handling never runs; other keys go to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            clickBack();
        }

        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    /**
     * While an edit text can still scroll its own content, the parent scroll view is stopped from
     * taking the gesture, and it is allowed again on ACTION_UP. Returning false lets the edit text
     * still handle the touch for the cursor and focus.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int id = v.getId();
        if (id == R.id.et_content && canVerticalScroll(etContent)) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
        } else if (id == R.id.et_title && canVerticalScroll(etTitle)) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        return false;
    }


    /**
     * Compares the text's laid-out height with the visible height inside the padding. Example:
     * content 500 and visible 300 give a difference of 200, so scrollY 0 returns true (0 < 199).
     * Content shorter than the view gives a negative difference, so scrollY 0 returns false; a
     * difference of exactly 0 also returns false.
     */
    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;

        if(scrollDifference == 0) {
            return false;
        }

        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }

    /**
     * Every exit passes through here, whether by the exit dialog, a successful edit or request
     * 200, so in edit mode the product lock taken in getIntentDatas is released; the reply is
     * ignored.
     */
    @Override
    public void finish() {
        if(isEdit) {
            HttpApiService.api.relieveLock(returnGoods.getId()).compose(HttpApiService.schedulersDataTransformer())
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this.getLifecycle(), Lifecycle.Event.ON_DESTROY)))
                    .subscribe(new BenObserver<Data<String>, String>(ReleaseAct.this, false) {
                        @Override
                        public void onSucceed(String s) {


                        }

                        @Override
                        public void onError(int code, String msg) {


                        }
                    });
        }
        super.finish();
    }

}
