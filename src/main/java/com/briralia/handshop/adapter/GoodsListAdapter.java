/*
 * Binds each Goods into one row of a product list. Each bind loads the cover image and sets the
 * name and label, then picks one of three layouts: type 2 items show comment and like counts,
 * items with attributes show a price range, and the rest show a single price, which may carry a
 * flash sale, bargain or group-buy countdown. Every row shares one CountdownHelper, built from the
 * lifecycle passed to the constructor. Each countdown view is tagged with its adapter position.
 * When a countdown stops, the listener from getFormatListener uses that tag to find the Goods,
 * rewrites its prices and calls notifyItemChanged, so convert binds that row again.
 */
package com.briralia.handshop.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briralia.handshop.Config;
import com.briralia.handshop.R;
import com.briralia.handshop.modle.Goods;
import com.briralia.handshop.modle.Res.GoldCoinTransactionData;
import com.briralia.handshop.utils.BigDecimalUtil;
import com.briralia.handshop.utils.CountdownHelper;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.ImageProxy;
import com.briralia.handshop.utils.StringUtil;
import com.briralia.handshop.utils.TimeUtil;
import com.briralia.handshop.utils.ViewUtils;

import java.math.BigDecimal;

/**
 * Rows are recycled between items, so convert sets visibility on both sides of most conditions
 * rather than relying on the layout's defaults.
 */
public class GoodsListAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {

    // 标签类型 1 新品 2 热卖
    private final int GOODS_LABEL_NEW = 1;
    private final int GOODS_LABEL_HOT = 2;
    /**
     * Values 3 to 6 are further lableType cases in convert. Each picks a background drawable and a
     * text colour for txt_lable, and Goods.getLableName supplies the text. A lableType outside 0
     * to 6 matches no case and leaves txt_lable as the recycled view had it.
     */
    private final int GOODS_LABEL_CLEARANCE = 3;
    private final int GOODS_LABEL_PRESELL = 4;
    private final int GOODS_LABEL_PROMOTION = 5;
    private final int GOODS_LABEL_RECOMMEND = 6;

    /**
     * Shared by every row of this adapter and tied to the lifecycle given to the constructor. It
     * is protected, so subclasses reach the same helper through setSeckillValue and
     * getFormatListener.
     */
    protected CountdownHelper countdownHelper;

    public GoodsListAdapter(Lifecycle lifecycle, int layoutResId) {
        super(layoutResId);
        this.countdownHelper = new CountdownHelper(lifecycle);
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {

        // Type 1 reads "商品" and every other type reads "预约". The word is built into the
        // member-card and super-member-price notes below.
        String typeName = item.getType() == 1 ? "商品" : "预约";

        //图片
        ImageView imageView = helper.getView(R.id.img_product);
        String imgUrl = item.getCoverImage();
        // An empty URL leaves the ImageView as it was. A path without an http or https scheme is
        // turned into a full URL by ImageProxy.makeHttpUrl before loading.
        if (!TextUtils.isEmpty(imgUrl)) {
            if (imgUrl.startsWith("http://") || imgUrl.startsWith("https://")) {
                ImageProxy.load(imgUrl, imageView);
            } else {
                ImageProxy.load(ImageProxy.makeHttpUrl(imgUrl), imageView);
            }
        }

        // Type 2 rows show the goods description where other types show the name.
        if (item.getType() == 2) {
            helper.setText(R.id.txt_name, item.getGoodsDesc());
        } else {
            helper.setText(R.id.txt_name, item.getName());
        }

        TextView txtInventory = helper.getView(R.id.txt_inventory);
        TextView txtPrice = helper.getView(R.id.txt_price);
        TextView txtBrowseCount = helper.getView(R.id.txt_browse_count);
        TextView txtOrgPrice = helper.getView(R.id.txt_orgprice);
        TextView txtRecommendFlag = helper.getView(R.id.txt_recommend_flag);
        TextView txtTopFlag = helper.getView(R.id.txt_top_flag);
        TextView tv_vip_price = helper.getView(R.id.tvVipPrice);
        TextView memberCard = helper.getView(R.id.tvMemberCard);
        TextView tvAward = helper.getView(R.id.tvAward);
        View line3 = helper.getView(R.id.line3);
        View line4 = helper.getView(R.id.line4);
        // Both divider lines start hidden on each bind. They are shown again only by the
        // member-card note, the super-member price, the distribution reward or a flash sale, so a
        // recycled row never keeps stray dividers.
        goneLine(line3, line4);


        if (item.getRecommend() == 1) {
            txtRecommendFlag.setVisibility(View.VISIBLE);
        } else {
            txtRecommendFlag.setVisibility(View.GONE);
        }

        switch (item.getLableType()) {
            case 0:
                helper.setVisible(R.id.txt_lable, false);
                break;
            case GOODS_LABEL_NEW:
                helper.setVisible(R.id.txt_lable, true);
                helper.setBackgroundRes(R.id.txt_lable, R.drawable.label_red_rect);
                helper.setTextColor(R.id.txt_lable, Color.parseColor("#f95341"));
                helper.setText(R.id.txt_lable, Goods.getLableName(item.getLableType()));
                break;
            case GOODS_LABEL_HOT:
                helper.setVisible(R.id.txt_lable, true);
                helper.setBackgroundRes(R.id.txt_lable, R.drawable.label_red_rect);
                helper.setTextColor(R.id.txt_lable, Color.parseColor("#f95341"));
                helper.setText(R.id.txt_lable, Goods.getLableName(item.getLableType()));
                break;

            case GOODS_LABEL_CLEARANCE:
                helper.setVisible(R.id.txt_lable, true);
                helper.setTextColor(R.id.txt_lable, Color.parseColor("#6cbd03"));
                helper.setBackgroundRes(R.id.txt_lable, R.drawable.label_green_rect);
                helper.setText(R.id.txt_lable, Goods.getLableName(item.getLableType()));
                break;

            case GOODS_LABEL_PRESELL:
                helper.setVisible(R.id.txt_lable, true);
                helper.setTextColor(R.id.txt_lable, Color.parseColor("#2b99f1"));
                helper.setBackgroundRes(R.id.txt_lable, R.drawable.label_blue_rect);
                helper.setText(R.id.txt_lable, Goods.getLableName(item.getLableType()));
                break;
            case GOODS_LABEL_PROMOTION:
                helper.setVisible(R.id.txt_lable, true);
                helper.setTextColor(R.id.txt_lable, Color.parseColor("#57c0c1"));
                helper.setBackgroundRes(R.id.txt_lable, R.drawable.label_tint_green_rect);
                helper.setText(R.id.txt_lable, Goods.getLableName(item.getLableType()));
                break;
            case GOODS_LABEL_RECOMMEND:
                helper.setVisible(R.id.txt_lable, true);
                helper.setBackgroundRes(R.id.txt_lable, R.drawable.label_red_rect);
                helper.setTextColor(R.id.txt_lable, Color.parseColor("#f95341"));
                helper.setText(R.id.txt_lable, Goods.getLableName(item.getLableType()));
                break;
        }

        // Starts from the category name and adds four spaces only when that name is non-empty. For
        // example, category "Tea" on a type 2 item with 3 comments and 5 likes gives "Tea    3评论
        // 5赞". For other types nothing more is appended, so the text is just the category.
        StringBuilder browseCount = new StringBuilder(item.getCategoryName());
        if (!TextUtils.isEmpty(item.getCategoryName())) {
            browseCount.append("    ");
        }
        // Type 2 rows hide price, inventory, sales, countdown, model count and activity button,
        // and show the publish time instead. The price uses INVISIBLE rather than GONE, so it
        // still takes up its space in the layout.
        if (item.getType() == 2) {
            browseCount.append(item.getCommentTotal()).append("评论");
            browseCount.append("    ").append(item.getLikeTotal()).append("赞");
            helper.setVisible(R.id.txt_msg_time, true);
            helper.setText(R.id.txt_msg_time, TimeUtil.formatTimeHHMMDD(item.getPublishTime()));
            helper.setVisible(R.id.tvCountDown, false);
            helper.setVisible(R.id.txt_attr_count, false);
            helper.setVisible(R.id.tv_activity, false);
            txtPrice.setVisibility(View.INVISIBLE);
            txtInventory.setVisibility(View.GONE);
            txtOrgPrice.setVisibility(View.GONE);
            helper.setVisible(R.id.txt_saleTotal,false);
        } else {
            TextView txtSaleTotal = helper.getView(R.id.txt_saleTotal);
            // Only the value 2 shows the member-card note. Any other value hides it.
            if (item.getIsSupportMemberCardPay() == 2) {
                memberCard.setVisibility(View.VISIBLE);
                visibleLine(line3, line4);
                memberCard.setText(" 此" + typeName + "支持会员卡支付");
            } else {
                memberCard.setVisibility(View.GONE);
            }

            // The note needs the feature switch open, as DataUtil.isOpen judges it, and a non-null
            // setting. With attributes, superMemberPrice is read as a discount: its integer part
            // divided by 10, so 85 shows as 8.5折. Without attributes it is shown as a price.
            if (DataUtil.isOpen(item.getEnableSupperMemberPrice()) && item.getSvipPriceSetting() != null) {
                ViewUtils.setVisible(tv_vip_price, line3, line4);
                StringBuffer tvText = new StringBuffer();
                if (item.getAttrCount() > 0) {
                    tvText.append("已设置超级会员特权价折扣: " + BigDecimalUtil.divide(item.getSvipPriceSetting().getSuperMemberPrice().intValue() + "", "10", 1).toString() + "折");
                } else {
                    tvText.append("已设置超级会员特权价¥ " + StringUtil.getPriceRMB(item.getSvipPriceSetting().getSuperMemberPrice()));
                }
                tv_vip_price.setText("此" + typeName + tvText.toString());
            } else {
                ViewUtils.setGone(tv_vip_price);
            }


            // The reward is commonDistribution taken as a percentage of the price by
            // BigDecimalUtil.getPercentValue, then converted by
            // GoldCoinTransactionData.changeGoldCoin. Items with attributes show a range computed
            // from the minimum and maximum prices; others use the single price.
            if (DataUtil.isOpen(item.getOpenProductDistributionSetting()) && item.getCommissionInfo() != null) {
                ViewUtils.setVisible(tvAward, line3, line4);
                StringBuffer tvText = new StringBuffer("此" + typeName + "已设置超级会员分销最多可获得");
                int commonDistribution = item.getCommissionInfo().getCommonDistribution();
                if (item.getAttrCount() > 0) {
                    BigDecimal low = BigDecimalUtil.getPercentValue(item.getMinPrice(), commonDistribution);
                    BigDecimal hight = BigDecimalUtil.getPercentValue(item.getMaxPrice(), commonDistribution);
                    tvText.append(GoldCoinTransactionData.changeGoldCoin(low));
                    tvText.append(" - ");
                    tvText.append(GoldCoinTransactionData.changeGoldCoin(hight));
                } else {
                    BigDecimal bigDecimal = BigDecimalUtil.getPercentValue(item.getPrice(), commonDistribution);
                    tvText.append(GoldCoinTransactionData.changeGoldCoin(bigDecimal));
                }
                tvText.append("金币");
                tvAward.setText(tvText.toString());
            } else {
                ViewUtils.setGone(tvAward);
            }
            txtInventory.setVisibility(View.VISIBLE);
            txtSaleTotal.setVisibility(View.VISIBLE);
            // Inventory shows "-" for items with attributes or isSpecial 2, "∞" for infinite
            // inventory, and the number otherwise. The first condition is checked first, so an
            // item with attributes and infinite stock still shows "-".
            if (item.getAttrCount() > 0 || item.getIsSpecial() == 2) {
                txtInventory.setText("库存：-");
            } else if (item.isInfiniteInventory()) {
                txtInventory.setText("库存：∞");
            } else {
                txtInventory.setText("库存：" + item.getInventory());
            }

            // Type 2 never reaches this branch, so the else covers every other type and labels the
            // count as 预约数 instead of 销量. A sale total of zero or below shows as 0.
            if (item.getType() == 1) {
                helper.setVisible(R.id.txt_msg_time, false);
                if (item.getIsSpecial() == 2) {
                    txtSaleTotal.setText("销量：-");
                    helper.setVisible(R.id.txt_attr_count, false);
                } else if (item.getSaleTotal() > 0) {
                    txtSaleTotal.setText("销量：" + item.getSaleTotal());
                } else {
                    txtSaleTotal.setText("销量：0");
                }
            } else {
                helper.setVisible(R.id.txt_msg_time, false);
                if (item.getSaleTotal() > 0) {
                    helper.setText(R.id.txt_saleTotal, "预约数：" + item.getSaleTotal());
                } else {
                    txtSaleTotal.setText("预约数：0");
                }
            }
            // Items with attributes show the min–max price range and the model count, and hide the
            // countdown, the activity button and the original price. No countdown is cleared or
            // started on this path.
            if (item.getAttrCount() > 0) {
                String priceMin = StringUtil.getRMBPrice(item.getMinPrice());
                String priceMax = StringUtil.getRMBPrice(item.getMaxPrice());
                txtPrice.setVisibility(View.VISIBLE);
                txtPrice.setText(priceMin + " - " + priceMax);
                helper.setVisible(R.id.txt_attr_count, true);
                helper.setVisible(R.id.txt_msg_time, false);
                helper.setVisible(R.id.tv_activity, false);
                helper.setVisible(R.id.tvCountDown, false);
                helper.setText(R.id.txt_attr_count, item.getAttrCount() + "个型号");
                txtOrgPrice.setVisibility(View.GONE);
            } else {
                // For isSpecial 2, both prices are divided by 100 and suffixed "万", so a price of
                // 250 shows as "2.5万". A price of zero or below hides both price views with
                // INVISIBLE.
                if (item.getIsSpecial() == 2) {
                    helper.setVisible(R.id.tvCountDown, false);
                    if (item.getPrice().compareTo(BigDecimal.ZERO) > 0) {

                        String orgPrice = item.getOriginalPrice().divide(new BigDecimal(100)).toString();
                        txtPrice.setText(item.getPrice()
                                                       .divide(new BigDecimal(100))
                                                       .toString() + "万");
                        if (item.getOriginalPrice().compareTo(BigDecimal.ZERO) > 0) {
                            ViewUtils.strikeThruText(txtOrgPrice, orgPrice + "万");
                            txtOrgPrice.setVisibility(View.VISIBLE);
                        } else {
                            txtOrgPrice.setVisibility(View.GONE);
                        }
                        txtPrice.setVisibility(View.VISIBLE);
                    } else {
                        txtPrice.setVisibility(View.INVISIBLE);
                        txtOrgPrice.setVisibility(View.INVISIBLE);
                    }
                } else {
                    helper.setVisible(R.id.txt_attr_count, false);
                    // 展示最后下单时间
                    if (item.getGoodsReserveInfoDto() != null) {
                        helper.setVisible(R.id.txt_msg_time, true);
                        helper.setText(R.id.txt_msg_time, "下单截止时间: " + item.getGoodsReserveInfoDto().getReserveEndTime());
                    }
                    txtPrice.setVisibility(View.VISIBLE);
                    TextView tvCountDown = helper.getView(R.id.tvCountDown);
                    // The recycled view may still be running a countdown for the item it showed
                    // before, so it is cleared first. Only then is it tagged with the current
                    // adapter position, which stop() in getFormatListener later reads to find the
                    // Goods.
                    countdownHelper.clear(tvCountDown);
                    tvCountDown.setTag(helper.getAdapterPosition());
                    // Only one activity is shown. A flash-sale end time wins over a bargain end
                    // time, which wins over a group-buy end time; the first one greater than zero
                    // decides the branch.
                    if (item.getSeckillEndTime() > 0) {
                        helper.setVisible(R.id.tv_activity, false);
                        //秒杀
                        long seckillEndTime = item.getSeckillEndTime();
                        // The activity counts as running only when its end time is more than 500
                        // ahead of Config.serverTime(). Otherwise the ended branch writes the
                        // original price back into the item.
                        if (seckillEndTime - Config.serverTime() > 500) {
                            tvCountDown.setVisibility(View.VISIBLE);
                            txtOrgPrice.setVisibility(View.VISIBLE);
                            txtPrice.setText(StringUtil.getRMBPrice(item.getPrice()));
                            if (item.getOriginalPrice().compareTo(BigDecimal.ZERO) > 0) {
                                ViewUtils.strikeThruText(txtOrgPrice, StringUtil.getRMBPrice(item.getOriginalPrice()));
                            } else {
                                txtOrgPrice.setVisibility(View.GONE);
                            }
                            // Shows either the start notice or the countdown, and shows the
                            // divider lines.
                            setSeckillValue(tvCountDown, seckillEndTime, item.getSeckillStartTime(), helper.getAdapterPosition(), line3, line4);
                        } else {
                            //倒计时结束
                            txtPrice.setText(StringUtil.getRMBPrice(takeBackOriginalPrice(item)));
                            txtOrgPrice.setVisibility(View.GONE);
                            tvCountDown.setVisibility(View.GONE);
                        }
                    } else if (item.getBargainEndTime() > 0) {
                        long bargainEndTime = item.getBargainEndTime();
                        // Same 500 margin as the flash sale. A running bargain adds the "砍价详情"
                        // button and a countdown that names the bargain floor price.
                        if (bargainEndTime - Config.serverTime() > 500) {
                            tvCountDown.setVisibility(View.VISIBLE);
                            helper.setVisible(R.id.tv_activity, true);
                            helper.setText(R.id.tv_activity, "砍价详情");
                            txtOrgPrice.setVisibility(View.VISIBLE);
                            ViewUtils.setTextDrawableLeft(tvCountDown.getContext(), tvCountDown, R.drawable.kan);
                            txtPrice.setText(StringUtil.getRMBPrice(item.getPrice()));
                            if (item.getOriginalPrice().compareTo(BigDecimal.ZERO) > 0) {
                                ViewUtils.strikeThruText(txtOrgPrice, StringUtil.getRMBPrice(item.getOriginalPrice()));
                            } else {
                                txtOrgPrice.setVisibility(View.GONE);
                            }
                            String bargainMinPrice = StringUtil.getRMBPrice(item.getBargainMinPrice());
                            // The countdown text is prefixed with "&#160;", an HTML non-breaking
                            // space entity, followed by the bargain floor price and the remaining
                            // time.
                            countdownHelper.addCountDown(tvCountDown, getFormatListener("&#160;砍价进行中，砍后底价" + bargainMinPrice
                                                                                                + "，剩余"), bargainEndTime);
                        } else {
                            txtPrice.setText(StringUtil.getRMBPrice(takeBackOriginalPrice(item)));
                            helper.setVisible(R.id.tv_activity, false);
                            txtOrgPrice.setVisibility(View.GONE);
                            tvCountDown.setVisibility(View.GONE);
                        }
                    } else if (item.getPintuanEndTime() > 0) {
                        //拼团商品
                        long pintuanEndTime = item.getPintuanEndTime();
                        // A running group buy adds the "拼团详情" button and a countdown that names
                        // the group price. Once it has ended, it is handled like an ended bargain.
                        if (pintuanEndTime - Config.serverTime() > 500) {
                            tvCountDown.setVisibility(View.VISIBLE);
                            helper.setVisible(R.id.tv_activity, true);
                            helper.setText(R.id.tv_activity, "拼团详情");
                            txtOrgPrice.setVisibility(View.VISIBLE);
                            ViewUtils.setTextDrawableLeft(tvCountDown.getContext(), tvCountDown, R.drawable.pin);
                            txtPrice.setText(StringUtil.getRMBPrice(item.getPrice()));
                            if (item.getOriginalPrice().compareTo(BigDecimal.ZERO) > 0) {
                                ViewUtils.strikeThruText(txtOrgPrice, StringUtil.getRMBPrice(item.getOriginalPrice()));
                            } else {
                                txtOrgPrice.setVisibility(View.GONE);
                            }
                            String pintuanPrice = StringUtil.getRMBPrice(item.getPintuanPrice());
                            countdownHelper.addCountDown(tvCountDown, getFormatListener("&#160;拼团进行中，拼成价" + pintuanPrice
                                                                                                + "，剩余"), pintuanEndTime);
                        } else {
                            txtPrice.setText(StringUtil.getRMBPrice(takeBackOriginalPrice(item)));
                            helper.setVisible(R.id.tv_activity, false);
                            txtOrgPrice.setVisibility(View.GONE);
                            tvCountDown.setVisibility(View.GONE);
                        }
                    } else {
                        // With no activity, a type 3 item priced at zero or below shows "免费预约"
                        // instead of a price.
                        if (item.getType() == 3) {
                            if (item.getPrice().compareTo(BigDecimal.ZERO) > 0) {
                                txtPrice.setText(StringUtil.getRMBPrice(item.getPrice()));
                            } else {
                                txtPrice.setText("免费预约");
                            }
                        } else {
                            txtPrice.setText(StringUtil.getRMBPrice(item.getPrice()));
                        }
                        tvCountDown.setVisibility(View.GONE);
                        helper.setVisible(R.id.tv_activity, false);
                        // Clears any countdown text left by the item this recycled view showed
                        // before.
                        tvCountDown.setText("");
                        if (item.getOriginalPrice().compareTo(BigDecimal.ZERO) > 0) {
                            txtOrgPrice.setVisibility(View.VISIBLE);
                            ViewUtils.strikeThruText(txtOrgPrice, StringUtil.getRMBPrice(item.getOriginalPrice()));
                        } else {
                            txtOrgPrice.setVisibility(View.GONE);
                        }
                    }

                }
            }
        }


        // Evaluated after all branches, so it covers both the category-only text and the type 2
        // text with comment and like counts.
        if (TextUtils.isEmpty(browseCount)) {
            txtBrowseCount.setVisibility(View.GONE);
        } else {
            txtBrowseCount.setVisibility(View.VISIBLE);
            txtBrowseCount.setText(browseCount.toString());
        }
        // Registers these child view ids with BaseQuickAdapter on every bind, so its item-child
        // click listener is called with the row position.
        helper.addOnClickListener(R.id.txt_cancel)
              .addOnClickListener(R.id.txt_more)
              .addOnClickListener(R.id.contentPanel)
              .addOnClickListener(R.id.zhiding)
              .addOnClickListener(R.id.txt_edit)
              .addOnClickListener(R.id.tv_activity)
              .addOnClickListener(R.id.btnShare)
              .addOnClickListener(R.id.tvReleaseCutDown)
              .addOnClickListener(R.id.tvReleaseAssemble);

    }

    /**
     * Writes an ended activity back into the goods: the price becomes the original price, then the
     * original price is cleared (clearing first would copy null into the price). A row bound again
     * after that keeps its price. Returns the price to show.
     */
    private static BigDecimal takeBackOriginalPrice(Goods item) {
        // An item whose original price is already null keeps its current price unchanged.
        if (item.getOriginalPrice() != null) {
            item.setPrice(item.getOriginalPrice());//变回商品原价
            item.setOriginalPrice(null);
        }
        return item.getPrice();
    }

    /**
     * 设置多个视图的可见性
     *
     * @param visibility
     * @param views
     */
    private void setActivityVisibility(int visibility, View... views) {
        if (!DataUtil.arrayIsNull(views)) {
            for (int i = 0; i < views.length; i++) {
                views[i].setVisibility(visibility);
            }
        }
    }

    /**
     * Hides both divider lines, as at the start of each bind.
     */
    protected void goneLine(View line3, View line4) {
        line3.setVisibility(View.GONE);
        line4.setVisibility(View.GONE);
    }

    /**
     * Shows both divider lines. Several notes call this, and showing them twice does no harm.
     */
    protected void visibleLine(View line3, View line4) {
        line3.setVisibility(View.VISIBLE);
        line4.setVisibility(View.VISIBLE);
    }

    /**
     * Sets the flash-sale icon and tags the view with the row position again. Before the start
     * time it shows a static HTML notice with the start formatted as yyyy-MM-dd HH:mm and starts
     * no countdown. Once started, it counts down to seckillEndTime.
     */
    protected void setSeckillValue(TextView tvCountDown, long seckillEndTime, long
            seckillStartTime, int adapterPosition, View line3, View line4) {
        ViewUtils.setTextDrawableLeft(tvCountDown.getContext(), tvCountDown, R.drawable.xian);
        tvCountDown.setTag(adapterPosition);
        if (seckillStartTime > Config.serverTime()) {
            ViewUtils.setHtmlText(tvCountDown, "&#160;此商品即将进行限时特价活动，将于" + TimeUtil.formatTime("yyyy-MM-dd HH:mm", seckillStartTime) + "开始");
        } else {
            countdownHelper.addCountDown(tvCountDown, getFormatListener("&#160;此商品正在进行限时特价活动，剩余时间"), seckillEndTime);
        }
        visibleLine(line3, line4);
    }

    /**
     * Builds a listener that shows the prefix s, kept by FormatListener as beforehandText,
     * followed by TimeUtil.countDown of the time left. The prefix starts with "&#160;", so the
     * text is rendered as HTML.
     */
    public CountdownHelper.FormatListener getFormatListener(String s) {
        return new CountdownHelper.FormatListener(s) {
            @Override
            protected String format(long leftTime) {
                return beforehandText + TimeUtil.countDown(leftTime);
            }

            @Override
            protected void stop(TextView textView) {
                // The tag is the adapter position set in convert or setSeckillValue, so the view
                // must have been tagged before its countdown was added.
                Goods item = GoodsListAdapter.this.getItem((Integer) textView.getTag());
                int tag = (Integer) textView.getTag();
                // Writes the end of the activity into the Goods: the price becomes the original
                // price, the group price becomes zero and the flash-sale end time becomes 0.
                // notifyItemChanged then makes convert bind the row again. With its end time at 0,
                // the flash-sale branch is skipped on that bind.
                item.setPrice(item.getOriginalPrice());
                item.setPintuanPrice(BigDecimal.ZERO);
                item.setSeckillEndTime(0);
                GoodsListAdapter.this.notifyItemChanged(tag);
            }
        };
    }
}
