/*
 * Shows a two-level expandable list of categories, where parent rows open and close on tap and
 * child rows allow one chosen category at a time. Both bind paths record the chosen child they
 * meet in lastClassification. A child tap uses that record to clear the previous choice, marks the
 * new one, redraws the whole list and reports the choice through the listener.
 */
package com.briralia.handshop.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.briralia.handshop.Interface.ParamCallBack;
import com.briralia.handshop.R;
import com.briralia.handshop.modle.Classification;
import com.briralia.handshop.modle.ExpandParent;

import java.util.List;

public class ChooseGoToClassificationAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Each item's item type must match one of these values so that addItemType picks the parent or
     * the child layout.
     */
    public final static int TYPE_LEVEL_0 = 0;
    public final static int TYPE_LEVEL_1 = 1;
    private ParamCallBack<Classification> mParamCallBack;
    /**
     * The most recently bound child that is marked chosen; a new selection unchecks it before the
     * list is redrawn.
     */
    private Classification lastClassification;

    public ChooseGoToClassificationAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.item_fenlei_parent);
        addItemType(TYPE_LEVEL_1, R.layout.item_fenlei_child);
    }

    public void setOnSelectListener(ParamCallBack<Classification> paramCallBack) {
        mParamCallBack = paramCallBack;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        // Runs the normal bind, which calls convert, then reapplies the name and check mark for
        // child rows so that payload updates show the same state.
        onBindViewHolder(holder, position);
        if (holder.getItemViewType() == TYPE_LEVEL_1) {
            Classification classification = (Classification) getItem(position);
            holder.setText(R.id.txt_name, classification.getName());
            if (classification.isChoose()) {
                lastClassification = classification;
                holder.getView(R.id.img_select).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.img_select).setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_0:
                ExpandParent expandParent = (ExpandParent) item;
                helper.setText(R.id.txt_name, expandParent.getName());

                if (expandParent.isExpanded()) {
                    helper.setImageResource(R.id.img_turn, R.drawable.turn_top);
                } else {
                    helper.setImageResource(R.id.img_turn, R.drawable.turn_adown);
                }
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time because expanding or collapsing
                        // earlier parents shifts rows after this listener was set.
                        int pos = helper.getAdapterPosition();
                        if (expandParent.isExpanded()){
                            collapse(pos);
                        }else {
                            expand(pos);
                        }
                    }
                });
                break;
            case TYPE_LEVEL_1:
                Classification classification = (Classification) item;
                helper.setText(R.id.txt_name, classification.getName());
                if (classification.isChoose()) {
                    lastClassification = classification;
                    helper.getView(R.id.img_select).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.img_select).setVisibility(View.GONE);
                }
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the child that is already chosen does nothing, so the listener
                        // only hears real changes.
                        if (!classification.isChoose()) {
                            classification.setChoose(true);
                            if (lastClassification != null) {
                                lastClassification.setChoose(false);
                            }

                            // A full redraw updates the check mark on both the old and the new
                            // row, and the rebinding refreshes lastClassification.
                            notifyDataSetChanged();

                            if (mParamCallBack != null)
                                mParamCallBack.onCall(classification);
                        }

                    }
                });


                break;
        }
    }

}
