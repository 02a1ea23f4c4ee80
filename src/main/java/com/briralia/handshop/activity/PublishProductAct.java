/*
 * Builds and submits a product listing: a description, a title, an optional price, up to nine
 * images and a recommend switch, either as a new item or as an edit of the goods passed in.
 * Pressing the right-hand button checks the network, price and title, then calls dealImages.
 * dealImages reserves one chooseImgs slot per grid image. It reports net images at once and
 * compresses and uploads local ones through OssFileUpload. Each result comes back as a handler
 * message, and handleMessage calls submitData once every slot is filled; submitData then sends
 * either a publish request or, via editGoods, an edit request. The text watchers and addImages
 * re-run setButtonStau so the submit button's enabled state follows the fields and images.
 */
package com.briralia.handshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.os.StrictMode;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kyleduo.switchbutton.SwitchButton;
import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.Config;
import com.briralia.handshop.Interface.CallBack;
import com.briralia.handshop.Interface.ParamCallBack;
import com.briralia.handshop.R;
import com.briralia.handshop.adapter.ImagePickerAdapter;
import com.briralia.handshop.dialog.CommonConfirmDialog;
import com.briralia.handshop.dialog.LoadingDialog;
import com.briralia.handshop.modle.Goods;
import com.briralia.handshop.modle.ImageInfo;
import com.briralia.handshop.modle.ImageItem;
import com.briralia.handshop.oss.OssFileUpload;
import com.briralia.handshop.request.BaseRequest;
import com.briralia.handshop.request.GoodsEditRequest;
import com.briralia.handshop.request.PublishRequest;
import com.briralia.handshop.request.RecommendCountRequest;
import com.briralia.handshop.request.ShopBaseInfo;
import com.briralia.handshop.utils.AppUtil;
import com.briralia.handshop.utils.CashierInputFilter;
import com.briralia.handshop.utils.EmojiFilter;
import com.briralia.handshop.utils.ImagePicker;
import com.briralia.handshop.utils.ImageProxy;
import com.briralia.handshop.utils.ImageUtil;
import com.briralia.handshop.utils.NameLengthFilter;
import com.briralia.handshop.utils.NetUtils;
import com.briralia.handshop.utils.PhotoBitmapUtils;
import com.briralia.handshop.utils.StringUtil;
import com.briralia.handshop.utils.ViewUtils;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * onItemClick treats the value TYPE_CHOOSEPHOTO as the add-image action and any other value as a
 * grid position to preview.
 */
public class PublishProductAct extends BasicAct implements ImagePickerAdapter.OnRecyclerViewItemClickListener {

    /**
     * Request code used by start() when this screen is launched for a result.
     */
    public static final int GOOOD_DETAIL_REQUEST = 110;

    /**
     * Result code set after a successful publish or edit, just before the success screen opens and
     * this one finishes.
     */
    public static final int GOODSLIST_MANAGE_RESULTCODE = 112;

    public static final int GOODSLIST_MANAGE_REQUESTCODE = 113;

    public static final String IMAGEITEM_DEFAULT_ADD = "default_add";

    /**
     * Handler message codes: UPLOAD_COMPELETE carries the slot index in arg1, the upload round in
     * arg2 and the object name or URL in obj. UPLOAD_WRONG also closes the loading dialog;
     * SAVE_FAIL only shows a toast.
     */
    private static final int UPLOAD_COMPELETE = 1000;
    private static final int SAVE_FAIL = 1001;
    private static final int UPLOAD_WRONG = 1011;

    private TextView btnBack;
    private TextView txtTitle;
    private TextView btn_right_txt;
    private ScrollView scroll;
    private EditText etContent;
    private EditText titleProduct;
    private EditText price;
    private RecyclerView choose_pic_gridview;
    /**
     * Set by start() and read by submitData to choose between publishing and editing; because it
     * is static, it holds the value from the most recent start() call.
     */
    private static boolean isEdit;
    public static final int TYPE_CHOOSEPHOTO = 12;
    /**
     * Images shown in the grid, shared with the adapter; position i here maps to slot i of
     * chooseImgs during an upload round.
     */
    private List<ImageItem> selImageList;
    private ImagePickerAdapter imagePickerAdapter;
    private LoadingDialog loading;
    private ImagePicker imagePicker;
    private List<ImageItem> imageItems;
    private int limitTextCount = 2000;
    private boolean resetText;
    private String tmp;
    /**
     * Cap used both as the picker's selection limit and as the adapter's limit.
     */
    private int maxImgCount = 9;
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    private CommonConfirmDialog commonConfirmDialog;
    /**
     * Per-round results in grid order, sent as the image list of the request; refilled with one
     * null per image at the start of every round.
     */
    private List<String> chooseImgs = new ArrayList<>();
    /**
     * Completions counted in the current round; submitData runs when this equals the number of
     * selected images.
     */
    private int uploadedCount;
    /**
     * Incremented on every submit so completion messages from an earlier round are dropped. For
     * example, if round 1 fails and the user submits again, a late round-1 message carries arg2 =
     * 1 while this is 2, so it is ignored.
     */
    private int uploadRound;
    private String imagePath = "";
    /**
     * Kept current by the network callbacks and checked before a submit starts.
     */
    private boolean hasNetWork = true;
    /**
     * Goods passed in through the intent; when non-null it pre-fills the form, and editGoods uses
     * its id.
     */
    private Goods product;
    // 相机最大宽度
    public final static int CAMERA_WIDTH = 3120;
    // 相机最大高度
    public final static int CAMERA_HEIGHT = 4160;
    /**
     * Title cursor position and text captured by titleTextWatcher before an insertion, only while
     * resetText is false.
     */
    private int cursorPos;

    /**
     * Tags that tell showConfirmDialog which layout and button handlers to set up.
     */
    private final int BEYOUND_COUNT = 1;
    private final int EXIT_EDIT = 2;
    private SwitchButton mSwitchButton;
    private LinearLayout price_layout;
    /**
     * Server count of recommended goods, compared with the user's limit when the switch is turned
     * on; it stays 0 until getRecommendCount succeeds.
     */
    private int recommendNum = 0;

    @Override
    protected void handleMessage(Message msg) {
        // Receives the messages that dealImages and its upload callbacks post through
        // mMainHandler.
        switch (msg.what) {
            case UPLOAD_COMPELETE:
                // Stale results from a superseded round must not fill slots or advance the count
                // of the current round.
                if (msg.arg2 != uploadRound) {
                    break;
                }
                String objectName = (String) msg.obj;
                // The slot was reserved as null by dealImages, so set() at the index cannot go out
                // of range.
                chooseImgs.set(msg.arg1, objectName);
                uploadedCount++;
                // Submission waits until every selected image has reported an object name. Entries
                // are stored at their grid position, whatever order completion messages arrive in.
                if (uploadedCount == selImageList.size()) {
                    submitData();
                }
                break;
            case SAVE_FAIL:
                ViewUtils.showToast("网络连接失败,请检查网络");
                break;
            case UPLOAD_WRONG:
                // After a failed upload, uploadedCount cannot reach the image total, so this round
                // never submits; the next tap on submit starts a fresh round.
                if (loading != null) {
                    loading.dismiss();
                }
                ViewUtils.showToast("网络连接失败,请检查网络");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.win_multisend);
        // permitAll lifts StrictMode detection for this thread, so work done on the main thread,
        // such as the image compression in dealImages, runs without StrictMode penalties.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
        mSwitchButton = findViewById(R.id.switchbtn);
        // initView must run first because it reads the intent extras and builds the views that the
        // later steps use.
        initView();
        if (loading == null) {
            loading = new LoadingDialog(this);
        }
        // Asynchronous; until it succeeds, the recommend limit check compares against 0.
        getRecommendCount();
    }

    @Override
    protected void initView() {
        // Must come before addImages(imageItems) and the product pre-fill, both of which read the
        // fields this sets.
        getIntentDatas();
        imagePicker = ImagePicker.getInstance();
        btnBack = findViewById(R.id.btn_back);
        txtTitle = findViewById(R.id.txt_title);
        btn_right_txt = findViewById(R.id.btn_right_txt);
        scroll = findViewById(R.id.scroll);
        etContent = findViewById(R.id.et_content);
        choose_pic_gridview = findViewById(R.id.choose_pic_gridview);
        titleProduct = findViewById(R.id.title_product);
        price = findViewById(R.id.price);
        // The price field is limited by CashierInputFilter as the user types.
        price.setFilters(new InputFilter[]{new CashierInputFilter()});
        price_layout = findViewById(R.id.price_layout);
        txtTitle.setText("发布商品");
        imagePicker.setSelectLimit(maxImgCount);
        //判断是否开通了收款功能
        checkOpenPay();
        selImageList = new ArrayList<>();
        // The adapter is given the same list object, so changes to selImageList are what the grid
        // shows.
        imagePickerAdapter = new ImagePickerAdapter(this, selImageList, maxImgCount);

        // Four image cells per row.
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        choose_pic_gridview.setLayoutManager(manager);
        choose_pic_gridview.setHasFixedSize(true);
        choose_pic_gridview.setAdapter(imagePickerAdapter);
        imagePickerAdapter.setOnItemClickListener(this);
        // Adds the images passed in through the intent; it also runs setButtonStau, which needs
        // the views found above.
        addImages(imageItems);
        // Back button behaves like the hardware back key: a confirm dialog if anything was
        // entered, otherwise an immediate finish.
        btnBack.setOnClickListener(v -> {
            if (checkHasWrite()) {
                showConfirmDialog("确定退出此次编辑？", EXIT_EDIT);
            } else {
                finish();
            }

        });
        etContent.addTextChangedListener(textWatcher);
        titleProduct.addTextChangedListener(titleTextWatcher);

        // Pre-fill from the product being edited; each setText fires the watchers, which refresh
        // the submit button.
        if (product != null) {
            mSwitchButton.setChecked(product.getRecommend() == 1);
            String goodsDesc = product.getGoodsDesc();
            if (!TextUtils.isEmpty(goodsDesc)) {
                etContent.setText(product.getGoodsDesc());
                etContent.setSelection(goodsDesc.length());
            }

            // compareTo ignores scale, so both 0 and 0.00 count as zero and leave the price field
            // empty.
            if (product.getPrice().compareTo(BigDecimal.ZERO) != 0) {
                price.setText(product.getPrice().toString());
            }
            if (!TextUtils.isEmpty(product.getName())) {
                titleProduct.setText(product.getName());
            }
        }

        // Title input is limited by the emoji filter and NameLengthFilter(60); the description is
        // limited by NameLengthFilter(4000).
        titleProduct.setFilters(new InputFilter[]{new EmojiFilter("商品标题不支持输入emoji表情"), new NameLengthFilter(60)});
        etContent.setFilters(new InputFilter[]{new NameLengthFilter(4000)});

        mSwitchButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                // At or over the user's limit the dialog opens, and its only button turns the
                // switch back off. For example, with a limit of 5 and recommendNum 5, turning it
                // on shows the dialog.
                if (recommendNum >= AccountHelper.getUser().getGoodsRecommendNum()) {
                    showConfirmDialog("推荐数量已超出限制，请在发布管理中移除部分后再操作", BEYOUND_COUNT);
                }
            } else {
                //减少一个数量
                if (product != null && product.getRecommend() == 1) {
                    // Only a product that was already recommended was part of the server count, so
                    // only then does switching off lower it.
                    recommendNum--;
                }
            }
        });

        // Submit flow: network check, then price and title checks when payment is enabled, then
        // image upload and submission.
        btn_right_txt.setOnClickListener(v -> {


            if (!hasNetWork) {
                ViewUtils.showToast("网络连接失败，请检查网络");
                return;
            }
            String content = etContent.getText().toString().trim();
            String title = titleProduct.getText().toString().trim();
            String et_price = price.getText().toString();

            // The price is checked only when payment is enabled and a price was typed; an empty
            // price skips these checks.
            if (AccountHelper.getUser().isOpenPay() && !TextUtils.isEmpty(et_price)) {
                //校验商品价格，价格若小于0.01 或者 超过上限, 禁止提交
                BigDecimal bigDecimal = new BigDecimal(et_price);
                // Truncated to two decimals before comparing, so "0.009" becomes 0.00 and is
                // rejected, while "100000.009" becomes 100000.00 and passes.
                float price = bigDecimal.setScale(2, RoundingMode.DOWN).floatValue();
                if (!TextUtils.isEmpty(et_price) && price < 0.01f) {
                    ViewUtils.showToast("商品价格不能低于0.01元");
                    return;
                }
                if (!TextUtils.isEmpty(et_price) && price > 100000) {
                    ViewUtils.showToast("商品价格不能超过10万");
                    return;
                }
            }

            // With payment enabled, a typed price requires a title.
            if (AccountHelper.getUser().isOpenPay() && !TextUtils.isEmpty(et_price) && TextUtils.isEmpty(title)) {
                ViewUtils.showToast("请填写商品标题");
                return;
            }
            // Shows the loading dialog; submission continues from handleMessage or directly if
            // there are no images.
            dealImages();
        });
    }

    /**
     * Loads the current recommended count into recommendNum; on failure the value is left
     * unchanged.
     */
    private void getRecommendCount() {
        RecommendCountRequest recommendCountRequest = new RecommendCountRequest();
        recommendCountRequest.setOnResponseStateListener(new BaseRequest.ResponseStateListener() {
            @Override
            public void onOK() {
                recommendNum = recommendCountRequest.getCount();
            }

            @Override
            public void onFail(int code) {

            }
        });
        recommendCountRequest.start();
    }

    /**
     * True if any field has non-blank text or any image is selected; used to decide whether
     * leaving needs confirmation.
     */
    private boolean checkHasWrite() {
        String content = etContent.getText().toString().trim();
        String title = titleProduct.getText().toString().trim();
        String et_price = price.getText().toString();
        return !TextUtils.isEmpty(content) || !TextUtils.isEmpty(title) || !TextUtils.isEmpty(et_price) || selImageList.size() > 0;
    }


    /**
     * Both handlers read the cached AccountHelper user flag, so the price row follows that flag
     * whether the request succeeds or fails.
     */
    private void checkOpenPay() {
        ShopBaseInfo shopBaseInfo = new ShopBaseInfo();
        shopBaseInfo.setOnResponseStateListener(new BaseRequest.ResponseStateListener() {
            @Override
            public void onOK() {
                if (AccountHelper.getUser().isOpenPay()) {
                    price_layout.setVisibility(View.VISIBLE);
                } else {
                    price_layout.setVisibility(View.GONE);

                }
            }

            @Override
            public void onFail(int code) {
                if (AccountHelper.getUser().isOpenPay()) {
                    price_layout.setVisibility(View.VISIBLE);
                } else {
                    price_layout.setVisibility(View.GONE);
                }
            }
        });
        shopBaseInfo.start();

    }

    /**
     * Starts one upload round: every image gets a slot, and each result is posted back with its
     * index and round number.
     */
    private void dealImages() {
        loading.show();

        int count = selImageList.size();
        // Bump the round and reset the counters so results from any earlier round no longer match.
        uploadRound++;
        uploadedCount = 0;
        chooseImgs.clear();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                final int index = i;
                final int round = uploadRound;
                // Placeholder so handleMessage can set() this index whichever result arrives
                // first.
                chooseImgs.add(null);
                String newPath = "";
                // Net images are not uploaded again: stripping the base URL from
                // ossBaseUrl + "a/b.jpg" leaves the object name "a/b.jpg", which is reported as
                // done; a net image from another host is reported with its URL.
                if (selImageList.get(i).isNetImage) {
                    String path = selImageList.get(i).path;
                    if (path.contains(Config.ossBaseUrl)) {
                        path = path.replace(Config.ossBaseUrl, "");
                    }
                    if (mMainHandler != null) {
                        mMainHandler.obtainMessage(UPLOAD_COMPELETE, index, round, path).sendToTarget();
                    }
                } else {
                    // Runs before this image's path is read, so a local file selected twice gets a
                    // separate copy path; each local image triggers one pass over the whole list.
                    if (count > 1) {
                        dealLocalSameFile(selImageList);
                    }

                    String path = selImageList.get(i).path;
                    // A new object name for each local image, which is also what gets reported as
                    // the result.
                    String contentObj = StringUtil.getOssObjectName(2);
                    // If compression throws, newPath keeps its empty starting value.
                    Compressor compressor = new Compressor(this);
                    try {
                        File file = new File(path);
                        File compressToFile = compressor.compressToFile(file);
                        newPath = compressToFile.getAbsolutePath();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // The first callback reports success with the object name; the parameter
                    // callback does nothing; the last callback posts UPLOAD_WRONG. Both go through
                    // mMainHandler so handleMessage handles them.
                    new OssFileUpload(contentObj, newPath, new CallBack() {
                        @Override
                        public void onCall() {
                            if (mMainHandler != null) {
                                mMainHandler.obtainMessage(UPLOAD_COMPELETE, index, round, contentObj).sendToTarget();
                            }
                        }
                    }, new ParamCallBack() {
                        @Override
                        public void onCall(Object params) {

                        }
                    }, new CallBack() {
                        @Override
                        public void onCall() {
                            if (mMainHandler != null) {
                                mMainHandler.obtainMessage(UPLOAD_WRONG, contentObj).sendToTarget();
                            }
                        }
                    }).asyncPutObjectFromLocalFile();
                }
            }
        } else {
            // No images means nothing to wait for, so submit immediately with an empty chooseImgs.
            submitData();
        }
    }

    /**
     * Builds the request from the trimmed fields; the price text is converted with
     * StringUtil.changeY2F, and an empty result selects the constructor without a price.
     */
    private void submitData() {
        String content = etContent.getText().toString().trim();
        String title = titleProduct.getText().toString().trim();
        String et_price = StringUtil.changeY2F(price.getText().toString().trim());
        if (!isEdit) {
            PublishRequest publishProduct;
            if (TextUtils.isEmpty(et_price)) {

                publishProduct = new PublishRequest(content, chooseImgs, title);
            } else {
                publishProduct = new PublishRequest(content, chooseImgs, title, et_price);
            }
            // The recommend parameter is 1 when the switch is on and 2 when it is off.
            publishProduct.addParams("recommend", mSwitchButton.isChecked() ? 1 : 2);
            publishProduct.setOnResponseStateListener(new BaseRequest.ResponseStateListener() {
                @Override
                public void onOK() {
                    loading.dismiss();

                    // Tells the caller that the list changed before the success screen replaces
                    // this one.
                    setResult(GOODSLIST_MANAGE_RESULTCODE);
                    Goods product = new Goods();
                    product.setId(publishProduct.getId());
                    product.setName(title);
                    product.setGoodsDesc(content);
                    product.setPrice(StringUtil.changeF2Y(et_price));
                    ArrayList<ImageInfo> imgUrls = new ArrayList<>();
                    for (int i = 0; i < chooseImgs.size(); i++) {
                        ImageInfo imageInfo = new ImageInfo();
                        // Display URLs are built from the stored names with
                        // ImageProxy.makeHttpUrl; editGoods prefixes Config.ossBaseUrl instead.
                        imageInfo.setBigImageUrl(ImageProxy.makeHttpUrl(chooseImgs.get(i)));
                        imgUrls.add(imageInfo);
                    }
                    product.setImgUrls(imgUrls);
                    ReleaseSuccedAct.start(PublishProductAct.this, product, 1);
                    finish();
                }

                @Override
                public void onFail(int code) {
                    // On failure only the dialog closes; the form stays as it was, and a new tap
                    // starts a new upload round.
                    loading.dismiss();
                }
            });
            publishProduct.start();
        } else {

            editGoods(content, title, et_price);
        }

    }

    /**
     * Sends the edit for the loaded product's id; a price is included only when one was typed and
     * payment is enabled.
     */
    private void editGoods(String content, String title, String et_price) {
        GoodsEditRequest goodsEditRequest;
        if (TextUtils.isEmpty(et_price)) {

            goodsEditRequest = new GoodsEditRequest(content, chooseImgs, title, product.getId());

        } else {
            if (AccountHelper.getUser().isOpenPay()) {
                goodsEditRequest = new GoodsEditRequest(content, chooseImgs, title, et_price, product.getId());
            } else {
                goodsEditRequest = new GoodsEditRequest(content, chooseImgs, title, product.getId());

            }
        }
        goodsEditRequest.addParams("recommend", mSwitchButton.isChecked() ? 1 : 2);
        goodsEditRequest.setOnResponseStateListener(new BaseRequest.ResponseStateListener() {
            @Override
            public void onOK() {
                loading.dismiss();

                setResult(GOODSLIST_MANAGE_RESULTCODE);
                Goods product = new Goods();
                product.setId(PublishProductAct.this.product.getId());
                product.setName(title);
                product.setGoodsDesc(content);
                product.setPrice(StringUtil.changeF2Y(et_price));
                ArrayList<ImageInfo> imgUrls = new ArrayList<>();
                for (int i = 0; i < chooseImgs.size(); i++) {
                    ImageInfo imageInfo = new ImageInfo();
                    // Turns each stored object name back into a full URL by prefixing the OSS base
                    // URL.
                    imageInfo.setBigImageUrl(Config.ossBaseUrl + chooseImgs.get(i));
                    imgUrls.add(imageInfo);
                }
                product.setImgUrls(imgUrls);
                ReleaseSuccedAct.start(PublishProductAct.this, product, 1);
                finish();
            }

            @Override
            public void onFail(int code) {
                loading.dismiss();
            }
        });
        goodsEditRequest.start();
    }


    private void getIntentDatas() {
        // Both extras may be absent; a missing product means the form starts empty.
        product = (Goods) getIntent().getSerializableExtra("product");
        imageItems = (List<ImageItem>) getIntent().getSerializableExtra("imageItems");
        if (imageItems == null) {
            imageItems = new ArrayList<>();
        }
    }

    private void addImages(List<ImageItem> items) {
        // On Samsung devices, a single image that came from the camera has its rotation corrected
        // before it is added.
        if (AppUtil.getPhoneModel().equals("samsung")) {
            if (items.size() == 1 && Config.hasFromTakePhoto) {
                items.get(0).path = PhotoBitmapUtils.amendRotatePhoto(items.get(0).path, this);
            }
        }
        selImageList.addAll(items);

        imagePickerAdapter.setImages(selImageList);

        setButtonStau();
    }

    /**
     * Edit mode is chosen by the caller's type: true only when launched from GoodsDetailAct,
     * otherwise false.
     */
    public static void start(Activity activity, Goods product, List<ImageItem> item) {
        Intent intent = new Intent(activity, PublishProductAct.class);
        if (activity instanceof GoodsDetailAct) {
            isEdit = true;
        } else {
            isEdit = false;
        }

        intent.putExtra("product", product);
        intent.putExtra("imageItems", (Serializable) item);
        ViewUtils.startActivityForResult(intent, activity, GOOOD_DETAIL_REQUEST);
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (position) {
            case TYPE_CHOOSEPHOTO:// 选择照片或视频
                // Users without the basic edition see the cover-image tip before picking their
                // first image; the tip's button then continues.
                if (!AccountHelper.getUser().isBasicEdition()) {
                    if (selImageList == null || selImageList.isEmpty()) {
                        firstSleImageDialog(new CallBack() {
                            @Override
                            public void onCall() {
                                openDialog();
                            }
                        });
                    } else {
                        openDialog();
                    }

                } else {
                    openDialog();
                }

                break;
            default:
                // Preview reports back with result code 1005, and onActivityResult replaces the
                // grid with the list it returns.
                ImagePreviewDelActivity.start(this, (ArrayList<ImageItem>) imagePickerAdapter.getImages(), position, false, REQUEST_CODE_PREVIEW);
                break;
        }
    }


    private void openDialog() {
    }

    /**
     * Gives repeated selections of the same local file their own copy on disk. For paths [A, B,
     * A], the third item is decoded and saved to a new file and its path replaced; the first A and
     * B stay. It changes the ImageItem objects in place, since locaList holds the same objects.
     */
    private void dealLocalSameFile(List<ImageItem> items) {
        List<ImageItem> locaList = new ArrayList<>();
        List<String> pathList = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            if (!items.get(i).isNetImage) {
                locaList.add(items.get(i));
            }
        }
        if (locaList.size() > 0) {

            for (int i = 0; i < locaList.size(); i++) {
                // If decoding fails or saving returns an empty path, the duplicate keeps its
                // original path.
                if (pathList.contains(locaList.get(i).path)) {
                    // 同一本地文件重复选择时另存一份副本
                    Bitmap bitmap = ImageUtil.getDiskBitmap(locaList.get(i).path);
                    if (bitmap != null) {
                        String copyPath = ImageUtil.saveImgToDisk(bitmap);
                        if (!TextUtils.isEmpty(copyPath)) {
                            locaList.get(i).path = copyPath;
                        }
                    }
                } else {
                    pathList.add(locaList.get(i).path);
                }
            }
        }
    }

    /**
     * Enables the submit button and sets its colour. Users without the basic edition need a
     * description, at least one image and a title; basic-edition users need only a description and
     * an image.
     */
    private void setButtonStau() {
        String content = etContent.getText().toString().trim();
        // The title is only required when the user is not on the basic edition.
        if (!AccountHelper.getUser().isBasicEdition()) {
            if (TextUtils.isEmpty(content) || selImageList.size() <= 0 || TextUtils.isEmpty(titleProduct.getText().toString().trim())) {
                btn_right_txt.setEnabled(false);
                btn_right_txt.setTextColor(Color.parseColor("#bbcbf4"));
            } else {
                btn_right_txt.setEnabled(true);
                btn_right_txt.setTextColor(Color.parseColor("#638ee9"));
            }
        } else {
            if (TextUtils.isEmpty(content) || selImageList.size() <= 0) {
                btn_right_txt.setEnabled(false);
                btn_right_txt.setTextColor(Color.parseColor("#bbcbf4"));
            } else {
                btn_right_txt.setEnabled(true);
                btn_right_txt.setTextColor(Color.parseColor("#638ee9"));
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 1004 from the picker (REQUEST_CODE_SELECT) appends the images; request 1001 with
        // RESULT_OK is a camera capture; result 1005 from preview replaces the whole list.
        if (resultCode == 1004) {
            //添加图片返回
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                List<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                addImages(images);
            }

        } else if (requestCode == 1001 && resultCode == RESULT_OK) {

            //发送广播通知图片增加了
            ImageItem imageItem = new ImageItem();
            // Registers the captured file with the gallery before it is used as a grid image.
            ImagePicker.galleryAddPic(this, imagePicker.getTakeImageFile());
            // Rotation is corrected here only when hasFromTakePhoto is false, the opposite of the
            // condition checked in addImages.
            if (AppUtil.getPhoneModel().equals("samsung") && !Config.hasFromTakePhoto) {
                imageItem.path = PhotoBitmapUtils.amendRotatePhoto(imagePicker.getTakeImageFile().getAbsolutePath(), this);
            } else {
                imageItem.path = imagePicker.getTakeImageFile().getAbsolutePath();
            }
            // The photo gets the fixed CAMERA_WIDTH by CAMERA_HEIGHT size instead of a measured
            // one.
            imageItem.width = CAMERA_WIDTH;
            imageItem.height = CAMERA_HEIGHT;
            // Clearing the picker selection first makes getSelectedImages return just this photo,
            // which addImages then appends to the grid.
            imagePicker.clearSelectedImages();
            //拍照后返回添加图片
            imagePicker.addSelectedImageItem(0, imageItem, true, false);
            addImages(imagePicker.getSelectedImages());
        } else if (resultCode == 1005 && data != null && requestCode == REQUEST_CODE_PREVIEW) {
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");

            // Preview returns the full remaining list, so the old list is cleared rather than
            // appended to.
            selImageList.clear();
            addImages(images);
        }
    }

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

    /**
     * Refreshes the submit button after every description change.
     */
    TextWatcher textWatcher = new TextWatcher() {

        CharSequence temp;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // temp is recorded only for pure insertions, where no existing characters are
            // replaced.
            if (0 != count) {
                return;
            }
            this.temp = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {


        }

        @Override
        public void afterTextChanged(Editable s) {
            setButtonStau();
        }
    };


    /**
     * 标题正则（可包含文字、中外文标点、下划线、数字、破折号、波浪线）
     */
    private final String reg = "^[\u4e00-\u9fa5 -~\ufe30-\uffa0\u3002\u3001\u2026\u2026\u201c\u201d\u2018\u2019\u300a\u300b\u2014\u2014\uffe5~]*$";

    private Pattern pattern = Pattern.compile(reg);

    /**
     * Before a pure insertion, and only while resetText is false, records the title text and
     * cursor; after any change, refreshes the submit button.
     */
    TextWatcher titleTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            if (0 != count) {
                return;
            }
            if (!resetText) {
                cursorPos = titleProduct.getSelectionEnd();
                tmp = s.toString();
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {


        }

        @Override
        public void afterTextChanged(Editable s) {
            setButtonStau();
        }
    };


    private static final int REQUEST_CODE_PERMISSION_MULTI = 111;
    private static final int REQUEST_CODE_SETTING = 300;

    /**
     * One dialog instance is reused, so each call sets the listeners, texts and button visibility
     * again for the given tag.
     */
    private void showConfirmDialog(String alertStr, int tag) {
        if (commonConfirmDialog == null) {
            commonConfirmDialog = new CommonConfirmDialog();
        }
        switch (tag) {
            case BEYOUND_COUNT:
                // For the over-limit case, Cancel is the only button; it turns the switch back off
                // and closes the dialog.
                commonConfirmDialog.getTvCancel().setOnClickListener(v -> {
                    mSwitchButton.setChecked(false);
                    commonConfirmDialog.dismiss();

                });
                commonConfirmDialog.getTvCancel().setText("我知道了");
                commonConfirmDialog.setAlertStr(alertStr);
                commonConfirmDialog.getCenter_line().setVisibility(View.VISIBLE);
                commonConfirmDialog.getTvOk().setVisibility(View.GONE);
                commonConfirmDialog.show();
                break;

            case EXIT_EDIT:

                // Reassigned on each call because the dialog is shared; the OK button is made
                // visible again below, since the over-limit layout hides it.
                commonConfirmDialog.getTvOk().setOnClickListener(view -> {
                    if (commonConfirmDialog.isShow()) {
                        commonConfirmDialog.dismiss();
                    }
                    finish();
                });

                commonConfirmDialog.getTvCancel().setOnClickListener(view -> {
                    commonConfirmDialog.dismiss();
                });


                commonConfirmDialog.getTvOk().setText("确定");
                commonConfirmDialog.getTvCancel().setText("取消");
                commonConfirmDialog.getTvCancel().setTextColor(Color.parseColor("#333333"));
                commonConfirmDialog.setAlertStr(alertStr);

                commonConfirmDialog.getCenter_line().setVisibility(View.VISIBLE);
                commonConfirmDialog.getTvOk().setVisibility(View.VISIBLE);
                commonConfirmDialog.show();
                break;

            default:
                break;
        }

    }

    /**
     * A new dialog each time; its cancel button closes it and then runs the callback, which opens
     * the picker.
     */
    private void firstSleImageDialog(CallBack callBack) {
        final CommonConfirmDialog dialog = new CommonConfirmDialog();
        dialog.setAlertStr("正在设置封面");
        dialog.setRemark("第一张图默认为列表封面，建议上传<br>2:1比例，且宽度大于690像素的图片");

        dialog.getTvCancel().setOnClickListener(view -> {
            dialog.dismiss();
            callBack.onCall();
        });

        dialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Repeated events from a held key are ignored so only one dialog opens. Back key events are
        // consumed; other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (checkHasWrite()) {
                showConfirmDialog("确定退出此次编辑？", EXIT_EDIT);
            } else {
                finish();
            }

        }
        // Every back key event is consumed, including repeats; other keys go to the default
        // handling.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);


    }

}
