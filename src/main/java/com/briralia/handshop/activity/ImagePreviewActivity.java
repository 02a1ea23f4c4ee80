/*
 * Shows a full-screen, black-backed image viewer over a list of URLs, opened at a given position.
 * start packs the URLs, position and product id into the intent, and initView reads them back,
 * turns the URLs into Uris and opens ImageWatcher. A positive product id adds an overlay button
 * that opens the product's web detail page. When the watcher reports it has hidden, the activity
 * goes back. Each resume reapplies the translucent status bar and hides the navigation bar where
 * one exists.
 */
package com.briralia.handshop.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.github.ielse.imagewatcher.ImageWatcher;
import com.github.ielse.imagewatcher.ImageWatcherHelper;
import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.Config;
import com.briralia.handshop.R;
import com.briralia.handshop.dialog.SimpleDialog;
import com.briralia.handshop.helper.ShareGoodsHelper;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.others.ImageWatcherUtil;
import com.briralia.handshop.others.activityutil.ActivityResultInfo;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.ImeiUtil;
import com.briralia.handshop.utils.PermissionUtils;
import com.briralia.handshop.utils.ShareUtils;
import com.briralia.handshop.utils.StatusBarUtil;
import com.briralia.handshop.utils.ViewUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 预览资源文件
 */
public class ImagePreviewActivity extends BasicAct {
    ImageWatcherHelper imageWatcherHelper;
    @BindView(R.id.layoutContent)
    FrameLayout layoutContent;
    long productId;

    @Override
    protected int layoutId() {
        return R.layout.layout_empty;
    }

    @Override
    protected void initView() {
        super.initView();


        ArrayList<String> urls = getIntent().getStringArrayListExtra("urls");
        int pos = getIntent().getIntExtra("pos", 0);
        // Defaults to 0 when the extra is missing; only a value above 0 adds the detail button.
        productId = getIntent().getLongExtra("productId", 0);
        List<Uri> sourceUris = null;
        // A null or empty list leaves sourceUris null, and that null is passed to show unchanged.
        if (!DataUtil.listIsNull(urls)) {
            sourceUris = new ArrayList<>();
            for (String url : urls) {
                sourceUris.add(Uri.parse(url));
            }
        }


        layoutContent.setBackgroundColor(Color.BLACK);
        // For example, an id of 123 gets the overlay, while the -1 from the short start overload
        // gets none.
        imageWatcherHelper = ImageWatcherUtil.with(this)
                .setOtherView(productId > 0 ? getOtherView(this) : null)
                .setOnStateChangedListener(new ImageWatcher.OnStateChangedListener() {
                    @Override
                    public void onStateChangeUpdate(ImageWatcher imageWatcher, ImageView clicked, int position, Uri uri, float animatedValue, int state) {

                    }

                    @Override
                    public void onStateChanged(ImageWatcher i, int position, Uri uri, int state) {
                        // state 4: the watcher has been hidden after exiting
                        if (state == 4) {
                            // Returning on hide means closing the viewer also closes this
                            // activity.
                            onBackPressed();
                        }
                    }
                }).show(sourceUris, pos);


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplied on every resume, not only on create.
        StatusBarUtil.setTranslucent(this);
        if (ViewUtils.hasNavBar(this)) {
            ViewUtils.hideBottomUIMenu(this);
        }

    }


    public static void start(FragmentActivity act, ArrayList<String> urls, int pos, long productId) {
        Intent intent = new Intent(act, ImagePreviewActivity.class);
        intent.putStringArrayListExtra("urls", urls);
        intent.putExtra("pos", pos);
        intent.putExtra("productId", productId);
        act.startActivity(intent);
    }


    public static void start(FragmentActivity act, ArrayList<String> urls, int pos) {
        // Uses -1 as the product id, so the preview opens without the detail button.
        start(act, urls, pos, -1);
    }

    /**
     * Inflates the overlay without a parent. Its button opens WebActivity on the H5 product detail
     * route, with the product id in the path and the device id, user token and org id as query
     * parameters.
     */
    private View getOtherView(Context context) {
        View otherView = LayoutInflater.from(context).inflate(R.layout.layout_dynamic_btn, null);
        otherView.findViewById(R.id.btnOk).setOnClickListener(
                v -> {
                    WebActivity.start(
                            this
                            , Config.h5RootUrl + "nvzhuang/womencloth.html#/nvzhuangDetail/" + productId + "?deviceID=" + ImeiUtil.getImei(this) + "&authorization=" + AccountHelper.getUser().getToken() + "&orgId=" + AccountHelper.getUser().getOrgId()
                            , "详情", false).subscribe(new BaseObserver<ActivityResultInfo>() {
                        @Override
                        protected void fire(ActivityResultInfo value) {
                        }
                    });

                }
        );
        return otherView;
    }


    private void showMenuDialog(FragmentActivity context, String url) {
        View menuView = LayoutInflater.from(context).inflate(R.layout.dialog_preview_img_menu, null);
        SimpleDialog simpleDialog = SimpleDialog.buidDialog(menuView);

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                PermissionUtils.requestStoragePS(context)
                        .observeOn(Schedulers.io())
                        .map(aBoolean -> ShareGoodsHelper.downloadMediaFile(url))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<File>(context, true) {
                            @Override
                            protected void fire(File file) {
                                ArrayList<String> list = new ArrayList<>();
                                list.add(file.getAbsolutePath());
                                switch (view.getId()) {
                                    case R.id.btnShareToWxFriendCircle:
                                        ShareUtils.shareWXImage(context, file.getAbsolutePath(), 1);
                                        break;
                                    case R.id.btnShareToWxFriend:
                                        ShareUtils.shareToSession(context, list);
                                        break;
                                    case R.id.btnSave:
                                        ViewUtils.showToast("保存成功");
                                        break;
                                    case R.id.btnCollect:
                                        ShareUtils.shareWXImage(context, file.getAbsolutePath(), 2);
                                        break;
                                }

                            }
                        });
                simpleDialog.dismiss();
            }
        };
        menuView.findViewById(R.id.btnShareToWxFriend).setOnClickListener(onClickListener);
        menuView.findViewById(R.id.btnShareToWxFriendCircle).setOnClickListener(onClickListener);
        menuView.findViewById(R.id.btnCollect).setOnClickListener(onClickListener);
        menuView.findViewById(R.id.btnSave).setOnClickListener(onClickListener);
        menuView.setOnClickListener(onClickListener);

        simpleDialog.setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        simpleDialog.showDialog(context);
    }


}
