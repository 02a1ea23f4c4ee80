/*
 * Drives a search bar that accepts either typed text or a picked picture. Text edits and the clear
 * button change whether the clear icon and the picture preview are visible. The keyboard search
 * action and the clear button both call startSearch. Picking a picture shows a 25x25 thumbnail and
 * uploads the file as a multipart form. The returned strings are stored in imgFingerprints, and
 * startSearch is then called. initView takes the drawer views from the host activity and installs
 * the listeners through initFilterView.
 */
package com.briralia.handshop.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fasterxml.jackson.databind.JsonNode;
import com.briralia.handshop.R;
import com.briralia.handshop.activity.MainActivity;
import com.briralia.handshop.activity.PersonalDynamicActivity;
import com.briralia.handshop.activity.UpsteramActivity;
import com.briralia.handshop.adapter.SingleSelectAdapter;
import com.briralia.handshop.helper.ImagePickHelper;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.SortItem;
import com.briralia.handshop.others.activityutil.ActivityResultInfo;
import com.briralia.handshop.utils.EmojiFilter;
import com.briralia.handshop.utils.JacksonUtil;
import com.briralia.handshop.utils.NameLengthFilter;
import com.briralia.handshop.utils.ViewUtils;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.io.FileInputStream;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FilterFragment extends BaseFragment {
    @BindView(R.id.etSearch)
    EditText etSearchContent;

    @BindView(R.id.btnClear)
    ImageView btnClear;

    @BindView(R.id.ivSearchImage)
    ImageView ivSearchImage;

    @BindView(R.id.btnFilter)
    TextView btnFilter;

    @BindView(R.id.rvFilterMenu)
    RecyclerView rvFilterMenu;

    @BindView(R.id.layoutFilterMenu)
    LinearLayout layoutFilterMenu;

    @BindView(R.id.layoutEdit)
    View layoutEdit;

    /**
     * Starts false and is set to true only by startSearch.
     */
    boolean isShowLoading = false;
    DrawerLayout drawerLayout;
    FrameLayout rightMenuLayout;
    /**
     * Assigned only in the success handler of searchImage, so it stays null until a picture lookup
     * succeeds.
     */
    List<String> imgFingerprints; //图像指纹，专门应用于图像搜索

    @Override
    protected int layoutId() {
        return R.layout.fragment_filter;
    }

    @Override
    protected void initView() {
        // Each of the three host activity types exposes its own drawer and right menu layout;
        // under any other host both fields stay null.
        if (getActivity() instanceof MainActivity) {
            drawerLayout = ((MainActivity) getActivity()).drawerLayout;
            rightMenuLayout = ((MainActivity) getActivity()).rightMenuLayout;
        } else if (getActivity() instanceof PersonalDynamicActivity) {
            drawerLayout = ((PersonalDynamicActivity) getActivity()).drawerLayout;
            rightMenuLayout = ((PersonalDynamicActivity) getActivity()).rightMenuLayout;
        } else if (getActivity() instanceof UpsteramActivity) {
            drawerLayout = ((UpsteramActivity) getActivity()).drawerLayout;
            rightMenuLayout = ((UpsteramActivity) getActivity()).rightMenuLayout;
        }
        initFilterView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 初始化筛选视图
     */
    protected void initFilterView() {
        ViewUtils.setGone(ivSearchImage);
        // The emoji filter is given its rejection text and the length filter a limit of 120,
        // applied in that order.
        etSearchContent.setFilters(new InputFilter[]{new EmojiFilter("不支持输入emoji表情"), new NameLengthFilter(120)});
        etSearchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-blank text hides the picture preview, so typing replaces a picture query in
                // the bar.
                if (s.toString().trim().length() > 0) {
                    ViewUtils.setGone(ivSearchImage);
                }
                // The clear button shows while the trimmed text is non-empty or the preview is
                // visible; for example, a single space with the preview hidden leaves it hidden.
                ViewUtils.setVisible(btnClear, s.toString().trim().length() > 0 || ViewUtils.isVisible(ivSearchImage));
            }
        });
        // Setting empty text after the watcher is attached runs afterTextChanged once, which hides
        // the clear button because the preview was hidden just above.
        etSearchContent.setText("");
        etSearchContent.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's search action is consumed; any other action returns false and
            // falls through to default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                InputMethodManager imm =
                        (InputMethodManager) etSearchContent.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                startSearch();
                return true;
            }
            return false;
        });

        // Clearing hides the preview and empties the text, then searches again.
        findViewById(R.id.btnClear).setOnClickListener(v -> {
            ViewUtils.setGone(ivSearchImage);
            etSearchContent.getText().clear();
            startSearch();
        });
    }

    /**
     * 图像搜索
     */
    protected void searchImage(File file) {
        // The MIME type is guessed from the file name, and the part is sent under the form field
        // name "file".
        RequestBody requestFile = RequestBody.create(guessMimeType(file.getName()), file);
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), requestFile);
        // The subscription is tied to the fragment's lifecycle through autoDisposable before the
        // success handler is attached.
        HttpApiService.createRequest(HttpApiService.api.getImageFinger(builder.build().parts()))
                .as(HttpApiService.autoDisposable(getLifecycle()))
                .subscribe(new RequestObserver<JsonNode>() {
                    @Override
                    public void onSucceed(JsonNode data) {
                        // The response JSON is serialised back to text and read as a list of
                        // strings, replacing any earlier fingerprints before the search runs
                        // again.
                        imgFingerprints = JacksonUtil.readCollectionValue(
                                data.toString(),
                                ArrayList.class,
                                String.class);
                        startSearch();
                    }
                });
    }

    /**
     * Deletes every '#' from the name before the lookup, so "a#b.png" is looked up as "ab.png"; a
     * name with no known type falls back to application/octet-stream.
     */
    private static MediaType guessMimeType(String path) {
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        path = path.replace("#", "");
        String contentType = fileNameMap.getContentTypeFor(path);
        if (contentType == null) {
            contentType = "application/octet-stream";
        }
        return MediaType.parse(contentType);
    }

    static class ItemSelectAdapter extends SingleSelectAdapter<SortItem> {
        public ItemSelectAdapter(int layoutResId, List<SortItem> data) {
            super(layoutResId, data);
        }

        @Override
        protected void onConvert(BaseViewHolder helper, SortItem item) {
            // The item's selected flag is mirrored onto the view's selected state, and its type
            // name becomes the label.
            helper.getView(R.id.tvName).setSelected(item.isSelected());
            helper.setText(R.id.tvName, item.getTypeName());
        }
    }

    /**
     * Sets isShowLoading to true and does nothing else; the search action, the clear button and a
     * successful fingerprint lookup all call it.
     */
    public void startSearch() {
        isShowLoading = true;
    }

    public void onClicked(View v) {
        int vId = v.getId();
        // Only the pick-picture button is handled; any other view id is ignored.
        if (vId == R.id.btnPickPicture) {
            ImagePickHelper.pickImage(requireActivity(), false, 1, 0)
                    .as(HttpApiService.autoDisposable(getLifecycle()))
                    .subscribe(new BaseObserver<ActivityResultInfo>() {
                        @Override
                        protected void fire(ActivityResultInfo activityResultInfo) throws Exception {
                            super.fire(activityResultInfo);
                            Intent data = activityResultInfo.getData();
                            // A result with no intent, or with no paths, returns without touching
                            // the search bar.
                            if (data == null) {
                                return;
                            }
                            List<String> mImagePaths = Matisse.obtainPathResult(data);
                            if (mImagePaths == null || mImagePaths.isEmpty()) {
                                return;
                            }
                            //设置图片缩略图
                            try (FileInputStream in = new FileInputStream(mImagePaths.get(0))) {
                                Bitmap bitmap =
                                        BitmapFactory.decodeStream(in);
                                // The full picture is decoded first, then cut down to a 25x25
                                // thumbnail for the preview.
                                bitmap = ThumbnailUtils.extractThumbnail(bitmap, 25, 25);
                                // The single space trims to empty, so afterTextChanged leaves the
                                // preview alone but hides the clear button; the next two calls
                                // then show both the preview and the clear button.
                                etSearchContent.setText(" ");
                                ViewUtils.setVisible(ivSearchImage);
                                ViewUtils.setVisible(btnClear);
                                ivSearchImage.setImageBitmap(bitmap);
                                // Only the first picked path is uploaded; if anything above
                                // throws, the catch prints the trace and no upload happens.
                                searchImage(new File(mImagePaths.get(0)));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

}
