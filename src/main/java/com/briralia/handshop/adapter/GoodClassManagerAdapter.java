/*
 * Lists goods categories in a draggable list whose rows each have edit and delete buttons inside a
 * SlideLayout. The type field picks the mode: second-level mode shows a circular icon and keeps
 * the default margin, while any other value adds a top margin and a line naming the child
 * categories. Each bind resets the row's SlideLayout to closed and forwards its state changes to
 * one SlideManager shared by all rows.
 */
package com.briralia.handshop.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briralia.handshop.R;
import com.briralia.handshop.modle.GoodCategoryInfo;
import com.briralia.handshop.utils.ImageProxy;
import com.briralia.handshop.view.slidelayout.SlideLayout;
import com.briralia.handshop.view.slidelayout.SlideManager;

import java.util.List;

public class GoodClassManagerAdapter extends BaseItemDraggableAdapter<GoodCategoryInfo, BaseViewHolder> {
    public static final int TYPE_SECOND_LEVEL_CLASSIFICATION = 2;
    /**
     * One manager for every row, so each row's open and close events reach the same place.
     */
    private SlideManager manager = new SlideManager();
    /**
     * Stays 0 when the one-argument constructor is used; only TYPE_SECOND_LEVEL_CLASSIFICATION
     * changes behaviour.
     */
    private int type;

    public GoodClassManagerAdapter(List<GoodCategoryInfo> data) {
        super(R.layout.item_good_class_group, data);
    }

    public GoodClassManagerAdapter(List<GoodCategoryInfo> data, int type) {
        this(data);
        this.type = type;
    }


    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = super.onCreateDefViewHolder(parent, viewType);
        // Second-level rows keep the layout's own margins.
        if (type == TYPE_SECOND_LEVEL_CLASSIFICATION) {
            return holder;
        }
        // The margin is set once per created holder, so recycled rows keep it without being
        // changed again in convert.
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        lp.topMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_10);
        return holder;
    }

    @Override
    protected void convert(BaseViewHolder holder, GoodCategoryInfo item) {
        holder.setText(R.id.tvName, item.getName())
                .addOnClickListener(R.id.btnEdit)
                .addOnClickListener(R.id.btnDel);
        if (type == TYPE_SECOND_LEVEL_CLASSIFICATION) {
            holder.setVisible(R.id.imgClassification, true);
            ImageView imageView = holder.getView(R.id.imgClassification);
            ImageProxy.loadAsCircleCrop(item.getIconUrl(), imageView, R.drawable.def_head_icon_round);
        } else if (item.getChildCategoryList() == null || item.getChildCategoryList().isEmpty()) {
            holder.setVisible(R.id.line, false).setVisible(R.id.tvChildClassifications, false);
        } else {
            // Names are joined with "、" placed only before the second and later names, so children
            // A, B, C give "A、B、C".
            StringBuilder sb = new StringBuilder();
            for (GoodCategoryInfo info : item.getChildCategoryList()) {
                if (sb.length() != 0) {
                    sb.append("、");
                }
                sb.append(info.getName());
            }
            holder.setVisible(R.id.line, true)
                    .setVisible(R.id.tvChildClassifications, true)
                    .setText(R.id.tvChildClassifications, sb.toString());
        }
        SlideLayout slideLayout = holder.getView(R.id.slSlide);
        // Called with false so a recycled row does not show the open state of its earlier item.
        slideLayout.setOpen(false, false);
        slideLayout.setOnStateChangeListener(new SlideLayout.OnStateChangeListener() {
            @Override
            public void onChange(SlideLayout layout, boolean isOpen) {
                // Passes every open or close change to the shared manager.
                manager.onChange(layout, isOpen);
            }

            @Override
            public boolean closeAll(SlideLayout layout) {
                manager.closeAll(layout);
                return false;
            }
        });
    }
}
