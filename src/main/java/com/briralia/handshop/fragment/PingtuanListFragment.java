/*
 * Shows a paged, pull-to-refresh list of group-buy activities of the status given by the "type"
 * argument, and keeps a ticking countdown on the rows of status 1. initView wires a
 * SmartRefreshLayout whose refresh and load-more listeners call getNetData with a page index, and
 * the reply either replaces or appends the adapter data before it finishes the matching layout
 * state. The inner adapter records the layout positions of rows that still have time left, and
 * startCountDown re-posts a one-second Handler task that sends an "update" payload to the visible
 * recorded rows, which the payload branch of onBindViewHolder redraws as text only. The shared
 * endThread flag, set by the lifecycle callbacks and by the adapter, decides whether that loop
 * keeps re-posting.
 */
package com.briralia.handshop.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.briralia.handshop.Config;
import com.briralia.handshop.R;
import com.briralia.handshop.activity.PingtuanInfoAct;
import com.briralia.handshop.dialog.CommonConfirmDialog;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.Data;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.HttpResultFunc;
import com.briralia.handshop.modle.BargainModel;
import com.briralia.handshop.utils.ColorUtil;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.ImageProxy;
import com.briralia.handshop.utils.TimeUtil;
import com.briralia.handshop.view.CustomAnimation;
import com.briralia.handshop.view.PileLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PingtuanListFragment extends BaseFragment {
    /**
     * Status code read from the arguments: 1 gives the in-progress empty text, the close button
     * and countdowns, 2 the ended texts, and any other value the closed empty text.
     */
    private int type;
    private BargainAdapter mAdapter;
    private RecyclerView rl;
    private View notDataView;
    /**
     * Page number sent to the server: reset to 1 on refresh, raised before each load-more, and
     * lowered again when a load-more fails.
     */
    private int index;
    private LinearLayoutManager linearLayoutManager;
    private SmartRefreshLayout refreshLayout;
    /**
     * True means the countdown loop is stopped or must stop: startCountDown only re-posts while it
     * is false, and addDown restarts the loop only when it finds it true.
     */
    boolean endThread = true;
    /**
     * Bound to the looper of the thread that constructs the fragment; the countdown ticks run
     * there and touch views.
     */
    Handler mHandler = new Handler();
    /**
     * Created on the first close click and reused; its buttons get fresh listeners on every click
     * so they act on the row just clicked.
     */
    private CommonConfirmDialog commonConfirmDialog;
    private View footer;
    /**
     * Set false by onError and true by onNext, so onVisible retries with autoRefresh only after a
     * failed request and with an empty list.
     */
    private boolean failing = true;

    /**
     * The type travels in the arguments bundle, which initView reads back with getArguments.
     */
    public static PingtuanListFragment newInstance(int type) {
        PingtuanListFragment fragment = new PingtuanListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * autoRefresh fires the onRefresh listener, which reloads page 1; before initView has found
     * the layout this does nothing.
     */
    public void refrensh() {
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    protected void initView() {

    }

    @Override
    protected int layoutId() {
        return R.layout.win_refrensh_view;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        rl = (RecyclerView) findViewById(R.id.recyclerView);
        type = getArguments().getInt("type");
        linearLayoutManager = new LinearLayoutManager(getActivity());
        rl.setLayoutManager(linearLayoutManager);
        // Starts with no rows; setType must run before the first bind because convert builds its
        // LayoutInflater from the stored context.
        mAdapter = new BargainAdapter(null);
        mAdapter.openLoadAnimation(new CustomAnimation());
        mAdapter.setType(getContext(), type);

        // Inflated with the list's parent only for layout params; attachToRoot is false so the
        // adapter can own the view as its empty view.
        notDataView = getActivity().getLayoutInflater().inflate(R.layout.view_default, (ViewGroup) rl.getParent(), false);
        notDataView.findViewById(R.id.default_view).setBackgroundResource(R.drawable.empty_pintuan);
        String tipHint = "";
        switch (type) {
            case 1:
                tipHint = "暂无进行中的拼团";
                break;
            case 2:
                tipHint = "暂无已结束的拼团";
                break;
            default:
                tipHint = "暂无已关闭的拼团";
                break;
        }
        ((TextView) notDataView.findViewById(R.id.default_text)).setText(tipHint);
        mAdapter.setEmptyView(notDataView);
        // Inflated once here but only attached in onNext, once rows exist.
        footer = getLayoutInflater().inflate(R.layout.footer_space_item, (ViewGroup) rl.getParent(), false);
        rl.setAdapter(mAdapter);

        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                index = 1;
                getNetData(index, type);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                index++;
                getNetData(index, type);
            }
        });
        // autoRefresh puts the layout into Refreshing and fires onRefresh, so this loads the first
        // page; onNext relies on that state to choose replace over append.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void onVisible() {
        if (!failing) {
            if (mAdapter.getData().size() <= 0) {
                refreshLayout.autoRefresh();
            }
        }
    }

    /**
     * Runs the request on the io scheduler and delivers the reply on the main thread, where it
     * updates the adapter and the refresh layout.
     */
    private void getNetData(int index, int type) {
        HttpApiService.api.pintuanList(index, type)
                .map(new HttpResultFunc<>()).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<Data<ArrayList<BargainModel>>>(getActivity(), false) {
            @Override
            public void onNext(Data<ArrayList<BargainModel>> data) {
                failing = true;
                // Read when the reply arrives: Refreshing means the reply answers a refresh and
                // replaces the list; any other state is handled as a load-more.
                RefreshState refreshState = refreshLayout.getState();
                // Copies the page into a new list, left empty whenever DataUtil.listIsNull returns
                // true, so the steps below never touch data.getData() again.
                ArrayList<BargainModel> result = new ArrayList<>();
                if (DataUtil.listIsNull(data.getData()) == false)
                    result.addAll(data.getData());

                // An empty first page drops the spacer footer so the empty view shows alone, and
                // makes its container visible.
                if (index == 1 && result.isEmpty()) {
                    if(mAdapter.getFooterLayoutCount() > 0) {
                        mAdapter.removeAllFooterView();
                    }
                    notDataView.findViewById(R.id.container).setVisibility(View.VISIBLE);
                }

                if (refreshState == RefreshState.Refreshing) {
                    // Tracked countdowns are layout positions of the old rows, so they are dropped
                    // before new data; rows with time left register again as convert binds them.
                    mAdapter.clearDown();
                    mAdapter.setNewData(result);
                    refreshLayout.finishRefresh();
                } else {
                    if (result.size() <= 0) {
                        // An empty load-more page tells the layout there are no more pages, so it
                        // stops offering load-more.
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mAdapter.addData(result);
                        refreshLayout.finishLoadMore(true);

                    }
                }

                // The footer is added once, and only while there is at least one row.
                if(mAdapter.getFooterLayoutCount() == 0 && mAdapter.getData().size() > 0)
                    mAdapter.addFooterView(footer);
            }

            @Override
            public void onError(int code, String msg) {
                failing = false;
                if (refreshLayout.getState() == RefreshState.Refreshing) {
                    refreshLayout.finishRefresh();
                } else {
                    // Undoes the increment from onLoadMore so the next load-more asks for the same
                    // page: a failed page 3 sets index back to 2, and the next attempt asks for 3
                    // again.
                    PingtuanListFragment.this.index--;
                    refreshLayout.finishLoadMore(false);
                }
            }
        });
    }


    /**
     * Binds each BargainModel into item_bargain_open and owns the list of positions whose
     * countdown text is ticking.
     */
    class BargainAdapter extends BaseQuickAdapter<BargainModel, BaseViewHolder> {
        int bargainType;
        Context context;

        public BargainAdapter(List<BargainModel> data) {
            super(R.layout.item_bargain_open, data);
        }

        /**
         * The stored context feeds LayoutInflater.from in convert, so this must be called before
         * rows bind.
         */
        public void setType(Context context, int bargainType) {
            this.bargainType = bargainType;
            this.context = context;
        }

        /**
         * With no payload a row gets a full bind through convert; any payload, such as the
         * countdown's "update", only rewrites the remaining-time text, skipping images and
         * listeners.
         */
        @Override
        public void onBindViewHolder(BaseViewHolder holder, int positions, List<Object> payloads) {
            if (payloads.isEmpty()) {
                onBindViewHolder(holder, positions);
            } else {
                final BargainModel item = getItem(positions);
                if (PingtuanListFragment.this.type == 1 && item.getEndTime() > 0) {
                    // Time left is the end time minus Config.serverTime(); 500 or less counts as
                    // expired, so an end of 10000 against a server time of 9600 leaves 400, shows
                    // 00:00:00 and untracks the row.
                    long endTime = item.getEndTime() - Config.serverTime();
                    if (endTime > 500) {
                        holder.setText(R.id.bargain_time, "剩余：" + TimeUtil.countDown(endTime));
                        // false means the position is only added when not already tracked, so
                        // repeated ticks never duplicate it.
                        addDown(holder.getLayoutPosition(), false);
                    } else {
                        removeDown(holder.getLayoutPosition());
                        holder.setText(R.id.bargain_time, "剩余：00:00:00");
                    }
                }
            }
        }

        @Override
        protected void convert(final BaseViewHolder holder, final BargainModel item) {
            holder.setText(R.id.bargain_id, TextUtils.isEmpty(item.getActivityNo()) ? "" : item.getActivityNo());
            holder.setText(R.id.bargain_product_title, item.getProductName());

            SpannableStringBuilder builder = new SpannableStringBuilder("");
            ForegroundColorSpan color = new ForegroundColorSpan(Color.parseColor("#ff7800"));
            builder.setSpan(color, 0, builder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.setText(R.id.price, builder);

            String buyCountStr = item.getBuyNum() + "人已购买";
            SpannableStringBuilder buyCount = new SpannableStringBuilder(buyCountStr);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(ColorUtil.getThemeColor());
            // Colors only the number before "人": a buy count of 12 gives "12人已购买" with the span
            // over indices 0 to 2, the "12".
            buyCount.setSpan(colorSpan, "".length(), buyCountStr.indexOf("人"), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.setText(R.id.buy_count, buyCount);


            String avatarUrls = item.getAvatarUrls();
            // With no avatar string or zero open count the avatar pile is hidden and a "nobody has
            // joined yet" text shown instead.
            if (TextUtils.isEmpty(avatarUrls) || item.getCurrentOpenNum() == 0) {
                holder.setVisible(R.id.has_bargain_people, false);
                holder.setVisible(R.id.no_people_layout, true);
                holder.setText(R.id.no_people_layout, "还没有人参与哦");
            } else {
                PileLayout pileLayout = holder.getView(R.id.join_people_layout);
                LayoutInflater layoutInflater = LayoutInflater.from(context);
                // A comma-separated string shows at most five avatars, indices 0 to 4; "a,,b"
                // yields three views with a blank middle one. removeAllViews clears avatars left
                // from the recycled holder's previous row.
                if (avatarUrls.contains(",")) {
                    String[] avatars = avatarUrls.split(",");
                    pileLayout.removeAllViews();
                    for (int i = 0; i < avatars.length; i++) {
                        if (i <= 4) {
                            SimpleDraweeView draweeView = (SimpleDraweeView) layoutInflater.inflate(R.layout.item_join_circleimage, pileLayout, false);
                            if (!TextUtils.isEmpty(avatars[i])) {
                                draweeView.setImageURI(Uri.parse(avatars[i]));
                            } else {
                                draweeView.setImageURI("");
                            }
                            pileLayout.addView(draweeView);
                        } else {
                            break;
                        }
                    }
                } else {
                    // Without a comma the whole string is one avatar URL.
                    final SimpleDraweeView draweeView = (SimpleDraweeView) layoutInflater.inflate(R.layout.item_join_circleimage, pileLayout, false);
                    pileLayout.removeAllViews();
                    if (!TextUtils.isEmpty(avatarUrls)) {
                        draweeView.setImageURI(Uri.parse(avatarUrls));
                    } else {
                        draweeView.setImageURI("");
                    }
                    pileLayout.addView(draweeView);
                }

                String launchText = "等" + item.getCurrentOpenNum() + "人已发起";
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(launchText);
                ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(ColorUtil.getThemeColor());
                // The span starts after "等" and stops at "人", so an open count of 3 in "等3人已发起"
                // colors just the "3".
                spannableStringBuilder.setSpan(colorSpan2, "等".length(), launchText.indexOf("人"), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                holder.setText(R.id.all_people, spannableStringBuilder);
                holder.setVisible(R.id.has_bargain_people, true);
                holder.setVisible(R.id.no_people_layout, false);
            }
            final SimpleDraweeView draweeView = holder.getView(R.id.bargain_img);
            if (TextUtils.isEmpty(item.getProductCoverImage())) {
                draweeView.setImageURI("");
            } else {
                draweeView.setImageURI(Uri.parse(ImageProxy.makeHttpUrl(item.getProductCoverImage())));
            }
            // Only type 1 shows the close button and a countdown; types 2 and 3 hide the button
            // and show a fixed ended or closed text.
            switch (PingtuanListFragment.this.type) {
                case 1:
                    holder.setText(R.id.button, "关闭");

                    if (item.getEndTime() > 0) {
                        long endTime = item.getEndTime() - Config.serverTime();
                        if (endTime > 500) {
                            holder.setText(R.id.bargain_time, "剩余：" + TimeUtil.countDown(endTime));
                            addDown(holder.getLayoutPosition(), false);
                        } else {
                            removeDown(holder.getLayoutPosition());
                            holder.setText(R.id.bargain_time, "剩余：00:00:00");
                        }
                    }

                    break;
                case 2:
                    holder.setVisible(R.id.button, false);
                    holder.setText(R.id.bargain_time, "已结束");
                    break;
                case 3:
                    holder.setVisible(R.id.button, false);
                    holder.setText(R.id.bargain_time, "已关闭");
                    break;
            }
            holder.getView(R.id.bargain_content).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes 120, the same number onActivityResult checks as a result code before
                    // reloading the list.
                    PingtuanInfoAct.start(PingtuanListFragment.this, item.getId(), 120);
                }
            });
            holder.getView(R.id.button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (PingtuanListFragment.this.type) {
                        case 1:
                            if (commonConfirmDialog == null) {
                                commonConfirmDialog = new CommonConfirmDialog();
                            }
                            // Listeners are replaced on every show so that OK acts on this row's
                            // id, not on the row that first created the dialog.
                            commonConfirmDialog.getTvCancel().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    commonConfirmDialog.dismiss();
                                }
                            });
                            commonConfirmDialog.getTvOk().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    closeDialog(commonConfirmDialog, item.getId());
                                }
                            });
                            commonConfirmDialog.getTvOk().setText("关闭");
                            commonConfirmDialog.getTvCancel().setText("取消");
                            commonConfirmDialog.setAlertStr("关闭后，如需开启需要重新发布。是否确定关闭该活动？");
                            commonConfirmDialog.getCenter_line().setVisibility(View.VISIBLE);
                            commonConfirmDialog.getTvOk().setVisibility(View.VISIBLE);
                            commonConfirmDialog.show();
                            break;
                        case 2:
                            break;
                        case 3:
                            break;
                    }
                }
            });
        }

        /**
         * Layout positions, not ids, of rows whose countdown is running; they stop matching rows
         * when the data changes, hence clearDown on refresh.
         */
        private ArrayList<Integer> countDownItem = new ArrayList<>();

        /**
         * With removeAndAdd false the position is appended only if absent; with true every stored
         * position moves down by one and the position is always appended, so [0, 2] with
         * addDown(0, true) becomes [1, 3, 0]. Adding to a stopped loop starts it.
         */
        public void addDown(int position, boolean removeAndAdd) {
            boolean hasItme = false;
            int size = countDownItem.size();
            for (int i = 0; i < size; i++) {
                if (removeAndAdd) {
                    int oldPosition = countDownItem.get(i);
                    countDownItem.set(i, oldPosition + 1);

                } else if (countDownItem.get(i) == position) {
                    hasItme = true;
                    break;
                }
            }
            if (!hasItme) {
                countDownItem.add(position);
                if (endThread) {
                    endThread = false;
                    startCountDown();
                }
            }
        }

        /**
         * removeCallbacksAndMessages(null) first keeps at most one pending tick when this is
         * called from several places. Each tick notifies tracked rows from the first visible one
         * through the row after the last fully visible one, then re-posts; an empty list sets
         * endThread and ends the loop. With endThread already true nothing is posted, so a pending
         * tick ends the loop when it runs.
         */
        public void startCountDown() {
            if (!endThread) {
                if (countDownItem.size() > 0) {
                    mHandler.removeCallbacksAndMessages(null);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            int size = countDownItem.size();
                            for (int i = 0; i < size; i++) {
                                int position = countDownItem.get(i);
                                int listFirst = linearLayoutManager.findFirstVisibleItemPosition();
                                int lastFirst = linearLayoutManager.findLastCompletelyVisibleItemPosition() + 1;
                                if (listFirst <= position && position <= lastFirst) {
                                    mAdapter.notifyItemChanged(position, "update");
                                }
                            }
                            startCountDown();
                        }
                    }, 1000);
                } else {
                    endThread = true;
                }
            }
        }

        /**
         * Setting endThread makes the next pending tick stop instead of re-posting.
         */
        public void clearDown() {
            endThread = true;
            countDownItem.clear();
        }

        /**
         * Removes every copy of the position, and stops the loop once nothing is left to tick.
         */
        public void removeDown(int position) {
            for (Iterator<Integer> iterator = countDownItem.iterator(); iterator.hasNext(); ) {
                Integer next = iterator.next();
                if (next == position)
                    iterator.remove();
            }
            if (countDownItem.size() == 0)
                endThread = true;
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // The loop stops at its next tick while the fragment is paused.
        endThread = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        endThread = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the flag so startCountDown can post; with nothing tracked it sets endThread back
        // to true and posts nothing.
        endThread = false;
        mAdapter.startCountDown();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 120 reloads the list; the countdown restarts whatever the result.
        if (resultCode == 120) {
            refreshLayout.autoRefresh();
        }
        endThread = false;
        mAdapter.startCountDown();
    }

    private void closeDialog(CommonConfirmDialog confirmDialog, long id) {
    }
}
