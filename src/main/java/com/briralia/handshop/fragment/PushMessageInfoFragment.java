/*
 * Builds a free-form push message from typed text and images picked into a DynamicImageGridView.
 * Images come from the picker callback or from onActivityResult. The preview screen can replace
 * the whole set. createPushMessageInfo takes a snapshot of the text and local paths, uploads every
 * file to OSS under generated object names, and then packs the names, comma-joined, with the text
 * into a type-8 PushMessageInfo. Targets, meaning group ids and openids, come from the host's
 * shared selectedData.
 */
package com.briralia.handshop.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;

import com.briralia.handshop.Exception.AppException;
import com.briralia.handshop.R;
import com.briralia.handshop.activity.BasicAct;
import com.briralia.handshop.activity.ImagePreviewDelActivity;
import com.briralia.handshop.activity.PushMessageActivity;
import com.briralia.handshop.helper.ImagePickHelper;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.modle.ImageItem;
import com.briralia.handshop.modle.req.PushMessageInfo;
import com.briralia.handshop.oss.OssFileUpload;
import com.briralia.handshop.others.activityutil.ActivityResultInfo;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.StringUtil;
import com.briralia.handshop.view.DynamicImageGridView;
import com.zhihu.matisse.Matisse;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PushMessageInfoFragment extends BaseFragment implements PushMessageActivity.PushMessageTab {

    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.recyclerViewImage)
    DynamicImageGridView recyclerViewImage;
    /**
     * Host activity and its shared selectedData, from which only the group ids and openids are
     * read.
     */
    PushMessageActivity activity;
    PushMessageInfo selectedData;

    public static PushMessageInfoFragment newInstance() {
        return new PushMessageInfoFragment();
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_push_message_info;
    }

    @Override
    protected void initView() {
        activity = (PushMessageActivity) getActivity();
        selectedData = activity.selectedData;
        // Starts the grid empty, because convert returns an empty list for null input whatever the
        // flag.
        recyclerViewImage.setNewData(convert(null, true));
        recyclerViewImage.setOnClickListener(new DynamicImageGridView.OnClickListener() {
            @Override
            public void openPhote(int maxImageCount) {
                // Picked images are appended to the grid. The subscription is disposed with this
                // fragment's lifecycle.
                ImagePickHelper.pickImage(requireActivity(), false, 9, 0)
                        .as(HttpApiService.autoDisposable(getLifecycle()))
                        .subscribe(new BaseObserver<ActivityResultInfo>() {
                            @Override
                            protected void fire(ActivityResultInfo activityResultInfo) throws Exception {
                                Intent data = activityResultInfo.getData();
                                if (null != data) {
                                    List<String> pathList = Matisse.obtainPathResult(data);
                                    recyclerViewImage.addData(convert(pathList, false));
                                }
                            }
                        });
            }

            @Override
            public void player(String path) {
            }

            @Override
            public void openImagePreview(ArrayList<ImageItem> paths, int pos) {
                // The preview result comes back to onActivityResult under REQUEST_CODE_PREVIEW.
                ImagePreviewDelActivity.start(getActivity(), paths, pos, false, BasicAct.REQUEST_CODE_PREVIEW);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Lets the host recheck its preview button whenever this tab returns.
        activity.updatePreViewBtnState();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (null != data) {
            // Added images append the picked paths. A preview replaces the grid with the items kept
            // after preview, and an empty or missing list clears it.
            if (requestCode == BasicAct.REQUEST_CODE_ADD_IMAGE) {
                List<String> pathList = Matisse.obtainPathResult(data);
                recyclerViewImage.addData(convert(pathList, false));
            } else if (requestCode == BasicAct.REQUEST_CODE_PREVIEW) {
                ArrayList<ImageItem> imageItems = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                List<String> pathList = new ArrayList<>();
                if (!DataUtil.listIsNull(imageItems)) {
                    for (ImageItem item : imageItems) {
                        pathList.add(item.path);
                    }
                }
                recyclerViewImage.setNewData(convert(pathList, false));
            }
        }
    }

    /**
     * Returns the local paths of the grid's images in order. When the grid holds none it returns
     * null, not an empty list.
     */
    private List<String> getSelectedImages() {
        List<ImageItem> list = recyclerViewImage.getImageUrls();
        if (!DataUtil.listIsNull(list)) {
            List<String> localPath = new ArrayList<>();
            for (ImageItem item : list) {
                localPath.add(item.getPath());
            }
            return localPath;
        }
        return null;
    }

    @Override
    public Observable<PushMessageInfo> createPushMessageInfo() {
        // Text and paths are read once, when the method is called, not when it is subscribed to.
        // Later edits do not affect this message.
        List<String> imageList = getSelectedImages();
        final String content = etContent.getText().toString();
        return Observable.just(true).flatMap(aBoolean -> {
            if (TextUtils.isEmpty(content))
                return Observable.error(new AppException("请输入要推送的内容"));
            if (DataUtil.listIsNull(imageList)) return Observable.error(new AppException("请选择图片"));

            // Runs only after both checks pass. It emits one list of uploaded object names.
            return uploadImages(imageList);
        }).flatMap(ossImageUrls -> {

            PushMessageInfo messageInfo = new PushMessageInfo();
            messageInfo.setGroupIds(selectedData.getGroupIds());
            messageInfo.setOpenids(selectedData.getOpenids());
            messageInfo.setActivityName(content);
            messageInfo.setLocalImages(imageList);
            // Type 8 marks this free-form message. The local paths ride along next to the uploaded
            // names.
            messageInfo.setType(8);
            // Joins the names with commas and no trailing comma. For example, [a, b, c] gives
            // "a,b,c" and a single name gives just that name.
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < ossImageUrls.size(); i++) {
                sb.append(ossImageUrls.get(i));
                sb.append(i < ossImageUrls.size() - 1 ? "," : "");
            }
            messageInfo.setImageUrl(sb.toString());
            return Observable.just(messageInfo);
        });
    }

    /**
     * 上传图片
     *
     * @param imageList 图片本地路径
     */
    private Observable<List<String>> uploadImages(List<String> imageList) {

        List<Observable<String>> observables = new ArrayList<>();
        List<String> ossImageUrls = new ArrayList<>();

        for (String path : imageList) {
            Observable<String> observable = Observable.just(path).flatMap(s -> {
                // Each file gets a fresh object name from StringUtil.getOssObjectName(2). That
                // name, not a URL, is what gets emitted.
                String objName = StringUtil.getOssObjectName(2);
                try {
                    // The file must still exist on disk at upload time. Otherwise the stream fails
                    // with an invalid-path error.
                    if (new File(s).exists())
                        OssFileUpload.with(getContext(), objName, s).putObjectFromLocalFile();
                    else return Observable.error(new AppException("图片路径失效"));
                } catch (Exception e) {
                    return Observable.error(new AppException("图片上传失败"));
                }
                return Observable.just(objName);
            });
            observables.add(observable);
        }
        // Every name is collected into ossImageUrls, but only the emission that makes its size
        // equal to the number of paths passes. With three images, the third name triggers the
        // single output of the full list.
        return Observable.merge(observables).subscribeOn(Schedulers.io()).filter(s -> {
            ossImageUrls.add(s);
            return ossImageUrls.size() == imageList.size();
        }).flatMap(s -> Observable.just(ossImageUrls));
    }


    /**
     * Wraps each path in an ImageItem and stores the flag in isNetImage. Null or empty input
     * yields an empty list.
     */
    private List<ImageItem> convert(List<String> stringList, boolean isShowAddImage) {
        List<ImageItem> urlImageItemList = new ArrayList<>();
        if (!DataUtil.listIsNull(stringList)) {
            for (String path : stringList) {
                ImageItem item = new ImageItem();
                item.isNetImage = isShowAddImage;
                item.path = path;
                urlImageItemList.add(item);
            }
        }
        return urlImageItemList;
    }
}
