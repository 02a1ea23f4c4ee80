/*
 * Lets the user create or edit a first-level goods category: its name, a cropped banner image and
 * an ordered list of second-level categories. A category passed in the intent puts the screen in
 * edit mode; without one it is in add mode, and most branches choose between the two by checking
 * whether goodCategoryInfo is null. A picked banner is cropped, kept as a local path, and uploaded
 * to OSS only on save; the resulting URL is cached so a repeated save skips the upload. The
 * second-level list lives in childGoodCategoryInfoList and is pushed to the adapter. It can change
 * through drag reordering, deletion, results from EditSecondLevelClassActivity or a presenter
 * reload. Saving sends the name, the adapter's current list and the banner URL to the presenter,
 * and each success callback closes the screen.
 */
package com.briralia.handshop.activity;

import android.content.Intent;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.R;
import com.briralia.handshop.adapter.GoodClassManagerAdapter;
import com.briralia.handshop.dialog.SimpleDialog;
import com.briralia.handshop.helper.ImagePickHelper;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.modle.GoodCategoryInfo;
import com.briralia.handshop.mvp.contract.GoodCategoryManagerContract;
import com.briralia.handshop.mvp.presenter.GoodCategoryManagerPresenter;
import com.briralia.handshop.oss.OssFileUpload;
import com.briralia.handshop.others.activityutil.ActivityResultInfo;
import com.briralia.handshop.span.CustomVerticalCenterSpan;
import com.briralia.handshop.utils.DesityUtil;
import com.briralia.handshop.utils.FileUtil;
import com.briralia.handshop.utils.ImagePicker;
import com.briralia.handshop.utils.ImageProxy;
import com.briralia.handshop.utils.NameLengthFilter;
import com.briralia.handshop.utils.StringFilter;
import com.briralia.handshop.utils.StringUtil;
import com.briralia.handshop.utils.ViewUtils;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.util.List;

public class EditClassificationActivity extends BaseListActivity<GoodCategoryInfo, GoodCategoryManagerPresenter>
    implements GoodCategoryManagerContract.View<GoodCategoryInfo>, BaseQuickAdapter.OnItemChildClickListener {
    private EditText etClassificationName;
    private TextView tvChange;
    private ImageView imgBanner;
    //保存本地的url
    private String localPath;
    //保存远端的url
    private String networkUrl;
    //和远端同步的
    private GoodCategoryInfo goodCategoryInfo;
    /**
     * Source list for the adapter's rows. It is set from the intent category, from the list
     * returned by the second-level editor, or from a matching entry in a presenter reload, and is
     * re-shown through refreshChildCategoryInfoList.
     */
    private List<GoodCategoryInfo> childGoodCategoryInfoList;
    private boolean orderByChanged;
    public static final String EXTRA_CATEGORYINFO = "categoryInfo";

    /**
     * Opens the screen in add mode, because no category extra is set and initView reads null.
     */
    public static void start(FragmentActivity activity) {
        Intent intent = new Intent(activity, EditClassificationActivity.class);
        ViewUtils.startActivity(intent, activity);
    }

    /**
     * Opens the screen in edit mode. The parcelled category becomes goodCategoryInfo and is later
     * modified in place and sent back through updateCategory.
     */
    public static void start(FragmentActivity activity, GoodCategoryInfo goodCategoryInfo) {
        Intent intent = new Intent(activity, EditClassificationActivity.class);
        intent.putExtra(EXTRA_CATEGORYINFO, goodCategoryInfo);
        ViewUtils.startActivity(intent, activity);
    }

    @Override
    protected GoodCategoryManagerPresenter initPresenter() {
        return new GoodCategoryManagerPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        // A null result here decides add mode for the title, checkForm, deletion, saving and
        // getCategoryList.
        goodCategoryInfo = getIntent().getParcelableExtra(EXTRA_CATEGORYINFO);
        titleBar.setTitle(goodCategoryInfo == null ? "添加分类" : "编辑分类")
                .setTvOperation("保存", getResources().getColor(R.color.theme_button_color), v -> save());
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        adapter.bindToRecyclerView(recycleView);
        adapter.setOnItemChildClickListener(this);
        // The cast relies on getAdapter always returning a GoodClassManagerAdapter.
        GoodClassManagerAdapter goodClassManagerAdapter = (GoodClassManagerAdapter)adapter;
        ItemDragAndSwipeCallback mItemDragAndSwipeCallback = new ItemDragAndSwipeCallback(goodClassManagerAdapter);
        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(mItemDragAndSwipeCallback);
        mItemTouchHelper.attachToRecyclerView(recycleView);
        // Only a long press on the view with id layoutItemMain starts a drag, and the touch helper
        // attached above moves the rows.
        goodClassManagerAdapter.enableDragItem(mItemTouchHelper, R.id.layoutItemMain, true);
        goodClassManagerAdapter.setOnItemDragListener(new OnItemDragListener() {
            // Holds the position where the current drag began, so the end handler can tell whether
            // the row actually moved.
            private int startI;

            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int i) {
                startI = i;
                refreshLayout.setEnableRefresh(false);
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder viewHolder, int i, RecyclerView.ViewHolder viewHolder1, int i1) {

            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int i) {
                refreshLayout.setEnableRefresh(true);
                // A drag that ends where it started, such as 2 to 2, sends nothing. A move from 0
                // to 3 sends the whole reordered adapter list to updateOrderBy.
                if (startI != i) {
                    mPresenter.updateOrderBy(adapter.getData());
                }
            }
        });
        initHeaderView();
        showCategoryInfo();
    }

    /**
     * 处理头部
     */
    private void initHeaderView() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_edit_classification_header, null, false);
        etClassificationName = view.findViewById(R.id.etClassificationName);
        // Filters run in array order: StringFilter first, then NameLengthFilter with a limit of
        // 16.
        etClassificationName.setFilters(new InputFilter[] {new StringFilter(), new NameLengthFilter(16)});
        tvChange = view.findViewById(R.id.tvChange);
        imgBanner = view.findViewById(R.id.imgBanner);
        Button btnAddSecondLevelClassification = view.findViewById(R.id.btnAddSecondLevelClassification);
        // New users get neither the add-second-level button nor, in showCategoryInfo and
        // refreshChildCategoryInfoList, the footer and the list contents.
        if (AccountHelper.getUser().isNewUser()) {
            btnAddSecondLevelClassification.setVisibility(View.GONE);
        } else {
            SpannableString spannableString = new SpannableString(getString(R.string.str_add_second_category));
            // Spans only the first character of the button text, indices 0 to 1, with a
            // CustomVerticalCenterSpan of 24.
            spannableString.setSpan(new CustomVerticalCenterSpan(24), 0, 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            btnAddSecondLevelClassification.setText(spannableString);
            btnAddSecondLevelClassification.setOnClickListener(v -> {
                //添加二级分类
                editSecondClassification(-1);
            });
        }

        view.findViewById(R.id.layoutSelectBanner).setOnClickListener(v -> {
            // Picks a single image and delivers the result as an ActivityResultInfo; the stream is
            // disposed with the activity lifecycle.
            ImagePickHelper.pickImage(this, false,
                1, 0)
                .as(HttpApiService.autoDisposable(getLifecycle()))
                .subscribe(new BaseObserver<ActivityResultInfo>() {
                    @Override
                    protected void fire(ActivityResultInfo o) throws Exception {
                        super.fire(o);
                        Intent data = o.getData();
                        if (data == null) {
                            return;
                        }
                        List<String> pathList = Matisse.obtainPathResult(data);
                        if (pathList == null || pathList.isEmpty()) {
                            return;
                        }
                        // The raw pick becomes the banner at once. Clearing networkUrl forces save
                        // to upload this new image rather than reuse an earlier upload.
                        localPath = pathList.get(0);
                        networkUrl = null;
                        // Crops to 690 by 240. On success the cropped file replaces localPath, so
                        // the upload in save sends the cropped image.
                        ImagePicker.getInstance().cropImg(EditClassificationActivity.this, localPath, 690, 240)
                            .as(HttpApiService.autoDisposable(getLifecycle()))
                            .subscribe(new BaseObserver<String>() {
                                @Override
                                protected void fire(String filePath) throws Exception {
                                    localPath = filePath;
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
        });

        adapter.setHeaderView(view);
        // Keeps the header with the name and banner fields visible while the empty view is shown.
        adapter.setHeaderAndEmpty(true);
    }

    private View getFooterView() {
        TextView textView = new TextView(this);
        textView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT));
        // Text shown below the list; it is added only for users who are not new.
        textView.setText("操作说明：\n"
            + "· 长按可以调整展示顺序\n"
            + "· 左滑可以编辑/删除二级分类\n"
            + "· 删除分类后，原分类中的内容不会被删除");
        textView.setTextColor(getResources().getColor(R.color.gray_888888));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setLineSpacing(DesityUtil.dip2px(4.0F), 1);
        int padding = DesityUtil.dip2px(15.0F);
        textView.setPadding(padding, padding, padding, padding);
        return textView;
    }

    private void showCategoryInfo() {
        // In add mode nothing is pre-filled and childGoodCategoryInfoList stays null until the
        // second-level editor returns a list.
        if (goodCategoryInfo != null) {
            etClassificationName.setText(goodCategoryInfo.getName());
            childGoodCategoryInfoList = goodCategoryInfo.getChildCategoryList();
            if (!TextUtils.isEmpty(goodCategoryInfo.getBannerUrl())) {
                tvChange.setVisibility(View.VISIBLE);
                ImageProxy.load(goodCategoryInfo.getBannerUrl(), imgBanner, R.drawable.ic_default_color);
            }
        }
        refreshChildCategoryInfoList();
        // Checking the footer count stops a second footer being added if this method runs again.
        // The following call keeps the header shown with the empty view but hides the footer
        // there.
        if (adapter.getFooterLayoutCount() == 0 && !AccountHelper.getUser().isNewUser()) {
            adapter.addFooterView(getFooterView());
            adapter.setHeaderFooterEmpty(true, false);
        }
    }

    private void refreshChildCategoryInfoList() {
        // For new users the adapter is never filled from childGoodCategoryInfoList.
        if (!AccountHelper.getUser().isNewUser()) {
            refreshing(childGoodCategoryInfoList, RefreshState.Refreshing);
        }
    }

    @Override
    protected View getEmptyView() {
        return ViewUtils.getDefaultView(R.drawable.empty_data, "暂无二级分类", Gravity.CENTER, 0);
    }

    @Override
    BaseQuickAdapter getAdapter() {
        // The null data means the list starts empty until refreshing fills it.
        return new GoodClassManagerAdapter(null, 2);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // This local variable is the tapped second-level row and shadows the first-level field, so
        // the field is reached below through EditClassificationActivity.this.
        GoodCategoryInfo goodCategoryInfo = (GoodCategoryInfo)adapter.getItem(position);
        switch (view.getId()) {
            case R.id.btnDel:
                SimpleDialog.buildConfirmDialog("确定删除此分类？", "删除后，属于此二级分类的商品不会被删除", "确定",
                    "取消", this)
                    .setCenterGravity().setCanCancel(false).setCanceledOnTouchOutside(false).rxShow(this)
                    .as(HttpApiService.autoDisposable(getLifecycle()))
                    .subscribe(new BaseObserver<Boolean>() {
                        @Override
                        protected void fire(Boolean o) throws Exception {
                            super.fire(o);
                            if (o) {
                                //删除分类
                                if (EditClassificationActivity.this.goodCategoryInfo == null) {
                                    delCategorySuccess(position);
                                } else {
                                    adapter.notifyDataSetChanged();
                                    mPresenter.delCategory(goodCategoryInfo.getId(), position);
                                }
                            }
                        }
                    });
                break;
            case R.id.btnEdit:
                //编辑
                editSecondClassification(position);
                adapter.notifyDataSetChanged();
                break;
        }
    }

    private void editSecondClassification(int position) {
        // In add mode there is no parent category yet, so the current child list is wrapped in a
        // new GoodCategoryInfo for the editor.
        EditSecondLevelClassActivity.start(this,
            goodCategoryInfo == null ? new GoodCategoryInfo(childGoodCategoryInfoList) : goodCategoryInfo, position)
            .as(HttpApiService.autoDisposable(getLifecycle()))
            .subscribe(new BaseObserver<ActivityResultInfo>() {
                @Override
                protected void fire(ActivityResultInfo o) throws Exception {
                    super.fire(o);
                    // A null result changes nothing. A result with data replaces the child list
                    // with the returned one. A result without data reloads page 1 from the
                    // presenter, and getCategoryList handles the reply.
                    if (o != null) {
                        if (o.getData() != null) {
                            GoodCategoryInfo goodCategoryInfo =
                                o.getData().getParcelableExtra(EXTRA_CATEGORYINFO);
                            //使用返回的二级分类列表
                            if (goodCategoryInfo != null) {
                                childGoodCategoryInfoList = goodCategoryInfo.getChildCategoryList();
                                refreshChildCategoryInfoList();
                            }
                        } else {
                            //没有返回数据时重新加载
                            mPresenter.loadData(1);
                        }
                    }
                }
            });
    }

    /**
     * Held so onDestroy can cancel an upload that is still running.
     */
    private OSSAsyncTask uploadTask;

    private void save() {
        if (!checkForm()) {
            return;
        }
        // The checks run in order of preference. First comes an already uploaded URL, then a local
        // file that needs uploading, and last no new banner. The last case is reached only in edit
        // mode with an existing banner, because checkForm rejects a missing banner in add mode.
        if (!TextUtils.isEmpty(networkUrl)) {
            saveCategoryInfo(networkUrl);
        } else if (!TextUtils.isEmpty(localPath)) {
            // The OSS object key is built from the local path and later turned into the public URL
            // with makeHttpUrl.
            String uploadObj = StringUtil.createOssFilePath(localPath);
            uploadTask = OssFileUpload.with(this, uploadObj, localPath)
                .setShowLoading(true)
                .setUploadStateListener(new OssFileUpload.UploadStateListener() {
                    @Override
                    public void onSucceed() {
                        // Stops saving if the screen is already closing when the upload finishes.
                        if (isFinishing()) {
                            return;
                        }
                        // The cropped file (in the cache) is removed once uploaded; a raw pick is
                        // the user's own photo and stays. networkUrl is set so a later save skips
                        // the upload, and localPath stays non-empty so checkForm still passes.
                        if (localPath.startsWith(String.valueOf(getExternalCacheDir()))) {
                            FileUtil.deleteFileSafely(new File(localPath));
                        }
                        networkUrl = ImageProxy.makeHttpUrl(uploadObj);
                        // The category is saved on the UI thread because saveCategoryInfo reads
                        // the EditText and the adapter.
                        runOnUiThread(() -> {
                            saveCategoryInfo(networkUrl);
                        });
                    }

                    @Override
                    public void onFail() {

                    }

                    @Override
                    public void progress(String objectKey) {

                    }
                }).asyncPutObjectFromLocalFile();
        } else {
            saveCategoryInfo(null);
        }
    }

    /**
     * In edit mode the category from the intent is changed in place and a null avatar keeps its
     * current banner. In add mode a new category is built, and the avatar may be null.
     */
    private void saveCategoryInfo(String avatar) {
        if (goodCategoryInfo != null) {
            goodCategoryInfo.setName(etClassificationName.getText().toString());
            // The adapter's data is sent, so any drag order or deletions made on this screen are
            // saved with the category.
            goodCategoryInfo.setChildCategoryList(adapter.getData());
            if (avatar != null) {
                goodCategoryInfo.setBannerUrl(avatar);
            }
            mPresenter.updateCategory(goodCategoryInfo);
        } else {
            mPresenter.addCategory(new GoodCategoryInfo(etClassificationName.getText().toString()
                , adapter.getData(),
                avatar));
        }
    }

    private boolean checkForm() {
        // The name is required. A banner is required unless a new image was picked or the category
        // being edited already has a banner URL.
        if (TextUtils.isEmpty(etClassificationName.getText())) {
            ViewUtils.showToast("请设置一级分类的名称");
            return false;
        }
        if (TextUtils.isEmpty(localPath)) {
            if ((goodCategoryInfo == null || TextUtils.isEmpty((goodCategoryInfo.getBannerUrl())))) {
                ViewUtils.showToast("请设置一级分类的图标");
                return false;
            }
        }
        return true;
    }

    @Override
    public void addCategorySuccess() {
        ViewUtils.showToast("保存成功");
        finish();
    }

    @Override
    public void updateCategorySuccess(GoodCategoryInfo goodCategoryInfo) {
        ViewUtils.showToast("保存成功");
        finish();
    }

    @Override
    public void delCategorySuccess(int id) {
        // The argument is used as an index into the adapter's data, not as a category id; in add
        // mode it is the tapped row's position.
        adapter.remove(id);
        // When the last row is removed, refreshing receives null in place of a list.
        if (adapter.getData().isEmpty()) {
            refreshing(null, RefreshState.Refreshing);
        }

    }

    @Override
    public void delCategoryFailed(int code, String msg) {
        ViewUtils.showToast(msg);
    }

    @Override
    public void updateOrderBySuc() {
    }

    private int getExpandPosition(int position) {
        return position + adapter.getHeaderLayoutCount();
    }

    @Override
    public void getCategoryList(List<GoodCategoryInfo> e) {
        // In add mode there is no parent id to match, so reloaded lists are ignored.
        if (goodCategoryInfo == null) {
            return;
        }
        for (GoodCategoryInfo item : e) {
            // Only the first entry whose id matches the edited category is used. Its child list is
            // written both to the field and into goodCategoryInfo, so a later save sends the
            // reloaded children.
            if (goodCategoryInfo.getId() == item.getId()) {
                childGoodCategoryInfoList = item.getChildCategoryList();
                goodCategoryInfo.setChildCategoryList(childGoodCategoryInfoList);
                refreshChildCategoryInfoList();
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels only an upload that exists and is not already cancelled.
        if (uploadTask != null && !uploadTask.isCanceled()) {
            uploadTask.cancel();
        }
    }
}
