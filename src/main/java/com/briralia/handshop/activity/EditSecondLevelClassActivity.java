/*
 * Lets the user add or edit one second-level category under a parent category, made of a name and
 * an icon image. start packs the parent and an edit index into the Intent, and initView either
 * loads the child at that index or leaves goodCategoryInfo null for a new entry. Picking an icon
 * crops it into localPath. save then checks the form with checkForm and uploads a local image to
 * OSS when no uploaded URL exists yet. saveCategoryInfo writes the result into the parent's child
 * list and either sends the whole parent through the presenter or hands it back to the caller;
 * localPath, networkUrl and goodCategoryInfo carry state between these steps.
 */
package com.briralia.handshop.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.briralia.handshop.R;
import com.briralia.handshop.helper.ImagePickHelper;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.GoodCategoryInfo;
import com.briralia.handshop.mvp.contract.GoodCategoryManagerContract;
import com.briralia.handshop.mvp.presenter.GoodCategoryManagerPresenter;
import com.briralia.handshop.oss.OssFileUpload;
import com.briralia.handshop.others.activityutil.ActivityResultInfo;
import com.briralia.handshop.others.activityutil.ActivityResultUtil;
import com.briralia.handshop.utils.FileUtil;
import com.briralia.handshop.utils.ImagePicker;
import com.briralia.handshop.utils.ImageProxy;
import com.briralia.handshop.utils.NameLengthFilter;
import com.briralia.handshop.utils.StringFilter;
import com.briralia.handshop.utils.StringUtil;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.TitleBar;
import com.zhihu.matisse.Matisse;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件描述 添加二级分类Act
 */
public class EditSecondLevelClassActivity
        extends BasicAct<GoodCategoryManagerPresenter>
        implements GoodCategoryManagerContract.View<GoodCategoryInfo> {
    /**
     * Intent key for the position of the edited child inside the parent's child list; a missing
     * value reads back as -1, which means add mode.
     */
    public static final String EXTRA_EDIT_INDEX          = "editIndex";
    @BindView(R.id.titleBar)
    TitleBar                   titleBar;
    @BindView(R.id.etClassificationName)
    EditText                   etClassificationName;
    @BindView(R.id.imgBanner)
    ImageView                  imgBanner;
    /**
     * Path of the picked image, replaced by the cropped copy once cropping finishes; checkForm
     * accepts it in place of an existing icon URL.
     */
    private String             localPath;
    /**
     * URL of the uploaded image, set after an upload succeeds and reset to null on each new pick,
     * so save reuses it instead of uploading the same file twice.
     */
    private String             networkUrl;
    /**
     * Parent category from the Intent; its child list is changed in place, and it is the object
     * sent to the server or returned to the caller.
     */
    private GoodCategoryInfo   parentGoodCategoryInfo;
    /**
     * Child being edited, or null in add mode until saveCategoryInfo creates it; in edit mode it
     * is the element of the parent's child list itself, so setters on it change that list.
     */
    private GoodCategoryInfo   goodCategoryInfo;
    @BindView(R.id.tvChange)
    TextView                   tvChange;

    /**
     * Opens the screen for a result. Pass editIndex -1 to add a child; any other value must be a
     * valid index into the parent's child list. The result comes back through the Observable built
     * by ActivityResultUtil.
     */
    public static Observable<ActivityResultInfo> start(FragmentActivity context, GoodCategoryInfo parentGoodCategoryInfo,
                                                       int editIndex) {
        Intent intent = new Intent(context, EditSecondLevelClassActivity.class);
        intent.putExtra("categoryInfo", parentGoodCategoryInfo);
        intent.putExtra(EXTRA_EDIT_INDEX, editIndex);
        return new ActivityResultUtil(context).startForResult(intent);
    }

    @Override
    protected GoodCategoryManagerPresenter initPresenter() {
        return new GoodCategoryManagerPresenter();
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_edit_second_level_classification;
    }

    @Override
    protected void initView() {
        super.initView();
        parentGoodCategoryInfo = getIntent().getParcelableExtra("categoryInfo");
        int editIndex = getIntent().getIntExtra(EXTRA_EDIT_INDEX, -1);
        // Edit mode needs both a parent and an index; for example, index 2 selects the third
        // child, whose name and icon fill the form. If either is missing, goodCategoryInfo stays
        // null and the title reads as add.
        if (parentGoodCategoryInfo != null && editIndex != -1) {
            // 编辑二级分类
            goodCategoryInfo = parentGoodCategoryInfo.getChildCategoryList().get(editIndex);
            if (goodCategoryInfo != null) {
                etClassificationName.setText(goodCategoryInfo.getName());
                // The change hint appears only when there is an existing icon to replace.
                if (!TextUtils.isEmpty(goodCategoryInfo.getIconUrl())) {
                    tvChange.setVisibility(View.VISIBLE);
                    ImageProxy.load(goodCategoryInfo.getIconUrl(), imgBanner, R.drawable.ic_default_color);
                }
            }
        }
        // The title depends on whether a child was loaded; the save action in the title bar is the
        // only call site of save().
        titleBar.setTitle(goodCategoryInfo == null ? "添加二级分类" : "编辑二级分类")
                .setTvOperation("保存", getResources().getColor(R.color.theme_button_color), view -> save());
        // Typed names pass StringFilter first, then NameLengthFilter with a limit of 16.
        etClassificationName.setFilters(new InputFilter[]{new StringFilter(), new NameLengthFilter(16)});
    }

    /**
     * Picks one image, crops it and shows a preview; the upload waits until save. Both
     * subscriptions are tied to the activity lifecycle through autoDisposable.
     */
    @OnClick({R.id.layoutSelectBanner})
    public void onViewClicked() {
        ImagePickHelper.pickImage(this, false, 1, 0)
                       .as(HttpApiService.autoDisposable(getLifecycle()))
                       .subscribe(new BaseObserver<ActivityResultInfo>() {
                           @Override
                           protected void fire(ActivityResultInfo resultInfo) throws Exception {
                               super.fire(resultInfo);
                               Intent data = resultInfo.getData();
                               // A cancelled pick gives no data or an empty list, and the current
                               // image stays as it is.
                               if (data == null) {
                                   return;
                               }
                               List<String> list = Matisse.obtainPathResult(data);
                               if (list == null || list.isEmpty()) {
                                   return;
                               }
                               localPath = list.get(0);
                               // A new pick invalidates any earlier upload, so save must upload
                               // this file.
                               networkUrl = null;
                               // The crop target is 200 by 200, with a different size on devices
                               // whose brand string contains HUAWEI or HONOR.
                               int targetWidth = 200, targetHeight = 200;
                               if (Build.BRAND.contains("HUAWEI") || Build.BRAND.contains("HONOR")) {
                                   targetWidth = 999;
                                   targetHeight = 998;
                               }
                               //有尺寸限制要求就裁剪
                               ImagePicker.getInstance().cropImg(EditSecondLevelClassActivity.this, localPath, targetWidth, targetHeight)
                                          .as(HttpApiService.autoDisposable(getLifecycle()))
                                          .subscribe(new BaseObserver<String>() {
                                              @Override
                                              protected void fire(String path) throws Exception {
                                                  // The cropped file replaces the raw pick, both as
                                                  // the file to upload and as the image to show.
                                                  localPath = path;
                                                  tvChange.setVisibility(View.VISIBLE);
                                                  ImageProxy.with(getApplicationContext())
                                                            .load(localPath)
                                                            .placeholder(R.drawable.ic_default_color)
                                                            .centerInside()
                                                            .into(imgBanner);
                                              }
                                          });
                           }
                       });
    }

    /**
     * Runs only when checkForm passes, then picks the icon source in this order: an already
     * uploaded URL, a local file that must be uploaded first, or none. The last case is reached
     * only when editing a child that already has an icon, because checkForm rejects a form that
     * has neither.
     */
    private void save() {

        if (!checkForm()) {
            return;
        }
        if (!TextUtils.isEmpty(networkUrl)) {
            saveCategoryInfo(networkUrl);
        } else if (!TextUtils.isEmpty(localPath)) {
            // The object key comes from the local path, and the same key becomes the icon URL
            // after the upload.
            final String uploadObj = StringUtil.createOssFilePath(localPath);
            // Kept so that onDestroy can cancel the upload while it is still running.
            uploadTask = OssFileUpload.with(this, uploadObj, localPath)
                                      .setShowLoading(true)
                                      .setUploadStateListener(
                                              new OssFileUpload.UploadStateListener() {
                                                  @Override
                                                  public void progress(String filePath) {

                                                  }

                                                  @Override
                                                  public void onSucceed() {
                                                      // Skipped once the screen is closing, so no save
                                                      // runs after the user has left.
                                                      if (!isFinishing()) {
                                                          // Only the cropped copy in the cache is removed;
                                                          // a raw pick is the user's own photo.
                                                          if (localPath.startsWith(String.valueOf(getExternalCacheDir()))) {
                                                              FileUtil.deleteFileSafely(new File(localPath));
                                                          }
                                                          // Stored before saving, so a later save can reuse
                                                          // this URL without uploading again.
                                                          networkUrl = ImageProxy.makeHttpUrl(uploadObj);
                                                          // Posted to the main thread because saveCategoryInfo
                                                          // reads the EditText and may finish the activity.
                                                          runOnUiThread(() -> saveCategoryInfo(networkUrl));
                                                      }
                                                  }

                                                  @Override
                                                  public void onFail() {

                                                  }
                                              })
                                      .asyncPutObjectFromLocalFile();
        } else {
            saveCategoryInfo(null);
        }
    }

    /**
     * Writes the form into the model, then sends or returns the parent. When editing, the name is
     * set and the icon is replaced only for a non-empty url, so null keeps the existing icon. When
     * adding, a new child is built and appended to the parent's list. A parent with a non-zero id
     * is sent through updateCategory. A parent with id zero is returned in the result Intent with
     * code 100, and the screen closes at once.
     */
    private void saveCategoryInfo(String url) {
        if (goodCategoryInfo != null) {
            goodCategoryInfo.setName(etClassificationName.getText().toString());
            if (!TextUtils.isEmpty(url)) {
                goodCategoryInfo.setIconUrl(url);
            }
        } else {
            goodCategoryInfo = new GoodCategoryInfo(etClassificationName.getText()
                                                                        .toString(), url);
            if (parentGoodCategoryInfo != null) {
                parentGoodCategoryInfo.getChildCategoryList()
                                      .add(goodCategoryInfo);
            }
        }

        if (parentGoodCategoryInfo != null) {
            if (parentGoodCategoryInfo.getId() != 0) {
                mPresenter.updateCategory(parentGoodCategoryInfo);
            } else {
                setResult(100, new Intent().putExtra("categoryInfo", parentGoodCategoryInfo));
                finish();
            }
        }
    }

    /**
     * Requires a non-empty name and an icon, which is either a picked file or an icon URL already
     * on the edited child. For example, adding with a name but no picked image shows the icon
     * toast and returns false.
     */
    private boolean checkForm() {
        if (TextUtils.isEmpty(etClassificationName.getText())) {
            ViewUtils.showToast("请设置二级分类的名称");
            return false;
        }
        if (TextUtils.isEmpty(localPath)) {
            if (goodCategoryInfo == null || TextUtils.isEmpty(goodCategoryInfo.getIconUrl())) {
                ViewUtils.showToast("请设置二级分类的图标");
                return false;
            }
        }
        return true;
    }


    @Override
    public void refreshing(List<GoodCategoryInfo> objects) {

    }

    @Override
    public void refreshing(List<GoodCategoryInfo> objects, RefreshState refreshState) {

    }

    @Override
    public void refreshingFail() {

    }

    @Override
    public void onLoadDataEmpty() {

    }

    @Override
    public void onLoadDataFail() {

    }

    @Override
    public void onLoadComplete() {

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void autoRefresh() {

    }

    @Override
    public RequestObserver<ArrayList<GoodCategoryInfo>> getDataObserver() {
        return null;
    }

    /**
     * Confirms the save, sets result code 100 with no Intent, unlike the zero-id path in
     * saveCategoryInfo, and closes the screen.
     */
    @Override
    public void updateCategorySuccess(GoodCategoryInfo goodCategoryInfo) {
        ViewUtils.showToast("保存成功");
        setResult(100);
        finish();
    }

    @Override
    public void addCategorySuccess() {

    }

    @Override
    public void delCategorySuccess(int currentPosition) {

    }

    @Override
    public void delCategoryFailed(int currentPosition, String msg) {

    }

    @Override
    public void getCategoryList(List<GoodCategoryInfo> categoryInfos) {

    }

    @Override
    public void updateOrderBySuc() {

    }

    /**
     * Upload started by save; stays null until then.
     */
    private OSSAsyncTask uploadTask;

    /**
     * Cancels an upload that is still in progress when the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (uploadTask != null && !uploadTask.isCanceled()) {
            uploadTask.cancel();
        }
    }
}
