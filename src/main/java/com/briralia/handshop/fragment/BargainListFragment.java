/*
 * Shows a paged, pull-to-refresh list of bargain activities for one type taken from the fragment
 * arguments, and for type 1 runs a once-a-second countdown on each row. Refresh and load-more
 * callbacks call getNetData with the page held in index. Its response either replaces the adapter
 * data, while refreshing, or appends to it, and adds a spacer footer once rows exist. The adapter
 * records the layout positions of rows whose countdown is still running in countDownItem, and
 * startCountDown reposts itself on mHandler every second to send an "update" payload to the
 * visible ones. The shared endThread flag stops that loop: pause and destroy set it, while resume
 * and onActivityResult clear it and restart the loop.
 */
package com.briralia.handshop.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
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
import com.briralia.handshop.activity.BargainDetailAct;
import com.briralia.handshop.dialog.CommonConfirmDialog;
import com.briralia.handshop.modle.BargainModel;
import com.briralia.handshop.mvp.IPresenter;
import com.briralia.handshop.request.BargainManagerListRequst;
import com.briralia.handshop.request.BaseRequest;
import com.briralia.handshop.request.CloseBargainRequest;
import com.briralia.handshop.utils.ColorUtil;
import com.briralia.handshop.utils.ImageProxy;
import com.briralia.handshop.utils.TimeUtil;
import com.briralia.handshop.view.CustomAnimation;
import com.briralia.handshop.view.PileLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BargainListFragment extends BaseFragment<IPresenter> {

    private RecyclerView recyclerView;
    /**
     * List category read from the arguments: 1 gets the countdown and close button, 2 and 3 get
     * fixed status text, and any other value gets only the third empty-view text.
     */
    private int type;
    private BargainAdapter mAdapter;
    /**
     * Page last requested: reset to 1 on refresh, raised before each load more, and stepped back
     * when a load more fails.
     */
    private int index;
    private SmartRefreshLayout refreshLayout;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Spacer view added once the list has rows, and removed when a first page comes back empty.
     */
    private View footer;
    private View notDataView;
    /**
     * Created on the first close tap and then reused; its button listeners are rebound on every
     * tap, so OK acts on the item tapped last.
     */
    private CommonConfirmDialog commonConfirmDialog;

    /**
     * Stores type in the arguments so initView can read it back, including after the fragment is
     * recreated.
     */
    public static BargainListFragment newInstance( int type){
        BargainListFragment fragment = new BargainListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Does nothing before initView has created refreshLayout; otherwise it fires the refresh
     * listener, which reloads page 1.
     */
    public void refrensh(){
        if(refreshLayout!=null){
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

        recyclerView = findViewById(R.id.recyclerView);
        // getArguments() is used without a null check, so the fragment must be built through
        // newInstance.
        this.type = getArguments().getInt("type");
        linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new BargainAdapter(null);
        mAdapter.openLoadAnimation(new CustomAnimation());
        // When binding, the adapter reads the type from the outer fragment; the context stored
        // here is used to inflate avatar views.
        mAdapter.setType(getContext(), type);
         // Inflated without attaching; the adapter shows it whenever its data list is empty.
         notDataView = getActivity().getLayoutInflater().inflate(R.layout.view_default, (ViewGroup) recyclerView.getParent(), false);
        notDataView.findViewById(R.id.default_view).setBackgroundResource(R.drawable.empty_bargain);
        String text="";
        // Empty-view text picked by type: one string for 1, one for 2, and a third for every other
        // value.
        if(type ==1 ){
            text ="\u6682\u65e0\u8fdb\u884c\u4e2d\u7684\u780d\u4ef7\u6d3b\u52a8";
        }else if(type == 2) {
            text = "\u6682\u65e0\u5df2\u7ed3\u675f\u7684\u780d\u4ef7\u6d3b\u52a8";
        }else {
            text = "\u6682\u65e0\u5df2\u5173\u95ed\u7684\u780d\u4ef7\u6d3b\u52a8";
        }
        ((TextView)notDataView.findViewById(R.id.default_text)).setText(text);


        mAdapter.setEmptyView(notDataView);
        footer = getLayoutInflater().inflate(R.layout.footer_space_item, (ViewGroup) recyclerView.getParent(), false);
        recyclerView.setAdapter(mAdapter);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh always restarts at page 1, and getNetData replaces the data because
                // the layout is then in the Refreshing state.
                index = 1;
                getNetData(index,type);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is raised before the request; onFail sets it back if the request fails.
                index++;
                getNetData(index,type);
            }
        });

        // Starts the first load as soon as the views are wired.
        refreshLayout.autoRefresh();
    }


    @Override
    protected void onVisible() {
            // failing is true at start and after a success, false after a failure, so this reloads
            // only when the last request failed and the adapter still holds no rows.
            if (failing) {
            } else {
                if (mAdapter.getData().size() > 0) {

                } else {
                    refreshLayout.autoRefresh();
                }
            }
    }

    /**
     * Written by every response, true on success and false on failure; only onVisible reads it.
     */
    private boolean failing =true;
    private  void  getNetData(int page,int type){
            // A new request is built per call; page is captured by the listener so a failure can
            // restore index from it.
            BargainManagerListRequst requst = new BargainManagerListRequst(page,type);
            requst.setOnResponseStateListener(new BaseRequest.ResponseStateListener() {
                @Override
                public void onOK() {
                    failing = true;
                   List<BargainModel> list = requst.getBargainModelList();
                    // State is read before anything here changes it; it decides whether the page
                    // replaces or extends the list.
                    RefreshState state = refreshLayout.getState();
                    // A first page with no items drops the spacer footer and makes the empty
                    // view's container visible.
                    if(page==1){
                        if (list.isEmpty()){

                            if(mAdapter.getFooterLayoutCount() > 0){
                                mAdapter.removeAllFooterView();
                            }
                            notDataView.findViewById(R.id.container).setVisibility(View.VISIBLE);

                        }

                    }
                    // While refreshing, the countdown positions are cleared first because
                    // setNewData replaces the rows they point at.
                    if (state == RefreshState.Refreshing) {
                        mAdapter.clearDown();
                        mAdapter.setNewData(list);
                        refreshLayout.finishRefresh();
                    } else {
                        // On load more, an empty page ends paging; otherwise the items are
                        // appended and the load is marked successful.
                        if (list.size() <=0) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            mAdapter.addData(list);
                            refreshLayout.finishLoadMore(true);
                        }
                    }

                    // Adds the spacer footer at most once, and only when at least one row exists.
                    if(mAdapter.getFooterLayoutCount() == 0 && mAdapter.getData().size() > 0){
                        mAdapter.addFooterView(footer);
                    }

                }

                @Override
                public void onFail(int code) {
                          failing = false;
                    // A failed refresh just stops the spinner; a failed load more sets index to
                    // the failed page minus one, e.g. page 3 fails, index becomes 2, and the next
                    // pull asks for page 3 again.
                    if (refreshLayout.getState() == RefreshState.Refreshing) {

                        refreshLayout.finishRefresh();
                    } else {
                        index = page - 1;
                        refreshLayout.finishLoadMore(false);
                    }
                }
            });
            requst.start();
    }

    /**
     * Binds item_bargain_open rows; countDownItem holds the layout positions of type 1 rows whose
     * end time is still ahead.
     */
    class BargainAdapter extends BaseQuickAdapter<BargainModel, BaseViewHolder> {

        Context context;
        int type;
        private ArrayList<Integer> countDownItem = new ArrayList<>();

        public BargainAdapter(List<BargainModel> data) {
            super(R.layout.item_bargain_open, data);
        }

        public void setType(Context context, int type) {
            this.type = type;
            this.context = context;
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {

            // A bind with no payload goes through convert; a bind with any payload, as sent by the
            // countdown tick, only rewrites the button text and the remaining time, so images and
            // avatars are not reloaded each second.
            if (payloads.isEmpty()) {
                onBindViewHolder(holder, position);

            } else {
                BargainModel item = getItem(position);
                if (BargainListFragment.this.type == 1) {
                    holder.setText(R.id.button, "\u5173\u95ed");
                    if (item.getEndTime() > 0) {
                        long remainingTime = item.getEndTime() - Config.serverTime();
                        // Remaining time is end time minus Config.serverTime(); above 500 the row
                        // stays in the countdown list, otherwise it is removed and the zero text
                        // is shown.
                        if (remainingTime > 500) {
                            holder.setText(R.id.bargain_time, "\u5269\u4f59\uff1a" + TimeUtil.countDown(remainingTime));
                            addDown(holder.getLayoutPosition(), false);
                        } else {
                            removeDown(holder.getLayoutPosition());
                            holder.setText(R.id.bargain_time, "\u5269\u4f59\uff1a00:00:00");

                        }
                    }

                }
            }
        }

        @Override
        protected void convert(final BaseViewHolder holder, final BargainModel item) {
            // An empty activity number is shown as an empty string.
            holder.setText(R.id.bargain_id, TextUtils.isEmpty(item.getActivityNo())? "" : item.getActivityNo());
            holder.setText(R.id.bargain_product_title, item.getProductName());
            //已购人数
            String buyNum = item.getBuyNum() + "\u4eba\u5df2\u8d2d\u4e70";
            // The span covers exactly the digits of getBuyNum(), because the index of the
            // separator character equals their count; a count of 12 colours characters 0 to 2.
            SpannableStringBuilder buyNumSpan = new SpannableStringBuilder(buyNum);
            ForegroundColorSpan buyNumColor = new ForegroundColorSpan(ColorUtil.getThemeColor());
            String substring = buyNum.substring(0, buyNum.indexOf("\u4eba"));
            buyNumSpan.setSpan(buyNumColor, 0, substring.length(),  android.text.Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            holder.setText(R.id.buy_count, buyNumSpan);
            //发起的人数或者一刀的人
            String headUrl = item.getAvatarUrls();

            // With no avatar string, the avatar group is hidden and the placeholder text is shown
            // instead.
            if (TextUtils.isEmpty(headUrl)) {

                holder.setVisible(R.id.has_bargain_people, false);
                holder.setVisible(R.id.no_people_layout, true);
                holder.setText(R.id.no_people_layout, "\u8fd8\u6ca1\u6709\u4eba\u53c2\u4e0e\u54e6");

            } else {
                PileLayout pileLayout = (PileLayout) holder.getView(R.id.join_people_layout);
                LayoutInflater inflater = LayoutInflater.from(context);
                // A comma-separated string clears the pile first, because a recycled row may still
                // hold earlier avatars, then adds views for entries 0 to 4; empty entries get an
                // empty URI.
                if (headUrl.contains(",")) {
                    String[] avatarUrl = headUrl.split(",");
                    pileLayout.removeAllViews();


                    for (int i = 0; i < avatarUrl.length; i++) {
                        // Stops after index 4, so seven URLs show only the first five.
                        if (i > 4) {
                            break;
                        }
                        SimpleDraweeView imageView = (SimpleDraweeView) inflater.inflate(R.layout.item_join_circleimage, pileLayout, false);
                        if (!TextUtils.isEmpty(avatarUrl[i])) {
                            imageView.setImageURI(Uri.parse(avatarUrl[i]));
                        } else {
                            imageView.setImageURI("");
                        }
                        pileLayout.addView(imageView);
                    }
                } else {

                    // A single URL gives one avatar view, again after clearing the pile.
                    SimpleDraweeView imageView = (SimpleDraweeView) inflater.inflate(R.layout.item_join_circleimage, pileLayout, false);
                    pileLayout.removeAllViews();
                    if (!TextUtils.isEmpty(headUrl)) {
                        imageView.setImageURI(Uri.parse(headUrl));

                    } else {
                        imageView.setImageURI("");
                    }
                    pileLayout.addView(imageView);
                }


                String allPeouple = "\u7b49" + item.getLaunchNum() + "\u4eba\u5df2\u53d1\u8d77";
                SpannableStringBuilder spannableString = new SpannableStringBuilder(allPeouple);
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ColorUtil.getThemeColor());

                // The one-character prefix shifts the digits to start at index 1; for a launch
                // count of 8 the span runs from 1 to 2.
                String counts = allPeouple.substring(1, allPeouple.indexOf("\u4eba"));
                spannableString.setSpan(foregroundColorSpan, 1, 1 + counts.length(), android.text.Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                holder.setText(R.id.all_people, spannableString);

                holder.setVisible(R.id.has_bargain_people, true);
                holder.setVisible(R.id.no_people_layout, false);

            }

            // A non-empty cover path goes through ImageProxy.makeHttpUrl before loading; an empty
            // one sets an empty URI.
            SimpleDraweeView draweeView = (SimpleDraweeView) holder.getView(R.id.bargain_img);
            if (TextUtils.isEmpty(item.getProductCoverImage())) {
                draweeView.setImageURI("");
            } else {
                draweeView.setImageURI(Uri.parse(ImageProxy.makeHttpUrl(item.getProductCoverImage())));
            }
            // Type 1 shows the close button and the same countdown logic as the payload bind;
            // types 2 and 3 hide the button and show fixed status text; other values leave both
            // untouched.
            switch (BargainListFragment.this.type) {
                case 1:
                    holder.setText(R.id.button, "\u5173\u95ed");
                    if (item.getEndTime() > 0) {
                        long remainingTime = item.getEndTime() - Config.serverTime();
                        if (remainingTime > 500) {
                            holder.setText(R.id.bargain_time, "\u5269\u4f59\uff1a" + TimeUtil.countDown(remainingTime));
                            // With flag false, addDown only registers the position if it is
                            // absent, and starts the loop if it was stopped.
                            addDown(holder.getLayoutPosition(), false);
                        } else {
                            removeDown(holder.getLayoutPosition());
                            holder.setText(R.id.bargain_time, "\u5269\u4f59\uff1a00:00:00");

                        }
                    }

                    break;
                case 2:
                    holder.setVisible(R.id.button, false);
                    holder.setText(R.id.bargain_time, "\u5df2\u7ed3\u675f");

                    break;
                case 3:

                    holder.setVisible(R.id.button, false);
                    holder.setText(R.id.bargain_time, "\u5df2\u5173\u95ed");

                    break;
            }


            // Opens the detail screen for this item, passing 110 as the request code.
            holder.getView(R.id.bargain_content).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转到详情
                    BargainDetailAct.start(getActivity(), item.getId(),110);
                }
            });

            // Only type 1 rows react: the shared dialog gets fresh listeners bound to this item's
            // id, plus its texts, before it is shown.
            holder.getView(R.id.button).setOnClickListener((v)->{
                if (BargainListFragment.this.type == 1) {
                    if(commonConfirmDialog == null) {
                        commonConfirmDialog = new CommonConfirmDialog();
                    }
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
                    commonConfirmDialog.getTvOk().setText("\u5173\u95ed");
                    commonConfirmDialog.getTvCancel().setText("\u53d6\u6d88");
                    commonConfirmDialog.setAlertStr("\u5173\u95ed\u540e\uff0c\u5982\u9700\u5f00\u542f\u9700\u8981\u91cd\u65b0\u53d1\u5e03\u3002\u662f\u5426\u786e\u5b9a\u5173\u95ed\u8be5\u6d3b\u52a8\uff1f");
                    commonConfirmDialog.getCenter_line().setVisibility(View.VISIBLE);
                    commonConfirmDialog.getTvOk().setVisibility(View.VISIBLE);
                    commonConfirmDialog.show();
                }
            });



        }


        /**
         * With flag false, it scans for position and appends it only if absent, so the bind on
         * every tick adds no duplicates. With flag true, it adds one to every stored position
         * instead, the match check is skipped, and position is appended as well. A newly appended
         * position restarts the loop when endThread is set.
         */
        public void addDown(int position, boolean flag) {
            //为true的时候是递增
            boolean containPotion = false;
            int size = countDownItem.size();
            for (int i = 0; i < size; i++) {
                if (flag) {
                    countDownItem.set(i, countDownItem.get(i) + 1);
                } else {
                    if (countDownItem.get(i) == position) {
                        containPotion = true;
                        break;
                    }
                }
            }
            if (!containPotion) {
                countDownItem.add(position);

                if (endThread) {
                    endThread = false;
                    startCountDown();
                }
            }
        }


        /**
         * Runs only while endThread is false. With positions stored, it removes pending callbacks,
         * so a second caller does not start a parallel loop, then posts a tick one second later.
         * Each tick notifies the visible stored positions and calls this method again. With none
         * stored, it sets endThread and the loop ends.
         */
        public void startCountDown() {
            if (!endThread) {
                //通过Handler每秒刷新一次可见的倒计时条目
                if (countDownItem.size() > 0) {
                    mHandler.removeCallbacksAndMessages(null);
                    mHandler.postDelayed(
                            new Runnable() {
                                @Override
                                public void run() {
                                    int size = countDownItem.size();
                                    for (int i = 0; i < size; i++) {
                                        int position = countDownItem.get(i);
                                        int first = linearLayoutManager.findFirstVisibleItemPosition();
                                        int last = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                                        // Raising last includes the partly visible row just below
                                        // the last completely visible one.
                                        last++;
                                        if (first <= position && position <= last) {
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
         * Forgets all positions and sets the stop flag, so an already posted tick runs once more
         * and then does not repost.
         */
        public void clearDown() {
            endThread = true;
            countDownItem.clear();
        }

        /**
         * Removes every entry equal to position through the iterator, which allows deletion during
         * the walk; an empty list then sets endThread so the next tick stops.
         */
        public void removeDown(int position) {
            Iterator<Integer> iterator = countDownItem.iterator();
            while (iterator.hasNext()) {
                Integer next = iterator.next();
                if (next == position) {
                    iterator.remove();
                }
            }
            if (countDownItem.size() == 0) {
                endThread = true;
            }
        }
    }
    /**
     * True means the countdown loop is stopped or must stop; startCountDown checks it before every
     * repost.
     */
    boolean endThread = true;
    /**
     * Created with the looper of the thread that constructs the fragment; ticks run there.
     */
    Handler mHandler = new Handler();

    @Override
    public void onPause() {
        super.onPause();
        // Stops the loop after any tick that is already posted.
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
        // Clears the stop flag and restarts the loop; with no stored positions startCountDown just
        // sets the flag again.
        endThread = false;
        mAdapter.startCountDown();

    }

    /**
     * 先关闭这个活动然后在刷新列表
     */
    private void closeDialog(CommonConfirmDialog commonConfirmDialog,long id) {
        // On success it dismisses the dialog if it is still showing and reloads from page 1; a
        // failure leaves the dialog open and does nothing else.
        CloseBargainRequest bargainRequest = new CloseBargainRequest(id);
        bargainRequest.setOnResponseStateListener(new BaseRequest.ResponseStateListener() {
            @Override
            public void onOK() {
                if(commonConfirmDialog!=null&&commonConfirmDialog.isShow()){
                    commonConfirmDialog.dismiss();
                }
                index =1;
                refreshLayout.autoRefresh();
            }

            @Override
            public void onFail(int code) {

            }
        });
        bargainRequest.start();
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
            // Result code 120 reloads the list; in every case the countdown loop is restarted.
            if(resultCode == 120){
                refreshLayout.autoRefresh();
            }
            endThread = false;
            mAdapter.startCountDown();

    }
}
