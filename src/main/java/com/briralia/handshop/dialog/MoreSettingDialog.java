/*
 * Bottom menu dialog that shows a grid of MenuItem entries, four per row, with a cancel button.
 * The adapter is created empty in initView and filled through setMenuList. A tapped item is passed
 * to onObserverDataChange, the base dialog's handler for MenuItem values, so the caller receives
 * the chosen entry rather than a position.
 */
package com.briralia.handshop.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briralia.handshop.R;
import com.briralia.handshop.modle.MenuItem;

import java.util.List;

public class MoreSettingDialog extends BaseDialog<MenuItem> {

    MenuAdapter adapter;
    RecyclerView recyclerView;
    TextView btnCancel;

    public MoreSettingDialog(Context context) {
        super(context);

    }

    @Override
    protected void initView() {
        recyclerView = findViewById(R.id.recycleview);
        btnCancel = findViewById(R.id.btnCancel);
        // The adapter starts with no data; setMenuList supplies the items later.
        adapter = new MenuAdapter(null);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        this.adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read from the adapter passed to the listener, so the position refers
                // to the list currently shown.
                MenuItem menuItem = (MenuItem) adapter.getItem(position);
                onObserverDataChange(menuItem);
            }
        });


    }


    /**
     * Static factory so the call can be chained with setMenuList, which returns the same dialog.
     */
    public static MoreSettingDialog build(Context context) {
        return new MoreSettingDialog(context);
    }

    /**
     * Replaces the whole menu list; it relies on initView having already created the adapter.
     */
    public MoreSettingDialog setMenuList(List<MenuItem> moreList) {
        adapter.setNewData(moreList);
        return this;

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_more_setting;
    }

    class MenuAdapter extends BaseQuickAdapter<MenuItem, BaseViewHolder> {

        public MenuAdapter(List<MenuItem> data) {
            // Every row uses the item_goods_setting layout, which holds the icon, name and
            // professional-edition tag.
            super(R.layout.item_goods_setting, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MenuItem item) {
            ImageView ivIcon = helper.getView(R.id.ivIcon);
            TextView tvName = helper.getView(R.id.tvName);
            TextView tvVip = helper.getView(R.id.tvVip);
            ivIcon.setImageResource(item.getIcon());
            tvName.setText(item.getName());
            if (item.isShowProfessionalEditionLabel()) {
                tvVip.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the tag's space, so cells with and without the
                // tag stay the same size in the grid.
                tvVip.setVisibility(View.INVISIBLE);
            }
        }
    }

}
