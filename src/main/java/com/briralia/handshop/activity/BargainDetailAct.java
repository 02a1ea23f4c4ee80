/*
 * Displays one bargain activity, chosen by the long "id" intent extra, as a header of activity
 * details above a paged, pull-to-refresh list of participant records, and lets the owner close a
 * running activity or republish an ended one. The detail request runs once in full when the screen
 * is created, and again on each refresh to update only the launched and bought counts. The list
 * request fetches pages into the adapter, and pageIndex tracks the next page to ask for. A Handler
 * ticks a once-per-second countdown against the server clock, gated by the shared endThread flag
 * that onResume clears and that pausing, destroying or closing sets. Closing the activity here, or
 * a completed republish, makes the screen finish with result 120 for its caller.
 */
package com.briralia.handshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.briralia.handshop.Config;
import com.briralia.handshop.R;
import com.briralia.handshop.dialog.CommonConfirmDialog;
import com.briralia.handshop.modle.BargainProductModle;
import com.briralia.handshop.modle.BargainStatusModel;
import com.briralia.handshop.request.BargainDetailRequest;
import com.briralia.handshop.request.BargainListRequest;
import com.briralia.handshop.request.BaseRequest;
import com.briralia.handshop.request.CheckBargainRunningRequest;
import com.briralia.handshop.request.CloseBargainRequest;
import com.briralia.handshop.utils.ImageProxy;
import com.briralia.handshop.utils.StringUtil;
import com.briralia.handshop.utils.TextViewUtil;
import com.briralia.handshop.utils.TimeUtil;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.CustomAnimation;

import java.util.ArrayList;
import java.util.List;

/**
 * 砍价详情
 */
public class BargainDetailAct extends BasicAct implements View.OnClickListener {
    //砍价ID
    private long id;
    //活动列表
    private RecyclerView recycleView;
    //刷新布局
    private SmartRefreshLayout refreshLayout;
    //适配器
    private BargainDetailAdapter bargainDetailAdapter;
    //请求数组
    private List<BargainStatusModel> bargainDetailModles;
    private List<BargainStatusModel> hasBuyDatas;//已购买数组
    /**
     * Holds the most recent page returned by the list request; loadData branches on whether it is
     * empty.
     */
    private List<BargainStatusModel> allDatas;
    //头部
    private View head;
    //顶部标题
    private TextView txtTitle;
    //后退按钮
    private TextView btnBack;
    //底部
    private View footer;
    //倒计时
    private TextView time, activityId, bargainPeopleCount, bargainTime, txtCreateTime, txtEndTime, bargainType, bargainTitle, bargainPrice, bargainStatus, footer_txt, bargain_status;
    /**
     * check is the tick image in the header's filter row; its background shows whether the
     * bought-only filter is on.
     */
    private ImageView bargainImg, check;
    //操纵按钮
    private View status_layout;
    /**
     * Either closes a running activity or starts a republish, depending on the loaded status;
     * setStatus shows it only while status is 1.
     */
    private Button bargain_button;
    //选择是否已经买
    private int isBuy = 1;
    /**
     * True while the bought-only filter is on, kept in step with isBuy being 2 and toggled by the
     * header's filter row.
     */
    private boolean chooseBuyDatas;
    //分页
    private int pageIndex;
    //是否刷新
    private boolean needPreActRefrensh;
    //砍价集合模型
    private BargainProductModle bargainProductModle;
    //筛选已购买
    private View check_layout;
    //关闭砍价 dialog提示
    private CommonConfirmDialog commonConfirmDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.win_bargain_detail);
        // A missing extra yields 0, which is passed unchanged to the detail, list and close
        // requests.
        id = getIntent().getLongExtra("id", 0);
        // Views must exist before any request callback fills them, so initViews wires them first
        // and only then sends the first detail request.
        initViews();
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        // This local head is the title bar and only shadows the field; the field head is the list
        // header inflated in initAdapter.
        View head = findViewById(R.id.layout_title);
        head.setVisibility(View.VISIBLE);
        btnBack = findViewById(R.id.btn_back);
        txtTitle = findViewById(R.id.txt_title);
        refreshLayout = findViewById(R.id.refreshLayout);
        recycleView = findViewById(R.id.recycle_view);
        bargain_status = findViewById(R.id.bargain_status);
        bargain_button = findViewById(R.id.bargain_button);
        status_layout = findViewById(R.id.status_layout);
        txtTitle.setText("砍价详情");
        btnBack.setOnClickListener(this);
        bargain_button.setOnClickListener(this);
        // The adapter is created over this list, so it must exist before initAdapter runs.
        bargainDetailModles = new ArrayList<>();
        initAdapter();
        // initAdapter itself triggers an auto refresh, which sends a second detail request with
        // ispullRefrensh true and loads page 1; this call is the one that fills the static header
        // fields.
        getData(false);
    }

    /**
     * ispullRefrensh selects what the response updates: true refreshes only the launched/bought
     * summary line, while false fills every other header field and the status bar, and may start
     * the countdown.
     */
    private void getData(boolean ispullRefrensh) {
        BargainDetailRequest bargainDetailRequest = new BargainDetailRequest(id);
        bargainDetailRequest.setOnResponseStateListener(new BaseRequest.ResponseStateListener() {
            @Override
            public void onOK() {
                // Kept in a field because the countdown, the action button, closing and onResume
                // all read it later.
                bargainProductModle = bargainDetailRequest.getBargainProductModle();
                // Header views come from the field head, so nothing is touched if the header has
                // not been inflated.
                if (head == null) return;
                if (ispullRefrensh) {
                    String launchStr = bargainProductModle.getLaunchNum() + "人已发起，";
                    String buyStr = bargainProductModle.getBuyNum() + "人已购买";
                    SpannableStringBuilder launchBuilder = new SpannableStringBuilder(launchStr);
                    ForegroundColorSpan launchSpan = new ForegroundColorSpan(getResources().getColor(R.color.theme_button_color));
                    // The colour span runs from 0 up to the first 人, covering only the number: for
                    // launchNum 12, "12人已发起，" colours characters 0 to 2, which is "12".
                    launchBuilder.setSpan(launchSpan, 0, launchStr.indexOf("人"), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    SpannableStringBuilder buyBuilder = new SpannableStringBuilder(buyStr);
                    ForegroundColorSpan buySpan = new ForegroundColorSpan(getResources().getColor(R.color.theme_button_color));
                    buyBuilder.setSpan(buySpan, 0, buyStr.indexOf("人"), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    // append adds buyBuilder with its span to launchBuilder and returns it, so the
                    // summary shows both parts coloured.
                    bargainStatus.setText(launchBuilder.append(buyBuilder));
                } else {
                    setStatus(bargainProductModle.getStatus());
                    activityId.setText("活动ID：" + bargainProductModle.getActivityNo());
                    txtCreateTime.setText("发布时间：" + TimeUtil.formatTime("yyyy-M-dd HH:mm:ss", bargainProductModle.getCreateTime()));
                    // Status 1 is running and shows no end line; 2 shows endTime as the end time,
                    // and 3 shows updateTime as the close time.
                    switch (bargainProductModle.getStatus()) {
                        case 1:
                            break;
                        case 2:
                            txtEndTime.setVisibility(View.VISIBLE);
                            txtEndTime.setText("结束时间：" + TimeUtil.formatTime("yyyy-M-dd HH:mm:ss", bargainProductModle.getEndTime()));
                            break;
                        case 3:
                            txtEndTime.setVisibility(View.VISIBLE);
                            txtEndTime.setText("关闭时间：" + TimeUtil.formatTime("yyyy-M-dd HH:mm:ss", bargainProductModle.getUpdateTime()));
                            break;
                    }
                    bargainPeopleCount.setText("可砍人数：" + bargainProductModle.getPeopleNum() + "人");
                    bargainTime.setText("砍价限时：" + bargainProductModle.getLimitDay() + "天");
                    int bargainMode = bargainProductModle.getBargainMode();
                    // Only mode 1 sets this text; for any other mode the label keeps whatever it
                    // already shows.
                    if (bargainMode == 1) {
                        bargainType.setText("砍价方式：随机减");
                    }
                    ImageProxy.load(ImageProxy.makeHttpUrl(bargainProductModle.getProductCoverImage()), bargainImg);
                    bargainTitle.setText(bargainProductModle.getProductName());
                    bargainPrice.setText(StringUtil.getRMBPrice(bargainProductModle.getMinPrice()));
                    if (bargainProductModle.getStatus() == 1) {
                        if (bargainProductModle.getEndTime() > 0) {
                            // endTime and Config.serverTime() are subtracted directly as
                            // milliseconds on the server clock; for example, endTime 10,000 ms
                            // past server now gives remainMills 10,000 and starts ticking.
                            long remainMills = bargainProductModle.getEndTime() - Config.serverTime();
                            // Half a second or less counts as finished and shows zeros instead of
                            // a countdown.
                            if (remainMills > 500) {
                                String text = "剩余：" + TimeUtil.countDown(remainMills);
                                time.setText(text);
                                // Only schedules a tick if endThread is already false; otherwise
                                // onResume starts the countdown later from the saved model.
                                startCountDown();
                            } else {
                                time.setText("剩余：00:00:00");
                                // Marks the countdown finished so no tick is scheduled.
                                endThread = true;
                            }
                        }
                    } else {
                        time.setText("剩余：00:00:00");
                    }
                }
            }

            @Override
            public void onFail(int errCode) {
            }
        });
        bargainDetailRequest.start();
    }

    /**
     * Countdown gate: ticks are queued only while it is false. It starts true, onResume clears it,
     * and onPause, onDestroy, a successful close and an expired countdown set it.
     */
    boolean endThread = true;
    /**
     * Created while the activity is constructed on the main thread, so its ticks run on the UI
     * thread and may touch views.
     */
    Handler mHandler = new Handler();

    /**
     * Each call clears everything pending on mHandler before posting, so this method leaves at
     * most one tick queued; each tick reschedules itself by calling this method again.
     */
    public void startCountDown() {
        if (!endThread) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Recomputed from the server clock on every tick rather than decremented, so a
                    // late tick does not drift.
                    long remainMills = bargainProductModle.getEndTime() - Config.serverTime();
                    if (remainMills > 500) {
                        String text = "剩余：" + TimeUtil.countDown(remainMills);
                        time.setText(text);
                        // The recursive call queues the next tick only while endThread is still
                        // false.
                        startCountDown();
                        // If the flag was set while this tick was pending, the recursive call
                        // queued nothing and the label is reset to zeros.
                        if (endThread) {
                            time.setText("剩余：00:00:00");
                            endThread = true;
                        }
                    } else {
                        // Time is up: shows zeros and stops ticking.
                        time.setText("剩余：00:00:00");
                        endThread = true;
                    }
                }
            }, 1000);
        }
    }

    /**
     * 设置状态
     *
     * @param status
     */
    private void setStatus(int status) {
        // Status 1 is running and shows the close button on an orange bar; any other value hides
        // the button on a grey bar, with 2 read as ended and every other value as closed.
        if (status == 1) {
            bargain_status.setText("砍价进行中");
            bargain_button.setText("关闭砍价");
            bargain_button.setVisibility(View.VISIBLE);
            status_layout.setBackgroundColor(Color.parseColor("#ffa31f"));
            bargain_button.setBackgroundResource(R.drawable.bg_close_bargain);
        } else {
            if (status == 2) bargain_status.setText("砍价已结束");
            else {
                bargain_status.setText("砍价已关闭");
            }
            bargain_button.setVisibility(View.GONE);
            status_layout.setBackgroundColor(Color.parseColor("#76818d"));
            bargain_button.setBackgroundResource(R.drawable.bg_open_bargain);
        }
    }

    /**
     * 初始化列表适配器
     */
    private void initAdapter() {
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        bargainDetailAdapter = new BargainDetailAdapter(R.layout.item_bargain_detail, bargainDetailModles);
        bargainDetailAdapter.openLoadAnimation(new CustomAnimation());
        // Inflated against the list's parent for layout params but not attached; addHeaderView
        // attaches it to the adapter.
        head = getLayoutInflater().inflate(R.layout.head_bargain_detail, (ViewGroup) recycleView.getParent(), false);
        time = head.findViewById(R.id.time);
        activityId = head.findViewById(R.id.activity_id);
        bargainPeopleCount = head.findViewById(R.id.bargain_people_count);
        bargainTime = head.findViewById(R.id.bargain_time);
        txtCreateTime = head.findViewById(R.id.txtCreateTime);
        txtEndTime = head.findViewById(R.id.txtEndTime);
        bargainType = head.findViewById(R.id.bargain_type);
        bargainImg = head.findViewById(R.id.bargain_img);
        bargainTitle = head.findViewById(R.id.bargain_title);
        bargainPrice = head.findViewById(R.id.bargain_price);
        bargainStatus = head.findViewById(R.id.bargain_status);
        check = head.findViewById(R.id.check);
        check_layout = head.findViewById(R.id.check_layout);
        // The footer is the empty-state view; loadData adds it only when there are no records and
        // removes it again when there are.
        footer = getLayoutInflater().inflate(R.layout.footer_bargain_detail, (ViewGroup) recycleView.getParent(), false);
        footer_txt = footer.findViewById(R.id.footer_txt);
        bargainDetailAdapter.addHeaderView(head);
        recycleView.setAdapter(bargainDetailAdapter);
        check_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles between all records (isBuy 1) and bought only (isBuy 2), then restarts
                // from page 1.
                pageIndex = 1;
                if (chooseBuyDatas) {
                    isBuy = 1;
                    check.setBackgroundResource(R.drawable.weixuan1);
                    chooseBuyDatas = false;
                } else {
                    isBuy = 2;
                    check.setBackgroundResource(R.drawable.yixuan_red);
                    chooseBuyDatas = true;
                }
                // autoRefresh fires onRefresh below, which does the reload; the list itself is not
                // cleared here.
                refreshLayout.autoRefresh();
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageIndex = 1;
                // Each refresh re-fetches the detail to update the counts and reloads page 1 with
                // the current filter.
                getData(true);
                loadData(pageIndex, isBuy);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageIndex already points at the next page, since each non-empty response
                // advances it.
                loadData(pageIndex, isBuy);
            }
        });
        // Starts the first load; the resulting onRefresh requests page 1 and the summary counts.
        refreshLayout.autoRefresh();
    }

    /**
     * 加载数据
     *
     * @param pageIndex
     */
    private void loadData(int pageIndex, int isBuy) {
        // The page number is held in the parameter, which shadows the field; the handler advances
        // the field but branches on the page that was asked for.
        BargainListRequest bargainListRequest = new BargainListRequest(id, isBuy, pageIndex);
        if (isBuy == 2) {
            // For the bought-only filter, isBuy is added as an explicit request parameter as well
            // as passed to the constructor.
            bargainListRequest.addParams("isBuy", isBuy);
        }
        bargainListRequest.setOnResponseStateListener(new BaseRequest.ResponseStateListener() {
            @Override
            public void onOK() {
                allDatas = bargainListRequest.getAllDatas();
                if (allDatas.isEmpty()) {
                    // Whether the refresh header is showing decides if this response replaces the
                    // list or appends to it.
                    if (refreshLayout.getState() == RefreshState.Refreshing) {
                        // An empty result on refresh empties the list so earlier records do not
                        // remain.
                        bargainDetailAdapter.getData().clear();
                        bargainDetailAdapter.notifyDataSetChanged();
                        refreshLayout.finishRefresh();
                    } else refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    if (refreshLayout.getState() == RefreshState.Refreshing) {
                        // Only non-empty pages advance the field: after page 1 loads, pageIndex is
                        // 2, so the next load more asks for page 2.
                        ++BargainDetailAct.this.pageIndex;
                        bargainDetailAdapter.setNewData(allDatas);
                        refreshLayout.finishRefresh();
                    } else {
                        ++BargainDetailAct.this.pageIndex;
                        bargainDetailAdapter.addData(allDatas);
                        refreshLayout.finishLoadMore(true);
                    }
                }
                // For page 1 the new page alone decides the footer; for later pages the adapter's
                // whole list decides, so an empty later page does not show the footer over earlier
                // records.
                if (pageIndex == 1) {//第一页逻辑
                    if (allDatas.size() == 0) {
                        // The text is set before the footer is added so it matches the current
                        // filter.
                        changeDefaultText();
                    }
                    if (bargainDetailAdapter.getFooterLayoutCount() == 0 && allDatas.size() == 0) {
                        bargainDetailAdapter.addFooterView(footer);
                    }
                    if (bargainDetailAdapter.getFooterLayoutCount() > 0 && allDatas.size() > 0) {
                        bargainDetailAdapter.removeAllFooterView();
                    }
                } else {//非第一页逻辑
                    if (bargainDetailAdapter.getData().size() == 0) {
                        changeDefaultText();
                    }
                    if (bargainDetailAdapter.getFooterLayoutCount() == 0 && bargainDetailAdapter.getData().size() == 0) {
                        bargainDetailAdapter.addFooterView(footer);
                    }
                    if (bargainDetailAdapter.getFooterLayoutCount() > 0 && bargainDetailAdapter.getData().size() > 0) {
                        bargainDetailAdapter.removeAllFooterView();
                    }
                }
            }

            @Override
            public void onFail(int errCode) {
                // On failure only the spinner is stopped; finishLoadMore(false) marks the load as
                // failed and pageIndex is unchanged.
                if (refreshLayout.getState() == RefreshState.Refreshing)
                    refreshLayout.finishRefresh();
                else refreshLayout.finishLoadMore(false);
            }
        });
        bargainListRequest.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                clickBack();
                break;
            case R.id.bargain_button:
                // Status 1 offers closing behind a confirmation; any other status first asks the
                // server whether the product may be republished.
                if (bargainProductModle.getStatus() == 1) {
                    // The dialog is created once and reused; its button listeners and texts are
                    // set again on each click.
                    if (commonConfirmDialog == null) commonConfirmDialog = new CommonConfirmDialog();
                    commonConfirmDialog.getTvCancel().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            commonConfirmDialog.dismiss();
                        }
                    });
                    commonConfirmDialog.getTvOk().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog stays open until the close request succeeds.
                            closeDialog(commonConfirmDialog, id);
                        }
                    });
                    commonConfirmDialog.getTvOk().setText("关闭");
                    commonConfirmDialog.getTvCancel().setText("取消");
                    commonConfirmDialog.setAlertStr("关闭后，如需开启需要重新发布。是否确定关闭该活动？");
                    commonConfirmDialog.getCenter_line().setVisibility(View.VISIBLE);
                    commonConfirmDialog.getTvOk().setVisibility(View.VISIBLE);
                    commonConfirmDialog.show();
                } else {
                    checkHasActivityRunning(bargainProductModle.getProductId());
                }
                break;
            default:
                break;
        }
    }

    private void checkHasActivityRunning(long productId) {
        CheckBargainRunningRequest checkBargainRunningRequest = new CheckBargainRunningRequest(productId);
        checkBargainRunningRequest.setOnResponseStateListener(new BaseRequest.ResponseStateListener() {
            @Override
            public void onOK() {
                // An isActivity of 1 opens the release screen with request code 1, which
                // onActivityResult watches; any other value shows a toast that the product already
                // has a running bargain.
                if (checkBargainRunningRequest.getIsActivity() == 1)
                    ReleaseBargainAct.start(BargainDetailAct.this, productId, 1);
                else ViewUtils.showToast("该商品正在进行砍价活动，不能再次发布");

            }

            @Override
            public void onFail(int errCode) {

            }
        });
        checkBargainRunningRequest.start();
    }

    /**
     * 关闭砍价弹框
     */
    private void closeDialog(CommonConfirmDialog commonConfirmDialog, long id) {
        CloseBargainRequest closeBargainRequest = new CloseBargainRequest(id);
        closeBargainRequest.setOnResponseStateListener(new BaseRequest.ResponseStateListener() {
            @Override
            public void onOK() {
                // Dismisses only if the dialog exists and is still showing.
                if (commonConfirmDialog != null)
                    if (commonConfirmDialog.isShow())
                        commonConfirmDialog.dismiss();
                // Stops the countdown and marks the local model closed, so the header and button
                // match status 3 without reloading.
                endThread = true;
                time.setText("剩余：00:00:00");
                if (bargainProductModle != null) bargainProductModle.setStatus(3);
                setStatus(3);
                // Makes clickBack finish with result 120.
                needPreActRefrensh = true;
            }

            @Override
            public void onFail(int errCode) {

            }
        });
        closeBargainRequest.start();
    }

    /**
     * 启动
     *
     * @param act
     * @param id
     */
    public static void start(Activity act, long id, int requestCode) {
        Intent i = new Intent(act, BargainDetailAct.class);
        i.putExtra("id", id);
        // Started for result so the caller can receive 120 after a close or a republish.
        ViewUtils.startActivityForResult(i, act, requestCode);
    }

    public static void start(Activity act, long id) {
        Intent i = new Intent(act, BargainDetailAct.class);
        i.putExtra("id", id);
        // Plain start: the caller receives no result code.
        ViewUtils.startActivity(i, act);
    }

    /**
     * 改变默认页提示文字
     */
    private void changeDefaultText() {
        // isBuy 1 lists all participants, so the empty text says no one has joined; isBuy 2 says
        // no one has bought.
        if (isBuy == 1)
            footer_txt.setText("还没有人参与哦");
        else footer_txt.setText("还没有人购买哦");
    }

    /**
     * 砍价详情
     */
    class BargainDetailAdapter extends BaseQuickAdapter<BargainStatusModel, BaseViewHolder> {

        public BargainDetailAdapter(int layoutResId, @Nullable List<BargainStatusModel> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, BargainStatusModel item) {
            ImageView head = helper.getView(R.id.buyer_head);
            ImageProxy.loadAsCircleCrop(item.getAvatarUrl(), head, R.drawable.view_erro_circle_shape);
            // An empty nickname shows a fixed placeholder name.
            helper.setText(R.id.buyer_name, TextUtils.isEmpty(item.getNickName()) ? "微信用户" : item.getNickName());
            // Item status 1 reads as in progress; anything else as ended.
            helper.setText(R.id.bargain_status, item.getStatus() == 1 ? "砍价中" : "砍价结束");
            helper.setText(R.id.bargain_time, "发起时间：" + TimeUtil.formatTimeYMDHMS(item.getCreateTime()));
            helper.setText(R.id.bargain_buy, item.getIsBuy() == 1 ? "暂未购买" : "已购买");
            // isBuy 1 reads as not yet bought in grey; any other value reads as bought in the
            // theme colour.
            helper.setTextColor(R.id.bargain_buy, item.getIsBuy() == 1 ? Color.parseColor("#888888") : BargainDetailAct.this.getResources().getColor(R.color.theme_button_color));
            String priceText = "当前价格：" + StringUtil.getRMBPrice(item.getCurrentPrice()) + "(已有" + item.getCurrentPeopleNum() + "人砍价)";
            // The orange span runs from just after the full-width colon to the first opening
            // parenthesis, so only the price is coloured, not the label or the participant count.
            helper.setText(R.id.bargain_price, TextViewUtil.getForegroundColorSpan(BargainDetailAct.this, priceText, priceText.indexOf("：") + 1, priceText.indexOf("("), Color.parseColor("#ff7800")));
            // Only bought records (isBuy 2) show the order button.
            if (item.getIsBuy() == 2)
                helper.setVisible(R.id.btn_order_detail, true);
            else helper.setVisible(R.id.btn_order_detail, false);

            // The listener is set on every bind because rows are recycled; it captures this row's
            // item.
            helper.getView(R.id.btn_order_detail).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // orderType chooses which order screen opens, each with its own request code.
                    if (item.getOrderType() == 2) {
                        OrderEbInfoAct.start(BargainDetailAct.this, item.getOrderId(), 1);
                    } else {
                        OrderHistoryInfoAct.start(BargainDetailAct.this, item.getOrderId(), 3);
                    }
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops further ticks from being queued while the screen is not in the foreground.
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
        // Re-enables ticking and resumes the countdown for a running activity whose detail is
        // already loaded; on first launch the model is still null, so getData starts the countdown
        // instead.
        endThread = false;
        if (bargainProductModle != null && bargainProductModle.getStatus() == 1 && bargainProductModle.getEndTime() > 0)
            startCountDown();
    }

    /**
     * 菜单、返回键响应
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event is acted on, so holding the key does not finish twice. Back
        // keys are consumed; other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            clickBack();
        }
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    /**
     * 点击返回
     */
    private void clickBack() {
        // needPreActRefrensh is set only after a successful close; otherwise the activity finishes
        // without setting a result, so the caller sees RESULT_CANCELED.
        if (needPreActRefrensh) {
            setResult(120);
            finish();
        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A release started from here that returns ReleaseBargainAct.RESULT_CODE also ends this
        // screen and passes 120 on to the caller.
        if (requestCode == 1 && resultCode == ReleaseBargainAct.RESULT_CODE) {
            setResult(120);
            finish();
        }
    }


}
