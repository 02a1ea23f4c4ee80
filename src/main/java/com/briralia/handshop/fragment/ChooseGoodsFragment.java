/*
 * Lists shop goods so one can be picked for a bargain, group-buy or coupon activity, as chosen by
 * an activityType integer kept in the fragment arguments. newInstance stores activityType in the
 * arguments and getPresenter copies it into the field, so the field stays 0 until the presenter is
 * requested. Each row shows price, countdown and an eligibility label, and its contentPanel
 * becomes clickable only when the goods qualify. A click then opens the bargain or group-buy
 * release screen, or passes the goods to FiltrateListener for other types. When the list is empty,
 * a button leads to publishing new goods.
 */
package com.briralia.handshop.fragment;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briralia.handshop.Config;
import com.briralia.handshop.R;
import com.briralia.handshop.activity.NewGoodsReleaseAct;
import com.briralia.handshop.activity.ReleaseBargainAct;
import com.briralia.handshop.activity.ReleasePingtuanAct;
import com.briralia.handshop.modle.Goods;
import com.briralia.handshop.mvp.contract.ChooseGoodsContract;
import com.briralia.handshop.mvp.presenter.ChooseGoodsPresenter;
import com.briralia.handshop.utils.CountdownHelper;
import com.briralia.handshop.utils.ImageProxy;
import com.briralia.handshop.utils.StringUtil;
import com.briralia.handshop.utils.TimeUtil;
import com.briralia.handshop.utils.ViewUtils;

import java.math.BigDecimal;

public class ChooseGoodsFragment extends ListViewFragment<Goods, ChooseGoodsPresenter> implements ChooseGoodsContract.View<Goods> {
    /**
     * Request code passed to every release screen this fragment opens.
     */
    private static final int REQUEST_CODE = 110;
    FiltrateListener filtrateListener;
    /**
     * Tied to the fragment lifecycle; it drives the countdown text views registered in convert.
     */
    CountdownHelper countdownHelper = new CountdownHelper(getLifecycle());
    /**
     * 2 opens the bargain screen and 1 the group-buy screen; 4 lets any non-special goods through;
     * any other value hands the goods to filtrateListener.
     */
    int activityType;

    public static ChooseGoodsFragment newInstance(FiltrateListener filtrateListener, int activityType) {

        ChooseGoodsFragment fragment = new ChooseGoodsFragment();
        // The listener is held in a field, not in the bundle; only activityType travels through
        // the arguments.
        fragment.setFiltrateListener(filtrateListener);

        Bundle bundle = new Bundle();
        bundle.putInt("activityType", activityType);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        ChooseGoodsAdapter bargainChooseAdapter = new ChooseGoodsAdapter();
        bargainChooseAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Goods item = (Goods) adapter.getItem(position);
                // Only clicks on contentPanel act, and a row registers that child only through
                // allowSelect, so locked rows never reach this branch through the click hook.
                if (view.getId() == R.id.contentPanel) {
                    if (activityType == 2) {
                        ReleaseBargainAct.start(getActivity(),item.getId(), REQUEST_CODE);
                    } else if (activityType == 1) {
                        ReleasePingtuanAct.start(getActivity(), item.getId() , REQUEST_CODE);
                    } else {
                        filtrateListener.selectCouponGoods(item); 
                    }
                }
            }
        });
        return bargainChooseAdapter;
    }

    @Override
    protected View getEmptyView() {
        // A centered empty placeholder whose button opens the new-goods release screen, passing
        // the same activityType and request code.
        View view = ViewUtils.getDefaultView(R.drawable.empty_data, emptyDataDescrible(), Gravity.CENTER, 0);
        TextView btn_go = (TextView) view.findViewById(R.id.btn_go);
        btn_go.setText("去发布商品");
        btn_go.setVisibility(View.VISIBLE);
        btn_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewGoodsReleaseAct.start(getActivity(), NewGoodsReleaseAct.class, activityType, REQUEST_CODE);
            }
        });
        return view;
    }

    @Override
    protected ChooseGoodsPresenter getPresenter() {
        // activityType is read here, so code that reads the field before the presenter is created
        // sees 0.
        activityType = getArguments().getInt("activityType");
        ChooseGoodsPresenter chooseGoodsPresenter = new ChooseGoodsPresenter();
        return chooseGoodsPresenter;
    }



    @Override
    public ChooseGoodsFragment.FiltrateListener getFiltrateListener() {
        return filtrateListener;
    }

    public void setFiltrateListener(FiltrateListener filtrateListener) {
        this.filtrateListener = filtrateListener;
    }

    class ChooseGoodsAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {

        public ChooseGoodsAdapter() {
            super(R.layout.item_bargain_choose);
        }

        @Override
        protected void convert(BaseViewHolder helper, Goods item) {

            ImageView imgProduct = helper.getView(R.id.img_product);
            String url = ImageProxy.makeHttpUrl(item.getCoverImage());
            ImageProxy.load(url, imgProduct);
            helper.setText(R.id.txt_name, item.getName());


            TextView txt_price = (TextView) helper.getView(R.id.txt_price);
            TextView txt_orgprice = (TextView) helper.getView(R.id.txt_orgprice);
            ImageView ivTurn = helper.getView(R.id.ivTurn);


            //每次重用都先移除
            countdownHelper.clear((TextView) helper.getView(R.id.txt_count_down));

            //这是多型号商品
            if (item.getAttrCount() > 0) {
                // Multi-model goods show a min-to-max price range and a model count, and hide both
                // the original price and the countdown.
                String minPrice = StringUtil.getRMBPrice(item.getMinPrice());
                String maxPrice = StringUtil.getRMBPrice(item.getMaxPrice());
                txt_price.setVisibility(View.VISIBLE);
                txt_price.setText(minPrice + " - " + maxPrice);
                helper.setVisible(R.id.txt_attr_count, true);
                helper.setVisible(R.id.txt_msg_time, false);
                helper.setVisible(R.id.txt_count_down, false);
                helper.setText(R.id.txt_attr_count, item.getAttrCount() + "个型号");
                txt_orgprice.setVisibility(View.GONE);
            } else {
                helper.setVisible(R.id.txt_attr_count, false);
                helper.setVisible(R.id.txt_msg_time, false);
                txt_price.setVisibility(View.VISIBLE);

                //活动中
                if (item.getSeckillEndTime() > 0) {
                    // Remaining flash-sale time measured against the server clock, not the device
                    // clock.
                    long leftTime = item.getSeckillEndTime() - Config.serverTime(); //剩余时间


                    //剩余时间大于500提前时间
                    if (leftTime > 500) {
                        helper.setVisible(R.id.txt_count_down, true);
                        txt_orgprice.setVisibility(View.VISIBLE);
                        countdownHelper.addCountDown((TextView) helper.getView(R.id.txt_count_down), formatListener, item.getSeckillEndTime());
                        txt_price.setText(StringUtil.getRMBPrice(item.getPrice()));

                        if (item.getOriginalPrice().compareTo(BigDecimal.ZERO) > 0) {
                            ViewUtils.strikeThruText(txt_orgprice, StringUtil.getRMBPrice(item.getOriginalPrice()));
                        } else {
                            txt_orgprice.setVisibility(View.GONE);
                        }
                    } else {
                        // Treated as ended: any original price is moved into price and cleared on
                        // the item itself, so this bind and every later one show it as the normal
                        // price.
                        helper.setText(R.id.txt_count_down, "");
                        txt_orgprice.setVisibility(View.GONE);
                        if (item.getOriginalPrice() != null) {
                            item.setPrice(item.getOriginalPrice());
                            item.setOriginalPrice(null);
                        }
                        txt_price.setText(StringUtil.getRMBPrice(item.getPrice()));
                    }

                } else {

                    helper.setVisible(R.id.txt_count_down, true);
                    helper.setText(R.id.txt_count_down, "");
                    // Special goods (isSpecial 2) show prices divided by 100 with a 万 suffix;
                    // division by 100 always terminates, so BigDecimal.divide with no rounding
                    // mode cannot throw here. Example: price 250 shows 2.5万.
                    if (item.getIsSpecial() == 2) {
                        if (item.getPrice().compareTo(BigDecimal.ZERO) > 0) {
                            String price = item.getOriginalPrice().divide(new BigDecimal(100)) + "";
                            txt_price.setText(item.getPrice().divide(new BigDecimal(100)) + "万");
                            if (item.getOriginalPrice().compareTo(BigDecimal.ZERO) > 0) {
                                txt_orgprice.setText(price + "万");
                                //设置原价中间横线
                                txt_orgprice.getPaint().setFlags(txt_orgprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                txt_orgprice.setVisibility(View.VISIBLE);
                            } else {
                                txt_orgprice.setVisibility(View.GONE);
                            }
                            txt_price.setVisibility(View.VISIBLE);
                        } else {
                            // INVISIBLE rather than GONE keeps the row height when a special item
                            // has no positive price.
                            txt_price.setVisibility(View.INVISIBLE);
                            txt_orgprice.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        // Ordinary goods not on sale show a plain RMB price, with the original
                        // struck through only when it is above zero.
                        txt_price.setText(StringUtil.getRMBPrice(item.getPrice()));
                        if (item.getOriginalPrice().compareTo(BigDecimal.ZERO) > 0) {
                            txt_orgprice.setVisibility(View.VISIBLE);
                            ViewUtils.strikeThruText(txt_orgprice, StringUtil.getRMBPrice(item.getOriginalPrice()));
                        } else {
                            txt_orgprice.setVisibility(View.GONE);
                        }
                    }

                }

            }
            RelativeLayout bargain_layout = (RelativeLayout) helper.getView(R.id.bargain_layout);
            // Special goods are always locked, whatever the activityType.
            if (item.getIsSpecial() == 2) {
                bargain_layout.setBackgroundColor(Color.parseColor("#99ffffff"));
                helper.setText(R.id.ban_reason, "暂不支持特殊商品");
                helper.setVisible(R.id.ban_reason, true);
                helper.setVisible(R.id.shadow, true);
                helper.getView(R.id.contentPanel).setClickable(false);
            } else {

                //激活按钮状态
                if (activityType == 4) {
                    // Type 4 accepts any non-special goods without the checks below.
                    allowSelect(helper);

                } else {
                    ivTurn.setVisibility(View.VISIBLE);
                    //判断是否允许发布拼团
                    if (item.getAttrCount() > 0) {
                        forbidSelect(helper, "暂不支持多型号的商品");
                    } else if (item.getEnableSupperMemberPrice() == 2) {
                        forbidSelect(helper, "已设置超级会员专享价");
                    } else if (item.getSeckillEndTime() > 0) {
                        forbidSelect(helper, "暂不支持限时特价商品");
                    } else if (item.getBargainEndTime() > 0) {
                        forbidSelect(helper, "已有砍价正在进行");
                    } else if (item.getPrice().compareTo(new BigDecimal("1")) <= 0) {
                        if (activityType == 2) {
                            forbidSelect(helper, "售价过低，不支持砍价");
                        } else {
                            forbidSelect(helper, "售价过低，不支持拼团");
                        }
                    } else if (item.getPintuanEndTime() > 0) {
                        forbidSelect(helper, "已有拼团正在进行");
                    } else {
                        allowSelect(helper);
                    }
                }
            }


        }

        /**
         * Restores a white background, hides the reason and the shade, and registers contentPanel
         * so its clicks reach the child listener set in getAdapter.
         */
        private void allowSelect(BaseViewHolder helper) {
            RelativeLayout bargain_layout = (RelativeLayout) helper.getView(R.id.bargain_layout);
            bargain_layout.setBackgroundColor(Color.parseColor("#ffffff"));
            helper.setVisible(R.id.ban_reason, false);
            helper.getView(R.id.contentPanel).setClickable(true);
            helper.addOnClickListener(R.id.contentPanel);
            helper.setVisible(R.id.shadow, false);
        }

        /**
         * Dims the row with translucent white, shows the reason text and the shade, and makes
         * contentPanel unclickable.
         */
        private void forbidSelect(BaseViewHolder helper, String s) {
            RelativeLayout bargain_layout = (RelativeLayout) helper.getView(R.id.bargain_layout);
            bargain_layout.setBackgroundColor(Color.parseColor("#99ffffff"));
            helper.setText(R.id.ban_reason, s);
            helper.setVisible(R.id.ban_reason, true);
            helper.setVisible(R.id.shadow, true);
            helper.getView(R.id.contentPanel).setClickable(false);
        }
    }


    /**
     * Puts a "remaining" label before the countdown and takes the current time from
     * Config.serverTime, the same clock the leftTime check in convert uses.
     */
    CountdownHelper.FormatListener formatListener = new CountdownHelper.FormatListener() {
        @Override
        public String format(long ms) {
            return "剩余：" + TimeUtil.countDown(ms);
        }

        @Override
        public long serverTime() {
            return Config.serverTime();
        }
    };

    private String emptyDataDescrible() {
        return "暂无商品支持此活动";
    }

    /**
     * Callback from the hosting screen: returns category id and range strings, and receives the
     * picked goods when activityType is neither 1 nor 2.
     */
    public interface FiltrateListener {
        String getCategoryId();
        String getGoodsFiltrateRange();
        void selectCouponGoods(Goods goods);
    }


}
