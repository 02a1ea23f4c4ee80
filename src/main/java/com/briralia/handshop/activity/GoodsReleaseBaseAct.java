/*
 * Base screen for creating or editing a goods or service listing. It binds the form views and
 * collects up to 10 top images, description image and text items with up to 50 images, an
 * inventory amount and a category, then hands them to ReleasePresenter on submit. Picker and
 * editor screens are started with the request codes below, and their results come back through
 * onActivityResult, which rewrites imageTextHybrids and goodsTopImages and refreshes the views.
 * Submitting checks shop expiry first, then the subclass's verifyData, and only then calls
 * releaseGoods. mergeUploadImages turns each local image into a background OSS upload and emits
 * one combined success flag.
 */
package com.briralia.handshop.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.briralia.handshop.Interface.CallBack;
import com.briralia.handshop.R;
import com.briralia.handshop.dialog.CommonConfirmDialog;
import com.briralia.handshop.helper.PackageUpgradeHelper;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.modle.Classification;
import com.briralia.handshop.modle.Goods;
import com.briralia.handshop.modle.ImageInfo;
import com.briralia.handshop.modle.ImageTextHybrid;
import com.briralia.handshop.mvp.presenter.ReleasePresenter;
import com.briralia.handshop.oss.OssFileUpload;
import com.briralia.handshop.others.activityutil.ActivityResultInfo;
import com.briralia.handshop.others.activityutil.ActivityResultUtil;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.ImageProxy;
import com.briralia.handshop.utils.StringUtil;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.GoodsTopImagesHorizontalView;
import com.briralia.handshop.view.ObservableScrollView;
import com.briralia.handshop.view.TvCheckBox;
import com.briralia.handshop.view.release.GoodsImageTextHybridView;
import com.zhihu.matisse.Matisse;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses supply the validation in verifyData and the release type that picks labels and editor
 * behaviour; everything else about the form lives here.
 */
public abstract class GoodsReleaseBaseAct extends BasicAct {
    @BindView(R.id.btnBack)
    TextView btnBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.checkboxRepertorySum)
    TvCheckBox checkboxRepertorySum;
    @BindView(R.id.etRepertorySum)
    EditText etRepertorySum;
    @BindView(R.id.etTitle)
    EditText etTitle;
    @BindView(R.id.goodsImageTextHybridView)
    GoodsImageTextHybridView goodsImageTextHybridView;
    @BindView(R.id.btnBottom)
    LinearLayout btnBottom;
    @BindView(R.id.btnPreview)
    TextView btnPreview;
    @BindView(R.id.btnGoodsMainImage)
    LinearLayout btnGoodsMainImage;
    @BindView(R.id.tvGoodsImageCount)
    TextView tvGoodsImageCount;
    @BindView(R.id.rvGoodsImg)
    GoodsTopImagesHorizontalView rvGoodsImg;
    @BindView(R.id.submit)
    Button submit;
    @BindView(R.id.tvClassification)
    TextView tvClassification;
    @BindView(R.id.classificationLayout)
    LinearLayout classificationLayout;
    @BindView(R.id.scrollView)
    ObservableScrollView scrollView;
    @BindView(R.id.tvChildClassifications)
    TextView tvChildClassifications;

    /**
     * Passed unchanged to releaseGoods so the presenter can tell a new listing from an edit of
     * returnGoods.
     */
    boolean isEdit;
    /**
     * Description items, in display order. The editor result replaces this reference outright, so
     * code must read the field each time rather than keep an old reference.
     */
    protected ArrayList<ImageTextHybrid> imageTextHybrids = new ArrayList<>();
    /**
     * The first element is marked as the cover in setGoodsMainImages. The modify-images result can
     * swap in a new list object.
     */
    protected ArrayList<ImageTextHybrid> goodsTopImages = new ArrayList<>();//商品/服务主图

    /**
     * Chosen category, or null when none is chosen. An id of -1 from the chooser is treated as no
     * choice.
     */
    Classification currentClassifiction;
    /**
     * onActivityResult dispatches on these values alone, so they must stay distinct from each
     * other.
     */
    public final int REQUEST_CODE_ADD_IMAGE = 10;//添加图片
    public final int REQUEST_CODE_EDIT_GOODS_INFO = 13;//编辑商品
    public final int REQUEST_CODE_MODIFIER_TOP_IMAGE = 8;//修改商品/服务主图
    public final int REQUEST_CODE_ADD_TOP_IMAGE = 9;//添加商品/服务主图
    public final int REQUEST_CODE_CHOOSE_CLASSIFICATION = 14;
    /**
     * Holds the listing's name, type, id, price fields and description list. finish also uses its
     * id to release the lock.
     */
    Goods returnGoods = new Goods();

    /**
     * Listeners are wired before both image sections are first drawn empty, so the add tiles are
     * clickable as soon as data arrives.
     */
    @Override
    protected void initView() {
        scrollSoftInputListener();
        initListener();
        rvGoodsImg.initData(null, false);
        initGoodsTextImageInfo(null);
    }

    public void initListener() {
        etRepertorySum.addTextChangedListener(textWatcher);
        etTitle.addTextChangedListener(textWatcher);
        // A tap on a real image opens the top-image manager with the whole list rather than acting
        // on that single image.
        rvGoodsImg.setOnItemClickListener((ba, v, p) -> {
            if (((ImageTextHybrid) ba.getItem(p)).getType() == ImageTextHybrid.TYPE_EMPTY) {
                // The TYPE_EMPTY item is the add tile. At most 10 top images are allowed, so the
                // picker is limited to the remaining slots; for example, with 3 images it allows 7
                // more.
                openPhote(REQUEST_CODE_ADD_TOP_IMAGE, 10 - goodsTopImages.size(), true);
            } else {
                GoodsTopImageAct.start(this, goodsTopImages, REQUEST_CODE_MODIFIER_TOP_IMAGE);
            }
        });
        goodsImageTextHybridView.setOnEventListener(new GoodsImageTextHybridView.OnEventListener() {
            @Override
            public void addImage(int imageCount) {
                // Description images are capped at 50 in total. With 45 already present, the
                // picker is passed 5.
                openPhote(REQUEST_CODE_ADD_IMAGE, 50 - imageCount, true);
            }

            @Override
            public void toEdit() {
                // The editor receives the live list. Its result comes back under
                // REQUEST_CODE_EDIT_GOODS_INFO, where it replaces imageTextHybrids.
                EditGoodsImgTextAct.start(GoodsReleaseBaseAct.this, imageTextHybrids, returnGoods.getType(), REQUEST_CODE_EDIT_GOODS_INFO);
            }
        });

        btnGoodsMainImage.setOnClickListener(onClickListener);
        submit.setOnClickListener(onClickListener);
        btnBack.setOnClickListener(onClickListener);
        checkboxRepertorySum.setOnClickListener(onClickListener);
    }

    /**
     * One listener serves all four buttons and switches on the view id.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btnGoodsMainImage:
                    GoodsTopImageAct.start(GoodsReleaseBaseAct.this, goodsTopImages, REQUEST_CODE_MODIFIER_TOP_IMAGE);
                    break;
                case R.id.submit:
                    // The expiry check is tied to the lifecycle, so it is dropped if the screen is
                    // destroyed. An expired shop ends the chain silently here, with nothing
                    // released.
                    PackageUpgradeHelper.checkShopIsExpire(GoodsReleaseBaseAct.this)
                            .as(HttpApiService.autoDisposable(getLifecycle())).subscribe(new BaseObserver<Boolean>() {
                        @Override
                        protected void fire(Boolean isExpire) throws Exception {
                            if(!isExpire){
                                // Runs only after the expiry check emits false. Release happens
                                // only when the subclass's check emits true.
                                verifyData().subscribe(new BaseObserver<Boolean>() {
                                    @Override
                                    protected void fire(Boolean isPass) throws Exception {
                                        if (isPass) {
                                            getPresenter().releaseGoods(imageTextHybrids, goodsTopImages, isEdit);
                                        }
                                    }
                                });
                            }
                        }
                    });
                    break;
                case R.id.btnBack:
                    clickBack();
                    break;
                case R.id.checkboxRepertorySum:
                    checkboxRepertorySum();
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * Leaving is always confirmed first. The dialog is built with false and shows only the OK
     * button.
     */
    private void clickBack() {
        CommonConfirmDialog.build(GoodsReleaseBaseAct.this, false).setAlertStr("确定退出此次编辑?")
                .visibleOKbtn().setOKCallBack(new CallBack() {
            @Override
            public void onCall() {
                // RESULT_CANCELED tells the caller that nothing was saved. finish then also runs
                // the lock release below.
                setResult(RESULT_CANCELED);
                finish();
            }
        }).show();
    }

    /**
     * Must emit true when the form may be released. Any false, or an error, stops submit before
     * releaseGoods.
     */
    protected abstract Observable<Boolean> verifyData();

    /**
     * A value of 1 selects the goods labels in setGoodsMainImages. Any other value uses the
     * service wording.
     */
    public abstract int getReleaseType();


    /**
     * 设置商品输入框内容
     *
     * @param name
     */
    public void setEtTitle(String name) {
        // The text comes from returnGoods rather than the argument. A null or empty name clears
        // the field.
        if (!TextUtils.isEmpty(returnGoods.getName())) {
            etTitle.setText(returnGoods.getName());
        } else {
            etTitle.setText("");
        }
    }

    /**
     * 更新选中的分类，并刷新UI
     *
     * @param choicedClassification
     */
    public void setCurrentClassifiction(Classification choicedClassification) {
        this.currentClassifiction = choicedClassification;
        if (currentClassifiction != null) {
            tvClassification.setTextColor(Color.parseColor("#555555"));
            tvClassification.setText(currentClassifiction.getName());
            if (currentClassifiction.getChildCategoryList() != null && !currentClassifiction.getChildCategoryList().isEmpty()) {
                tvChildClassifications.setVisibility(View.VISIBLE);
                // Child names are joined with "、". For example, children A, B and C show as
                // "A、B、C".
                StringBuilder childClsName = new StringBuilder();
                for (Classification classification : currentClassifiction.getChildCategoryList()) {
                    if (childClsName.length() != 0) {
                        childClsName.append("、");
                    }
                    childClsName.append(classification.getName());
                }
                tvChildClassifications.setText(childClsName.toString());
            } else {
                tvChildClassifications.setVisibility(View.GONE);
            }
        } else {
            // With no category, only the child line is hidden. tvClassification keeps whatever
            // text it had.
            tvChildClassifications.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化库存
     *
     * @param isSumUnLimite
     * @param sum
     */
    public void initInventory(boolean isSumUnLimite, int sum) {
        // Puts the stock field and checkbox into one of two consistent states. Unlimited means an
        // empty, disabled field with an "∞" hint; limited means an enabled field that requires 0
        // to 9999.
        if (isSumUnLimite) {
            etRepertorySum.setText("");
            etRepertorySum.setHint("∞");
            etRepertorySum.setEnabled(false);
            etRepertorySum.setHintTextColor(Color.parseColor("#222222"));
            checkboxRepertorySum.setCheckBoxState(true);
        } else {
            checkboxRepertorySum.setCheckBoxState(false);
            etRepertorySum.setHint("0-9999，必填");
            etRepertorySum.setHintTextColor(Color.parseColor("#d6d6d6"));
            // A negative sum means no stored amount. With -1, for example, the field is left blank
            // for the user to fill in.
            if (sum >= 0) {
                etRepertorySum.setText(sum + "");
            } else {
                etRepertorySum.setText("");
            }
            etRepertorySum.setEnabled(true);
        }

    }

    /**
     * 设置商品图文信息
     *
     * @param imgTextHybridList
     */
    public void setGoodsInfoHybrid(ArrayList<ImageTextHybrid> imgTextHybridList) {
        // The list is stored on returnGoods and then appended to the existing items rather than
        // replacing them. An empty list leaves the section as it was.
        returnGoods.setImgTextHybridList(imgTextHybridList);
        if (!returnGoods.getImgTextHybridList().isEmpty()) {
            imageTextHybrids.addAll(returnGoods.getImgTextHybridList());
            initGoodsTextImageInfo(imageTextHybrids);
        }
    }

    /**
     * Any scroll movement hides the soft keyboard, so it never covers the form while scrolling.
     */
    public void scrollSoftInputListener() {
        scrollView.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView view, int x, int y, int oldx, int oldy) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }
            }
        });
    }

    /**
     * 获取图集网络url
     *
     * @param hybrids 图集
     * @return 网络路径List
     */
    public ArrayList<ImageInfo> getImageInfo(ArrayList<ImageTextHybrid> hybrids) {
        // Items without an img value, such as text-only items, are skipped. Each path is turned
        // into a full URL by ImageProxy.makeHttpUrl. When DataUtil.listIsNull is true, an empty
        // list is returned, not null.
        ArrayList<ImageInfo> imageInfos = new ArrayList<>();
        if (!DataUtil.listIsNull(hybrids)) {
            for (int i = 0, isize = hybrids.size(); i < isize; i++) {
                ImageTextHybrid imageTextHybrid = hybrids.get(i);
                if (TextUtils.isEmpty(imageTextHybrid.img)) {
                    continue;
                }
                ImageInfo imageInfo = new ImageInfo();
                imageInfo.setBigImageUrl(ImageProxy.makeHttpUrl(imageTextHybrid.img));
                imageInfos.add(imageInfo);
            }
        }
        return imageInfos;
    }

    /**
     * Handles a checkbox tap. The same visual states as initInventory are applied, based on the
     * new checkbox state.
     */
    protected void checkboxRepertorySum() {
        // The state is flipped first and then read back, so the branch below follows the state
        // after the tap.
        checkboxRepertorySum.setCheckBoxState(!checkboxRepertorySum.isCheck());//库存复选框的状态
        if (checkboxRepertorySum.isCheck()) {
            etRepertorySum.setText("");
            etRepertorySum.setHint("∞");
            etRepertorySum.setHintTextColor(Color.parseColor("#222222"));
            etRepertorySum.setEnabled(false);
        } else {
            etRepertorySum.setHint("0-9999，必填");
            etRepertorySum.setHintTextColor(Color.parseColor("#d6d6d6"));
            etRepertorySum.setEnabled(true);
        }
    }

    /**
     * Builds one upload Observable for each local image. Images that are already remote are not
     * uploaded again, but a remote cover still sets coverUrl. No local images gives an empty list.
     */
    private List<Observable<Boolean>> uploadImageObservable(ArrayList<ImageTextHybrid> list) {
        List<Observable<Boolean>> listObservable = new ArrayList<>();

        int iSize = list.size();
        List<ImageTextHybrid> images = new ArrayList<>();
        for (int i = 0; i < iSize; i++) {
            ImageTextHybrid imageTextHybrid = list.get(i);
            // Only TYPE_IMG entries are images. Every other type is left out of the upload list.
            if (imageTextHybrid.getType() == ImageTextHybrid.TYPE_IMG) {
                images.add(imageTextHybrid);
            }
        }
        int jSize = images.size();
        for (int j = 0; j < jSize; j++) {
            ImageTextHybrid imageTextHybrid = images.get(j);
            boolean isNetImage = imageTextHybrid.isNetImage;
            // Remote images keep their existing object name in img, and that name becomes the
            // cover reference if the item is the cover.
            if (isNetImage) {
                if (imageTextHybrid.isCover) {
                    coverUrl = imageTextHybrid.img;
                }
            } else {
                Observable<Boolean> observable = createUploadImageObservable(imageTextHybrid).subscribeOn(Schedulers.newThread());
                listObservable.add(observable);
            }
        }
        return listObservable;
    }

    /**
     * Each call wraps a new ImageObservable, so every upload has its own item and captured path.
     */
    private Observable<Boolean> createUploadImageObservable(ImageTextHybrid imageTextHybrid) {
        return new ImageObservable(imageTextHybrid).create();
    }

    /**
     * Object name of the cover image. It is written by uploadImageObservable and by uploads
     * running on background threads.
     */
    String coverUrl;

    /**
     * Ties one item to its original local path. The upload result is written back into that same
     * item.
     */
    class ImageObservable {
        ImageTextHybrid imageTextHybrid;
        String src;

        public ImageObservable(ImageTextHybrid imageTextHybrid) {
            this.imageTextHybrid = imageTextHybrid;
            this.src = imageTextHybrid.img;
        }

        /**
         * Emits exactly one Boolean, the result of uploadImages. The blocking upload runs on the
         * io scheduler, not the caller's thread.
         */
        Observable<Boolean> create() {
            return Observable.just(src)
                    .flatMap(new Function<String, ObservableSource<Boolean>>() {
                        @Override
                        public ObservableSource<Boolean> apply(String path) throws Exception {
                            // Restores the captured path before uploading. uploadImages reads the
                            // path from the item's img.
                            imageTextHybrid.img = path;
                            return Observable.just(uploadImages(imageTextHybrid));
                        }
                    })
                    .subscribeOn(Schedulers.io());
        }

        /**
         * Returns false when the local file is gone or the OSS client throws. On success the
         * item's img becomes the new object name and isNetImage is set, so later passes skip it.
         */
        private boolean uploadImages(ImageTextHybrid imageTextHybrid) {
            String imgPath = imageTextHybrid.img;
            if (!new File(imgPath).exists()) {
                return false;
            }
            // A new object name is generated for each upload. The cover's name is recorded before
            // the upload runs.
            String ossObjectName = StringUtil.getOssObjectName(2);
            if (imageTextHybrid.isCover) {
                coverUrl = ossObjectName;
            }
            try {
                OssFileUpload.with(GoodsReleaseBaseAct.this, ossObjectName, imgPath).putObjectFromLocalFile();
                imageTextHybrid.img = ossObjectName;
                imageTextHybrid.isNetImage = true;
            } catch (ClientException | ServiceException e) {
                // On failure, img keeps the local path and isNetImage is unchanged, so a later
                // call to mergeUploadImages will try this image again.
                return false;
            }
            return true;
        }
    }

    /**
     * Uploads every local image in list in parallel and emits a single Boolean once they have all
     * finished.
     */
    public Observable<Boolean> mergeUploadImages(ArrayList<ImageTextHybrid> list) {
        List<Observable<Boolean>> observableList = uploadImageObservable(list);

        // The counter lives in a one-element array so the anonymous Predicate can change it. Each
        // upload result adds one, and only the emission that brings the count up to the number of
        // uploads passes. Downstream therefore gets exactly one value, after every upload has
        // reported, and that value is true only when every upload succeeded.
        final int[] uploadResult = {0};
        final boolean[] allSucceeded = {true};
        Observable<Boolean> observable = null;
        // Example: 3 uploads finish true, false, true. Only the third result passes the filter,
        // and the map then emits false.
        if (observableList.size() > 0) {
            observable = Observable.merge(observableList)
                    .filter(new Predicate<Boolean>() {
                        @Override
                        public boolean test(Boolean paramsStatus) throws Exception {
                            uploadResult[0]++;
                            if (!paramsStatus) {
                                allSucceeded[0] = false;
                            }
                            return uploadResult[0] == observableList.size();
                        }
                    })
                    .map(paramsStatus -> allSucceeded[0]);
        } else {
            // With nothing to upload, success is emitted at once, so callers always receive
            // exactly one value.
            observable = Observable.just(true);
        }
        return observable;
    }

    /**
     * 初始化商品图文信息
     *
     * @param imageTextHybrids
     */
    public void initGoodsTextImageInfo(ArrayList<ImageTextHybrid> imageTextHybrids) {
        if (!DataUtil.listIsNull(imageTextHybrids)) {
            btnPreview.setVisibility(View.VISIBLE);
        } else {
            btnPreview.setVisibility(View.INVISIBLE);
        }
        goodsImageTextHybridView.initData(imageTextHybrids, getReleaseType());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CHOOSE_CLASSIFICATION) {
            if (data != null) {
                Classification classification = (Classification) data.getSerializableExtra("chooseData");
                this.currentClassifiction = classification;
                // A null category or an id of -1 resets the label to the grey "请选择" placeholder.
                if (currentClassifiction == null
                        || currentClassifiction.getId() == -1L) {
                    tvClassification.setTextColor(Color.parseColor("#aaaaaa"));
                    tvClassification.setText("请选择");
                    tvChildClassifications.setVisibility(View.GONE);
                } else {
                    tvClassification.setTextColor(Color.parseColor("#555555"));
                    tvClassification.setText(currentClassifiction.getName());
                    if (currentClassifiction.getChildCategoryList() != null && !currentClassifiction.getChildCategoryList().isEmpty()) {
                        tvChildClassifications.setVisibility(View.VISIBLE);
                        StringBuilder childClsName = new StringBuilder();
                        for (Classification cl : currentClassifiction.getChildCategoryList()) {
                            if (childClsName.length() != 0) {
                                childClsName.append("、");
                            }
                            childClsName.append(cl.getName());
                        }
                        tvChildClassifications.setText(childClsName.toString());
                    } else {
                        tvChildClassifications.setVisibility(View.GONE);
                    }
                }
            }
        } else if (requestCode == REQUEST_CODE_ADD_IMAGE) {
            if (data != null) {
                // Picked paths are appended as local TYPE_IMG items, and the editor then opens at
                // once with the full list.
                List<String> images = Matisse.obtainPathResult(data);
                for (int i = 0, isize = images.size(); i < isize; i++) {
                    ImageTextHybrid imageTextHybrid = new ImageTextHybrid();
                    imageTextHybrid.img = images.get(i);
                    imageTextHybrid.setType(ImageTextHybrid.TYPE_IMG);
                    imageTextHybrids.add(imageTextHybrid);
                }
                EditGoodsImgTextAct.start(GoodsReleaseBaseAct.this, imageTextHybrids, getReleaseType(), REQUEST_CODE_EDIT_GOODS_INFO);
            }
        } else if (requestCode == REQUEST_CODE_EDIT_GOODS_INFO) {
            // A missing Intent from the editor empties the description list and resets the
            // section.
            if (data == null) {
                imageTextHybrids.clear();
                initGoodsTextImageInfo(null);
                return;
            }
            ArrayList<ImageTextHybrid> returnImageTextHybrids = (ArrayList<ImageTextHybrid>) data.getSerializableExtra("hybrids");
            // The returned list replaces the field outright. Its items come back from the Intent
            // extra.
            this.imageTextHybrids = returnImageTextHybrids;
            initGoodsTextImageInfo(imageTextHybrids);
        } else if (requestCode == REQUEST_CODE_ADD_TOP_IMAGE) {//添加商品/服务主图
            if (data != null) {
                // An empty pick returns early, leaving the top images unchanged.
                List<String> images = Matisse.obtainPathResult(data);
                if (DataUtil.listIsNull(images))
                    return;
                for (int i = 0, isize = images.size(); i < isize; i++) {
                    ImageTextHybrid imageTextHybrid = new ImageTextHybrid();
                    imageTextHybrid.img = images.get(i);
                    imageTextHybrid.isNetImage = false;
                    imageTextHybrid.setType(ImageTextHybrid.TYPE_IMG);
                    goodsTopImages.add(imageTextHybrid);
                }
                setGoodsMainImages(goodsTopImages);
            }
        } else if (requestCode == REQUEST_CODE_MODIFIER_TOP_IMAGE) {
            if (data != null) {
                // The list is cleared before the result is read. A missing or empty returned list
                // therefore leaves zero top images.
                goodsTopImages.clear();
                ArrayList<ImageTextHybrid> images = (ArrayList<ImageTextHybrid>) data.getSerializableExtra("goodsTopImages");
                if (!DataUtil.listIsNull(images)) {
                    goodsTopImages = images;
                }
                setGoodsMainImages(goodsTopImages);
            }
        }
    }

    /**
     * Marks the first image as cover and updates the "n/10" label. The add tile is offered only
     * while fewer than 10 images exist, so with count 10 initData receives false.
     */
    public void setGoodsMainImages(ArrayList<ImageTextHybrid> goodsTopImages) {
        int count = 0;
        if (!DataUtil.listIsNull(goodsTopImages)) {
            count = goodsTopImages.size();
            goodsTopImages.get(0).isCover = true;
        }
        if (getReleaseType() == 1) {
            tvGoodsImageCount.setText("商品主图(" + count + "/10)");
        } else {
            tvGoodsImageCount.setText("预约服务主图(" + count + "/10)");
        }
        rvGoodsImg.initData(this.goodsTopImages, count >= 10 ? false : true);
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * 显示知道的弹窗，不附带点击事件
     */
    public void knowDialog(String alertStr, String remark) {
        CommonConfirmDialog.buildKnow(GoodsReleaseBaseAct.this, true).
                setAlertStr(alertStr).setRemark(remark).show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Auto-repeat events from a held Back key are ignored, so only one confirm dialog
                // opens.
                if (event.getRepeatCount() == 0) {
                    clickBack();
                }
                // Returning true consumes Back. The default back handling never runs,
                // and the screen is left only through the confirm dialog.
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns false only when the super member price is enabled (value 2) and price is below it.
     * With it enabled, price 10 against member price 8 gives true, and equal prices also give
     * true. When it is disabled, the result is always true.
     */
    public boolean priceIsGtMemberPrice() {
        if (returnGoods.getEnableSupperMemberPrice() == 2) {//开启了超级会员价
            if (returnGoods.getPrice().compareTo(returnGoods.getSuperMemberPrice()) >= 0) {
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Casts mPresenter to ReleasePresenter, the type that initPresenter creates.
     */
    public ReleasePresenter getPresenter() {
        return (ReleasePresenter) mPresenter;
    }

    @Override
    protected ReleasePresenter initPresenter() {
        return new ReleasePresenter();
    }

    /**
     * The release type travels under the "fromChannel" extra. The started screen's result returns
     * through the caller's onActivityResult with requestCode.
     */
    public static void start(Activity activity, Class<?> clz, int releaseType, int requestCode) {
        Intent intent = new Intent(activity, clz);
        intent.putExtra("fromChannel", releaseType);
        ViewUtils.startActivityForResult(intent, activity, requestCode);
    }
    public static void start(Activity activity, Class<?> clz, int requestCode) {
        // Passes 0 as the release type.
        start(activity,clz,0,requestCode);
    }

    /**
     * 跳转商品编辑界面
     *
     * @param goods
     * @return
     */
    public static Observable<ActivityResultInfo> startEdit(Fragment fragment, Goods goods, Class<?> clz) {
        Intent intent = new Intent(fragment.getActivity(), clz);
        intent.putExtra("goods", goods);
        intent.putExtra("isEdit", true);
        return new ActivityResultUtil(fragment.getActivity()).startForResult(intent);
    }

    /**
     * Same as the overload above, plus the "fromChannel" release type.
     */
    public static Observable<ActivityResultInfo> startEdit(Fragment fragment, Goods goods, Class<?> clz,int fromChannel) {
        Intent intent = new Intent(fragment.getActivity(), clz);
        intent.putExtra("goods", goods);
        intent.putExtra("isEdit", true);
        intent.putExtra("fromChannel",fromChannel);
        return new ActivityResultUtil(fragment.getActivity()).startForResult(intent);
    }

    @Override
    public void finish() {
        getPresenter().relieveLock(returnGoods.getId());
        super.finish();
    }
}
