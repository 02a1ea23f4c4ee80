/*
 * A right-side drawer panel for filtering online products by shops, categories and sync state.
 * open() loads either the followed shops or one organisation's categories once into cached lists,
 * fills the panel through setNewData, opens the drawer and hands the caller a fresh subject.
 * Tapping OK sends the choices built by getSettings through that subject once and closes the
 * drawer. Reset only refills the panel, and the arrows toggle the two grids between their first
 * DEF_COUNT items and the full list.
 */
package com.briralia.handshop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseViewHolder;
import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.Config;
import com.briralia.handshop.R;
import com.briralia.handshop.adapter.MultipleSelectAdapter;
import com.briralia.handshop.adapter.SingleSelectAdapter;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.modle.Res.CategoryItem;
import com.briralia.handshop.modle.Res.ShopInfo;
import com.briralia.handshop.modle.SelectItem;
import com.briralia.handshop.modle.SortItem;
import com.briralia.handshop.modle.dynamic.OnlineProductReqData;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.DesityUtil;
import com.briralia.handshop.utils.JacksonUtil;
import com.briralia.handshop.utils.MGridDividerItemDecoration;
import com.briralia.handshop.utils.ViewUtils;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

/**
 * 线上商品筛选器
 */
public class OnlineProductFilterView extends FrameLayout {
    /**
     * Grids start collapsed to this many items, and the expand arrow is shown only when a list is
     * longer.
     */
    public static final int DEF_COUNT = 9;

    @BindView(R.id.layoutContent)
    LinearLayout layoutContent;

    @BindView(R.id.layoutShopInfo)
    LinearLayout layoutShopInfo;

    @BindView(R.id.layoutCategoryInfo)
    LinearLayout layoutCategoryInfo;

    @BindView(R.id.ivExpandShopInfoArrow)
    ImageView ivExpandShopInfoArrow;
    @BindView(R.id.ivCategoryExpandArrow)
    ImageView ivExpandCategoryArrow;
    @BindView(R.id.layoutBot)
    LinearLayout layoutBot;

    @BindView(R.id.rvShops)
    RecyclerView rvShops;

    @BindView(R.id.rvCategory)
    RecyclerView rvCategory;


    @BindView(R.id.layoutItems2)
    View itemsLayout2;

    ItemsSelectAdapter shopSelectAdapter, categorySelectAdapter;

    /**
     * Set only on the first setNewData call, and getSettings reads it without a null check, so
     * setNewData must have run before getSettings.
     */
    ItemSelectAdapter synTypeSelectAdapter;

    Unbinder unbinder;
    /**
     * Replaced on every open, so each caller gets its own stream that emits once and completes on
     * OK.
     */
    PublishSubject<OnlineProductReqData> publishSubject;
    DrawerLayout drawerLayout;
    /**
     * Filled by the first successful load and reused afterwards; setNewData also clears their
     * selection flags on reset.
     */
    List<ShopInfo> shopInfoList;
    List<CategoryItem> categoryList;

    public OnlineProductFilterView(Context context) {
        this(context, null);
    }

    public OnlineProductFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_online_product_data_filter, this);
        unbinder = ButterKnife.bind(this);
        // The content is sized to the full screen using the dimensions stored in Config.
        layoutContent.setLayoutParams(new FrameLayout.LayoutParams(Config.screenWidth, Config.screenHeight));
    }

    public void setNewData(OnlineProductReqData data) {
        // A null or default request means reset: a blank request is used and every cached shop and
        // category is unselected.
        if (data == null || OnlineProductReqData.isDefaultData(data)) {
            data = new OnlineProductReqData();
            if (shopInfoList != null) {
                for (ShopInfo shopInfo : shopInfoList) {
                    shopInfo.setSelect(false);
                }
            }

            if (categoryList != null) {
                for (CategoryItem categoryItem : categoryList) {
                    categoryItem.setSelect(false);
                }
            }
        }
        // Both arrows are hidden first.
        ViewUtils.setGone(ivExpandCategoryArrow, ivExpandShopInfoArrow);

        // A section is shown only when DataUtil.listIsNull rejects its list, and the blocks below
        // run only for shown sections.
        ViewUtils.setVisible(layoutShopInfo, !DataUtil.listIsNull(shopInfoList));
        ViewUtils.setVisible(layoutCategoryInfo, !DataUtil.listIsNull(categoryList));

        if (ViewUtils.isVisible(layoutShopInfo)) {

            // The layout manager and divider are added only with the first adapter, so repeated
            // calls do not stack decorations.
            if (rvShops.getAdapter() == null) {
                rvShops.setLayoutManager(new GridLayoutManager(getContext(), 3));
                rvShops.addItemDecoration(new MGridDividerItemDecoration(DesityUtil.getDpValue(10), 0));
                shopSelectAdapter = new ItemsSelectAdapter(R.layout.item_filter1, null);
                rvShops.setAdapter(shopSelectAdapter);
            } else {
                shopSelectAdapter = (ItemsSelectAdapter) rvShops.getAdapter();
            }

            // The grid is refilled and collapsed only when the request names no shops; otherwise
            // it keeps its current items and the arrow stays hidden.
            if (data.getOrgIds() == null) {
                ivExpandShopInfoArrow.setImageResource(R.drawable.icon_down);
                ViewUtils.setVisible(ivExpandShopInfoArrow, shopInfoList.size() > DEF_COUNT);
                // subList is a view of the cached list, so selection flags set in the grid land on
                // the same ShopInfo objects.
                shopSelectAdapter.setNewData(shopInfoList.size() > DEF_COUNT ? shopInfoList.subList(0, DEF_COUNT) : shopInfoList);
            }

        }

        if (ViewUtils.isVisible(layoutCategoryInfo)) {

            if (rvCategory.getAdapter() == null) {
                rvCategory.setLayoutManager(new GridLayoutManager(getContext(), 3));
                rvCategory.addItemDecoration(new MGridDividerItemDecoration(DesityUtil.getDpValue(10), 0));
                categorySelectAdapter = new ItemsSelectAdapter(R.layout.item_filter1, null);
                rvCategory.setAdapter(categorySelectAdapter);
            } else {
                categorySelectAdapter = (ItemsSelectAdapter) rvCategory.getAdapter();
            }

            if (data.getCategoryIds() == null) {
                ivExpandCategoryArrow.setImageResource(R.drawable.icon_down);
                ViewUtils.setVisible(ivExpandCategoryArrow, categoryList.size() > DEF_COUNT);
                categorySelectAdapter.setNewData(categoryList.size() > DEF_COUNT ? categoryList.subList(0, DEF_COUNT) : categoryList);
            }
        }


        // The sync options are rebuilt on each call, so any earlier sync choice is dropped unless
        // the request carries one; the second argument is the value getSettings sends.
        List<SortItem> sortItemList = new ArrayList<>();
        sortItemList.add(new SortItem("已同步", 2));
        sortItemList.add(new SortItem("未同步", 1));

        if (data.getSync() != null) {
            // Index 0 (type 2) is selected when DataUtil.isOpen reports the sync value open, and
            // index 1 (type 1) otherwise.
            sortItemList.get(!DataUtil.isOpen(data.getSync()) ? 1 : 0).setSelect(true);
        }

        ((TextView) itemsLayout2.findViewById(R.id.tvTitle)).setText("同步");

        RecyclerView rv2 = itemsLayout2.findViewById(R.id.rv);
        if (rv2.getAdapter() == null) {
            rv2.setLayoutManager(new GridLayoutManager(getContext(), 3));
            rv2.addItemDecoration(new MGridDividerItemDecoration(DesityUtil.getDpValue(10), 0));
            synTypeSelectAdapter = new ItemSelectAdapter(R.layout.item_filter, sortItemList);
            rv2.setAdapter(synTypeSelectAdapter);
        } else {
            ((ItemSelectAdapter) rv2.getAdapter()).setNewData(sortItemList);
        }
    }

    /**
     * Builds a fresh request from what is selected now; sections with nothing selected leave their
     * fields unset.
     */
    public OnlineProductReqData getSettings() {
        OnlineProductReqData data = new OnlineProductReqData();

        if (synTypeSelectAdapter.getCurrentSelectItem() != null) {
            data.setSync(synTypeSelectAdapter.getCurrentSelectItem().getType());
        }

        // 选中的店铺
        if (shopSelectAdapter != null && !DataUtil.listIsNull(shopSelectAdapter.getSelectedList())) {
            // Ids and names are gathered in selection order, and the names are joined with a
            // comma, with none after the last one.
            StringBuffer sbInfo = new StringBuffer();
            Long[] orgIds = new Long[shopSelectAdapter.getSelectedList().size()];
            ShopInfo shopInfo;
            for (int i = 0; i < shopSelectAdapter.getSelectedList().size(); i++) {
                shopInfo = (ShopInfo) shopSelectAdapter.getSelectedList().get(i);
                orgIds[i] = shopInfo.getOrgId();
                sbInfo.append(shopInfo.getOrgName()).append(i < shopSelectAdapter.getSelectedList().size() - 1 ? "," : "");
            }
            data.setOrgIds(orgIds);
            data.setSelectInfo(sbInfo.toString());
        }

        // 选中的类目
        if (categorySelectAdapter != null && !DataUtil.listIsNull(categorySelectAdapter.getSelectedList())) {
            StringBuffer sbInfo = new StringBuffer();
            Long[] catIds = new Long[categorySelectAdapter.getSelectedList().size()];
            CategoryItem categoryItem;
            for (int i = 0; i < categorySelectAdapter.getSelectedList().size(); i++) {
                categoryItem = (CategoryItem) categorySelectAdapter.getSelectedList().get(i);
                catIds[i] = categoryItem.getId();
                sbInfo.append(categoryItem.getName()).append(i < categorySelectAdapter.getSelectedList().size() - 1 ? "，" : "");
            }
            data.setCategoryIds(catIds);
            // Category names use a full-width comma and overwrite selectInfo, so when both shops
            // and categories are chosen, only the category names remain there.
            data.setSelectInfo(sbInfo.toString());
        }

        return data;
    }

    /**
     * Returns a placeholder value at once when shops are already cached; otherwise it fetches the
     * followed shops and caches them. The emitted value only signals completion.
     */
    private Observable<Object> getFollowShops() {
        if (!DataUtil.listIsNull(shopInfoList)) {
            return Observable.just(new Object());
        } else {
            return HttpApiService.createRequest(HttpApiService.api.getFollowShops(0L, 1000L))
                    .flatMap(data -> {
                        List<ShopInfo> tempList = JacksonUtil.readCollectionValue(data.getData().toString(), ArrayList.class, ShopInfo.class);

                        List<ShopInfo> shopInfos = new ArrayList<>();
                        //剔除自己的店铺
                        if (!DataUtil.listIsNull(tempList)) {
                            for (ShopInfo shop : tempList) {
                                if (shop.getOrgId() != AccountHelper.getUser().getOrgId()) {
                                    shopInfos.add(shop);
                                }
                            }
                        }
                        shopInfoList = shopInfos;
                        return Observable.just(new Object());
                    });
        }
    }

    /**
     * The cache is not keyed by orgId: once a category list is stored, any later orgId reuses it
     * without a request.
     */
    private Observable<Object> getCategoryItems(Long orgId) {
        if (!DataUtil.listIsNull(categoryList)) {
            return Observable.just(new Object());
        } else {
            return HttpApiService.createRequest(HttpApiService.api.getCategoryByOrgId(orgId))
                    .flatMap(data -> {
                        categoryList = JacksonUtil.readCollectionValue(data.getData().toString(), ArrayList.class, CategoryItem.class);
                        return Observable.just(new Object());
                    });
        }
    }

    /**
     * Only one list is loaded per open: the followed shops when data has no orgId, and that
     * organisation's categories otherwise. data must not be null.
     */
    public Observable<OnlineProductReqData> open(DrawerLayout layout, OnlineProductReqData data) {
        return Observable.just(true)
                .flatMap(aBoolean -> data.getOrgId() == null ? getFollowShops() : getCategoryItems(data.getOrgId()))
                .flatMap(o -> {
                    // These steps touch views, so this stage must run on the main thread.
                    publishSubject = PublishSubject.create();
                    this.drawerLayout = layout;
                    setNewData(data);
                    // The returned subject emits nothing until OK is tapped; reset and closing the
                    // drawer by other means send nothing.
                    layout.openDrawer(Gravity.RIGHT);

                    return publishSubject;
                });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Requires open() to have created the subject; it emits once, completes, and then closes the
     * drawer.
     */
    private void notifyDataChange(OnlineProductReqData data) {
        publishSubject.onNext(data);
        publishSubject.onComplete();
        if (drawerLayout != null) {
            drawerLayout.closeDrawer(Gravity.RIGHT);
        }
    }


    @OnClick({R.id.btnReset, R.id.btnOk, R.id.ivExpandShopInfoArrow, R.id.ivCategoryExpandArrow})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.btnReset:
                setNewData(null);
                break;
            case R.id.ivExpandShopInfoArrow:
            case R.id.ivCategoryExpandArrow:
                //判断第一层项目是否已经展开
                ItemsSelectAdapter adapter = view == ivExpandCategoryArrow ? categorySelectAdapter : shopSelectAdapter;
                List<?> dataList = view == ivExpandCategoryArrow ? categoryList : shopInfoList;
                // A grid showing fewer items than its list counts as collapsed: with 15 shops and
                // 9 shown, a tap expands it to 15 with the up arrow, and a second tap cuts it back
                // to 9. The arrow is visible only for lists over DEF_COUNT, so subList cannot
                // exceed the list size.
                boolean isExpand = adapter.getData().size() != dataList.size();
                adapter.setNewData(isExpand ? dataList : dataList.subList(0, DEF_COUNT));
                ((ImageView) view).setImageResource(isExpand ? R.drawable.icon_up : R.drawable.icon_down);
                break;
            case R.id.btnOk:
                notifyDataChange(getSettings());
                break;
        }
    }


    /**
     * Multi-select grid adapter whose canSelect accepts every item; each row binds the item's type
     * name and selected state to tvName.
     */
    static class ItemsSelectAdapter<T extends SelectItem> extends MultipleSelectAdapter<T> {

        public ItemsSelectAdapter(int layoutId, List<T> data) {
            super(layoutId, data);
            addItemType(0, layoutId);
        }

        @Override
        protected boolean canSelect(T item) {
            return true;
        }

        @Override
        protected void onConvert(BaseViewHolder helper, T item) {
            helper.getView(R.id.tvName).setSelected(item.isSelected());
            helper.setText(R.id.tvName, item.getTypeName());
        }

        @Override
        public int[] getCkeckImageViewInfo() {
            return null;
        }
    }


    /**
     * Single-select adapter for the sync options, binding each SortItem the same way.
     */
    static class ItemSelectAdapter extends SingleSelectAdapter<SortItem> {

        public ItemSelectAdapter(int layoutId, List<SortItem> data) {
            super(layoutId, data);
        }

        @Override
        protected void onConvert(BaseViewHolder helper, SortItem item) {
            helper.getView(R.id.tvName).setSelected(item.isSelected());
            helper.setText(R.id.tvName, item.getTypeName());
        }


    }
}
