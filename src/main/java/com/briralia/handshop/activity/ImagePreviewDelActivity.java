/*
 * Shows a swipeable full-screen image preview in one of two modes, chosen by the "from" extra. In
 * edit mode the user can delete the current image through a bottom dialog or mark it as the cover.
 * On back, the changed list is returned to the caller under "extra_image_items". In chat mode the
 * top bar, counter and delete icon are hidden, a tap closes the screen, a long press offers saving
 * to the gallery, and a row of dots tracks the page. The page-change listener keeps
 * mCurrentPosition current, and the delete, cover and dot code all read it.
 */
package com.briralia.handshop.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.briralia.handshop.R;
import com.briralia.handshop.adapter.ImagePageAdapter;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.modle.ImageItem;
import com.briralia.handshop.utils.FileUtils;
import com.briralia.handshop.utils.StatusBarUtil;
import com.briralia.handshop.utils.ViewUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片删除预览界面
 */
public class ImagePreviewDelActivity extends BigImagePreviewBaseAct implements View.OnClickListener {
    /**
     * Delete-confirmation dialog. It is replaced on each showDeleteDialog call and is dismissed
     * from onClick when its delete or cancel button is tapped.
     */
    private Dialog dialog;
    /**
     * Save dialog for chat mode. It is created once and reused, but its content is inflated again
     * each time it is shown.
     */
    private Dialog bottomCircleDialog;
    /**
     * True when the "from" extra is set, which only the single-URL start does; it selects chat
     * mode.
     */
    private boolean formChatAct;
    /**
     * One dot per image in page order, so index i matches ViewPager page i when the selection is
     * toggled.
     */
    private List<View> guideViewList= new ArrayList<>();
    private LinearLayout guideGroup;

    /**
     * mAdapter, mImageItems, mCurrentPosition, mViewPager, topBar and mTitleCount are inherited
     * and used right after super.onCreate, so that call has to come first.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
        ImageView ivDelete = findViewById(R.id.iv_delete);
        findViewById(R.id.iv_choose).setVisibility(View.GONE);
        ivDelete.setOnClickListener(this);
        ivDelete.setVisibility(View.VISIBLE);
        topBar.findViewById(R.id.btn_back).setOnClickListener(this);

        formChatAct = getIntent().getBooleanExtra("from", false);
        boolean isShowBottomButton = getIntent().getBooleanExtra("isShowBottomButton", false);
        // The cover button is shown and wired only when the caller asked for it; otherwise it
        // keeps whatever visibility the layout gives it.
        if (isShowBottomButton) {
            findViewById(R.id.set_cover).setVisibility(View.VISIBLE);
            findViewById(R.id.set_cover).setOnClickListener(this);
        }

        // Chat mode hides the delete icon, counter and top bar, turns a tap into closing and a
        // long press into the save dialog, and shows the dot row.
        if (formChatAct) {
            findViewById(R.id.iv_delete).setVisibility(View.INVISIBLE);
            findViewById(R.id.tv_count).setVisibility(View.INVISIBLE);
            topBar.setVisibility(View.INVISIBLE);
            mAdapter.setPhotoViewClickListener(new ImagePageAdapter.PhotoViewClickListener() {
                @Override
                public void OnPhotoTapListener(View view, float x, float y) {
                    onBackPressed();
                }
            });
            mAdapter.setLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showSaveDialog();
                    // Returning false leaves the long press unconsumed, so other handling of the
                    // event can still run.
                    return false;
                }
            });
            guideGroup = findViewById(R.id.guideGroup);
            guideGroup.setVisibility(View.VISIBLE);
            // Dots are added only for two or more images; with a single image the group is visible
            // but empty.
            if(mImageItems.size()>1){
                addGuideView(guideGroup,mCurrentPosition,mImageItems);
            }
        }
        // The counter gets the 1-based position and the total; for example, index 0 of 3 images
        // passes 1 and 3.
        mTitleCount.setText(getString(R.string.preview_image_count, mCurrentPosition + 1, mImageItems.size()));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Kept in sync here because delete and set-cover both act on mCurrentPosition.
                mCurrentPosition = position;
                mTitleCount.setText(getString(R.string.preview_image_count, mCurrentPosition + 1, mImageItems.size()));
                if(formChatAct){
                    for(int i =0;i<guideViewList.size();i++){
                        guideViewList.get(i).setSelected(i==position);
                    }
                }
        }});
    }

    /**
     * Adds one square dot per item, with both sides from the gudieview_width dimension and a
     * 20-pixel left margin. Only the dot at position is marked selected. Nothing is added for a
     * null or empty list.
     */
    private void addGuideView(LinearLayout guideGroup, int position, List<ImageItem> mImageItems) {
        if (mImageItems != null && mImageItems.size() > 0) {
            guideViewList.clear();
            for (int i = 0; i < mImageItems.size(); i++) {
                View v = new View(this);
                v.setBackgroundResource(R.drawable.selector_guide_bg);
                v.setSelected(i == position);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.gudieview_width),
                        getResources().getDimensionPixelSize(R.dimen.gudieview_width));
                // 设置每个小圆点距离左边的间距
                params.setMargins(20, 0, 0, 0);
                guideGroup.addView(v, params);
                guideViewList.add(v);
            }
        }
    }

    /**
     * Shows the bottom save dialog stretched to the screen width. Choosing save dismisses it
     * before saveToLocal starts, and cancel only dismisses it. show is skipped if the dialog is
     * already up.
     */
    private void showSaveDialog() {
        if (bottomCircleDialog == null) {
            bottomCircleDialog = new Dialog(this, R.style.dialog);
        }
        LinearLayout llSort = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_bottom_message, null);
        TextView txt = llSort.findViewById(R.id.que_message);
        txt.setText("保存到本地");
        TextView tvCancle = llSort.findViewById(R.id.cancle);
        tvCancle.setText("取消");
        txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomCircleDialog.dismiss();
                saveToLocal();
            }
        });

        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomCircleDialog.dismiss();
            }
        });
        Window window = bottomCircleDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);//底部
        bottomCircleDialog.setContentView(llSort);
        window.setWindowAnimations(R.style.dialogWindowAnim);
        WindowManager.LayoutParams attr = window.getAttributes();
        // Setting attr.width to the display width makes the dialog span the whole screen.
        int width = getResources().getDisplayMetrics().widthPixels;
        attr.width = width;
        window.setAttributes(attr);
        if (!bottomCircleDialog.isShowing()) {
            bottomCircleDialog.show();
        }
    }

    /**
     * Saves the image at index 0 to the gallery as "shopCode.jpg". Network images are downloaded
     * first and local ones are copied, all on the io scheduler. The toast then appears on the main
     * thread. Index 0 is the single item built by the one-URL start, which is the only path that
     * enables the long press.
     */
    private void saveToLocal() {
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                ImageItem imageItem = mImageItems.get(0);
                if (imageItem.isNetImage) {
                    FileUtils.downloadImageSaveToGallery(ImagePreviewDelActivity.this, imageItem.path, "shopCode.jpg");
                } else
                    //是本地图片,则复制到相册
                    FileUtils.copy2Gallery(ImagePreviewDelActivity.this, imageItem.path, "shopCode.jpg");
                // One value signals success; onNext then completes the observer itself.
                emitter.onNext(true);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new BaseObserver<Boolean>(this, false) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        onComplete();
                        ViewUtils.showToast("已保存到本地相册");
                    }

                    @Override
                    public void onError(int code, String message) {
                    }
                });
    }

    /**
     * Opens the viewer in chat mode for one image at position 0 using plain startActivity, so no
     * result comes back. previewDel is stored as isNetImage and decides between downloading and
     * copying when the image is saved.
     */
    public static void start(Activity activity, String netImageUrl, boolean previewDel) {
        ArrayList<ImageItem> list = new ArrayList<>();
        ImageItem imageItem = new ImageItem();
        imageItem.path = netImageUrl;
        imageItem.isNetImage = previewDel;
        list.add(imageItem);
        Intent intent = new Intent(activity, ImagePreviewDelActivity.class);
        intent.putExtra("extra_image_items", list);
        intent.putExtra("selected_image_position", 0);
        intent.putExtra("from", true);
        activity.startActivity(intent);
    }

    /**
     * Shared handler for the back button, the delete icon, the cover button and the three dialog
     * buttons. btn_top has a listener but no case here, so it falls through to default and does
     * nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            // Removes the current image. For example, deleting at index 0 of 3 images leaves 2,
            // and the counter gets 1 and 2. When the last image is removed, onBackPressed returns
            // the now-empty list.
            case R.id.btn_bottom: {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                boolean isCover = mImageItems.get(mCurrentPosition).isCover;
                mImageItems.remove(mCurrentPosition);
                if (mImageItems.size() > 0) {
                    mAdapter.setData(mImageItems);
                    mAdapter.notifyDataSetChanged();
                    mTitleCount.setText(getString(R.string.preview_image_count, mCurrentPosition + 1, mImageItems.size()));
                    ViewUtils.showToast("已删除");
                    break;
                }
                onBackPressed();
                break;
            }
            case R.id.btn_cancle:
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                break;
            case R.id.iv_delete:
                showDeleteDialog();
                break;
            case R.id.set_cover:
                // Makes the current item the only cover. For example, 3 items at index 1 become
                // false, true, false, and the toast shows once.
                for (int i = 0; i < mImageItems.size(); i++) {
                    if (i == mCurrentPosition) {
                        ViewUtils.showToast("设置成功");
                        mImageItems.get(i).isCover = true;
                    } else
                        mImageItems.get(i).isCover = false;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns the possibly changed list under "extra_image_items" with result code 1005 and
     * closes. Chat mode also ends here when the image is tapped.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent();
        i.putExtra("extra_image_items", mImageItems);
        this.setResult(1005, i);
        finish();
        super.onBackPressed();
    }

    /**
     * A single tap toggles the top bar with a slide-out or slide-in animation, and the status bar
     * color is set in both branches.
     */
    @Override
    public void onImageSingleTap() {
        if (topBar.getVisibility() == View.VISIBLE) {
            topBar.setAnimation(AnimationUtils.loadAnimation(this, R.anim.top_out));
            topBar.setVisibility(View.GONE);
            StatusBarUtil.setColor(this, Color.parseColor("#000000"));
        } else {
            topBar.setAnimation(AnimationUtils.loadAnimation(this, R.anim.top_in));
            topBar.setVisibility(View.VISIBLE);
            StatusBarUtil.setColor(this, Color.parseColor("#000000"));
        }
    }

    /**
     * Opens in edit mode at the given position. isShowMenu controls the cover button, and
     * resultCode is handed to ViewUtils.startActivityForResult.
     */
    public static void start(Activity activity, ArrayList<ImageItem> selected, int position, boolean isShowMenu, int resultCode) {
        Intent intent = new Intent(activity, ImagePreviewDelActivity.class);
        intent.putExtra("extra_image_items", selected);
        intent.putExtra("selected_image_position", position);
        intent.putExtra("isShowBottomButton", isShowMenu);
        ViewUtils.startActivityForResult(intent, activity, resultCode);
    }

    /**
     * Same as the overload above, except it always starts at the first image.
     */
    public static void start(Activity activity, ArrayList<ImageItem> mBigImages, boolean isShowMenu, int resultCode) {
        Intent intent = new Intent(activity, ImagePreviewDelActivity.class);
        intent.putExtra("extra_image_items", mBigImages);
        intent.putExtra("selected_image_position", 0);
        intent.putExtra("isShowBottomButton", isShowMenu);
        ViewUtils.startActivityForResult(intent, activity, resultCode);
    }

    /**
     * Builds a fresh bottom dialog from dialog_takephoto_bottom with the top button hidden and the
     * other two labelled delete and cancel. All three buttons are routed to onClick, and the
     * dialog is kept in the dialog field so onClick can dismiss it.
     */
    private void showDeleteDialog() {
        dialog = new Dialog(this, R.style.dialog);
        LinearLayout llSort = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_takephoto_bottom, null);
        llSort.findViewById(R.id.btn_top).setVisibility(View.GONE);
        ((TextView) llSort.findViewById(R.id.btn_bottom)).setText("删除");
        ((TextView) llSort.findViewById(R.id.btn_cancle)).setText("取消");
        ((TextView) llSort.findViewById(R.id.btn_top)).setTextColor(Color.parseColor("#999999"));
        ((TextView) llSort.findViewById(R.id.btn_bottom)).setTextColor(Color.parseColor("#6a91e3"));
        llSort.findViewById(R.id.btn_top).setOnClickListener(this);
        llSort.findViewById(R.id.btn_bottom).setOnClickListener(this);
        llSort.findViewById(R.id.btn_cancle).setOnClickListener(this);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);//底部
        window.setWindowAnimations(R.style.dialogWindowAnim);
        dialog.setContentView(llSort);
        WindowManager.LayoutParams attr = window.getAttributes();
        // Full screen width, the same as the save dialog.
        int width = getResources().getDisplayMetrics().widthPixels;
        attr.width = width;
        window.setAttributes(attr);
        dialog.show();
    }

}
