package com.briralia.handshop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briralia.handshop.helper.ShareGoodsHelper;
import com.briralia.handshop.modle.GoodsShareInfo;
import com.briralia.handshop.utils.SheQunUtil;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Row of share targets for a goods share: WeChat friend, WeChat moments and the shop community.
 * A tap starts the share through ShareGoodsHelper with the target's GoodsShareInfo.SHARE_TO_* code
 * and reports to observeShareEvent() the WeChat scene its readers take: 0 for a friend, 1 for the
 * moments and -1, which ShareGoodsDialog does not pass on, for the community. The community
 * target shows only when checkAndUpdate() finds the community entrance open.
 */
public class ShareLayout extends LinearLayout {

    private final TextView btnSheQun;
    private GoodsShareInfo shareInfo;
    private PublishSubject<Integer> shareEvent = PublishSubject.create();

    public ShareLayout(Context context) {
        this(context, null);
    }

    public ShareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        addTarget("微信好友", GoodsShareInfo.SHARE_TO_FRIEND, 0);
        addTarget("朋友圈", GoodsShareInfo.SHARE_TO_TIMELINE, 1);
        btnSheQun = addTarget("社群", GoodsShareInfo.SHARE_HANDSHOP_SHEQUN, -1);
        btnSheQun.setVisibility(GONE);
    }

    private TextView addTarget(String name, final int shareTo, final int scene) {
        TextView tv = new TextView(getContext());
        tv.setText(name);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tv.setTextColor(0xFF222222);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        tv.setPadding(0, padding, 0, padding);
        tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                share(shareTo, scene);
            }
        });
        addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return tv;
    }

    public ShareLayout setShareInfo(GoodsShareInfo shareInfo) {
        this.shareInfo = shareInfo;
        return this;
    }

    /**
     * Marks the community target as new.
     */
    public ShareLayout showNewLabel(boolean show) {
        btnSheQun.setText(show ? "社群(新)" : "社群");
        return this;
    }

    /**
     * Checks whether the community entrance is open, shows or hides its target accordingly, and
     * emits the answer.
     */
    public Observable<Boolean> checkAndUpdate() {
        return SheQunUtil.entranceShow()
                .map(pack -> pack.getBooleanValue())
                .doOnNext(open -> btnSheQun.setVisibility(open ? VISIBLE : GONE));
    }

    /**
     * Emits the code of each share target tapped from now on.
     */
    public Observable<Integer> observeShareEvent() {
        shareEvent = PublishSubject.create();
        return shareEvent;
    }

    private void share(int shareTo, int scene) {
        if (shareInfo == null) {
            return;
        }
        shareInfo.shareTo = shareTo;
        new ShareGoodsHelper(getContext(), shareInfo).startShare();
        shareEvent.onNext(scene);
    }
}
