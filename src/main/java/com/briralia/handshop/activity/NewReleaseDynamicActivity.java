/*
 * Screen for composing, editing or re-posting a moment: text plus either images or a single video,
 * which can also be shared. The static launchers put an edit flag, a moment id or a cloned Dynamic
 * into the Intent, and initView reads them; in edit mode the image grid is filled only after the
 * moment is fetched. The picker and preview screens return through onActivityResult into
 * DynamicImageGridView, which holds the current media and moment type. Submit runs a shop-expiry
 * check, then checkArgs, then the presenter; share runs checkArgs, a storage permission request
 * and loadShareData, then hands the result to ShareGoodsHelper.
 */
package com.briralia.handshop.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.Exception.AppException;
import com.briralia.handshop.Interface.CallBack;
import com.briralia.handshop.R;
import com.briralia.handshop.dialog.CommonConfirmDialog;
import com.briralia.handshop.helper.PackageUpgradeHelper;
import com.briralia.handshop.helper.ShareGoodsHelper;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.GoodsShareInfo;
import com.briralia.handshop.modle.ImageItem;
import com.briralia.handshop.modle.UpdateState;
import com.briralia.handshop.modle.dynamic.Dynamic;
import com.briralia.handshop.modle.dynamic.DynamicInfo;
import com.briralia.handshop.mvp.contract.ReleaseDynamicContract;
import com.briralia.handshop.mvp.presenter.ReleaseDynamicPresenter;
import com.briralia.handshop.oss.OssFileUpload;
import com.briralia.handshop.others.activityutil.ActivityResultInfo;
import com.briralia.handshop.others.activityutil.ActivityResultUtil;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.NameLengthFilter;
import com.briralia.handshop.utils.PermissionUtils;
import com.briralia.handshop.utils.StringFilter;
import com.briralia.handshop.utils.StringUtil;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.DynamicImageGridView;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.PicassoEngine;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class NewReleaseDynamicActivity extends BasicAct<ReleaseDynamicPresenter> implements View.OnClickListener, ReleaseDynamicContract.View {

    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.recyclerViewImage)
    DynamicImageGridView recyclerViewImage;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.btn_back)
    TextView btnBack;
    @BindView(R.id.btnShare)
    View btnShare;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.viewContent)
    LinearLayout viewContent;

    /**
     * Model being composed: getIntentDatas replaces a missing extra with a blank Dynamic, so it is
     * non-null afterwards, and loadDynamic swaps in the fetched one.
     */
    Dynamic dynamic;
    boolean isEdit;

    /**
     * Used from the share click path, which passes it the result of getReqDynamic and the loaded
     * share info.
     */
    ShareGoodsHelper shareGoodsHelper = new ShareGoodsHelper();

    // 视频封面
    String videoCover;

    @Override
    protected int layoutId() {
        return R.layout.activity_release_dynamic;
    }


    @Override
    protected void initView() {
        // Caps input with NameLengthFilter(4000) plus StringFilter; every later read of the text
        // trims it first.
        etContent.setFilters(new InputFilter[]{new NameLengthFilter(4000), new StringFilter()});

        btnSubmit.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        btnShare.setOnClickListener(this);

        // Runs after the listeners are attached, so the grid setup it triggers sees bound views.
        getIntentDatas();
    }

    private void getIntentDatas() {
        this.isEdit = getIntent().getBooleanExtra("isEdit", false);
        // Defaults to 0 when no id was passed; it is only used in edit mode.
        long momentId = getIntent().getLongExtra("momentId", 0);
        this.dynamic = (Dynamic) getIntent().getSerializableExtra("dynamic");
        // Publish wording only when not editing and either no Dynamic was passed or its org
        // matches the current user's org. Example: isEdit=false with a passed moment of org 5
        // while the user is in org 7 gives the edit wording, as does any edit.
        tvTitle.setText((!isEdit && (dynamic == null || (dynamic.getOrgId() == AccountHelper.getUser().getOrgId())) ? "发布动态" : "编辑图文"));
        if (this.dynamic == null) {
            this.dynamic = new Dynamic();
        }
        // viewContent is made visible only inside initImageListView, so in edit mode the form
        // appears once the fetch succeeds.
        if (isEdit) {
            loadDynamic(momentId);
        }else {
            initImageListView();
        }
    }

    private void loadDynamic(Long momentId) {
        // The request is bound to this screen's lifecycle; a null result keeps the blank Dynamic
        // and never initialises the grid.
        HttpApiService.createLifecycleRequest(HttpApiService.api.getDynamic(momentId), this.getLifecycle())
                .subscribe(new RequestObserver<Dynamic>() {
                    @Override
                    public void onSucceed(Dynamic result) {
                        if (result != null){
                            dynamic = result;
                            initImageListView();
                        }
                    }
                });
    }

    @Override
    protected ReleaseDynamicPresenter initPresenter() {
        return new ReleaseDynamicPresenter();
    }

    @Override
    public int getMomentType() {
        // The grid decides the moment type from the media it currently holds.
        return recyclerViewImage.getMomentType();
    }

    @Override
    public void releaseSuccess() {
        // Posts UpdateState(1) on the default EventBus, then returns RESULT_OK with an empty
        // Intent and closes.
        EventBus.getDefault().post(new UpdateState(1));

        ViewUtils.showToast("发布成功");

        Intent resultIntent = new Intent();
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    private void initImageListView() {
        int margin = getResources().getDimensionPixelOffset(R.dimen.dp_5);
        viewContent.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(dynamic.getContent())) {
            etContent.setText(dynamic.getContent());
        }
        // 视频
        if (DataUtil.integerToInt(dynamic.getMomentType()) == 6) {
            List<ImageItem> dataList = new ArrayList<>();
            // For type 6, index 0 is treated as the cover and index 1 as the video; with fewer
            // than two URLs the grid is not filled. Only the video goes into the grid, and the
            // cover is kept in videoCover for getImageItem.
            if (!DataUtil.listIsNull(dynamic.getImgUrls()) && dynamic.getImgUrls().size() >= 2) {
                videoCover = dynamic.getImgUrls().get(0);
                String videoPath = dynamic.getImgUrls().get(1);
                ImageItem imageItem = new ImageItem();
                imageItem.path = videoPath;
                imageItem.isNetImage = true;
                dataList.add(imageItem);
                recyclerViewImage.setNewData(dataList);
            }
        } else {
            // Every other type lists all URLs as network images.
            recyclerViewImage.setNewData(convert(dynamic.getImgUrls(), true));
        }

        recyclerViewImage.setOnClickListener(new DynamicImageGridView.OnClickListener() {
            @SuppressLint("CheckResult")
            @Override
            public void openPhote(int maxCount) {
                // Asks for camera permission first; the subscription is disposed with the
                // lifecycle.
                PermissionUtils.requestCameraPS(NewReleaseDynamicActivity.this).as(HttpApiService.<Boolean>autoDisposable(getLifecycle())).subscribe(new BaseObserver<Boolean>() {
                    @Override
                    protected void fire(Boolean ok) throws Exception {
                        super.fire(ok);
                        // With 9 slots the Matisse picker opens for images or a video (not both),
                        // up to 9 images or 1 video; any other count uses the inherited openPhote.
                        // Both return under request code 1000.
                        if (maxCount == 9) {
                            Matisse.from(NewReleaseDynamicActivity.this)
                                    .choose(MimeType.ofAll(), true)
                                    .countable(true)
                                    .capture(true)
                                    .showSingleMediaType(true)//开启单独选择图片或者视频
                                    .captureStrategy(
                                            new CaptureStrategy(true, "com.briralia.matisse.fileprovider"))//传入 FileProvider 的 authority
                                    .maxSelectablePerMediaType(9, 1)
                                    .addFilter(new Filter() {
                                        @Override
                                        protected Set<MimeType> constraintTypes() {
                                            return MimeType.ofVideo();
                                        }

                                        @Nullable
                                        @Override
                                        public IncapableCause filter(Context context, Item item) {
                                            // Duration is compared in milliseconds: a 31000 ms
                                            // video is rejected, a 30000 ms one passes.
                                            if (item.duration > 1000 * 30) {
                                                return new IncapableCause("该视频超过30秒最大时长");
                                            }
                                            return null;
                                        }
                                    })
                                    .gridExpectedSize(
                                            getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                    .thumbnailScale(0.85f)
                                    .imageEngine(new PicassoEngine())
                                    .theme(R.style.YK_Matisse_Zhihu)
                                    .forResult(1000);
                        } else {
                            NewReleaseDynamicActivity.this.openPhote(1000, maxCount, true);
                        }
                    }
                });
            }

            @Override
            public void openImagePreview(ArrayList<ImageItem> imageItems, int position) {
                // Preview returns the edited list under request code 101, which replaces the grid
                // contents.
                ImagePreviewDelActivity.start(NewReleaseDynamicActivity.this, imageItems, position, false, 101);
            }

            @Override
            public void player(String videoPath) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(ViewUtils.getUri(videoPath), "video/*");
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(NewReleaseDynamicActivity.this, R.string.error_no_video_activity,
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * No extras are set, so the screen opens as a new blank moment and reports back under the
     * caller's request code.
     */
    public static void start(FragmentActivity act, int activity) {
        Intent intent = new Intent(act, NewReleaseDynamicActivity.class);
        ViewUtils.startActivityForResult(intent, act, activity);
    }

    /**
     * Opens in edit mode; the result arrives as an Observable instead of through onActivityResult.
     */
    public static Observable<ActivityResultInfo> start(FragmentActivity act, Long momentId) {
        Intent intent = new Intent(act, NewReleaseDynamicActivity.class);
        intent.putExtra("momentId", momentId);
        intent.putExtra("isEdit", true);
        return new ActivityResultUtil(act).startForResult(intent);
    }

    /**
     * Re-posts a copy of an existing moment: the clone gets source 2, records the original moment
     * and org ids, and drops its own momentId. If cloning fails the Intent carries no extras and
     * the screen opens as a blank new moment.
     */
    public static Observable<ActivityResultInfo> synchDynamict(FragmentActivity act, Dynamic dynamic) {
        Intent intent = new Intent(act, NewReleaseDynamicActivity.class);
        try {
            Dynamic dy = (Dynamic) dynamic.clone();
            dy.setSource(2);
            dy.setOriginalId(dynamic.getMomentId());
            dy.setOriginalOrgId(dynamic.getOrgId());
            dy.setMomentId(null);
            intent.putExtra("dynamic", dy);
            intent.putExtra("isEdit", false);
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return new ActivityResultUtil(act).startForResult(intent);
    }

    @Override
    public List<ImageItem> getImageItem() {
        // Type-6 moments are returned as [cover, video]: when the grid holds only the video,
        // videoCover is inserted at index 0. Example: grid [video.mp4] yields [cover, video.mp4].
        List<ImageItem> imageUrls = recyclerViewImage.getImageUrls();
        // 视频只剩一项时，在前面补上封面
        if (recyclerViewImage.getMomentType() == 6 && imageUrls.size() < 2) {
            ImageItem imageItem = new ImageItem();
            imageItem.path = videoCover;
            imageItem.isNetImage = true;
            imageUrls.add(0, imageItem);
        }
        return imageUrls;
    }

    /**
     * Emits true or an AppException; text is checked before media, so empty text is reported even
     * when no media was chosen.
     */
    private Observable<Boolean> checkArgs() {

        return Observable.just(true)
                .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Boolean aBoolean) throws Exception {
                        if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
                            return Observable.error(new AppException("动态内容不能为空"));
                        }
                        List<ImageItem> items = getImageItem();
                        if (DataUtil.listIsNull(items)) {
                            return Observable.error(new AppException("请至少上传一张动态详情图"));
                        }
                        return Observable.just(true);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSubmit:
                // Moment is released only when the shop is not expired; an expired shop stops
                // here.
                PackageUpgradeHelper.checkShopIsExpire(this)
                        .as(HttpApiService.autoDisposable(getLifecycle()))
                        .subscribe(new BaseObserver<Boolean>() {
                            @Override
                            protected void fire(Boolean isExpire) throws Exception {
                                if (!isExpire) {
                                    checkArgs()
                                            .as(HttpApiService.autoDisposable(getLifecycle()))
                                            .subscribe(new BaseObserver<Boolean>(getContext(), false, true) {
                                                @Override
                                                protected void fire(Boolean aBoolean) {
                                                    // Hands the edit flag and trimmed text to the
                                                    // presenter, which uses this View's getters for the
                                                    // rest.
                                                    mPresenter.releaseDynamic(isEdit, etContent.getText().toString().trim());
                                                }
                                            });

                                }
                            }
                        });


                break;
            case R.id.btn_back:
                clickBack();
                break;

            case R.id.btnShare:
                // checkArgs, then storage permission, then loading the share data; an error at any
                // step ends the chain before sharing. Results come back to the main thread for the
                // share UI.
                checkArgs().flatMap(aBoolean -> PermissionUtils.requestStoragePS(this))
                        .flatMap(new Function<Boolean, ObservableSource<GoodsShareInfo>>() {
                            @Override
                            public ObservableSource<GoodsShareInfo> apply(Boolean aBoolean) throws Exception {
                                return loadShareData();
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .as(HttpApiService.autoDisposable(getLifecycle()))
                        .subscribe(new BaseObserver<GoodsShareInfo>(getContext(), true) {
                            @Override
                            protected void fire(GoodsShareInfo shareInfo) {
                                // getReqDynamic first writes the current text and media into the
                                // model.
                                shareGoodsHelper.shareDynamic(getReqDynamic(), shareInfo, NewReleaseDynamicActivity.this);
                            }
                        });
                break;
        }
    }

    /**
     * Network items are downloaded to a local file and local items pass through; a failed download
     * returns null, which callers skip.
     */
    private String getImagePath(ImageItem item) {
        if (item.isNetImage) {
            File file = ShareGoodsHelper.downloadMediaFile(item.getPath());
            if (file != null)
                return file.getAbsolutePath();
        } else {
            return item.getPath();
        }
        return null;
    }

    /**
     * The share info is built when this is called; downloads and the upload run after the switch
     * to the io scheduler.
     */
    private Observable<GoodsShareInfo> loadShareData() {
        DynamicInfo dynamicinfo = new DynamicInfo();
        dynamicinfo.setContent(etContent.getText().toString().trim());
        dynamicinfo.setMomentType(getMomentType());

        return Observable.just(ShareGoodsHelper.createShareInfo(dynamicinfo))
                .observeOn(Schedulers.io())
                .flatMap(new Function<GoodsShareInfo, ObservableSource<GoodsShareInfo>>() {
                    @Override
                    public ObservableSource<GoodsShareInfo> apply(GoodsShareInfo shareInfo) throws Exception {

                        List<ImageItem> items = getImageItem();
                        ArrayList<String> paths = new ArrayList<>();
                        // 视频
                        if (recyclerViewImage.getMomentType() == 6) {
                            // Relies on getImageItem giving [cover, video]; the cover path is
                            // added only if it resolves.
                            ImageItem coverImageItem = items.get(0);
                            String coverMediaPath = getImagePath(coverImageItem);
                            if (!TextUtils.isEmpty(coverMediaPath)) {
                                paths.add(coverMediaPath);

                            }
                            ImageItem mediaItem = items.get(1);
                            // videoUrl keeps the remote URL and videoPath the downloaded copy,
                            // left unset if the download returned null.
                            if (mediaItem.isNetImage) { // 网络链接
                                shareInfo.videoUrl = mediaItem.getPath();
                                File file = ShareGoodsHelper.downloadMediaFile(mediaItem.getPath());
                                if (file != null) {
                                    shareInfo.videoPath = file.getAbsolutePath();
                                }
                            } else {
                                // A local video keeps its local path for sharing.
                                shareInfo.videoPath = mediaItem.getPath();
                                // 是本地视频，上传到oss
                                String objectName = StringUtil.getOssObjectName(3);
                                OssFileUpload.with(getContext(), objectName, mediaItem.getPath())
                                        .putObjectFromLocalFile();
                                mediaItem.isNetImage = true;
                                mediaItem.path = objectName;
                                shareInfo.videoUrl = mediaItem.getPath();
                            }
                        } else {
                            // Each image is resolved to a local path; items that fail to download
                            // are dropped from shareImages.
                            for (ImageItem item : items) {
                                String path = getImagePath(item);
                                if (!TextUtils.isEmpty(path)) {
                                    paths.add(path);
                                }
                            }
                        }
                        shareInfo.shareImages = paths;
                        return Observable.just(shareInfo);
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The confirm dialog opens only on the first press, not on key repeats.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            clickBack();
        }
        // Back is always consumed, so the screen closes only through the dialog; other keys go to
        // the default handling.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    @Override
    public Dynamic getReqDynamic() {
        // Overwrites content, type and URLs on the shared model. It reads the grid directly, so a
        // video moment gets only the grid paths, without the cover that getImageItem adds.
        dynamic.setContent(etContent.getText().toString().trim());
        List<String> paths = new ArrayList<>();
        List<ImageItem> imageItems = recyclerViewImage.getImageUrls();
        // An empty or null grid list leaves imgUrls as an empty list.
        if (!DataUtil.listIsNull(imageItems)) {
            for (ImageItem item : imageItems) {
                paths.add(item.path);
            }
        }
        dynamic.setMomentType(getMomentType());
        dynamic.setImgUrls(paths);
        return dynamic;
    }

    private void clickBack() {
        // Only confirming finishes, with RESULT_CANCELED; dismissing keeps the edit.
        CommonConfirmDialog.build(this, false)
                .setAlertStr("确定退出此次编辑?")
                .visibleOKbtn()
                .setOKCallBack(new CallBack() {
                    @Override
                    public void onCall() {
                        setResult(Activity.RESULT_CANCELED);
                        finish();
                    }
                }).show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Results without data are ignored; code 1000 appends picked files as local items, code
        // 101 replaces the whole list.
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (requestCode == 1000) {
                List<String> dataList = Matisse.obtainPathResult(data);
                List<ImageItem> imageItems = convert(dataList, false);
                recyclerViewImage.addData(imageItems);
            } else if (requestCode == 101) {
                ArrayList<ImageItem> imageItems = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                recyclerViewImage.setNewData(imageItems);
            }
        }
    }

    /**
     * Null or empty input gives an empty list; all items share the same network flag.
     */
    private List<ImageItem> convert(List<String> dataList, boolean isNetImage) {
        List<ImageItem> newlist = new ArrayList<>();
        if (!DataUtil.listIsNull(dataList)) {
            for (String data : dataList) {
                ImageItem item = new ImageItem();
                item.isNetImage = isNetImage;
                item.path = data;
                newlist.add(item);
            }
        }
        return newlist;
    }

    @Override
    public Context getContext() {
        // The activity itself serves as the context for the presenter and observers.
        return this;
    }
}
