/*
 * Shows a list of system notices with a grid of notice categories above it. The inherited list
 * machinery takes the list adapter from getAdapter and loads through the presenter from
 * getPresenter. onResume hands the stored article id to the presenter before the parent's resume
 * runs, so setArticleId must be called before the fragment resumes for that id to apply.
 * setArticleTabData makes the category grid visible and replaces its items. Tapping a category
 * opens its article list, and tapping a notice opens its detail screen by id.
 */
package com.briralia.handshop.fragment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briralia.handshop.R;
import com.briralia.handshop.activity.ArticleListActivity;
import com.briralia.handshop.activity.SystemMessageDetailActivity;
import com.briralia.handshop.modle.Res.NoticeData;
import com.briralia.handshop.modle.Res.NoticeType;
import com.briralia.handshop.mvp.presenter.SystemMessageListPresenter;
import com.briralia.handshop.utils.DesityUtil;
import com.briralia.handshop.utils.ImageProxy;
import com.briralia.handshop.utils.TimeUtil;
import com.briralia.handshop.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统消息
 */

public class SystemMessageListFragment extends ListViewFragment<NoticeData, SystemMessageListPresenter> {

    RecyclerView rvArticleMenu;
    /**
     * Category grid adapter, attached to rvArticleMenu in initView; setArticleTabData uses
     * rvArticleMenu, so it needs initView to have run first.
     */
    MenuAdapter mmpManagerMenuAdapter = new MenuAdapter();
    /**
     * Id handed to the presenter on each resume; it stays null until setArticleId is called.
     */
    Integer articleId;

    public static SystemMessageListFragment newInstance(){
        return new SystemMessageListFragment();
    }

    @Override
    protected boolean loadDataOnResume() {
        return false;
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_system_message_list;
    }



    @Override
    protected void initView() {
        super.initView();
        rvArticleMenu = (RecyclerView) findViewById(R.id.rvArticleMenu);
        recycleView.setBackgroundColor(Color.WHITE);
        ViewUtils.initListRecycleView(recycleView,2,R.drawable.shape_line_type4);
        rvArticleMenu.setAdapter(mmpManagerMenuAdapter);
        mmpManagerMenuAdapter.setOnItemClickListener(onItemClickListener);
        // Five categories per row.
        rvArticleMenu.setLayoutManager(new GridLayoutManager(getActivity(),5));

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NoticeData data = (NoticeData) adapter.getItem(position);
                SystemMessageDetailActivity.start(getActivity(),data.getId());
            }
        });


    }
    public void setArticleTabData(ArrayList<NoticeType> articleTabs){
        rvArticleMenu.setVisibility(View.VISIBLE);
        mmpManagerMenuAdapter.setNewData(articleTabs);
    }

    @Override
    public void onResume() {
        // Set before super.onResume, so the presenter already holds the id if the parent's resume
        // starts a load.
        mPresenter.setArticleId(articleId);
        super.onResume();
    }

    BaseQuickAdapter.OnItemClickListener onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            NoticeType articleTab = (NoticeType) adapter.getItem(position);
            ArticleListActivity.start(getActivity(),articleTab);
        }
    };

    public void setArticleId(Integer articleId) {
        this.articleId = articleId;
    }

    /**
     * The empty and error views both fill the parent and share the same light grey background;
     * they differ only in image and message.
     */
    @Override
    protected View getEmptyView() {
        View view= ViewUtils.getDefaultView(R.drawable.empty_message,"该分类暂无系统消息", Gravity.TOP, DesityUtil.getDpValue(50));
        view.setBackgroundColor(0xFFF8F8F8);
        view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT));
        return view;
    }

    @Override
    protected View getErrorView() {
        View view= ViewUtils.getDefaultView(R.drawable.empty_no_network,"暂无网络", Gravity.TOP, DesityUtil.getDpValue(50));
        view.setBackgroundColor(0xFFF8F8F8);
        view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT));
        return view;
    }
    @Override
    protected SystemMessageListPresenter getPresenter() {
        return new SystemMessageListPresenter();
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        // Passing null starts the adapter with no items.
        return new SystemMessageAdapter(R.layout.item_system_message1,null);
    }

    /**
     * One grid cell per category: its name, plus its icon loaded with a circle crop and a circular
     * placeholder on error.
     */
    class MenuAdapter extends BaseQuickAdapter<NoticeType, BaseViewHolder> {

        public MenuAdapter(){
            super(R.layout.item_mmp_manager);
        }

        @Override
        protected void convert(BaseViewHolder helper, NoticeType item) {
            helper.setText(R.id.tvName,item.getName());
            ImageView imageView = helper.getView(R.id.ivIcon);
            ImageProxy.loadAsCircleCrop(item.getImg(),imageView,R.drawable.view_erro_circle_shape);
        }
    }
    public class SystemMessageAdapter extends BaseQuickAdapter<NoticeData,BaseViewHolder> {


        public SystemMessageAdapter(int layoutResId , List<NoticeData> dataList) {
            super(layoutResId,dataList);
        }

        @Override
        protected void convert(BaseViewHolder helper, NoticeData item) {
            helper.setText(R.id.tvTitle,item.getTitle());

            TextView typeView = helper.getView(R.id.tvMessageType);
            Drawable drawable = null;
            // Pinned notices (top not zero) get the pin icon to the right of the type label; the
            // 5dp gap is added only when there is a type name, so a lone icon sits flush.
            if(item.getTop()!=0){
                drawable = getResources().getDrawable(R.drawable.zhiding);
                drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                typeView.setCompoundDrawablePadding(TextUtils.isEmpty(item.getTypeName())?0:DesityUtil.getDpValue(5));
            }

            // Not pinned leaves drawable null, which clears any icon left on a recycled row.
            typeView.setCompoundDrawables(null,null,drawable,null);
            ViewUtils.setText(typeView,TextUtils.isEmpty(item.getTypeName())?"":item.getTypeName());
            // The month is not zero-padded, while the day is padded to two digits.
            helper.setText(R.id.tvTime, TimeUtil.formatTime("yyyy-M-dd",item.getCreateTime()));
            ImageView imageView =  helper.getView(R.id.ivIcon);
            // The cover image is shown only when present; hiding it otherwise also resets rows
            // recycled from an item that had one.
            if(!TextUtils.isEmpty(item.getCoverImg())){
                imageView.setVisibility(View.VISIBLE);
                ImageProxy.load(item.getCoverImg(),imageView);
            }else{
                imageView.setVisibility(View.GONE);
            }
        }
    }


}
