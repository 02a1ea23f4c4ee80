/*
 * Lets the user pick a link target from a list that IconSystemPresenter loads for the pageType
 * given in the arguments, and reports the pick to a CategoryListener supplied by the caller. On
 * the category page, tapping a top-level entry drills in: the list is replaced by a synthetic
 * first-level row followed by that entry's children, and a header shows the parent's name. Tapping
 * the header restores the earlier list. The adapter marks the row that matches the listener's
 * current category, and the list is redrawn after each pick and each time the fragment becomes
 * visible.
 */
package com.briralia.handshop.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.android.material.appbar.AppBarLayout;
import com.briralia.handshop.R;
import com.briralia.handshop.modle.Category;
import com.briralia.handshop.modle.Classification;
import com.briralia.handshop.modle.IconSystem;
import com.briralia.handshop.mvp.contract.AssignWxAppContract;
import com.briralia.handshop.mvp.presenter.IconSystemPresenter;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.ImageProxy;
import com.briralia.handshop.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择公众号/小程序
 */
public class AssignWxAppFragment extends ListViewFragment<MultiItemEntity, IconSystemPresenter> implements AssignWxAppContract.View<MultiItemEntity> {
    @BindView(R.id.tvFirstName)
    TextView tvFirstName;
    @BindView(R.id.tvSelect)
    TextView tvSelect;
    @BindView(R.id.appbarlayout)
    AppBarLayout appbarlayout;
    /**
     * 2,分类,5,自定义
     */
    int pageType;

    /**
     * 当前选中的值
     */
    CategoryListener categoryListener;

    /**
     * The top-level category currently drilled into, or null at the top level. Its id and name are
     * stamped onto any child that is picked, and the synthetic row reports it as the pick.
     */
    Classification parentClassificaton;

    /**
     * The listener is set on the instance, not in the Bundle; only pageType goes into the
     * arguments, and initView reads it back.
     */
    public static AssignWxAppFragment newInstance(int pageType, CategoryListener categoryListener) {
        AssignWxAppFragment fragment = new AssignWxAppFragment();
        fragment.setCategoryListener(categoryListener);
        Bundle bundle = new Bundle();
        bundle.putInt("pageType", pageType);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setCategoryListener(CategoryListener categoryListener) {
        this.categoryListener = categoryListener;
    }

    @Override
    protected IconSystemPresenter getPresenter() {
        return new IconSystemPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        // pageType must be read here, before loadData, getEmptyView or convert use it. Load-more
        // is turned off below, so the list never pages.
        pageType = getArguments().getInt("pageType");

        initAdapter();
        // Only pageType 2 makes the app bar visible; other types leave it as the layout sets it.
        if (pageType == 2) {
            appbarlayout.setVisibility(View.VISIBLE);
        }
        refreshLayout.setEnableLoadMore(false);
    }

    private void initAdapter() {
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // Every entry is cast to Category, so each one the presenter supplies, whether
            // Classification or IconSystem, must extend it.
            Category data = (Category) adapter1.getData().get(position);
            if (data instanceof Classification) {//点击分类
                if (data.getType() == 2) {//分类
                    Classification classification = (Classification) data;
                    // A parentId of zero or less marks a top-level category. Tapping one drills in
                    // and does not report a pick.
                    if (classification.getParentId() <= 0) {//一级分类
                        tvFirstName.setVisibility(View.VISIBLE);
                        tvFirstName.setText(classification.getName());
                        // The list shown before drilling in is captured for the header's click
                        // handler, which restores it.
                        setFirstNameOnClickListener(adapter1.getData());
                        parentClassificaton = classification;

                        // The synthetic row has id -1 and type 116 and stands for the parent's own
                        // page. Its parent id and first-level id are the tapped category's id. For
                        // example, tapping category 7 shows this row with categoryIdFirst 7,
                        // followed by category 7's children.
                        Classification item1 = new Classification(-1, "指向一级分类内页", 116);
                        item1.setParentId(classification.getId());
                        item1.setCategoryIdFirst(classification.getId());
                        List<Classification> listData = new ArrayList<>();
                        listData.add(item1);
                        if (!DataUtil.listIsNull(classification.getChildCategoryList())) {
                            listData.addAll(classification.getChildCategoryList());
                        }
                        mPresenter.refreshing(listData);
                        // Returning here skips the report and the redraw below, so the listener
                        // hears nothing on drill-in.
                        return;
                    }
                }
            } else if (data instanceof IconSystem) {//小程序
                //功能未开放
                if (((IconSystem) data).getIsShow() == 2) {
                    return;
                }
            }
            // Type 116 reports the parent category itself, retyped to pageType. Any other tap
            // reports the tapped item, and while drilled in it first gets the parent's id and name
            // as its first-level fields and pageType as its type.
            if (data.getType() == 116) {//指向一级分类内页
                parentClassificaton.setType(pageType);
                categoryListener.setSelectCategory(parentClassificaton);
            } else {
                if (parentClassificaton != null) {
                    data.setCategoryIdFirst(parentClassificaton.getId());
                    data.setIconNameFirst(parentClassificaton.getName());
                    data.setType(pageType);
                }
                categoryListener.setSelectCategory(data);
            }
            // Redraws every row so convert checks the select marks against the listener again.
            adapter1.notifyDataSetChanged();
        });
    }

    private void setFirstNameOnClickListener(List<Classification> listData) {
        tvFirstName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the parent first means picks made back at the top level carry no
                // first-level fields.
                parentClassificaton = null;
                tvFirstName.setVisibility(View.GONE);
                mPresenter.refreshing(listData);
            }
        });
    }


    /**
     * The caller both receives picks and supplies the current category, which convert compares
     * rows against to place the select mark.
     */
    public interface CategoryListener {
        void setSelectCategory(Category category);

        Category getCurrentCategory();
    }

    @Override
    protected View getEmptyView() {

        // Page types other than 2 and 5 get no empty view.
        switch (pageType) {
            case 2:
                return ViewUtils.getDefaultView(R.drawable.empty_data, "暂无可选分类", Gravity.CENTER, 0);
            case 5:
                return ViewUtils.getDefaultView(R.drawable.empty_data, "暂无自定义页面", Gravity.CENTER, 0);
            default:
                return null;
        }
    }

    @Override
    public void loadData(int page) {
        mPresenter.loadData(page, pageType);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return new AssignWxAppAdapter();
    }


    class AssignWxAppAdapter extends BaseQuickAdapter<MultiItemEntity, BaseViewHolder> {
        public AssignWxAppAdapter() {
            super(R.layout.item_assign_icon_path);
        }

        @Override
        protected void convert(BaseViewHolder helper, MultiItemEntity item) {
            // On the category page no row shows the top divider; on other pages only the first row
            // does.
            if (pageType==2){
                helper.setVisible(R.id.topLine, false);
            }else {
                helper.setVisible(R.id.topLine, helper.getAdapterPosition() == 0);
            }
            // The select mark and the icon block are hidden at the start of each bind because
            // holders are reused. The branches below turn them back on as needed.
            helper.setVisible(R.id.imgSelect, false);
            helper.setVisible(R.id.layoutIcon, false);
            ImageView ivIcon = helper.getView(R.id.ivIcon);
            if (item instanceof IconSystem) {
                IconSystem iconSystem = (IconSystem) item;
                ImageProxy.load(iconSystem.getIconUrl(), ivIcon);
                helper.setVisible(R.id.layoutIcon, true);
                if (iconSystem.getIsShow() == 2) {
                    helper.setVisible(R.id.flux, true);
                    helper.setTextColor(R.id.tvName, Color.parseColor("#aaaaaa"));
                } else {
                    helper.setVisible(R.id.flux, false);
                    helper.setTextColor(R.id.tvName, Color.parseColor("#555555"));
                }
                helper.setText(R.id.tvName, iconSystem.getIconDefaultName());
            } else if (item instanceof Classification) {
                Classification data = (Classification) item;
                if (data.getType() == 116) {
                    helper.setText(R.id.tvName, "指向一级分类内页");
                    helper.setVisible(R.id.tvDesc, true);
                    helper.setText(R.id.tvDesc, "仅跳转一级分类的页面，不跳转二级分类");
                    helper.setVisible(R.id.layoutIcon, false);
                    // The synthetic row is marked when its first-level id equals the current
                    // category's id. It then returns, skipping the equals check at the end.
                    if (categoryListener != null && categoryListener.getCurrentCategory() != null && data.getCategoryIdFirst() == categoryListener.getCurrentCategory().getId()) {
                        helper.setVisible(R.id.imgSelect, true);
                        return;
                    }
                } else {
                    // Real categories are retagged with pageType on every bind.
                    data.setType(pageType);
                    helper.setVisible(R.id.tvDesc, false);
                    // Only top-level categories with a non-empty icon URL show a circle-cropped
                    // icon; child categories never do.
                    if (!TextUtils.isEmpty(data.getIconUrl()) && data.getParentId() <= 0) {
                        ivIcon.setVisibility(View.VISIBLE);
                        ImageProxy.loadAsCircleCrop(data.getIconUrl(), ivIcon, R.drawable.view_erro_noradius_shape);
                        helper.setVisible(R.id.layoutIcon, true);
                    } else {
                        ivIcon.setVisibility(View.GONE);
                        helper.setVisible(R.id.layoutIcon, false);
                    }
                    // An empty name falls back to the default icon name.
                    if (!TextUtils.isEmpty(data.getName())) {
                        helper.setText(R.id.tvName, data.getName());
                    } else {
                        helper.setText(R.id.tvName, data.getIconDefaultName());
                    }
                }
            }
            // Other rows are marked when they equal the current category. With no listener or no
            // current category, no row is marked.
            if (categoryListener != null && categoryListener.getCurrentCategory() != null && categoryListener.getCurrentCategory().equals(item)) {
                helper.setVisible(R.id.imgSelect, true);
            }
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_assign_wx_app_list;
    }

}
