/*
 * Lists customer records in a paged, pull-to-refresh RecyclerView, switching between userType 2
 * and 3 through a filter control. Refresh and load-more both go through loadData, which captures
 * the refresh layout's state at call time and, on response, replaces or appends the adapter data
 * and advances pageIndex. The filter control stays disabled while a request runs and is re-enabled
 * two seconds after success or at once on failure. On finish, the create time of the first record
 * from the last non-empty refresh is saved to preferences.
 */
package com.briralia.handshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.briralia.handshop.R;
import com.briralia.handshop.adapter.ProofCodeAdapter;
import com.briralia.handshop.dialog.CommonConfirmDialog;
import com.briralia.handshop.dialog.FansClientDialog;
import com.briralia.handshop.modle.ProofCode;
import com.briralia.handshop.request.BaseRequest;
import com.briralia.handshop.request.ProofCodeListRequest;
import com.briralia.handshop.utils.PreferUtil;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.CustomAnimation;

public class YiXiangClientAct extends BasicAct implements View.OnClickListener {
    private TextView btnBack;
    private TextView checkboxFilter;
    private TextView txtTitle;
    private ImageView btnImageRight;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout refreshLayout;
    private ProofCodeAdapter mCodeAdapter;
    private View notDataView;
    /**
     * Next page to request: reset to 1 on refresh and incremented only after a page comes back
     * non-empty.
     */
    private int pageIndex = 1;
    /**
     * Only 2 and 3 are handled by initTab; the filter control flips between them.
     */
    private int userType = 2;
    private FansClientDialog mClientDialog;
    /**
     * Stays 0 until a refresh returns data; finish persists whatever value it holds.
     */
    private long proofCodeNewTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.win_yixiang_client);
        // A missing extra falls back to 2, the same as the field's initial value.
        userType = getIntent().getIntExtra("userType", 2);
        btnBack = findViewById(R.id.btn_back);
        txtTitle = findViewById(R.id.txt_title);
        btnImageRight = findViewById(R.id.btn_image_right);
        checkboxFilter = findViewById(R.id.checkbox_filter);
        mRecyclerView = findViewById(R.id.recycle_view);
        mCodeAdapter = new ProofCodeAdapter(this, null, 2);
        mCodeAdapter.openLoadAnimation(new CustomAnimation());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mCodeAdapter);
        // Inflating against the RecyclerView's parent without attaching gives the empty view
        // proper layout params while the adapter owns where it is shown.
        notDataView = getLayoutInflater().inflate(R.layout.view_default, (ViewGroup) mRecyclerView.getParent(), false);
        notDataView.findViewById(R.id.default_view).setBackgroundResource(R.drawable.empty_data);
        TextView tvNoInfo = notDataView.findViewById(R.id.default_text);
        tvNoInfo.setText("暂无意向客户");
        mCodeAdapter.setEmptyView(notDataView);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setEnableAutoLoadMore(true);
        txtTitle.setText("意向客户");
        btnImageRight.setImageResource(R.drawable.question_mark);
        btnImageRight.setVisibility(View.VISIBLE);
        btnBack.setOnClickListener(this);
        btnImageRight.setOnClickListener(this);
        checkboxFilter.setOnClickListener(this);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                // Disabling the filter keeps userType from changing while this request is in
                // flight.
                checkboxFilter.setEnabled(false);
                loadData(pageIndex, userType);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                checkboxFilter.setEnabled(false);
                // Uses pageIndex as advanced by the previous successful load, so after a refresh
                // the first load-more asks for page 2.
                loadData(pageIndex, userType);
            }
        });
        // initTab sets the filter icon for the starting userType and triggers a refresh.
        initTab(userType);
        refreshLayout.autoRefresh();

        CommonConfirmDialog.buildKnow(this, true)
                .setAlertStr("通知")
                .setRemark("由于功能调整，[意向客户] 入口将不会再更新数据，请妥善保存您已有的客户信息！")
                .show();

    }

    private void loadData(int pageIndex, int userType) {
        // The state is read before the request starts so the response can tell a refresh from a
        // load-more; any state other than Refreshing takes the load-more branches below.
        RefreshState state = refreshLayout.getState();
        ProofCodeListRequest request = new ProofCodeListRequest(pageIndex, userType);
        request.setOnResponseStateListener(new BaseRequest.ResponseStateListener() {
            @Override
            public void onOK() {
                // An empty refresh clears the list and shows the empty view; an empty load-more
                // instead marks the end of the data.
                if (request.getProofCodeList().isEmpty()) {
                    if (state == RefreshState.Refreshing) {
                        mCodeAdapter.getData().clear();
                        mCodeAdapter.notifyDataSetChanged();
                        notDataView.findViewById(R.id.container).setVisibility(View.VISIBLE);
                        refreshLayout.finishRefresh();
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }

                } else {
                    if (state == RefreshState.Refreshing) {
                        // After a refresh pageIndex was reset to 1, so this makes the next
                        // load-more request page 2.
                        YiXiangClientAct.this.pageIndex++;
                        mCodeAdapter.setNewData(request.getProofCodeList());
                        refreshLayout.finishRefresh();
                        // Records the first record's create time, which finish later writes to
                        // preferences.
                        proofCodeNewTime = ((ProofCode) request.getProofCodeList().get(0)).getCreateTime();
                    } else {
                        YiXiangClientAct.this.pageIndex++;
                        mCodeAdapter.addData(request.getProofCodeList());
                        refreshLayout.finishLoadMore(true);
                    }
                }
                // Re-enabling after a 2000 ms delay throttles how quickly the user can switch the
                // filter again.
                mMainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        checkboxFilter.setEnabled(true);
                    }
                }, 2000);
            }

            @Override
            public void onFail(int errCode) {
                // On failure the filter comes back immediately, and the refresh or load-more is
                // closed according to the captured state.
                checkboxFilter.setEnabled(true);
                if (state == RefreshState.Refreshing) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore(false);
                }
            }
        });
        request.start();
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_image_right:
                KnowGoodsProofAct.start(this);
                break;
            case R.id.checkbox_filter:
                // Any value other than 2 switches to 2, so the toggle always ends on one of the
                // two handled types.
                if (userType == 2) {
                    userType = 3;
                } else {
                    userType = 2;
                }
                initTab(userType);
                break;
        }
    }

    private void initTab(int userType) {
        // Only types 2 and 3 trigger a refresh, so any other value would leave the filter disabled
        // with no request to re-enable it.
        checkboxFilter.setEnabled(false);
        switch (userType) {
            case 2:
                ViewUtils.setTextDrawableLeft(this, checkboxFilter, R.drawable.weixuan1);
                refreshLayout.autoRefresh();
                break;
            case 3:
                ViewUtils.setTextDrawableLeft(this, checkboxFilter, R.drawable.yixuan_red);
                refreshLayout.autoRefresh();
                break;
        }
    }


    public static void start(Activity activity, int userType) {
        Intent intent = new Intent(activity, YiXiangClientAct.class);
        intent.putExtra("userType", userType);
        ViewUtils.startActivity(intent, activity);
    }

    @Override
    public void finish() {
        super.finish();
        // Saved after super.finish; if no refresh returned data, 0 is written.
        PreferUtil.getInstance().setProofCodeNewTime(proofCodeNewTime);
    }
}
