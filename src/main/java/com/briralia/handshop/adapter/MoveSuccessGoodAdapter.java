/*
 * Binds each MoveGoodInfo to a row showing its cover image, loaded through ImageProxy from an HTTP
 * URL, together with its name, a type label, its stock and its price.
 */
package com.briralia.handshop.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briralia.handshop.R;
import com.briralia.handshop.modle.Res.MoveGoodInfo;
import com.briralia.handshop.utils.ImageProxy;
import com.briralia.handshop.utils.StringUtil;

import java.util.List;

public class MoveSuccessGoodAdapter extends BaseQuickAdapter<MoveGoodInfo, BaseViewHolder> {
    public MoveSuccessGoodAdapter(List<MoveGoodInfo> data) {
        super(R.layout.item_move_success_good, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MoveGoodInfo item) {

        ImageProxy.with(mContext)
                .load(ImageProxy.makeHttpUrl(item.getCoverImage()))
                .into( (ImageView)helper.getView(R.id.img));

        // A positive attribute count switches the row to multi-attribute mode. The label becomes
        // str_many_attr, stock shows "-", and the price shows a min to max range instead of a
        // single price.
        boolean moreAttr = item.getAttrCount() > 0;

        helper.setText(R.id.tvTitle, item.getName())
                .setText(R.id.tvLabel, mContext.getString(moreAttr ? R.string.str_many_attr : R.string.str_common))
                .setText(R.id.tvStock, String.format(mContext.getString(R.string.format_stock), moreAttr ? "-" : item.getInventory() + ""));
        if (moreAttr) {
            // Each bound is passed as a Long to StringUtil.getPriceRMB and then placed into the
            // range format string.
            helper.setText(R.id.tvPrice, String.format(mContext.getString(R.string.format_section_price), StringUtil.getPriceRMB(Long.valueOf(item.getMinPrice())), StringUtil.getPriceRMB(Long.valueOf(item.getMaxPrice()))));
        } else {
            helper.setText(R.id.tvPrice, String.format(mContext.getString(R.string.format_price), StringUtil.getPriceRMB(Long.valueOf(item.getPrice()))));
        }


    }
}
