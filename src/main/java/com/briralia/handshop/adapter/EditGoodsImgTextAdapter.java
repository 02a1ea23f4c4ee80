/*
 * Binds a list of mixed entries (image, text, video or divider) into editable rows, each with a
 * top and a bottom add button. convert chooses which add buttons show for a row and registers them
 * in viewList, each tagged with its row position. hideBtnAdd and showBtnAdd can then toggle every
 * registered button at once, and removeBtnAdd drops the buttons of one position. onBindViewHolder
 * calls super, which in this library runs convert, then re-applies the bottom-button rule. Clicks
 * on the add buttons, close button and row body go to the adapter's child-click listener.
 */
package com.briralia.handshop.adapter;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briralia.handshop.R;
import com.briralia.handshop.modle.ImageTextHybrid;
import com.briralia.handshop.utils.ImageProxy;
import com.briralia.handshop.utils.VedioUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class EditGoodsImgTextAdapter extends BaseQuickAdapter<ImageTextHybrid, BaseViewHolder> {


    /**
     * Add buttons currently registered for bulk show or hide, each tagged with the Integer
     * position it was bound at; holders are recycled, so convert removes a holder's buttons before
     * adding them again to avoid duplicates.
     */
    private List<View> viewList = new ArrayList<>();

    public EditGoodsImgTextAdapter(List<ImageTextHybrid> data) {
        super(R.layout.item_edit_goods_video, data);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Runs after super has bound the row, so this visibility wins; with 3 entries only
        // position 2 shows the bottom button, and with a single entry it always shows.
        super.onBindViewHolder(holder, position);
        ImageView tv_bottom_add = (ImageView) holder.getView(R.id.tv_bottom_add);
        if (getData().size() > 1) {
            if (holder.getLayoutPosition() == getData().size() - 1) { //底部加号
                tv_bottom_add.setVisibility(View.VISIBLE);
            } else {
                tv_bottom_add.setVisibility(View.GONE);
            }
        } else {
            tv_bottom_add.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏所有新加按钮
     */
    public void hideBtnAdd() {
        // INVISIBLE keeps the buttons' layout space, so rows do not change height while hidden.
        for (View view : viewList) {
            view.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 展示所有新加按钮
     */
    public void showBtnAdd() {
        for (View view : viewList) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Removes every registered button whose tag equals position; the iterator's own remove is used
     * so the list can change during the loop without ConcurrentModificationException.
     */
    public void removeBtnAdd(int position) {
        Iterator<View> iterator = viewList.iterator();
        while (iterator.hasNext()) {
            View next = iterator.next();
            // The tag is the boxed layout position set in convert, and every listed view has one
            // because tags are set before the views are added.
            if (position == (Integer) next.getTag()) { //一样position
                iterator.remove(); //去除
            }
        }
    }


    @Override
    protected void convert(BaseViewHolder holder, ImageTextHybrid imageTextHybrid) {

        ImageView tv_bottom_add = (ImageView) holder.getView(R.id.tv_bottom_add);
        ImageView tv_top_add = (ImageView) holder.getView(R.id.tv_top_add);
        TextView tvDesc = holder.getView(R.id.tv_text);
        ImageView ivImg = holder.getView(R.id.iv_img);
        ImageView ivPlayer = holder.getView(R.id.iv_player);
        View viewImgessel = holder.getView(R.id.viewImgessel);
        View viewSplitLine = holder.getView(R.id.viewSplitLine);

        // The tag records the position at bind time, which removeBtnAdd matches against.
        tv_bottom_add.setTag(holder.getLayoutPosition());//数组下标
        tv_top_add.setTag(holder.getLayoutPosition());//数组下标
        // A recycled holder may already have these views in the list from an earlier bind, so they
        // are removed before being added again.
        viewList.remove(tv_bottom_add);
        viewList.remove(tv_top_add);

        // Last row of several registers both buttons, other rows only the top one, and a lone
        // entry registers both; for 3 entries, rows 0 and 1 add one view each and row 2 adds two.
        if (getData().size() > 1) {
            if (holder.getLayoutPosition() == getData().size() - 1) { //底部加号
                viewList.add(tv_bottom_add);
                viewList.add(tv_top_add);
                tv_top_add.setVisibility(View.VISIBLE);
                tv_bottom_add.setVisibility(View.VISIBLE);
            } else {
                tv_top_add.setVisibility(View.VISIBLE);
                tv_bottom_add.setVisibility(View.GONE);
                viewList.add(tv_top_add);
            }
        } else {
            tv_bottom_add.setVisibility(View.VISIBLE);
            tv_top_add.setVisibility(View.VISIBLE);
            viewList.add(tv_bottom_add);
            viewList.add(tv_top_add);
        }

        holder.addOnClickListener(R.id.tv_top_add);
        holder.addOnClickListener(R.id.tv_bottom_add);
        holder.addOnClickListener(R.id.tv_close);
        holder.addOnClickListener(R.id.view_item);


        // Types are 1 image, 2 text, 3 video, 4 divider; any other value leaves the views as a
        // previous bind left them.
        switch (imageTextHybrid.getType()) {
            case 1: //图片
                viewSplitLine.setVisibility(View.GONE);
                viewImgessel.setVisibility(View.VISIBLE);
                ivPlayer.setVisibility(View.GONE);

                String url;
                // Network images get a full URL built by ImageProxy, and local images are loaded
                // from their stored path as is.
                if (imageTextHybrid.isNetImage) {
                    url = ImageProxy.makeHttpUrl(imageTextHybrid.img);
                } else {
                    url = imageTextHybrid.img;
                }

                ivImg.setVisibility(View.VISIBLE);
                // A recycled holder may still carry the gray filter from a video row.
                ivImg.clearColorFilter();//清除灰色遮罩
                ImageProxy.load(url, ivImg);
                tvDesc.setVisibility(View.GONE);
                break;


            case 2: //文字
                viewSplitLine.setVisibility(View.GONE);
                viewImgessel.setVisibility(View.GONE);
                ivImg.setVisibility(View.GONE);
                tvDesc.setVisibility(View.VISIBLE);
                tvDesc.setText(imageTextHybrid.text);
                holder.setVisible(R.id.iv_cover, false);
                break;


            case 3: //视频
                viewSplitLine.setVisibility(View.GONE);
                viewImgessel.setVisibility(View.VISIBLE);
                ivPlayer.setVisibility(View.VISIBLE);
                ivImg.setVisibility(View.VISIBLE);
                // MULTIPLY with gray darkens the cover so the play icon stands out.
                ivImg.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);//灰色遮罩
                tvDesc.setVisibility(View.GONE);

                String vedioCoverImgUrl;
                // A server cover image is preferred, with the local cover path as the fallback.
                if (!TextUtils.isEmpty(imageTextHybrid.getVideoVoverImage())) {//服务端url
                    vedioCoverImgUrl = ImageProxy.makeHttpUrl(imageTextHybrid.getVideoVoverImage());
                } else {//本地路径
                    vedioCoverImgUrl = imageTextHybrid.getVideoLocalCoverImgPath();
                }

                holder.setVisible(R.id.iv_cover, false);
                // With neither cover available, VedioUtil is asked to get a cover from the video
                // itself into ivImg.
                if (TextUtils.isEmpty(vedioCoverImgUrl)) {//还没有封面图
                    VedioUtil.crawlerVideo(mContext, imageTextHybrid.video, ivImg);//解析视频封面图
                } else {
                    ImageProxy.load(vedioCoverImgUrl, ivImg);
                }
                break;
            case 4: //分割线
                // Only the image container and text are hidden; ivImg and ivPlayer keep whatever
                // visibility a previous bind gave them.
                viewImgessel.setVisibility(View.GONE);
                tvDesc.setVisibility(View.GONE);
                viewSplitLine.setVisibility(View.VISIBLE);
                break;
        }
    }
}
