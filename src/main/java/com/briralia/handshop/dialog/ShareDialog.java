/*
 * Share sheet with friend, pyq and cancel buttons. build() turns taps into the inherited subject:
 * btn_friend emits 1, btn_pyq emits 2, and cancel emits nothing before completion. shareImage()
 * instead passes a bitmap straight to ShareUtils.doShareToWXImg with target 1 or 2.
 * downloadShare() fetches an image off the main thread, copies it to the gallery and decodes it,
 * then on the main thread either opens shareImage() or shares to target 1 directly. The image and
 * text setters chain and ignore 0 or empty values.
 */
package com.briralia.handshop.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.briralia.handshop.R;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.utils.FileUtils;
import com.briralia.handshop.utils.ShareUtils;
import com.briralia.handshop.utils.ViewUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ShareDialog extends BaseDialog<Integer> {

    public ShareDialog(Context context) {
        super(context);
    }

    View btnFriend, btnPyq, btnCancle;

    @Override
    protected void initView() {
        btnFriend = findViewById(R.id.btn_friend);
        btnPyq = findViewById(R.id.btn_pyq);
        btnCancle = findViewById(R.id.btn_cancle);

        img1 = (ImageView) findViewById(R.id.img1);
        img2 = (ImageView) findViewById(R.id.img2);
        tv1 = (TextView) findViewById(R.id.tv1);
        tv2 = (TextView) findViewById(R.id.tv2);

    }

    /**
     * One listener serves all three buttons, so the handler tells them apart by view id.
     */
    public void setOnClickListener(View.OnClickListener onClick) {
        btnFriend.setOnClickListener(onClick);
        btnPyq.setOnClickListener(onClick);
        btnCancle.setOnClickListener(onClick);
    }

    public static ShareDialog build(Context context) {
        ShareDialog shareDialog = new ShareDialog(context);
        shareDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Without a subject, a tap only dismisses the dialog.
                if (shareDialog.subject != null) {

                    switch (view.getId()) {
                        case R.id.btn_friend:
                            shareDialog.subject.onNext(1);
                            break;
                        case R.id.btn_pyq:
                            shareDialog.subject.onNext(2);
                            break;
                    }
                    // Completes after any tap. A subscriber sees one value followed by completion,
                    // or just completion; for example, cancel gives onComplete with no onNext.
                    shareDialog.subject.onComplete();
                }
                shareDialog.dismiss();
            }
        });
        return shareDialog;
    }

    public static void downloadShare(final Context context, final String imageUrl, final boolean isWx) {

        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> e) throws Exception {
                // Runs on Schedulers.io() because of subscribeOn below, keeping the download and
                // the gallery write off the main thread.
                byte[] bytes = FileUtils.downloadFile(imageUrl);
                // The name comes from a millisecond timestamp, so repeated saves normally produce
                // separate files.
                String fileName = System.currentTimeMillis() + ".png";
                FileUtils.copy2Gallery(context, fileName, bytes);
                Bitmap bitmap = FileUtils.getBitmap(bytes, 90);
                e.onNext(bitmap);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Bitmap>(context, true) {
                    @Override
                    public void onNext(Bitmap bitmap) {
                        super.onNext(bitmap);
                        ViewUtils.showToast("保存成功");
                        // When isWx is false the user picks the target in a new share sheet; when
                        // true, the image goes straight to target 1.
                        if (!isWx) {
                            ShareDialog.shareImage(context, bitmap);
                        } else {
                            ShareUtils.doShareToWXImg(context, bitmap, 1);
                        }
                    }
                });
    }

    private TextView  tv1,tv2;
    private ImageView img1,img2;

    public static void shareImage(Context context, Bitmap bitmap) {

        // A fresh dialog that does not use the subject. Each share button shares the bitmap, and
        // every button, cancel included, then dismisses.
        ShareDialog shareDialog = new ShareDialog(context);
        shareDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                switch (view.getId()) {
                    case R.id.btn_friend:
                        ShareUtils.doShareToWXImg(context, bitmap, 1);
                        break;
                    case R.id.btn_pyq:
                        ShareUtils.doShareToWXImg(context, bitmap, 2);
                        break;
                }
                shareDialog.dismiss();
            }
        });
        shareDialog.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_share;
    }

    public ShareDialog setImg1ResId(int img1ResId) {
        this.img1ResId = img1ResId;
        // 0 means no resource, so the image from the layout stays. The field is stored regardless.
        if (img1ResId!=0)
            img1.setImageResource(img1ResId);
        return this;
    }

    public ShareDialog setImg2ResId(int img2ResId) {
        this.img2ResId = img2ResId;
        if (img2ResId!=0)
            img2.setImageResource(img2ResId);
        return this;
    }

    public ShareDialog setTv1Str(String tv1Str) {
        this.tv1Str = tv1Str;
        // Null or empty text leaves the layout's own text in place.
        if (!TextUtils.isEmpty(tv1Str))
            tv1.setText(tv1Str);
        return this;
    }

    public ShareDialog setTv2Str(String tv2Str) {
        this.tv2Str = tv2Str;
        if (!TextUtils.isEmpty(tv2Str))
            tv2.setText(tv2Str);

        return this;
    }

    private int img1ResId,img2ResId;
    private String tv1Str,tv2Str;
}
