/*
 * Binds the rows of a list of posts ("dynamics") and handles their button clicks for a
 * BaseQuickAdapter-backed list. updateItemView fills a row from a DynamicInfo and registers the
 * clickable child views, which onItemChildClick then dispatches. The "more" button opens a menu
 * through moreSetting, and moreSettingItemClick acts on the chosen entry. Share, sync and menu
 * edit first ask PackageUpgradeHelper.checkShopIsExpire and go on only when it emits false.
 * Results reach the list either by removing an adapter position or by a delayed refresh of
 * refreshLayout, and the methods that use activity or refreshLayout need the three-argument
 * constructor.
 */
package com.briralia.handshop.helper;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fasterxml.jackson.databind.JsonNode;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.Config;
import com.briralia.handshop.Constants;
import com.briralia.handshop.Exception.AppException;
import com.briralia.handshop.HandshopApplication;
import com.briralia.handshop.R;
import com.briralia.handshop.activity.DynamicMessageDetailsActivity;
import com.briralia.handshop.activity.MainActivity;
import com.briralia.handshop.activity.NewReleaseDynamicActivity;
import com.briralia.handshop.activity.PersonalDynamicActivity;
import com.briralia.handshop.activity.VisitHistoryActivity;
import com.briralia.handshop.dialog.CallUpstreamDialog;
import com.briralia.handshop.dialog.MoreSettingDialog;
import com.briralia.handshop.dialog.ShareGoodsDialog;
import com.briralia.handshop.dialog.SimpleDialog;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.Goods;
import com.briralia.handshop.modle.GoodsShareInfo;
import com.briralia.handshop.modle.MenuItem;
import com.briralia.handshop.modle.dynamic.Dynamic;
import com.briralia.handshop.modle.dynamic.DynamicInfo;
import com.briralia.handshop.others.activityutil.ActivityResultInfo;
import com.briralia.handshop.utils.ClickEventStatisticsUtil;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.DesityUtil;
import com.briralia.handshop.utils.FileUtils;
import com.briralia.handshop.utils.ImageProxy;
import com.briralia.handshop.utils.PermissionUtils;
import com.briralia.handshop.utils.StringUtil;
import com.briralia.handshop.utils.TextViewUtil;
import com.briralia.handshop.utils.TimeUtil;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.ninegridview.ImageInfo;
import com.briralia.handshop.view.ninegridview.NineGridView;
import com.briralia.handshop.view.ninegridview.NineGridViewClickAdapter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DynamicListHelper {
    /**
     * Number of description lines shown while a post is collapsed; setDesc shows the expand button
     * only when the text would need more lines than this.
     */
    public static final int MAX_LINE = 5;
    /**
     * moreSettingItemClick switches on the menu item's name, so these labels must stay constant
     * expressions and must match exactly what moreSetting puts into the menu.
     */
    final String MENU_EDIT = "编辑";
    final String MENU_DELETE = "删除";
    final String MENU_DOWNLOAD = "下载";
    final String MENU_SHARE = "分享";


    BaseQuickAdapter adapter;
    FragmentActivity activity;
    RefreshLayout refreshLayout;

    /**
     * Sets only the adapter; activity and refreshLayout stay null with this constructor.
     */
    public DynamicListHelper(BaseQuickAdapter adapter) {
        this.adapter = adapter;

    }

    public DynamicListHelper(BaseQuickAdapter adapter, FragmentActivity activity, RefreshLayout refreshLayout) {
        this.adapter = adapter;
        this.activity = activity;
        this.refreshLayout = refreshLayout;
    }



    /**
     * A moment type of 6 marks a video, whose image URL list holds the cover at index 0 and the
     * video at index 1. The sync button reads as "sync to my posts" for other orgs and "one-tap
     * share" for the user's own org. The bottom divider is hidden on the last row: with 3 items,
     * position 2 is not below 2.
     */
    public void updateItemView(BaseViewHolder helper, DynamicInfo item) {
        boolean isVideo = (item.getMomentType() == 6) ? true : false;
        helper
                .setText(R.id.tvName, item.getNickName())
                .setText(R.id.tvDate, getSourceInfo(item))
                .addOnClickListener(R.id.tvDate)
                .setText(R.id.btnSync, item.getOrgId() != AccountHelper.getUser().getOrgId() ? "同步至我的动态" : "一键分享")
                .addOnClickListener(R.id.tvName)
                .addOnClickListener(R.id.btnSync)
                .addOnClickListener(R.id.btnExpand)
                .addOnClickListener(R.id.ivHeadIcon)
                .addOnClickListener(R.id.tvCallTa)
                .addOnClickListener(R.id.btnMore)
                .setVisible(R.id.viewBotLine, helper.getAdapterPosition() < adapter.getData().size() - 1);

        // The contact button is hidden on the user's own posts. For other orgs it is
        // visible when either a phone or a WeChat number is present.
        if (item.getOrgId() != AccountHelper.getUser().getOrgId()) {
            helper.setVisible(R.id.tvCallTa, !TextUtils.isEmpty(item.getInfoPhone()) || !TextUtils.isEmpty(item.getWechatNumber()));
        } else {
            helper.setVisible(R.id.tvCallTa, false);
        }

        NineGridView nineGrid = helper.getView(R.id.nineGrid);
        // Item type 1 puts the grid in video mode and 0 in image mode.
        nineGrid.setItemType(isVideo ? 1 : 0);

        if (isVideo) {
            // A video row shows the grid only when there are exactly two URLs, which also
            // guarantees that the get(1) for the video URL below has an element.
            ViewUtils.setVisible(nineGrid, !DataUtil.listIsNull(item.getImgUrls()) && item.getImgUrls().size() == 2);
        } else {
            ViewUtils.setVisible(nineGrid, !DataUtil.listIsNull(item.getImgUrls()));
        }

        if (ViewUtils.isVisible(nineGrid)) {
            List<ImageInfo> imageInfoList = new ArrayList<>();
            List<String> imgUrls = item.getImgUrls();
            if (isVideo) {
                // Only the cover is shown as a picture for a video; the video URL is passed
                // separately.
                imgUrls = imgUrls.subList(0, 1);
            }
            for (String imgUrl : imgUrls) {
                ImageInfo imageInfo = new ImageInfo();
                imgUrl = ImageProxy.makeHttpUrl(imgUrl);
                imageInfo.setBigImageUrl(imgUrl);
                imageInfo.setThumbnailUrl(imgUrl);
                imageInfoList.add(imageInfo);
            }

            //视频地址位于第二个位置
            String videoUrl= isVideo? item.getImgUrls().get(1):"";
            // Image posts get an empty video URL.
            nineGrid.setVideoUrl(videoUrl);

            // A single picture, which is always the case for a video, gets its display size from
            // StringUtil.getImageSizes applied to its URL.
            if (imgUrls.size() == 1) {
                nineGrid.setSingleImageSizes(StringUtil.getImageSizes(imgUrls.get(0)));
            }
            NineGridViewClickAdapter nineGridViewAdapter = new NineGridViewClickAdapter(nineGrid.getContext(), imageInfoList);
            nineGrid.setAdapter(nineGridViewAdapter);
        }

        // The avatar is loaded as a circle, with shape_type30 as the placeholder.
        ImageProxy.loadAsCircleCrop(item.getAvatarImg(), (ImageView) helper.getView(R.id.ivHeadIcon), R.drawable.shape_type30);

        TextView tvDesc = helper.getView(R.id.tvDesc);
        TextView tvExpand = helper.getView(R.id.btnExpand);
        setDesc(tvDesc, tvExpand, item);
    }

    /**
     * Builds the date text: the update time in month-day form, two spaces, then a source label.
     * The label is set only on the user's own posts with a non-null source: 2 or 3 gives "image
     * source" in color 0xFF5B698A, 4 gives "WeChat moments sync" in the default color, and any
     * other value gives no label. The span starts at date.length(), so only the label is colored.
     */
    private SpannableString getSourceInfo(DynamicInfo item) {
        String info = "";
        boolean hightColor = false;
        if (AccountHelper.getUser().getOrgId() == item.getOrgId() && item.getSource() != null) {
            int source = item.getSource();
            if (source == 2 || source == 3) {
                info = "图片来源";
                hightColor = true;
            } else if (source == 4) {
                info = "朋友圈同步";
            }
        }
        String date = TimeUtil.getMMddCreateTime(item.getUpdateTime()) + "  ";
        SpannableString spannableString = new SpannableString(date + info);
        if (hightColor) {
            spannableString.setSpan(new ForegroundColorSpan(0xFF5B698A), date.length(), spannableString.toString().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return spannableString;
    }

    private void setDesc(TextView tvDesc, TextView btnExpand, DynamicInfo item) {
        // Estimates the line count at the screen width minus 90 dp; the expand button appears only
        // when this count is above MAX_LINE.
        boolean showBtn = ViewUtils.calculateTextLines(item.getContent(),
                tvDesc.getTextSize(), (int) (Config.screenWidth - DesityUtil.getDpValue(90))) > MAX_LINE;
        ViewUtils.setVisible(btnExpand, showBtn);
        // The expanded state is kept on the item, not the view, so a recycled row shows each
        // post's own state; expanded rows get unlimited lines and the button reads "collapse",
        // collapsed rows read "full text".
        btnExpand.setText(item.isExpanded()? "收起": "全文");
        tvDesc.setMaxLines(item.isExpanded()? Integer.MAX_VALUE: MAX_LINE);

        // Synced posts get the bg_sync image added through TextViewUtil.setRightImage, with two
        // spaces prepended to the content.
        if (DataUtil.isOpen(item.getIsSynchro())) {
            tvDesc.setText(TextViewUtil.setRightImage(activity,
                    R.drawable.bg_sync, "  " + item.getContent()));
        } else {
            tvDesc.setText(item.getContent());
        }
    }


    /**
     * Dispatches a child-view click by view id; the item and position are those of the clicked
     * row.
     */
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position, DynamicInfo item) {
        switch (view.getId()) {
            case R.id.btnToTop:
                //置顶
                doTop(item);
                break;
            case R.id.viewBrowse:
                VisitHistoryActivity.start(getActivity(), null, item.getContent(), item.getMomentId(), 2);
                break;
            case R.id.btnMore:
                moreSetting(item, position);
                if (isMainActivity())
                    ClickEventStatisticsUtil.eventStatisticsUtil("home_mymoments_more");
                break;
            case R.id.btnEdit:
                // A reload happens only when the edit screen returns non-null result data.
                NewReleaseDynamicActivity.start(getActivity(), item.getMomentId())
                        .subscribe(new BaseObserver<ActivityResultInfo>() {
                            @Override
                            protected void fire(ActivityResultInfo t) {
                                if (t.getData() != null) {
                                    doUpdateDynamicInfo();
                                }
                            }
                        });
                break;
            case R.id.btnDownload:
                downLoadDynamicData(item, getActivity());
                break;
            case R.id.btnShare:
                // Sharing goes ahead only when the expiry check emits false.
                PackageUpgradeHelper.checkShopIsExpire(activity).as(HttpApiService.autoDisposable(activity.getLifecycle()))
                        .subscribe(new BaseObserver<Boolean>() {
                            @Override
                            protected void fire(Boolean aBoolean) throws Exception {
                                if (!aBoolean) {
                                    doShare(item);
                                }
                            }
                        });
                break;
            case R.id.btnSync:
                PackageUpgradeHelper.checkShopIsExpire(activity)
                        .as(HttpApiService.autoDisposable(activity.getLifecycle()))
                        .subscribe(new BaseObserver<Boolean>(activity, true) {
                            @Override
                            protected void fire(Boolean aBoolean) throws Exception {
                                if (!aBoolean) {
                                    // Posts from another org are copied into the user's own posts
                                    // through editOrCreateDynamic, and the user's own posts are
                                    // shared; this matches the button text set in updateItemView.
                                    if (item.getOrgId() != AccountHelper.getUser().getOrgId()) {
                                        editOrCreateDynamic(item);
                                    } else {
                                        doShare(item);
                                    }
                                }
                            }
                        });
                break;
            case R.id.tvDate:
                // The date opens the original post only when an original id is present.
                if (item.getOriginalId() != null) {
                    DynamicMessageDetailsActivity.start(getActivity(), item.getOriginalId())
                            .subscribe();
                }
                break;
            case R.id.ivHeadIcon:
            case R.id.tvName:
                // Only other orgs' pages open; non-null result data removes the clicked row at its
                // position.
                if (item.getOrgId() != AccountHelper.getUser().getOrgId()) {
                    PersonalDynamicActivity.start(getActivity(), item.getOrgId())
                            .subscribe(new BaseObserver<ActivityResultInfo>(activity, true) {
                                @Override
                                protected void fire(ActivityResultInfo t) {
                                    if (t.getData() != null) {
                                        doDeleteDynamicInfo(position);
                                    }
                                }
                            });
                }
                break;
            case R.id.tvCallTa:
                CallUpstreamDialog.show(activity, item.getInfoPhone(), item.getWechatNumber());
                break;
            case R.id.btnExpand:
                // Flipping the flag and calling notifyDataSetChanged rebinds every row, so setDesc
                // runs again with the new max lines and button text.
                item.setExpanded(!item.isExpanded());
                adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    private boolean isMainActivity() {
        return getActivity() instanceof MainActivity;
    }

    /**
     * The user's own posts get edit, download and delete entries; other orgs' posts get share and
     * download. The position is captured when the menu opens and is used later by delete.
     */
    private void moreSetting(DynamicInfo item, int postion) {
        List<MenuItem> menuItemList = new ArrayList<>();
        if (item.getOrgId() == AccountHelper.getUser().getOrgId()) {
            menuItemList.add(new MenuItem(MENU_EDIT, R.drawable.goods_menu_edit, false));
            menuItemList.add(new MenuItem(MENU_DOWNLOAD, R.drawable.goods_menu_down, false));
            menuItemList.add(new MenuItem(MENU_DELETE, R.drawable.goods_menu_del, false));
        } else {
            //别人的动态
            menuItemList.add(new MenuItem(MENU_SHARE, R.drawable.btn_share, false));
            menuItemList.add(new MenuItem(MENU_DOWNLOAD, R.drawable.goods_menu_down, false));
        }

        MoreSettingDialog.build(activity)
                .setMenuList(menuItemList)
                .rxShow()
                .subscribe(new BaseObserver<MenuItem>() {
                    @Override
                    protected void fire(MenuItem menuItem) throws Exception {
                        moreSettingItemClick(menuItem, item, postion);
                    }
                });
    }

    private void moreSettingItemClick(MenuItem menuItem, DynamicInfo item, int postion) {
        switch (menuItem.getName()) {
            case MENU_EDIT: //编辑
                // Editing from the menu first checks expiry; a non-null result from the edit
                // screen triggers a reload.
                PackageUpgradeHelper.checkShopIsExpire(activity).as(HttpApiService.autoDisposable(activity.getLifecycle()))
                        .subscribe(new BaseObserver<Boolean>(activity, true) {
                            @Override
                            protected void fire(Boolean aBoolean) throws Exception {
                                if (!aBoolean) {
                                    NewReleaseDynamicActivity.start(getActivity(), item.getMomentId())
                                            .subscribe(new BaseObserver<ActivityResultInfo>() {
                                                @Override
                                                protected void fire(ActivityResultInfo t) {
                                                    if (t.getData() != null) {
                                                        doUpdateDynamicInfo();
                                                    }
                                                }
                                            });
                                }
                            }
                        });
                break;
            case MENU_DELETE://删除
                // Cancelling turns into Observable.empty(), so no delete request is sent and
                // onSucceed never runs; confirming calls the delete API, and on success the row at
                // the captured position is removed.
                SimpleDialog.buildConfirmDialog("提示", "删除后将不可恢复，确定删除？", "确认", "取消", getActivity())
                        .setCanCancel(false)
                        .setCenterGravity()
                        .showDialog(getActivity())
                        .observeOn(Schedulers.io())
                        .flatMap(confirm -> {
                            return confirm ? HttpApiService.api.deleteDynamicMessages(item.getMomentId()) : Observable.empty();
                        })
                        .compose(HttpApiService.schedulersDataTransformer())
                        .as(HttpApiService.autoDisposable(getLifecycle()))
                        .subscribe(new RequestObserver<JsonNode>(getActivity(), true) {
                            @Override
                            public void onSucceed(JsonNode data) {
                                doDeleteDynamicInfo(postion);
                            }
                        });
                break;
            case MENU_DOWNLOAD://下载
                // Download goes through the same path as the download button.
                downLoadDynamicData(item, activity);
                if (isMainActivity())
                    ClickEventStatisticsUtil.eventStatisticsUtil("home_mymoments_download");
                break;
            case MENU_SHARE:
                PackageUpgradeHelper.checkShopIsExpire(activity)
                        .as(HttpApiService.autoDisposable(activity.getLifecycle()))
                        .subscribe(new BaseObserver<Boolean>() {
                            @Override
                            protected void fire(Boolean aBoolean) throws Exception {
                                if (!aBoolean) {
                                    doShare(item);
                                }
                            }
                        });
                break;
        }
    }

    /**
     * Removes the row locally without reloading; the position must still point to the same post.
     */
    protected void doDeleteDynamicInfo(int postion) {
        adapter.remove(postion);
    }

    public void doUpdateDynamicInfo() {
        // Reloads the whole list through the refresh layout after a delay.
        ViewUtils.refreshDelayed(refreshLayout);
    }

    protected void editOrCreateDynamic(DynamicInfo item) {
        // Opens the release screen with this post's data for sync, and reloads when it returns
        // non-null result data.
        NewReleaseDynamicActivity.synchDynamict(getActivity(), item)
                .subscribe(new BaseObserver<ActivityResultInfo>() {
                    @Override
                    protected void fire(ActivityResultInfo t) {
                        if (t.getData() != null) {
                            doUpdateDynamicInfo();
                        }
                    }
                });
    }

    protected void doTop(DynamicInfo item) {
        // isTop is the new state: true when the post is not currently pinned. Pinning reloads the
        // list after success; unpinning sets the top status to 1 on the item and only rebinds the
        // rows.
        boolean isTop = !DataUtil.isOpen(item.getTopStatus());
        HttpApiService.createLifecycleRequest(
                HttpApiService.api.topDynamic(item.getMomentId(), DataUtil.getSwitchState(isTop), item.getType()), getLifecycle())
                .subscribe(new RequestObserver<JsonNode>() {
                    @Override
                    public void onSucceed(JsonNode result) {
                        if (isTop) {
                            ViewUtils.showToast("置顶成功！\n只在商品动态置顶，不影响小程序动态展示");
                            doUpdateDynamicInfo();
                        } else {
                            ViewUtils.showToast("取消置顶成功");
                            item.setTopStatus(1);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }



    /**
     * Fetches the post again to get its content, then shares it as a Goods of type 2 that reuses
     * the moment id. The cover is the first image URL, or null when there are none; a null
     * response shows no dialog.
     */
    public void doShare(DynamicInfo item) {
        if (isMainActivity())
            ClickEventStatisticsUtil.eventStatisticsUtil("home_mymoments_share");
        //分享动态
        HttpApiService.createLifecycleRequest(HttpApiService.api.getDynamic(item.getMomentId()), getLifecycle())
                .subscribe(
                        new RequestObserver<Dynamic>() {
                            @Override
                            public void onSucceed(Dynamic dynamic) {
                                if (dynamic != null) {
                                    Goods goods = new Goods();
                                    goods.setType(2);
                                    goods.setGoodsDesc(dynamic.getContent());
                                    goods.setId(item.getMomentId());
                                    goods.setCoverImage(DataUtil.listIsNull(item.getImgUrls()) ? null : item.getImgUrls().get(0));
                                    ShareGoodsDialog shareDialog = new ShareGoodsDialog(getActivity());
                                    shareDialog.show(goods, goods.getType());
                                }
                            }
                        });
    }

    /**
     * Downloads media files for loadShareData and downLoadDynamicData.
     */
    ShareGoodsHelper shareGoodsHelper = new ShareGoodsHelper();

    /**
     * Builds share info from the item, then downloads its media on the io scheduler. An empty URL
     * list, or a video without exactly two URLs, gives an AppException "share data error". For a
     * video, the cover goes into shareImages and the video URL and local path go into videoUrl and
     * videoPath; otherwise every image is downloaded. Downloads that return null are skipped
     * rather than failing.
     */
    private Observable<GoodsShareInfo> loadShareData(DynamicInfo item) {

        return Observable.just(ShareGoodsHelper.createShareInfo(item))
                .observeOn(Schedulers.io())
                .flatMap(new Function<GoodsShareInfo, ObservableSource<GoodsShareInfo>>() {
                    @Override
                    public ObservableSource<GoodsShareInfo> apply(GoodsShareInfo goodsShareInfo) throws Exception {
                        if (DataUtil.listIsNull(item.getImgUrls()))
                            return Observable.error(new AppException("分享数据异常"));

                        ArrayList<String> shareImages = new ArrayList<>();

                        if (item.getMomentType() == 6) {//视频

                            if (item.getImgUrls().size() != 2)
                                return Observable.error(new AppException("分享数据异常"));

                            //第一张图片
                            File tempFile = shareGoodsHelper.downloadMediaFile(ImageProxy.makeHttpUrl(item.getImgUrls().get(0)));
                            if (tempFile != null)
                                shareImages.add(tempFile.getAbsolutePath());


                            goodsShareInfo.videoUrl = ImageProxy.makeHttpUrl(item.getImgUrls().get(1));
                            tempFile = shareGoodsHelper.downloadMediaFile(goodsShareInfo.videoUrl);
                            if (tempFile != null)
                                goodsShareInfo.videoPath = tempFile.getAbsolutePath();

                        } else {

                            for (String url : item.getImgUrls()) {
                                File tempFile = shareGoodsHelper.downloadMediaFile(ImageProxy.makeHttpUrl(url));
                                if (tempFile != null)
                                    shareImages.add(tempFile.getAbsolutePath());
                            }
                        }

                        goodsShareInfo.shareImages = shareImages;
                        return Observable.just(goodsShareInfo);
                    }
                });
    }


    //---------- 下载动态内容  ----------//
    public void downLoadDynamicData(DynamicInfo item, final FragmentActivity activity) {
        // Asks for storage permission, then downloads: a video downloads only index 1 (subList(1,
        // 2)), so it needs at least two URLs, while other types download every image. Download
        // results are ignored. When done, the text is copied to the clipboard and the toast says
        // images for type 5 and video for any other type.
        PermissionUtils.requestStoragePS(activity)
                .flatMap(f -> {
                    return Observable.just(item);
                })
                .map(dynamicInfo -> {
                    List<String> list;
                    int videoType = dynamicInfo.getMomentType();
                    List<String> imgUrls = dynamicInfo.getImgUrls();
                    list = videoType == 6 ? imgUrls.subList(1, 2) : imgUrls;
                    for (String url : list) {
                        shareGoodsHelper.downloadMediaFile(ImageProxy.makeHttpUrl(url));
                    }
                    return true;
                })
                .compose(HttpApiService.schedulersTransformer())
                .subscribe(new BaseObserver<Boolean>(activity, true) {
                    @Override
                    protected void fire(Boolean aBoolean) {
                        ViewUtils.copyData(item.getContent(), activity);
                        ViewUtils.showToast(item.getMomentType() == 5 ? "图片下载成功，并复制文字到剪切板" : "视频下载成功，并复制文字到剪切板");
                    }
                });

    }

    /**
     * 下载文件保存在downloads目录下
     *
     * @throws Exception
     */
    public static String downLoadFile(String key) throws Exception {
        // The file name is the text after the last '/': "a/b/c.jpg" gives "c.jpg", and a key with
        // no slash gives lastIndexOf -1, so +1 = 0 keeps the whole key.
        String fileName = key.substring(key.lastIndexOf("/") + 1);

        String filePath = Constants.STORAGE_ROOT_PATH + "downloads" + File.separator + fileName;

        // Downloads from the OSS base URL plus the key and saves the file under the storage root's
        // downloads folder; updateSystemMediaData then registers it with the system media data,
        // and the saved path is returned.
        FileUtils.saveToSDCard(FileUtils.downloadFile(Config.ossBaseUrl + key), filePath);

        //更新媒体文件
        FileUtils.updateSystemMediaData(HandshopApplication.getInstance(), new File(filePath));

        return filePath;
    }

    public FragmentActivity getActivity() {
        return activity;
    }

    /**
     * Requests bound with this lifecycle come from the activity, so it must be set.
     */
    private Lifecycle getLifecycle() {
        return activity.getLifecycle();
    }

}
