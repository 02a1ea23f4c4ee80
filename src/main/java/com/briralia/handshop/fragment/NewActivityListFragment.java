/*
 * Shows one tab (open, ended or closed) of a merchant's bargain or group-buy activities as a
 * refreshable list. newInstance picks the bargain or group-buy subclass from the activity type and
 * puts the tab and type into the arguments. Each subclass constructor installs an
 * ActivityListener, which supplies the presenter, the price text, the empty-view content and the
 * navigation. getPresenter reads the arguments before it asks that listener for a presenter.
 * BargainAdapter draws each row, with avatars, counts and a countdown on the open tab, and the
 * child-click handler turns taps into opening the detail page, closing, re-releasing or sharing.
 */
package com.briralia.handshop.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.briralia.handshop.Config;
import com.briralia.handshop.R;
import com.briralia.handshop.dialog.CommonConfirmDialog;
import com.briralia.handshop.dialog.ShareGoodsDialog;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.modle.BargainModel;
import com.briralia.handshop.mvp.presenter.GoodsActivityListPresenter;
import com.briralia.handshop.utils.ColorUtil;
import com.briralia.handshop.utils.CountdownHelper;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.ImageProxy;
import com.briralia.handshop.utils.TimeUtil;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.PileLayout;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * 拼团和砍价列表
 */
public class NewActivityListFragment extends ListViewFragment<BargainModel, GoodsActivityListPresenter> {
    /*进行中的拼团或砍价*/
    public static final int TYPE_OPEN = 1;
    /*已结束的拼团或砍价*/
    public static final int TYPE_DONE = 2;
    /*已关闭的拼团或砍价*/
    public static final int TYPE_CLOSED = 3;

    /**
     * One of TYPE_OPEN, TYPE_DONE or TYPE_CLOSED, read from the arguments in getPresenter.
     * Subtracting one gives the zero-based index sent to showReleaseTips, so 1, 2 and 3 become 0,
     * 1 and 2.
     */
    int tabType;
    /**
     * Assigned in the subclass constructors and called here without null checks, so a plain
     * instance needs setActivityListener before its views or presenter are created.
     */
    ActivityListener activityListener;
    DataOnChangeListener dataOnChangeListener;

    ActivityType activityType;
    /**
     * Set true after each refresh and cleared in onResume, so isShowEmptyTips reports only once
     * data from after the last resume has arrived.
     */
    boolean isFinishRefresh;

    public static NewActivityListFragment newOpenInstance(ActivityType type) {
        return newInstance(TYPE_OPEN, type);
    }

    public static NewActivityListFragment newDoneInstance(ActivityType type) {
        return newInstance(TYPE_DONE, type);
    }

    public static NewActivityListFragment newClosedInstance(ActivityType type) {
        return newInstance(TYPE_CLOSED, type);
    }

    public NewActivityListFragment setActivityType(ActivityType activityType) {
        this.activityType = activityType;
        return this;
    }

    /**
     * Only ActivityType.bargain gives the bargain subclass; every other value, null included,
     * gives the group-buy subclass.
     */
    private static NewActivityListFragment newInstance(int tabType, ActivityType type) {
        NewActivityListFragment fragment =(type == ActivityType.bargain)?new NewBargainListFragment():new NewPingtuanListFragment();
        fragment.setActivityType(type);
        Bundle bundle = new Bundle();
        // tabType and activityType travel in the arguments; activityType is also set on the instance.
        bundle.putInt("tabType", tabType);
        // getPresenter falls back to this argument when the field is null, for example when the
        // system recreates the fragment through its no-argument constructor.
        bundle.putSerializable("activityType", type);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void initView() {
        super.initView();
        // Child clicks fire only for the three view ids that convert registers with
        // addOnClickListener.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                BargainModel model = (BargainModel) adapter.getItem(position);

                switch (view.getId()) {
                    case R.id.bargain_content:
                        // Tapping the row body opens the activity's detail page by the activity
                        // id, not the product id.
                        activityListener.openDetail(model.getId());
                        break;
                    case R.id.button:
                        // The same button means "close" on the open tab and "release again" on the
                        // closed tab.
                        switch (tabType) {
                            case TYPE_OPEN:
                            case TYPE_DONE:
                                // The confirm dialog's buttons are "关闭" (close) and "取消" (cancel),
                                // and only a true result makes the presenter close the activity.
                                CommonConfirmDialog.build(getView().getContext(), "关闭", "取消")
                                    .setAlertStr("关闭后，如需开启需要重新发布。是否确定关闭该活动？")
                                    .visibleOKbtn()
                                    .rxShow()
                                    .subscribe(new Consumer<Boolean>() {
                                        @Override
                                        public void accept(Boolean aBoolean) throws Exception {
                                            if (aBoolean) {
                                                mPresenter.close(model.getId());
                                            }
                                        }
                                    });

                                break;
                            case TYPE_CLOSED:
                                // Asks the server about running activities on the product first,
                                // and on success opens the release screen with
                                // CLOSE_ACTIVITY_REQUEST_CODE (111) as the return code.
                                HttpApiService.checkHasActivityRunning(model.getProductId(), NewActivityListFragment.this)
                                        .subscribe(new BaseObserver<Boolean>(getContext(), true) {
                                            @Override
                                            protected void fire(Boolean isHas) {
                                                activityListener.releaseActivity(model.getProductId(), CLOSE_ACTIVITY_REQUEST_CODE);
                                            }

                                            @Override
                                            public void onError(int code, String msg) {

                                            }
                                        });

                                break;
                        }
                        break;
                    case R.id.btnShare:
                        /**商品分享*/
                        new ShareGoodsDialog(getContext())
                                .show(model.getProductId(), 1);
                        break;
                }
            }
        });
    }

    /**
     * Receives whether the list is empty and the zero-based tab index, so a host can show a prompt
     * to release an activity per tab.
     */
    public interface DataOnChangeListener {
        void showReleaseTips(boolean isNullData, int type);
    }

    @Override
    public void refreshing(List<BargainModel> newData) {
        // The base class applies the new data first, so adapter.getData() below already holds the
        // refreshed rows. The listener is optional here.
        super.refreshing(newData);

        isFinishRefresh = true;

        if (dataOnChangeListener != null) {
            dataOnChangeListener.showReleaseTips(DataUtil.listIsNull(adapter.getData()), tabType -1);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Stops stale results from before the pause from driving isShowEmptyTips until the next
        // refresh arrives.
        isFinishRefresh = false;

    }

    /**
     * Re-sends the empty state on demand. Unlike refreshing, it does not check
     * dataOnChangeListener, so that listener must have been set.
     */
    public void isShowEmptyTips() {
        if (adapter != null) {
            if (isFinishRefresh) {
                dataOnChangeListener.showReleaseTips(DataUtil.listIsNull(adapter.getData()), tabType - 1);
            }
        }
    }

    /**
     * Tied to the fragment's lifecycle. formatListener puts "剩余：" (remaining) in front of
     * TimeUtil.countDown's text for each tick.
     */
    CountdownHelper countdownHelper = new CountdownHelper(getLifecycle());
    CountdownHelper.FormatListener formatListener = new CountdownHelper.FormatListener() {
        @Override
        public String format(long remain) {
            return "剩余：" + TimeUtil.countDown(remain);
        }
    };

    @Override
    protected GoodsActivityListPresenter getPresenter() {
        // tabType must be set before newPresenter, because both subclasses pass tabType into their
        // presenter constructors.
        tabType = getArguments().getInt("tabType");
        if (activityType == null) {
            activityType = (ActivityType) getArguments().getSerializable("activityType");
        }
        return activityListener.newPresenter();
    }

    public void setActivityListener(ActivityListener activityListener) {
        this.activityListener = activityListener;
    }

    public NewActivityListFragment setDataOnChangeListener(DataOnChangeListener dataOnChangeListener) {
        this.dataOnChangeListener = dataOnChangeListener;
        return this;
    }

    @Override
    protected View getEmptyView() {
        // The image and text come from the subclass. The text varies with tabType, so the tab must
        // already be known.
        return ViewUtils.getDefaultView(
                activityListener.defImageResId(),
                activityListener.emptyDataDescrible(),
                Gravity.CENTER,
                0);

    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return new BargainAdapter(R.layout.item_bargain_open);
    }

    /**
     * Binds one activity row. Rows are recycled, so every view that varies is reset or rewritten
     * in convert.
     */
    class BargainAdapter extends BaseQuickAdapter<BargainModel, BaseViewHolder> {
        public BargainAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, BargainModel item) {
            // A null or empty activity number shows as blank text.
            helper.setText(R.id.bargain_id, TextUtils.isEmpty(item.getActivityNo())?"":item.getActivityNo());
            helper.setText(R.id.bargain_product_title, item.getProductName());
            String price = activityListener.formatPrice(item);

            // 价格部分（冒号之后）着色
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder(price);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#ff7800"));
            // Colours everything after the first full-width colon. For "活动底价：9.9" the colon is at
            // index 4, so "9.9" from index 5 to the end is coloured. With no colon, indexOf gives
            // -1 and the whole string is coloured.
            stringBuilder.setSpan(foregroundColorSpan, price.indexOf("：") + 1, price.length(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            helper.setText(R.id.price, stringBuilder);
            String buyCountText = item.getBuyNum() + "人已购买";
            SpannableStringBuilder buyCountBuilder = new SpannableStringBuilder(buyCountText);
            // Colours the count before "人". For "12人已购买" the span is 0 to 2, covering "12".
            buyCountBuilder.setSpan(
                    new ForegroundColorSpan(ColorUtil.getThemeColor()), 0, buyCountText.indexOf("人"),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            helper.setText(R.id.buy_count, buyCountBuilder);

            String avatarUrls = item.getAvatarUrls();
            // Bargain rows count launches and group-buy rows count currently open groups. This
            // single number drives both the avatars and the "等N人" text.
            int launch = activityType == ActivityType.bargain?item.getLaunchNum() : item.getCurrentOpenNum();


            // Zero or negative hides the avatar block and shows "还没有人参与哦" (nobody has joined yet).
            if (launch <= 0) {
                helper.setVisible(R.id.has_bargain_people, false);
                helper.setVisible(R.id.no_people_layout, true);
                helper.setText(R.id.no_people_layout, "还没有人参与哦");
            } else {
                PileLayout frameLayout = helper.getView(R.id.join_people_layout);

                // With a comma list, it draws min(launch, 5) avatars, and slots past the URL count
                // get an empty URL. For example, launch 7 with 3 URLs gives 5 views: 3 real and 2
                // with "". removeAllViews first clears avatars left from a recycled row.
                if (avatarUrls.contains(",")) {
                    String[] urls = avatarUrls.split(",");
                    int avatarSize = urls.length;
                    frameLayout.removeAllViews();
                    int maxSize = 5;
                    for (int i = 0; i < launch; i++) {
                        if (i > maxSize - 1) {
                            break;
                        }
                        if (i > avatarSize - 1) {
                            addJoinUserImageView(frameLayout, "");
                        } else {
                            addJoinUserImageView(frameLayout, urls[i]);
                        }
                    }
                } else {
                    // Without a comma, the whole string is one URL and one avatar is drawn,
                    // whatever launch is.
                    frameLayout.removeAllViews();
                    addJoinUserImageView(frameLayout, avatarUrls);
                }

                String launchText = String.format(activityType == ActivityType.bargain?"等%s人已发起":"等%s人发起拼团", launch);
                SpannableStringBuilder launchBuilder = new SpannableStringBuilder(launchText);
                // The span starts at 1 to skip "等". For "等12人已发起" it colours indices 1 to 3, which
                // is "12".
                launchBuilder.setSpan(
                        new ForegroundColorSpan(ColorUtil.getThemeColor()), 1, launchText.indexOf("人"),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                helper.setText(R.id.all_people, launchBuilder);
                helper.setVisible(R.id.has_bargain_people, true);
                helper.setVisible(R.id.no_people_layout, false);
            }

            //加载图片
            ImageView view = helper.getView(R.id.bargain_img);
            ImageProxy.load(ImageProxy.makeHttpUrl(item.getProductCoverImage()), view);

            // Detaches any countdown still bound to this recycled TextView before the tab decides
            // what it shows.
            countdownHelper.clear((TextView) helper.getView(R.id.bargain_time));

            switch (tabType) {
                case TYPE_OPEN:
                    helper.setText(R.id.button, "关闭");

                    // A countdown runs only when the end time is positive and more than 500 units
                    // past Config.serverTime(). Otherwise the row shows zeros instead of a
                    // countdown that has already passed.
                    if (item.getEndTime() > 0) {
                        if (item.getEndTime() - Config.serverTime() > 500)
                            countdownHelper.addCountDown((TextView) helper.getView(R.id.bargain_time),
                                    formatListener,
                                    item.getEndTime());
                        else {
                            helper.setText(R.id.bargain_time, "剩余：00:00:00");
                        }
                    }
                    break;
                        case TYPE_DONE:
                            // The ended and closed tabs hide the action button and show a fixed
                            // status text in the time slot.
                            helper.setVisible(R.id.button,false);
                            helper.setText(R.id.bargain_time,"已结束");
                            break;
                case TYPE_CLOSED:
                    helper.setVisible(R.id.button,false);
                    helper.setText(R.id.bargain_time,"已关闭");
                    break;

            }

            //设置按钮
            helper.addOnClickListener(R.id.bargain_content)
                    .addOnClickListener(R.id.button)
                    .addOnClickListener(R.id.btnShare);
            // INVISIBLE rather than GONE, so the share button still takes its space on the ended
            // and closed tabs.
            helper.getView(R.id.btnShare).setVisibility(tabType == TYPE_OPEN ? View.VISIBLE : View.INVISIBLE);


        }
    }

    /**
     * Inflates an avatar with attachToRoot false and adds it by hand. A null layout is ignored.
     */
    private void addJoinUserImageView(PileLayout frameLayout, String avatarUrl) {

        if (frameLayout == null) {
            return;
        }
        SimpleDraweeView draweeView = (SimpleDraweeView) inflater.inflate(R.layout.item_join_circleimage, frameLayout, false);

        // icon_default_head_corner is the placeholder used for empty or failed avatar URLs such as
        // the padding slots.
        ViewUtils.setRoundImageURI(draweeView, avatarUrl, R.drawable.icon_default_head_corner);
        frameLayout.addView(draweeView);
    }

    /**
     * Decides which subclass newInstance creates, which counter convert reads and which launch
     * text it formats.
     */
    public enum ActivityType {
        bargain, Pingtuan
    }

    /**
     * The return code passed to the release screen from the closed tab. The detail pages use 110
     * and 120.
     */
    public final int CLOSE_ACTIVITY_REQUEST_CODE=111;
    /**
     * Per-type hooks. Both subclasses implement every method in their constructors.
     */
    interface ActivityListener {
        /*初始化presenter*/
        GoodsActivityListPresenter newPresenter();

        /*格式活动底价*/
        String formatPrice(BargainModel model);

        /*没有进行中活动的默认图片*/
        int defImageResId();

        /*空数据提示文字*/
        String emptyDataDescrible();

        /*发布活动*/
        void releaseActivity(long skuId, int backCode);

        /*打开活动页面*/
        void openDetail(long bargainId);

    }
}
