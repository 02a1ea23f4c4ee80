/*
 * Fills one row of a selection list whose items may be bargain or group-buy products, ordinary
 * goods, or dynamic posts, choosing the content by the runtime class of each item. For bargain
 * items, the activity type picks the price caption and the badge. The label flag decides whether
 * the top divider or the badge is shown. Goods rows get a price text worked out from their
 * attributes, special flag and type. Dynamic rows get a composite thumbnail built from their image
 * list.
 */
package com.briralia.handshop.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.othershe.combinebitmap.CombineBitmap;
import com.othershe.combinebitmap.layout.DingLayoutManager;
import com.briralia.handshop.R;
import com.briralia.handshop.fragment.PersonalAllDynamicFragment;
import com.briralia.handshop.modle.BargainModel;
import com.briralia.handshop.modle.Goods;
import com.briralia.handshop.modle.dynamic.DynamicInfo;
import com.briralia.handshop.mvp.contract.ChooseActivityContract;
import com.briralia.handshop.utils.ImageProxy;
import com.briralia.handshop.utils.StringUtil;
import com.briralia.handshop.utils.TimeUtil;
import com.briralia.handshop.utils.ViewUtils;

import java.math.BigDecimal;

//活动
public class ChooseActivityAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {
    /**
     * When true, rows drop the top divider, show the badge image and use a transparent background.
     */
    boolean isShowLabel = false;
    /**
     * Only read for BargainModel rows, where it picks both the price caption and the badge
     * drawable.
     */
    ChooseActivityContract.ActivityType activityType;

    public ChooseActivityAdapter(ChooseActivityContract.ActivityType type) {
        super(R.layout.item_choose_activity);
        this.activityType = type;
    }

    public ChooseActivityAdapter(ChooseActivityContract.ActivityType type, boolean isShowLabel) {
        super(R.layout.item_choose_activity);
        this.isShowLabel = isShowLabel;
        this.activityType = type;
    }

    @Override
    protected void convert(BaseViewHolder bindingView, Object item) {
        ImageView ivGoodsImage = bindingView.getView(R.id.ivGoodsImage);
        TextView tvName = bindingView.getView(R.id.tv_name);
        TextView tvPrice = bindingView.getView(R.id.tvPrice);
        ImageView imLabel = bindingView.getView(R.id.imLabel);

        if (isShowLabel) {
            bindingView.setVisible(R.id.lineTop, false);
            imLabel.setVisibility(View.VISIBLE);
            bindingView.itemView.setBackgroundColor(Color.TRANSPARENT);
        } else {
            bindingView.setVisible(R.id.lineTop, true);
            imLabel.setVisibility(View.GONE);
        }

        // Reset before the type checks because rows are recycled; only dynamic video rows turn it
        // back on.
        bindingView.setVisible(R.id.ivVideoTag, false);
        if (item instanceof BargainModel) {
            BargainModel bargainModel = (BargainModel) item;
            ImageProxy.with(tvName.getContext())
                    .centerCrop()
                    .load(ImageProxy.makeHttpUrl(bargainModel.getProductCoverImage()))
                    .into(ivGoodsImage);
            tvName.setText(bargainModel.getProductName());
            // Only Pingtuan and bargain set the price text and badge here; the price is inserted
            // as HTML between two colored font tags.
            switch (activityType) {
                case Pingtuan:
                    ViewUtils.setHtmlText(tvPrice, "<font color='#888888'>拼成价：</font><font color='#ff7800'>" + bargainModel.getPintuanPrice() + "</font>");
                    imLabel.setImageResource(R.drawable.ptbq);
                    break;
                case bargain:
                    ViewUtils.setHtmlText(tvPrice, "<font color='#888888'>活动底价：</font><font color='#ff7800'>" + bargainModel.getMinPrice() + "</font>");
                    imLabel.setImageResource(R.drawable.kjbq);
                    break;
            }
        } else if (item instanceof Goods) {
            Goods goods = (Goods) item;
            tvName.setText(goods.getName());
            ImageProxy.with(ivGoodsImage.getContext()).centerCrop().load(ImageProxy.makeHttpUrl(goods.getCoverImage())).into(ivGoodsImage);
            tvPrice.setTextColor(Color.parseColor("#ff7800"));
            if (goods.getType() == 3) {
                imLabel.setImageResource(R.drawable.yy);
            } else {
                imLabel.setImageResource(R.drawable.sp);
            }

            // A positive attribute count shows a min-to-max range instead of a single price.
            if (goods.getAttrCount() > 0) {
                tvPrice.setText(StringUtil.getRMBPrice(goods.getMinPrice()) + " - " + StringUtil.getRMBPrice(goods.getMaxPrice()));
            } else {
                // Special goods show the price divided by 100 with a 万 suffix, so a price of 250
                // gives 2.5万. Dividing by 100 always terminates, so divide without a scale cannot
                // throw here. A price of zero or below shows the no-price text instead.
                if (goods.getIsSpecial() == 2) {
                    if (goods.getPrice().compareTo(BigDecimal.ZERO) > 0) {
                        tvPrice.setText(goods.getPrice().divide(new BigDecimal(100)).toString() + "万");
                    } else {
                        tvPrice.setText("无价格商品");
                    }
                }else if(goods.getType()==3 && goods.getPrice().compareTo(BigDecimal.ZERO)==0){
                    tvPrice.setText("免费预约");
                }else {
                    tvPrice.setText(StringUtil.getRMBPrice(goods.getPrice()));
                }
            }

        } else if (item instanceof DynamicInfo) {
            DynamicInfo dynamic = (DynamicInfo) item;
            imLabel.setImageResource(R.drawable.icon_dt);
            tvName.setText(dynamic.getContent());
            tvPrice.setText(TimeUtil.getMMddCreateTime(dynamic.getUpdateTime()));
            // Moment type 6 counts as a video: it shows the video tag and is passed on so the
            // image URLs are converted accordingly.
            boolean isVideo = dynamic.getMomentType() == 6;
            bindingView.setVisible(R.id.ivVideoTag, isVideo);
            String[] urls = PersonalAllDynamicFragment.convertImageUrls(isVideo, dynamic.getImgUrls());
            // Composes the URLs into one bitmap laid out by DingLayoutManager with white gaps,
            // loads it into the goods image view, and shows a placeholder until then.
            CombineBitmap.init(bindingView.itemView.getContext())
                    .setLayoutManager(new DingLayoutManager())
                    .setSize(69)
                    .setGap(1)
                    .setGapColor(Color.WHITE)
                    .setUrls(urls)
                    .setPlaceholder(R.drawable.ic_default_color)
                    .setImageView(ivGoodsImage)
                    .build();
        }
    }
}
