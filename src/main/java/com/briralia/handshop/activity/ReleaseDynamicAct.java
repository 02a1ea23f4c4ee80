/*
 * Screen for composing a text-and-images post, either new or editing an existing Goods passed in
 * the intent; up to nine images are shown in a grid. Edit mode reads the item from the intent,
 * loads its existing images as net images and locks it on the server; finish() releases that lock.
 * Submit checks the shop's expiry, validates the text and images, then dealImages uploads each
 * local image to OSS under a generated object name, while existing net images count as done at
 * once. Each finished image posts a message to handleMessage, and when the count matches the image
 * list, submitElseData sends the publish or edit request. The request's success callback returns
 * the resulting Goods.
 */
package com.briralia.handshop.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.os.StrictMode;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.JsonNode;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.briralia.handshop.Config;
import com.briralia.handshop.Interface.CallBack;
import com.briralia.handshop.Interface.ParamCallBack;
import com.briralia.handshop.R;
import com.briralia.handshop.adapter.ChooseImageAdapter;
import com.briralia.handshop.dialog.CommonConfirmDialog;
import com.briralia.handshop.dialog.LoadingDialog;
import com.briralia.handshop.helper.PackageUpgradeHelper;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.BenObserver;
import com.briralia.handshop.http.Data;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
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
import com.briralia.handshop.utils.AppUtil;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.ImagePicker;
import com.briralia.handshop.utils.ImageProxy;
import com.briralia.handshop.utils.ImageUtil;
import com.briralia.handshop.utils.NameLengthFilter;
import com.briralia.handshop.utils.NetUtils;
import com.briralia.handshop.utils.PhotoBitmapUtils;
import com.briralia.handshop.utils.StringUtil;
import com.briralia.handshop.utils.ViewUtils;
import com.zhihu.matisse.Matisse;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ReleaseDynamicAct extends BasicAct implements View.OnClickListener
        , ChooseImageAdapter.OnRecyclerViewItemClickListener, View.OnTouchListener {
    private TextView btnBack;
    private EditText etContent;
    private TextView txtTitle;
    private RecyclerView choose_pic_gridview;
    private Button submit;
    private ChooseImageAdapter imagePickerAdapter;
    private ImagePicker imagePicker;
    /**
     * Images shown in the grid, in display order; the adapter gets this same list, and dealImages
     * uploads in this order.
     */
    private ArrayList<ImageItem> selImageList;
    private List<ImageItem> imageItems;
    /**
     * Upper limit for the picker and the adapter; openDialog asks the picker only for the slots
     * still free.
     */
    private int maxImgCount = 9;
    /**
     * onItemClick treats a click at this position as the add-image tile and opens the picker; any
     * other position opens the preview.
     */
    private final int TYPE_CHOOSEPHOTO = 12;
    public final int REQUEST_CODE_SELECT = 100;
    private final int REQUEST_CODE_PREVIEW = 101;
    private final int REQUEST_CODE_PERMISSION_MULTI = 111;
    private final int REQUEST_CODE_SETTING = 300;
    /**
     * Result code set, with the edited Goods as the "goods" extra, after an edit is saved.
     */
    public final int XINXISLIST_MANAGE_RESULTCODE = 113;
    private final int EXIT_EDIT = 2;
    private final int PAY = 3;
    private LoadingDialog loading;
    private TextView tvTip;
    private CommonConfirmDialog commonConfirmDialog;
    private boolean hasNetWork = true;
    /**
     * Message codes posted to the main handler by dealImages and the upload callbacks, and
     * consumed in handleMessage.
     */
    private final int UPLOAD_COMPELETE = 1000;
    private final int UPLOAD_WRONG = 1011;
    private final int SAVE_FAIL = 1001;
    /**
     * Object name of the image flagged as cover, set in dealImages and sent as the "coverImage"
     * parameter.
     */
    private String coverUrl;
    private boolean isEdit;
    private Goods goods;

    @Override
    protected void handleMessage(Message msg) {
        // All upload progress for a submit attempt funnels through here, so counting happens on
        // the handler's thread rather than in the upload callbacks.
        switch (msg.what) {
            case UPLOAD_COMPELETE:
                // Only the list's size matters. Example: three images, one net and two local: the
                // net one posts at once, and the second finished upload makes the size 3, which
                // equals selImageList.size() and triggers submitElseData.
                successUploadCount.add("ok");
                if (successUploadCount.size() == selImageList.size()) {
                    submitElseData();
                }
                break;
            case UPLOAD_WRONG:
                // A failed upload ends this attempt from the user's side: loading is closed and
                // submit re-enabled, and pressing submit again resets both counters in dealImages.
                if (loading != null) {
                    loading.dismiss();
                }
                submit.setEnabled(true);
                ViewUtils.showToast("网络连接失败,请检查网络");
                break;
            case SAVE_FAIL:
                ViewUtils.showToast("网络连接失败,请检查网络");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.win_release_dynamic);
        //允许主线程执行磁盘和网络操作
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                .permitAll().build());
        // The loading dialog must exist before any submit, since dealImages shows it and every
        // request callback dismisses it.
        if (loading == null) {
            loading = new LoadingDialog(this);
        }
        initView();
    }

    @Override
    protected void initView() {
        selImageList = new ArrayList<>();
        imageItems = new ArrayList<>();
        imagePicker = ImagePicker.getInstance();

        btnBack = findViewById(R.id.btn_back);
        txtTitle = findViewById(R.id.txt_title);
        etContent = findViewById(R.id.et_content);
        choose_pic_gridview = findViewById(R.id.choose_pic_gridview);
        submit = findViewById(R.id.submit);
        tvTip = findViewById(R.id.tv_tip);

        // Must run before the isEdit check and before addImages below, because it sets isEdit and
        // goods and fills imageItems with the item's existing images.
        getIntentDatas();

        if (isEdit) {
            txtTitle.setText("编辑");
            // Locks the item on the server while it is being edited; the result is ignored, and
            // finish() sends the matching unlock.
            HttpApiService.api.productLock(goods.getId())
                    .compose(HttpApiService.schedulersDataTransformer())
                    .as(AutoDispose.autoDisposable(
                            AndroidLifecycleScopeProvider.from(getLifecycle(), Lifecycle.Event.ON_DESTROY)))
                    .subscribe(new BenObserver<Data<String>, String>(this, true) {
                        @Override
                        public void onError(int code, String errorMsg) {
                        }

                        @Override
                        public void onSucceed(String result) {

                        }
                    });
        } else {
            txtTitle.setText("发布动态");
        }

        etContent.setHint("要发布的内容...");
        tvTip.setText("发布的内容将展示在「小程序-动态」页面。");

        imagePicker.setSelectLimit(maxImgCount);
        // The adapter is handed selImageList itself, so addImages and onActivityResult change what
        // the grid shows by changing this list.
        imagePickerAdapter = new ChooseImageAdapter(this, selImageList, maxImgCount, 1);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        choose_pic_gridview.setLayoutManager(gridLayoutManager);
        choose_pic_gridview.setHasFixedSize(true);
        choose_pic_gridview.setAdapter(imagePickerAdapter);
        imagePickerAdapter.setOnItemClickListener(this);

        // In edit mode this shows the item's existing images; for a new post imageItems is empty
        // and the grid starts empty.
        addImages(imageItems);
        etContent.setOnTouchListener(this);
        btnBack.setOnClickListener(this);
        submit.setOnClickListener(this);
        // Caps the content at 4000, as counted by NameLengthFilter.
        etContent.setFilters(new InputFilter[]{new NameLengthFilter(4000)});
        if (goods != null && !TextUtils.isEmpty(goods.getGoodsDesc())) {
            etContent.setText(goods.getGoodsDesc());
        }
        // Only starts a ShopBaseInfo request; this class reads nothing back from it.
        checkOpenPay();
    }

    //确认弹窗
    private void showComfirmDialog(String title, int type) {
        // One dialog instance is reused, and each call rebinds both buttons and texts, so the
        // latest type decides what confirm does.
        if (commonConfirmDialog == null) {
            commonConfirmDialog = new CommonConfirmDialog(ReleaseDynamicAct.this, false);
        }
        View.OnClickListener clickListener;
        switch (type) {
            case EXIT_EDIT:
                clickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (commonConfirmDialog.isShow()) {
                            commonConfirmDialog.dismiss();
                        }
                        // Closing through finish() here also sends the unlock request in edit
                        // mode.
                        setResult(RESULT_CANCELED);
                        finish();
                    }
                };
                commonConfirmDialog.getTvOk().setOnClickListener(clickListener);
                commonConfirmDialog.getTvCancel().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        commonConfirmDialog.dismiss();
                    }
                });
                commonConfirmDialog.getTvOk().setText("确定");
                commonConfirmDialog.getTvCancel().setText("取消");
                commonConfirmDialog.getTvCancel().setTextColor(Color.parseColor("#333333"));
                commonConfirmDialog.setAlertStr(title);
                commonConfirmDialog.getCenter_line().setVisibility(View.VISIBLE);
                commonConfirmDialog.getTvOk().setVisibility(View.VISIBLE);
                commonConfirmDialog.show();
                break;
            case PAY:
                clickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (commonConfirmDialog.isShow()) {
                            commonConfirmDialog.dismiss();
                        }
                        submitData();
                    }
                };
                commonConfirmDialog.getTvOk().setOnClickListener(clickListener);
                commonConfirmDialog.getTvCancel().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        commonConfirmDialog.dismiss();
                    }
                });
                commonConfirmDialog.getTvOk().setText("继续发布");
                commonConfirmDialog.getTvCancel().setText("取消");
                commonConfirmDialog.getTvCancel().setTextColor(Color.parseColor("#333333"));
                commonConfirmDialog.setAlertStr(title);
                commonConfirmDialog.getCenter_line().setVisibility(View.VISIBLE);
                commonConfirmDialog.getTvOk().setVisibility(View.VISIBLE);
                commonConfirmDialog.show();
                break;

        }
    }


    /**
     * 添加图片
     */

    private void addImages(List<ImageItem> imageItems) {
        //三星手机拍照后修正图片旋转方向
        if (AppUtil.getPhoneModel().equals("samsung") && imageItems.size() == 1 && Config.hasFromTakePhoto) {
            // The Samsung fix applies only to a single image that Config.hasFromTakePhoto marks as
            // camera-taken, and it replaces that item's path with the rotated file's path.
            imageItems.get(0).path = PhotoBitmapUtils.amendRotatePhoto(imageItems.get(0).path, ReleaseDynamicAct.this);
        }
        // Appends rather than replaces, so a caller that wants to replace the list must clear
        // selImageList first, as the preview branch of onActivityResult does.
        selImageList.addAll(imageItems);
        imagePickerAdapter.setImages(selImageList);
    }

    private void getIntentDatas() {
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        if (isEdit) {
            // Edit mode expects a serialized Goods; without one, the image list stays empty.
            goods = (Goods) getIntent().getSerializableExtra("goods");
            if (goods != null) {
                String outUrl = goods.getCoverImage();
                List<ImageInfo> imgdatas = goods.getImgUrls();
                // getImgUrls() is read without a null check, so an edited item must carry an image
                // list, even an empty one.
                for (int i = 0; i < imgdatas.size(); i++) {
                    ImageItem imageItem = new ImageItem();
                    if (imgdatas.get(i).getBigImageUrl().contains(outUrl)) {
                        imageItem.isCover = true;
                    } else {
                        imageItem.isCover = false;
                    }
                    imageItem.path = imgdatas.get(i).getBigImageUrl();
                    // isNetImage makes dealImages reuse the existing URL instead of uploading the
                    // image again.
                    imageItem.isNetImage = true;
                    imageItems.add(imageItem);
                }
            }
        }
    }

    private void checkOpenPay() {
        new ShopBaseInfo().start();
    }

    public static void start(FragmentActivity activity, int requestCode) {
        // The target screen depends on the shop config: enableMoment equal to 2 opens
        // NewReleaseDynamicActivity, and any other value (1 when the field is missing) opens this
        // page, both with the caller's requestCode.
        HttpApiService.createLifecycleRequest(HttpApiService.api.shopConfigInfo(), activity.getLifecycle())
                .subscribe(new RequestObserver<JsonNode>() {
                    @Override
                    public void onSucceed(JsonNode data) {
                        if (data.path("enableMoment").asInt(1) == 2) {//2 使用新版动态发布页
                            ViewUtils.startActivityForResult(new Intent(activity, NewReleaseDynamicActivity.class), activity, requestCode);
                        } else {
                            ViewUtils.startActivityForResult(new Intent(activity, ReleaseDynamicAct.class), activity, requestCode);
                        }
                    }
                });
    }

    /**
     * Opens this page in edit mode for the given item and returns the page's result as an
     * Observable instead of going through onActivityResult.
     */
    public static Observable<ActivityResultInfo> start(Fragment parentFragment, Goods goods) {
        Intent intent = new Intent(parentFragment.getActivity(), ReleaseDynamicAct.class);
        intent.putExtra("goods", goods);
        intent.putExtra("isEdit", true);
        return new ActivityResultUtil(parentFragment.getActivity()).startForResult(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                clickBack();
                break;
            case R.id.submit:
                // The expiry check runs first; submission proceeds only when the shop is not
                // expired, and on an expired shop this branch does nothing more.
                PackageUpgradeHelper.checkShopIsExpire(this)
                        .as(HttpApiService.autoDisposable(getLifecycle()))
                        .subscribe(new BaseObserver<Boolean>(this, true) {
                            @Override
                            protected void fire(Boolean isExpires) throws Exception {
                                if (!isExpires) {
                                    // Disabled before validation to block double submits; it is
                                    // re-enabled on failed validation, on an upload failure, on
                                    // request failure and after an edit succeeds.
                                    submit.setEnabled(false);
                                    if (submitData()) {
                                        dealImages();
                                    } else {
                                        submit.setEnabled(true);
                                    }
                                }
                            }
                        });
                break;

        }
    }

    private void clickBack() {
        showComfirmDialog("确定退出此次编辑?", EXIT_EDIT);
    }

    private boolean checkHasWrite() {
        return !TextUtils.isEmpty(etContent.getText().toString().trim()) || selImageList.size() > 0;
    }

    /**
     * Validation only: text must be non-empty, and then at least one image is required; a toast
     * names the first missing part and the result is false.
     */
    private boolean submitData() {
        if (!TextUtils.isEmpty(etContent.getText().toString())) {
            if (!DataUtil.listIsNull(selImageList)) {
                return true;
            } else {
                ViewUtils.showToast("请至少上传一张动态详情图");
            }
        } else {
            ViewUtils.showToast("请编辑要发布的动态内容");
        }
        return false;
    }

    /**
     * Filled in by the request callbacks and handed to the success page, and for edits also
     * returned as the activity result.
     */
    private Goods returnGoods = new Goods();

    /**
     * Runs only once every image is accounted for; chooseImgs then holds one object name per
     * image, in selImageList order.
     */
    private void submitElseData() {
        final String content = etContent.getText().toString().trim();
        if (isEdit) {
            //编辑
            GoodsEditRequest goodsEditRequest = new GoodsEditRequest(content, chooseImgs, goods.getId());
            goodsEditRequest.addParams("top", goods.getTop());
            goodsEditRequest.addParams("coverImage", coverUrl);
            goodsEditRequest.addParams("type", 2);
            goodsEditRequest.setOnResponseStateListener(new BaseRequest.ResponseStateListener() {
                @Override
                public void onOK() {
                    submit.setEnabled(true);
                    returnGoods.setCoverImage(coverUrl);
                    returnGoods.setType(2);
                    returnGoods.setId(goods.getId());
                    returnGoods.setGoodsDesc(content);
                    ArrayList<ImageInfo> imageInfos = new ArrayList<>();
                    // Object names are turned back into full URLs for the returned Goods, so
                    // callers get displayable image URLs.
                    for (int i = 0; i < chooseImgs.size(); i++) {
                        ImageInfo imageInfo = new ImageInfo();
                        imageInfo.setBigImageUrl(ImageProxy.makeHttpUrl(chooseImgs.get(i)));
                        imageInfos.add(imageInfo);
                    }
                    returnGoods.setImgUrls(imageInfos);
                    returnGoods.setPublishTime(System.currentTimeMillis());
                    loading.dismiss();
                    Intent intent = new Intent();
                    intent.putExtra("goods", returnGoods);
                    setResult(XINXISLIST_MANAGE_RESULTCODE, intent);
                    ReleaseSuccedAct.startEdit(ReleaseDynamicAct.this, returnGoods, 2);
                    // finish() here also releases the edit lock.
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
            PublishRequest publishRequest = new PublishRequest(content, chooseImgs);
            publishRequest.addParams("coverImage", coverUrl);
            publishRequest.addParams("type", 2);
            publishRequest.setOnResponseStateListener(new BaseRequest.ResponseStateListener() {
                @Override
                public void onOK() {
                    loading.dismiss();
                    ArrayList<ImageInfo> imageInfos = new ArrayList<>();
                    for (int i = 0; i < chooseImgs.size(); i++) {
                        ImageInfo imageInfo = new ImageInfo();
                        imageInfo.setBigImageUrl(ImageProxy.makeHttpUrl(chooseImgs.get(i)));
                        imageInfos.add(imageInfo);
                    }
                    returnGoods.setType(2);
                    returnGoods.setCoverImage(coverUrl);
                    returnGoods.setImgUrls(imageInfos);
                    returnGoods.setGoodsDesc(content);
                    // The new item's id comes from the publish response; unlike the edit path,
                    // this one neither finishes the page nor re-enables submit.
                    returnGoods.setId(publishRequest.getId());
                    ReleaseSuccedAct.start(ReleaseDynamicAct.this, returnGoods, 2);
                }

                @Override
                public void onFail(int errorCode) {
                    loading.dismiss();
                    submit.setEnabled(true);
                }
            });
            publishRequest.start();
        }
    }

    //动态发图片
    private void dealImages() {
        // Clearing both lists makes every submit start from zero, so a retry after a failed upload
        // does not count images from the earlier attempt.
        loading.show();
        successUploadCount.clear();
        chooseImgs.clear();
        final int size = selImageList.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                if (selImageList.get(i).isNetImage) {
                    String objectName = selImageList.get(i).path;
                    // Server images are sent as object names, with the OSS base prefix stripped:
                    // "<ossBaseUrl>x/y.jpg" becomes "x/y.jpg"; other net images keep their URL.
                    // ImageProxy.makeHttpUrl later turns them back into full URLs for the result.
                    if (objectName.contains(Config.ossBaseUrl)) {
                        objectName = objectName.replace(Config.ossBaseUrl, "");
                    }
                    if (selImageList.get(i).isCover) {
                        coverUrl = objectName;
                    }
                    if (null != mMainHandler) {
                        chooseImgs.add(objectName);
                        mMainHandler.obtainMessage(UPLOAD_COMPELETE, "ok")
                                .sendToTarget();
                    }
                } else {
                    //如果图片只有一张就不处理文件是否相同的问题
                    if (size > 1) {
                        // Runs before this image's path is read, so when the same local file is
                        // picked twice each copy gets its own path.
                        dealLocalSameFile(selImageList);
                    }
                    String compresstestAlbumFile = selImageList.get(i).path;
                    // The object name is added to chooseImgs before the upload starts, so
                    // chooseImgs follows selImageList order however the uploads finish.
                    final String contentObj = StringUtil.getOssObjectName(2);
                    chooseImgs.add(contentObj);
                    // The compressed copy is what gets uploaded; the two logs print the file sizes
                    // before and after compression.
                    final String localPath = ImageUtil.compressToFiles(compresstestAlbumFile, this);
                    File originalFile = new File(compresstestAlbumFile);
                    File compressedFile = new File(localPath);
                    Log.e("yam", "压缩前:" + originalFile.length());
                    Log.e("yam", "压缩后:" + compressedFile.length());
                    if (selImageList.get(i).isCover) {
                        coverUrl = contentObj;
                    }
                    // Success posts a completion and failure posts UPLOAD_WRONG with the object
                    // name; the progress callback does nothing.
                    new OssFileUpload(contentObj, localPath, new CallBack() {
                        @Override
                        public void onCall() {
                            if (null != mMainHandler) {
                                mMainHandler.obtainMessage(UPLOAD_COMPELETE, "ok")
                                        .sendToTarget();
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
                                mMainHandler.obtainMessage(UPLOAD_WRONG, contentObj)
                                        .sendToTarget();
                            }
                        }
                    }).asyncPutObjectFromLocalFile();

                }
            }
        } else {
            // With no images there is nothing to upload, so the request is sent directly.
            submitElseData();
        }
    }

    /**
     * Holds one entry per finished image; handleMessage only compares its size with
     * selImageList.size().
     */
    private ArrayList<String> successUploadCount = new ArrayList<>();
    /**
     * Object names sent to the server: stripped paths for net images and generated names for
     * uploaded ones.
     */
    private List<String> chooseImgs = new ArrayList<>();

    /**
     * Changes the ImageItem objects in place; these are the same objects held in selImageList, so
     * the new paths take effect there too.
     */
    private void dealLocalSameFile(List<ImageItem> selImageList) {
        List<ImageItem> localImages = new ArrayList<>();
        List<String> compareArr = new ArrayList<>();
        for (int i = 0; i < selImageList.size(); i++) {
            if (!selImageList.get(i).isNetImage) {
                localImages.add(selImageList.get(i));
            }
        }
        if (localImages.size() > 0) {
            for (int j = 0; j < localImages.size(); j++) {
                // The first time a path appears it is kept; every later repeat is re-decoded and
                // saved as a new file. Example: paths [A, B, A] leave the first A and B alone and
                // give the third item a new file, if decoding and saving succeed.
                if (compareArr.contains(localImages.get(j).path)) {
                    Bitmap bitmap = ImageUtil.getDiskBitmap(localImages.get(j).path);
                    if (bitmap != null) {
                        String fileName = ImageUtil.saveImgToDisk(bitmap);
                        if (!TextUtils.isEmpty(fileName)) {
                            // compareArr still holds the original path, so a further copy of A
                            // would also be matched and rewritten.
                            localImages.get(j).path = fileName;
                        }
                    }
                } else {
                    compareArr.add(localImages.get(j).path);
                }
            }
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (position) {
            case TYPE_CHOOSEPHOTO://添加图片
                openDialog();
                break;
            default:
                //打开预览
                ImagePreviewDelActivity.start(this, (ArrayList) imagePickerAdapter.getImages(), position, false,
                        REQUEST_CODE_PREVIEW);
                break;
        }

    }
    private void openDialog() {
        // Requests only the free slots: with 3 images already chosen, the picker allows up to 9 -
        // 3 = 6 more.
        openPhote(REQUEST_CODE_SELECT, maxImgCount - selImageList.size(), true);
    }
    /**
     * 图片选择结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SELECT) {
            if (data != null) {
                // Picker results become plain local ImageItems with no cover flag and are appended
                // to the grid.
                List<String> paths = Matisse.obtainPathResult( data );
                if (DataUtil.listIsNull(paths))return;
                int length = paths.size();

                ArrayList<ImageItem> imageItems = new ArrayList<>();
                for (int i = 0; i < length; i++) {
                    ImageItem mImageItem = new ImageItem();
                    mImageItem.path = paths.get(i);
                    imageItems.add(mImageItem);
                }
                addImages(imageItems);
            }
        } else if (resultCode == 1005) {
            if (data == null) {
                return;
            }
            //打开查看且删除后点击返回的结果
            if (requestCode == REQUEST_CODE_PREVIEW) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                // The preview returns the full remaining list, so it replaces the current images
                // rather than adding to them.
                selImageList.clear();
                //如果没有图片被设为封面，就把第一张设为封面
                int size = images.size();
                if (size > 0) {
                    boolean hasCover = false;
                    for (int i = 0; i < size; i++) {
                        if (images.get(i).isCover) {
                            hasCover = true;
                            break;
                        }
                    }
                    // Keeps one cover when one is needed. Example: if the cover image was deleted
                    // and two images remain, the first becomes the cover, and dealImages then
                    // sends it as coverImage.
                    if (!hasCover) {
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
        // Only the first back press opens the exit dialog, and held-key repeats are ignored. The
        // back key is always consumed, so the system never closes the page on back.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            clickBack();
        }
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // While the text box can scroll, the parent is told not to take the touch, so the text
        // scrolls instead of the page; the parent regains control on ACTION_UP.
        if (v.getId() == R.id.et_content) {
            if (canVerticalScroll(etContent)) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
        }
        // Returning false leaves the touch to the EditText itself, so cursor placement and
        // scrolling still work.
        return false;
    }

    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop()
                - editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;

        // Zero means the text exactly fills the box.
        if (scrollDifference == 0) {
            return false;
        }
        // Example: text 800 high in a 500 box gives a difference of 300, and scrollY 0 returns
        // true since 0 < 299; text 400 high gives -100, and scrollY 0 returns false since neither
        // 0 > 0 nor 0 < -101 holds.
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }


    @Override
    public void finish() {
        // Every way out of the page goes through here, including the back dialog, a saved edit and
        // the request-200 branch, so the unlock sent here pairs with the lock taken in initView.
        if (isEdit) {
            //解锁
            HttpApiService.api.relieveLock(goods.getId())
                    .compose(HttpApiService.schedulersDataTransformer())
                    .subscribe(new BenObserver<Data<String>, String>(this, false) {
                        @Override
                        public void onError(int code, String errorMsg) {
                        }

                        @Override
                        public void onSucceed(String result) {

                        }
                    });
        }
        super.finish();
    }
}
