/*
 * Shows a paged, pull-to-refresh list of write-off records, fetched twenty rows at a time with
 * YouHuiQuanListRequest. The refresh listener reloads page 1 and replaces the adapter's rows. The
 * load-more listener advances the shared index counter, appends the next page and steps the
 * counter back if that request fails. An empty first page shows the empty view, while an empty
 * later page puts the refresh layout into its no-more-data state. onCreate ends with autoRefresh,
 * so the first load needs no user action.
 */
package com.briralia.handshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.briralia.handshop.R;
import com.briralia.handshop.adapter.YouHuiQuanManagerAdapter;
import com.briralia.handshop.request.BaseRequest;
import com.briralia.handshop.request.YouHuiQuanListRequest;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.CustomAnimation;

public class YouHuiQuanManagerAct extends BasicAct {
  private TextView btnBack;
  private TextView txtTitle;
  private YouHuiQuanManagerAdapter adapter;
  private RecyclerView mRecyclerView;
  /**
   * Number of the last page requested, counting from 1; a successful refresh sets it back to 1 and
   * each load-more raises it before building its request.
   */
  private int index = 1;
  /**
   * Empty-state view inflated once and handed to the adapter, which displays it while it holds no
   * rows.
   */
  private View notDataView;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.win_youhuiquan_manage);
    txtTitle = findViewById(R.id.txt_title);
    txtTitle.setText("核销管理");
    btnBack = findViewById(R.id.btn_back);
    mRecyclerView = findViewById(R.id.rv);

    // The adapter starts with no data; rows arrive only through the request callbacks below.
    adapter = new YouHuiQuanManagerAdapter(null);
    adapter.openLoadAnimation(new CustomAnimation());
    GridLayoutManager mLayoutManager = new GridLayoutManager(this, 1);
    mRecyclerView.setAdapter(adapter);
    mRecyclerView.setLayoutManager(mLayoutManager);

    btnBack.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            finish();
          }
        });
    // Inflating against the RecyclerView's parent with attachToRoot false resolves layout params
    // without attaching the view, leaving placement to the adapter's empty-view handling.
    notDataView =
        getLayoutInflater().inflate(R.layout.view_default, (ViewGroup) mRecyclerView.getParent(), false);
    View default_view = notDataView.findViewById(R.id.default_view);
    default_view.setBackgroundResource(R.drawable.empty_data);
    TextView default_text = notDataView.findViewById(R.id.default_text);
    default_text.setText("暂时没有核销记录哦");

    adapter.setEmptyView(notDataView);

    RefreshLayout refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
    refreshLayout.setEnableAutoLoadMore(true);
    refreshLayout.setOnRefreshListener(
        new OnRefreshListener() {
          @Override
          public void onRefresh(RefreshLayout refreshlayout) {
            // A refresh always asks for page 1 with 20 rows, no matter how many pages were loaded
            // before.
            YouHuiQuanListRequest request =
                new YouHuiQuanListRequest(
                    1,
                    20);
            request.setOnResponseStateListener(
                new BaseRequest.ResponseStateListener() {
                  @Override
                  public void onOK() {
                    // Page 1 always replaces the rows, so a refresh adds no second copy of it and an
                    // empty result clears the old rows and reveals the empty view's container.
                    index = 1;
                    adapter.getData().clear();
                    if (!request.getYHQUseTimeList().isEmpty()) {
                      adapter.addData(request.getYHQUseTimeList());
                      adapter.expandAll();
                    } else {
                      notDataView.findViewById(R.id.container).setVisibility(View.VISIBLE);
                      adapter.notifyDataSetChanged();
                    }
                    refreshlayout.finishRefresh();
                    // Also ends any load-more indicator as successful, so both indicators stop
                    // once page 1 has arrived.
                    refreshlayout.finishLoadMore(true);
                  }

                  @Override
                  public void onFail(int errCode) {
                    refreshlayout.finishRefresh();
                    refreshlayout.finishLoadMore(false);
                  }
                });
            request.start();
          }
        });
    refreshLayout.setOnLoadMoreListener(
        new OnLoadMoreListener() {
          @Override
          public void onLoadMore(RefreshLayout refreshlayout) {
            // The page number is raised before the request; right after a refresh index is 1, so
            // the first load-more asks for page 2.
            ++index;
            // Records which page this request owns, so the failure handler can tell whether index
            // has moved on since.
            final int page = index;
            YouHuiQuanListRequest request =
                new YouHuiQuanListRequest(index, 20);
            request.setOnResponseStateListener(
                new BaseRequest.ResponseStateListener() {
                  @Override
                  public void onOK() {
                    refreshlayout.finishLoadMore(true);
                    // A non-empty page is appended and expanded; an empty page marks the list as
                    // having no more data.
                    if (!request.getYHQUseTimeList().isEmpty()) {
                      adapter.addData(request.getYHQUseTimeList());
                      adapter.expandAll();
                    } else refreshlayout.finishLoadMoreWithNoMoreData();
                  }

                  @Override
                  public void onFail(int errCode) {
                    // The counter steps back only if nothing changed it meanwhile: if page 3 fails
                    // while index is still 3, index drops to 2 and the next scroll asks for page 3
                    // again; if a refresh has since set it to 1, it is left alone.
                    if (index == page) --index;
                    refreshlayout.finishRefresh();
                    refreshlayout.finishLoadMore(false);
                  }
                });
            request.start();
          }
        });
    refreshLayout.autoRefresh();//第一次进入触发自动刷新
  }
  /**
   * Opens this screen through ViewUtils; no extras are needed.
   */
  public static void start(Activity activity) {
    Intent intent = new Intent(activity, YouHuiQuanManagerAct.class);
    ViewUtils.startActivity(intent, activity);
  }
}
