/*
 * Shows classifications for picking, each with a name and a check mark.
 */
package com.briralia.handshop.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briralia.handshop.R;
import com.briralia.handshop.modle.Classification;

import java.util.ArrayList;

/**
 * Classifications to pick from; the chosen one carries the check mark.
 */
public class ChooseClassificationAdapter extends BaseQuickAdapter<Classification, BaseViewHolder> {

    public ChooseClassificationAdapter(ArrayList<Classification> data) {
        super(R.layout.item_fenlei, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Classification item) {
        // The check mark follows the item's choose flag. When hidden it keeps its space, because
        // setVisible leaves the view invisible rather than gone.
        helper.setText(R.id.fenlei, item.getName())
                .setVisible(R.id.iv_choose, item.isChoose());
    }
}
