/*
 * Shows icon navigation entries in a five-column grid, grouped under full-width screen headers,
 * and lets the user reorder, edit, delete and save them. The presenter's customIconList fills the
 * list through refreshing, which expands every group so headers and icons sit in one flat adapter
 * list; each icon takes the screen number of the header above it. Drags are checked by dragVerify,
 * and when a drag stops the list is re-sorted so each screen's add placeholder follows its icons.
 * Edits go through EditIconNavigatorActivity, and dataChange records unsaved changes until
 * saveIconSort succeeds.
 */
package com.briralia.handshop.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.briralia.handshop.Interface.CallBack;
import com.briralia.handshop.R;
import com.briralia.handshop.activity.EditIconNavigatorActivity;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.modle.navigator.IconNavGroup;
import com.briralia.handshop.modle.navigator.IconNavigator;
import com.briralia.handshop.mvp.contract.IconNavigatorContract;
import com.briralia.handshop.mvp.presenter.IconNavigatorPresenter;
import com.briralia.handshop.others.GlideRoundTransform;
import com.briralia.handshop.others.activityutil.ActivityResultInfo;
import com.briralia.handshop.utils.ImageProxy;
import com.briralia.handshop.utils.RecyclerViewDragHelper;
import com.briralia.handshop.utils.ViewUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Describe: 图标导航界面
 * <p>
 */
public class IconNavigatorFragment extends ListViewFragment<IconNavGroup, IconNavigatorPresenter> implements IconNavigatorContract.View<IconNavGroup> {
    /**
     * Set by an edit, a delete, an accepted drag step or a refresh that changes the item count;
     * cleared only in the save callback. The host reads it through isDataChange.
     */
    private boolean dataChange;
    /**
     * View types: 0 is a screen header spanning the whole row, 1 is an icon cell taking one of the
     * five columns.
     */
    public final int TYPE_LEVEL_0 = 0;
    public final int TYPE_LEVEL_1 = 1;
    /**
     * Item count after the first refresh that returned rows; zero means none has been seen yet. A
     * later refresh with a different count marks dataChange.
     */
    private int lastSize = 0;
    /**
     * Host callback asked to scroll to the top when a drag stops; set through setScrollListener.
     */
    ScrollListener scrollListener;
    /**
     * Icons are counted per screen while rows are bound in convert, for the add placeholders. Each
     * header resets its own count, so a check recounts from the list first (countScreens).
     */
    private int firstScreenCount = 0;
    private int secondScreenCount = 0;

    @Override
    public void loadData(int pageIndex) {
        // pageIndex is ignored: the whole icon list comes in one call, and refreshing then turns
        // refresh and load-more off.
        mPresenter.customIconList();
    }




    public IconNavigatorFragment() {
    }


    /**
     * Counts the icons under each screen's header in the list, and gives each icon that screen.
     */
    private void countScreens() {
        // Counts restart on each call, and icons before any header count as screen 1.
        firstScreenCount = 0;
        secondScreenCount = 0;
        int screenNumber = 1;
        for (Object item : adapter.getData()) {
            if (item instanceof IconNavGroup) {
                // A header sets the screen for the icons after it, until the next header.
                screenNumber = ((IconNavGroup) item).getScreenNumber();
            } else {
                IconNavigator iconNavigator = (IconNavigator) item;
                // The screen is written back onto the icon, where the drag comparator and
                // dragVerify read it.
                iconNavigator.setScreenNumber(screenNumber);
                // Add placeholders are not counted; icons on screens other than 1 and 2 are tagged
                // but not counted.
                if (iconNavigator.getType() != IconNavigator.ADD_TYPE) {
                    if (screenNumber == 1) {
                        firstScreenCount++;
                    } else if (screenNumber == 2) {
                        secondScreenCount++;
                    }
                }
            }
        }
    }

    /**
     * Saves the current order. Each screen may hold at most 10 icons, checked against the counts
     * from the list.
     */
    public void saveIconSort() {
        countScreens();
        // Example: 11 icons under the screen 1 header make firstScreenCount 11, so the toast shows
        // and nothing is sent.
        if (firstScreenCount > 10 || secondScreenCount > 10) {
            ViewUtils.showToast("每一屏图标导航数量不能超过10个");
            return;
        }
        // The whole list, headers and placeholders included, goes to the presenter; the callback
        // clears dataChange, shows the saved toast and closes the host activity.
        mPresenter.saveIconSort(adapter.getData(), new CallBack() {
            @Override
            public void onCall() {
                dataChange = false;
                ViewUtils.showToast("保存成功");
                getActivity().finish();
            }
        });

    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public boolean isDataChange() {
        return dataChange;
    }

    @Override
    protected void initView() {
        super.initView();
        recycleView.setBackgroundColor(Color.parseColor("#ffffff"));
        // Drag handling is attached after super.initView, which is where the adapter is created
        // and set on the grid.
        setDrag();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final BaseQuickAdapter adapter, View view, final int position) {
                // Header clicks are ignored; only icon cells, the add placeholder included, open
                // the editor.
                Object o = adapter.getItem(position);
                if (o instanceof IconNavigator) {
                    IconNavigator iconNavigator = (IconNavigator) o;
                    EditIconNavigatorActivity.start(getActivity(), iconNavigator)
                            .subscribe(new BaseObserver<ActivityResultInfo>() {
                                @Override
                                protected void fire(ActivityResultInfo info) {
                                    // With no result intent the list is left unchanged.
                                    if (info.getData() != null) {
                                        if (info.getData().getBooleanExtra("isDelete", false)) {
                                            // position is the one captured when the cell was
                                            // clicked.
                                            adapter.getData().remove(position);
                                            dataChange = true;
                                        } else {
                                            dataChange = true;
                                            // The edited icon comes back as a Serializable extra
                                            // and takes the clicked slot through updateData.
                                            IconNavigator iconNavigator = (IconNavigator) info.getData().getSerializableExtra("iconNavigator");
                                            updateData(iconNavigator, position);
                                        }
                                        // A full rebind runs convert again, which recounts each
                                        // screen and shows or hides the placeholders for the new
                                        // counts.
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            });
                }

            }
        });

    }

    /**
     * A real icon at position is removed and the edited one put in its place; when the clicked
     * slot is the add placeholder, the new icon is inserted ahead of it instead. Example:
     * placeholder at 4, icon inserted at 4, placeholder moves to 5. Only the removal notifies; the
     * caller rebinds afterwards.
     */
    private void updateData(IconNavigator iconNavigator, int position) {
        boolean addItem = ((IconNavigator) adapter.getData().get(position)).getType() != IconNavigator.ADD_TYPE;
        if (addItem) {
            adapter.remove(position);
        }
        adapter.getData().add(position, iconNavigator);
    }

    private void setDrag() {
        // start hands the helper an empty list; dragVerify and stop hold the rules.
        RecyclerViewDragHelper.build(recycleView, adapter)
                .setDragListener(new RecyclerViewDragHelper.DragListener() {
                    @Override
                    public List<Integer> start() {
                        return new ArrayList<>();
                    }

                    @Override
                    public void stop() {
                        // The scroll listener must be set before a drag can end. Scrolling to the
                        // top shows the list from the first header.
                        scrollListener.toTop();
                        recycleView.smoothScrollToPosition(0);
                        // The re-sort runs 800 ms later on the main handler, after the scroll to
                        // the top has been started.
                        mMainHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Screen tags are refreshed from the new order first, since the
                                // comparator compares them.
                                countScreens();
                                // Only an icon and the add placeholder of the same screen
                                // compare unequal, the placeholder last; every other pair is
                                // equal. Collections.sort is stable, so those pairs keep their
                                // dragged order.
                                Collections.sort(adapter.getData(), new Comparator<MultiItemEntity>() {
                                    @Override
                                    public int compare(MultiItemEntity o1, MultiItemEntity o2) {
                                        if (o1 instanceof IconNavigator && o2 instanceof IconNavigator) {
                                            IconNavigator iconNavigator1 = (IconNavigator) o1;
                                            IconNavigator iconNavigator2 = (IconNavigator) o2;
                                            if (iconNavigator1.getScreenNumber() == iconNavigator2.getScreenNumber()) {
                                                if (iconNavigator1.getType() == IconNavigator.ADD_TYPE || iconNavigator2.getType() == IconNavigator.ADD_TYPE) {
                                                    Integer type = iconNavigator1.getType();
                                                    Integer type2 = iconNavigator2.getType();
                                                    // Comparing type2 against type reverses the natural
                                                    // order of the two types.
                                                    return type2.compareTo(type);
                                                }
                                            }
                                        }
                                        return 0;
                                    }
                                });
                                adapter.notifyDataSetChanged();
                            }
                        }, 800);

                    }

                    @Override
                    public boolean dragVerify(int dragPosition, int targetPosition) {
                        // Moves onto or of a header are refused, and so is any move of an add
                        // placeholder.
                        Object o1 = adapter.getItem(dragPosition);
                        Object o2 = adapter.getItem(targetPosition);
                        if (o1 instanceof IconNavGroup || o2 instanceof IconNavGroup) {
                            return false;
                        }
                        IconNavigator iconNavigator1 = (IconNavigator) o1;
                        IconNavigator iconNavigator2 = (IconNavigator) o2;
                        if (iconNavigator1.getType() == IconNavigator.ADD_TYPE) {
                            return false;
                        }
                        // Counts and screen tags come from the list as it stands before this move.
                        countScreens();
                        switch (iconNavigator2.getScreenNumber()) {
                            case 1:
                                // A screen holding 10 icons takes none from another screen, but
                                // its own icons may still move within it. Example: screen 1 has 10
                                // icons; an icon from screen 2 aimed at it is refused. Targets on
                                // other screen numbers are not checked.
                                if (firstScreenCount >= 10 && iconNavigator1.getScreenNumber() != 1) {
                                    return false;
                                }
                                break;
                            case 2:
                                if (secondScreenCount >= 10 && iconNavigator1.getScreenNumber() != 2) {
                                    return false;
                                }
                                break;
                        }

                        // Each accepted move step marks the list changed.
                        dataChange = true;
                        return true;
                    }
                });

    }


    @Override
    protected IconNavigatorPresenter getPresenter() {
        return new IconNavigatorPresenter();
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        // A GridLayoutManager is a LinearLayoutManager subclass, so five columns fit the base
        // method's return type.
        return new GridLayoutManager(getContext(), 5);
    }

    @Override
    public void refreshing(List<IconNavGroup> data) {
        super.refreshing(data);
        // Groups are expanded so their icons appear as rows after each header.
        adapter.expandAll();
        if (lastSize == 0) {
            lastSize = adapter.getData().size();
        } else {
            if (lastSize != adapter.getData().size()) {
                dataChange = true;
            }
        }
        // Pull-to-refresh and load-more are turned off once data has arrived.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        IconNavigatorAdapter baseQuickAdapter = new IconNavigatorAdapter();
        baseQuickAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int i) {
                // Headers (type 0) span all columns; every other type takes one.
                int itemType = baseQuickAdapter.getItemViewType(i);
                int spanSize = gridLayoutManager.getSpanCount();
                return itemType == TYPE_LEVEL_0 ? spanSize : 1;
            }
        });
        return baseQuickAdapter;
    }

    public interface ScrollListener {
        void toTop();
    }

    class IconNavigatorAdapter extends com.chad.library.adapter.base.BaseMultiItemQuickAdapter<MultiItemEntity,
            BaseViewHolder> {

        /**
         * Screen of the most recently bound header; it carries over between convert calls, so each
         * icon bound later takes this number.
         */
        int screenNumber = 1;

        public IconNavigatorAdapter() {
            // Starts with no data; refreshing supplies it.
            super(null);
            addItemType(TYPE_LEVEL_0, R.layout.item_icon_nav_group);
            addItemType(TYPE_LEVEL_1, R.layout.item_icon_navigator);

        }

        @Override
        protected void convert(BaseViewHolder helper, MultiItemEntity item) {
            TextView tvName;
            ImageView ivIcon;
            TextView tvCategoryName;
            switch (item.getItemType()) {
                case TYPE_LEVEL_0:
                    IconNavGroup groupEntity = (IconNavGroup) item;
                    screenNumber = groupEntity.getScreenNumber();
                    switch (screenNumber) {
                        case 1:
                            // Binding a header restarts that screen's count, so icons bound after
                            // it count from zero.
                            firstScreenCount = 0;
                            break;
                        case 2:
                            secondScreenCount = 0;
                            break;
                    }
                    helper.setText(R.id.tvGroupName, groupEntity.getGroupName());
                    // The top divider is hidden only on the row at adapter position 0.
                    if (helper.getLayoutPosition() == 0) {
                        helper.setVisible(R.id.lineTop, false);
                    } else {
                        helper.setVisible(R.id.lineTop, true);
                    }
                    helper.addOnClickListener(R.id.viewParent);
                    break;
                case TYPE_LEVEL_1:
                    ivIcon = helper.getView(R.id.ivIcon);
                    tvName = helper.getView(R.id.tvIconName);
                    tvCategoryName = helper.getView(R.id.tvCategoryName);
                    IconNavigator iconNavigator = (IconNavigator) item;
                    iconNavigator.setScreenNumber(screenNumber);
                    // Both labels start hidden so a recycled cell shown as a placeholder keeps no
                    // text from an icon.
                    tvCategoryName.setVisibility(View.INVISIBLE);
                    tvName.setVisibility(View.INVISIBLE);
                    if (iconNavigator.getType() == IconNavigator.ADD_TYPE) {
                        switch (screenNumber) {
                            case 1:
                                // The placeholder is hidden once 10 icons of its screen have been
                                // bound before it, so it relies on binding after them.
                                ivIcon.setVisibility(firstScreenCount >= 10 ? View.GONE : View.VISIBLE);
                                break;
                            case 2:
                                ivIcon.setVisibility(secondScreenCount >= 10 ? View.GONE : View.VISIBLE);
                                break;
                        }
                        ivIcon.setImageResource(R.drawable.choose);
                    } else {
                        switch (screenNumber) {
                            case 1:
                                // Real icons raise their screen's count as they are bound, which
                                // the following placeholder reads.
                                firstScreenCount++;
                                break;
                            case 2:
                                secondScreenCount++;
                                break;
                        }
                        tvName.setVisibility(View.VISIBLE);
                        tvName.setText(iconNavigator.getIconName());
                        helper.setVisible(R.id.tvCategoryName, true);
                        // The default name is shown in parentheses after the icon name.
                        helper.setText(R.id.tvCategoryName, "(" + iconNavigator.getIconDefaultName() + ")");
                        ivIcon.setVisibility(View.VISIBLE);
                        // Loads the icon URL with a corner radius of 19 on all corners, showing
                        // the circle drawable while loading and on failure.
                        ImageProxy.with(ivIcon.getContext())
                                .error(R.drawable.view_erro_circle_shape)
                                .roundTransform(19.0F, GlideRoundTransform.CornerType.ALL)
                                .placeholder(R.drawable.view_erro_circle_shape)
                                .load(iconNavigator.getIconUrl())
                                .into(ivIcon);
                    }
            }
        }
    }

}
