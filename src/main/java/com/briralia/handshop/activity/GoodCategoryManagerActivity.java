/*
 * Shows the shop's goods categories in a pull-to-refresh list, reloaded by the presenter on every
 * resume, and lets the user reorder, edit or delete them. A fixed header row opens
 * EditClassificationActivity, and a footer of usage notes is added after the first list arrives.
 * Dragging a row reorders it locally. Only when the drop position differs from the start position
 * is the whole adapter list sent to the presenter. Deletion goes through a confirm dialog, and the
 * presenter answers through delCategorySuccess or delCategoryFailed.
 */
package com.briralia.handshop.activity;

import android.content.Intent;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.briralia.handshop.R;
import com.briralia.handshop.adapter.GoodClassManagerAdapter;
import com.briralia.handshop.dialog.SimpleDialog;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.modle.GoodCategoryInfo;
import com.briralia.handshop.mvp.contract.GoodCategoryManagerContract;
import com.briralia.handshop.mvp.presenter.GoodCategoryManagerPresenter;
import com.briralia.handshop.span.CustomVerticalCenterSpan;
import com.briralia.handshop.utils.DesityUtil;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.slidelayout.SlideLayout;

import java.util.List;

public class GoodCategoryManagerActivity extends BaseListActivity<GoodCategoryInfo, GoodCategoryManagerPresenter>
        implements GoodCategoryManagerContract.View<GoodCategoryInfo>, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Root-category header row built once in addRootItem and installed in the adapter's header
     * slot.
     */
    private View headerView;
    private boolean orderByChanged;

    public static void start(FragmentActivity mInstance) {
        ViewUtils.startActivity(new Intent(mInstance, GoodCategoryManagerActivity.class), mInstance);
    }

    @Override
    protected GoodCategoryManagerPresenter initPresenter() {
        return new GoodCategoryManagerPresenter();
    }

    @Override
    protected void initView() {
        super.initView();

        titleBar.setTitle("分类管理")
                .setBackBtnClickListener(v -> onBackPressed());

        // Binding first lets the adapter attach the header, footer and empty views to this
        // recycler. Child clicks are routed to onItemChildClick.
        adapter.bindToRecyclerView(recycleView);
        adapter.setOnItemChildClickListener(this);

        // This cast holds only because getAdapter returns a GoodClassManagerAdapter. Drag support
        // needs that concrete type.
        GoodClassManagerAdapter goodClassManagerAdapter = (GoodClassManagerAdapter) adapter;
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(goodClassManagerAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(recycleView);
        // Drag is started from each row's layoutItemMain view. With the last argument true, a long
        // press starts the drag, matching the footer's instruction text.
        goodClassManagerAdapter.enableDragItem(itemTouchHelper, R.id.layoutItemMain, true);

        goodClassManagerAdapter.setOnItemDragListener(new OnItemDragListener() {

            // Adapter position where the current drag began, compared with the drop position in
            // onItemDragEnd.
            private int startI;

            @Override public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
                startI = pos;
                // Pull-to-refresh is off during the drag so a vertical drag does not also start a
                // refresh.
                refreshLayout.setEnableRefresh(false);
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
            }

            @Override public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
                refreshLayout.setEnableRefresh(true);
                // Refresh is re-enabled before this check, so it comes back even when nothing
                // moved. Example: a row picked up at 2 and dropped at 2 sends nothing, while
                // dropping it at 0 sends the reordered list.
                if (startI != pos) {
                    mPresenter.updateOrderBy(adapter.getData());
                }
            }
        });

        // Only pull-to-refresh is used here; load-more stays off.
        refreshLayout.setEnableLoadMore(false);
        addRootItem();
    }

    @Override
    BaseQuickAdapter getAdapter() {
        // Starts with no data; rows arrive through getCategoryList.
        return new GoodClassManagerAdapter(null);
    }

    @Override
    protected View getEmptyView() {
        return ViewUtils.getDefaultView(R.drawable.empty_data, "暂无分类", Gravity.CENTER, 0);
    }

    @Override protected void onResume() {
        super.onResume();
        // Reloading on each resume makes changes made in EditClassificationActivity show up when
        // the user returns here.
        autoRefresh();
    }

    /**
     * Reuses the category row layout as a fixed header. Sliding and the drag handle are turned
     * off, and the label's first character gets a vertical-centre span of size 24. A tap calls
     * EditClassificationActivity.start with no category argument.
     */
    public void addRootItem() {
        headerView = getLayoutInflater().inflate(R.layout.item_good_class_group, recycleView, false);

        SlideLayout sl = headerView.findViewById(R.id.slSlide);
        sl.setEnable(false);

        View imgDraggable = headerView.findViewById(R.id.imgDraggable);
        ViewUtils.setGone(imgDraggable);

        final SpannableString span = new SpannableString(getString(R.string.str_root_category));
        span.setSpan(new CustomVerticalCenterSpan(24), 0, 1, 33);
        TextView tvName = headerView.findViewById(R.id.tvName);
        tvName.setText(span);
        tvName.setTextColor(getResources().getColor(R.color.colorPrimary));

        headerView.findViewById(R.id.layoutItemMain).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditClassificationActivity.start(GoodCategoryManagerActivity.this);
            }
        });

        adapter.setHeaderView(headerView);
        // Keeps the header visible together with the empty view, so the header row stays reachable
        // when no categories exist.
        adapter.setHeaderAndEmpty(true);
    }

    /**
     * Builds the usage-notes footer: gray 12sp text, 4dp extra line spacing and 15dp padding on
     * all four sides.
     */
    private View getFooterView() {
        TextView tvFooter = new TextView(this);
        tvFooter.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        tvFooter.setText("操作说明：\n· 长按可以调整展示顺序\n· 左滑可以编辑/删除一级分类\n· 删除分类后，原分类中的内容不会被删除");
        tvFooter.setTextColor(getResources().getColor(R.color.gray_888888));
        tvFooter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tvFooter.setLineSpacing(DesityUtil.dip2px(4), 1);
        final int paddingPx = DesityUtil.dip2px(15);
        tvFooter.setPadding(paddingPx, paddingPx, paddingPx, paddingPx);
        return tvFooter;
    }

    private int getExpandPosition(int position) {
        return position + adapter.getHeaderLayoutCount();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter passes a data index, not a layout index, so getItem needs no header offset.
        // delCategorySuccess later removes by the same kind of index.
        GoodCategoryInfo info = (GoodCategoryInfo) adapter.getItem(position);
        switch (view.getId()) {
            case R.id.btnEdit:
                EditClassificationActivity.start(this, info);
                adapter.notifyDataSetChanged();
                break;
            case R.id.btnDel:
                SimpleDialog.buildConfirmDialog("确定删除此分类？", "删除后，属于此一级分类的所有商品不会被删除", "确定", "取消", this)
                        .setCenterGravity().setCanCancel(false)
                        .rxShow(this)
                        .as(HttpApiService.autoDisposable(getLifecycle()))
                        .subscribe(new BaseObserver<Boolean>() {
                            @Override
                            protected void fire(Boolean confirmed) throws Exception {
                                super.fire(confirmed);

                                // Cancelling does nothing. On confirm, the row position travels
                                // with the category id, and delCategorySuccess receives a position
                                // to remove.
                                if (confirmed) {
                                    adapter.notifyDataSetChanged();
                                    mPresenter.delCategory(info.getId(), position);
                                }
                            }
                        });

                break;
        }
    }

    @Override
    public void delCategorySuccess(int position) {
        // When the last category is removed, the list is reset through refreshing with null data.
        adapter.remove(position);

        if (adapter.getData().isEmpty()) {
            refreshing(null, RefreshState.Refreshing);
        }
    }

    @Override public void addCategorySuccess() {

    }

    @Override public void delCategoryFailed(int code, String msg) {
        // A failure code of 900000 opens a non-cancelable dialog telling the user to delete the
        // second-level categories first. Any other code shows msg as a toast.
        if (code == 900000) {
            SimpleDialog.buildConfirmDialog("删除失败", "请先删除该分类下的所有二级分类再删除一级分类", "我知道了", null, this)
                    .setCanCancel(false)
                    .setCenterGravity()
                    .show(this);
        } else {
            ViewUtils.showToast(msg);
        }
    }

    @Override
    public void getCategoryList(List<GoodCategoryInfo> list) {
        refreshing(list, RefreshState.Refreshing);

        // The footer is added only on the first load; the count check stops repeated refreshes
        // from stacking copies. setHeaderFooterEmpty(true, false) keeps the header but leaves this
        // footer out while the empty view is shown.
        if (adapter.getFooterLayoutCount() == 0) {
            adapter.addFooterView(getFooterView());
            adapter.setHeaderFooterEmpty(true, false);
        }
    }

    @Override public void updateOrderBySuc() {

    }

    @Override public void updateCategorySuccess(GoodCategoryInfo info) {

    }

}
