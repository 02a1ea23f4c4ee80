/*
 * Shows a "群发历史" (broadcast history) screen. The screen hosts MFragment, which loads
 * GroupActivityInfo records 20 per page and binds them through GroupActivityAdapter. The adapter
 * picks a product or coupon layout from each item's getItemType(), compared against TYPE_PRODUCT
 * and TYPE_COUPON. Product rows build an HTML price line and a type label from item.getType(), and
 * combine up to four images into one bitmap. Coupon rows show the coupon's kind icon, face value
 * and validity. Both kinds then fill the same name, label, time and count fields.
 */
package com.briralia.handshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fasterxml.jackson.databind.JsonNode;
import com.othershe.combinebitmap.CombineBitmap;
import com.othershe.combinebitmap.layout.DingLayoutManager;
import com.othershe.combinebitmap.listener.OnProgressListener;
import com.briralia.handshop.R;
import com.briralia.handshop.fragment.ListViewFragment;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.Res.GroupActivityInfo;
import com.briralia.handshop.utils.DividerDecorationHelper;
import com.briralia.handshop.utils.ImageProxy;
import com.briralia.handshop.utils.JacksonUtil;
import com.briralia.handshop.utils.StringUtil;
import com.briralia.handshop.utils.TimeUtil;
import com.briralia.handshop.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

//推送信息记录
public class PushMessageRecordActivity extends BasicAct{


    /**
     * Registers one layout per item type, so each row's layout depends on the value its
     * GroupActivityInfo returns from getItemType().
     */
    static class GroupActivityAdapter extends BaseMultiItemQuickAdapter<GroupActivityInfo, BaseViewHolder> {

        public GroupActivityAdapter(List<GroupActivityInfo> data) {
            super(data);
            addItemType(TYPE_PRODUCT, R.layout.item_history_group_activity_product);
            addItemType(TYPE_COUPON, R.layout.item_history_group_activity_coupon);
        }
        public String getTypeName(int type){
            return "";
        }

        @Override
        protected void convert(BaseViewHolder helper, GroupActivityInfo item) {
            // The video badge is hidden at the start of every bind because view holders are
            // reused. Only a type 7 item whose momentType is 6 shows it again.
            View videoTag =helper.getView(R.id.ivVideoTag);
            ViewUtils.setGone(videoTag);
            String title;
            if(item.getItemType() == TYPE_PRODUCT){

                StringBuilder stringBuilder = new StringBuilder();

                TextView tvPrice = helper.getView(R.id.tvPrice);
                // Each case appends HTML font tags to stringBuilder and sets the label shown in
                // tvActivityType. A type with no case leaves the price empty and the label "".
                switch (item.getType()){
                    case 3 :
                    case 6 :
                        String price;
                        // Type 6 shows a "min - max" range. Type 3 shows a single price: "无价格商品"
                        // when the price is 0, a value divided by 100 and suffixed with "万" when
                        // moneyType is 2, otherwise the getRMBPrice text.
                        if(item.getType()==6){
                            price =  StringUtil.getRMBPrice(item.getMinPrice())+" - "+StringUtil.getRMBPrice(item.getMaxPrice());
                        }else{
                            if(item.getActivityPrice() == 0){
                                price = "无价格商品";
                            }else if(item.getMoneyType() == 2){
                               price = item.getActivityPrice()/100+"万";
                            }else{
                                price =  StringUtil.getRMBPrice(item.getActivityPrice());
                            }
                        }
                        stringBuilder.append("<font color='#ff7800'>" + price + "</font>");
                        title = "商品";
                        break;
                    case 4 :
                        String price2;
                        if(item.getActivityPrice() == 0){
                            // A zero price on a booking item is shown as "免费预约" (free booking)
                            // instead of an amount.
                            price2 = "免费预约";
                        }else{
                            price2 =  StringUtil.getRMBPrice(item.getActivityPrice());
                        }
                        stringBuilder.append("<font color='#ff7800'>" + price2 + "</font>");
                        title = "预约";
                        break;
                    case 1 :
                        stringBuilder.append("<font color='#888888'>活动底价：</font>");
                        stringBuilder.append("<font color='#ff7800'>"+ StringUtil.getRMBPrice(item.getActivityPrice())+"</font>");

                        title = "砍价";
                        break;
                    case 2 :
                        stringBuilder.append("<font color='#888888'>拼成价：</font>");
                        stringBuilder.append("<font color='#ff7800'>"+StringUtil.getRMBPrice(item.getActivityPrice())+"</font>");

                        title = "拼团";
                        break;
                    case 7 :
                        ViewUtils.setVisible(videoTag, item.getMomentType() == 6);
                        // Moment and rich-text items show a single space in place of a price.
                        stringBuilder.append(" ");
                        title = "动态";
                        break;
                    case 8 :
                        stringBuilder.append(" ");
                        title = "图文消息";
                        break;
                    default:
                        title = "";
                }

                // getImageUrl holds comma-separated URLs. With no URLs, a single "default" entry
                // and a light grey gap colour are used instead of a white gap.
                boolean hasImg = !TextUtils.isEmpty(item.getImageUrl());

                int gapColor;
                String urls[];
                if(hasImg){
                    gapColor= Color.WHITE;
                    urls = item.getImageUrl().split(",");
                }else{
                    gapColor = 0xfff4f4f4;
                    urls = new String[]{"default"};
                }
                // The row is reset to the placeholder before the asynchronous combine starts, so a
                // reused row does not keep showing the previous item's picture.
                helper.setImageResource(R.id.ivGoodsImage,R.drawable.ic_default_color);
                final ImageView ivGoodsImage = helper.getView(R.id.ivGoodsImage);
                // A fresh token is stored on the ImageView for every bind. Both callbacks compare
                // it by identity, so a result from an earlier bind of the same reused view is
                // dropped. For example, a view bound to item A and then to item B ignores A's
                // onComplete, because the tag now holds B's token.
                final Object bindTag = new Object();
                ivGoodsImage.setTag(R.id.ivGoodsImage, bindTag);
                CombineBitmap.init(helper.itemView.getContext())
                        .setLayoutManager(new DingLayoutManager()) // 设置图片的组合规则
                        .setSize( 69) // 设置图片的大小
                        .setGap(1) // 设置图片见的间距
                        .setGapColor(gapColor)  // 设置图片间隔的颜色
                        .setUrls(convertImageUrls(urls)) // 设置要组合的图片url
                        .setPlaceholder(R.drawable.ic_default_color) // 设置图片加载前的占位图
                        .setImageView(helper.getView(R.id.ivGoodsImage)) // 组合完成后的图片展示的ImageView
                        .setOnProgressListener(new OnProgressListener() { // 加载图片和合成图片的回调
                            @Override
                            public void onStart() {
                                if (ivGoodsImage.getTag(R.id.ivGoodsImage) == bindTag) {
                                    helper.setImageResource(R.id.ivGoodsImage,R.drawable.ic_default_color);
                                }
                            }
                            @Override
                            public void onComplete(Bitmap bitmap) {
                                if (ivGoodsImage.getTag(R.id.ivGoodsImage) == bindTag) {
                                    helper.setImageBitmap(R.id.ivGoodsImage,bitmap);
                                }
                            }
                        })
                        .build();

                helper.setText(R.id.tvName, item.getActivityName());

                // setHtmlText renders the font tags, so the grey label and orange amount keep
                // their colours.
                ViewUtils.setHtmlText(tvPrice,stringBuilder.toString());

            }else{
                GroupActivityInfo.Coupon coupon = item.getCouponTemplateDto();
                // A coupon row with no coupon writes the shared fields with empty coupon details
                // and returns here.
                if(coupon == null){
                    helper.setImageResource(R.id.ivCouponType, 0)
                            .setText(R.id.tvDiscount, "")
                            .setText(R.id.tvValidTime, "")
                            .setText(R.id.tvName, item.getActivityName())
                            .setText(R.id.tvActivityType, "优惠券")
                            .setText(R.id.tvReleaseTime, TimeUtil.formatTime("yyyy-MM-dd HH:mm:ss", item.getCreateTime()))
                            .setText(R.id.tvArriveCount, item.getUserCount() + "")
                            .setText(R.id.tvBrowseCount, item.getViewCount() + "");
                    return;
                };
                // Both builders start with their prefix. If no case below matches, the row shows
                // just "有效期：" or "券面值：".
                StringBuilder sb = new StringBuilder("有效期：");
                StringBuilder couponValue = new StringBuilder("券面值：");
                int couponImg = 0;
                // Types 1, 2 and 3 select the 满减, 代金 and 折扣 icons. Any other type keeps couponImg
                // at 0 and adds no value text.
                switch (coupon.getType()){
                    case 1 ://满减
                        couponImg = R.drawable.coupon_jian;
                        //满xx减xx
                        couponValue.append("满"+coupon.getMinConsumeMoney()+"减"+coupon.getDiscountMoney());
                        break;
                    case 2 ://代金券
                        couponImg = R.drawable.coupon_dai;
                        couponValue.append(coupon.getDiscountMoney()+"元");
                        break;
                    case 3://折扣卷
                        couponImg = R.drawable.coupon_zhe;
                        //xxx折
                        couponValue.append(coupon.getDiscount()+"折");
                        break;

                }
                //类型（1=长期有效 2=天数有效 3=时间段有效）
                switch (coupon.getValidType()){
                    case 2:
                        // The day field is a code, not a count; getCouponValidityDate turns code 2
                        // into "15天", giving "有效期：15天".
                        sb.append(getCouponValidityDate(coupon.getDay()));
                        break;
                    case 3:
                        // Start and end times are formatted as dates only, e.g. "有效期：<start> 至
                        // <end>".
                        sb.append(TimeUtil.formatTime("yyyy-MM-dd" , coupon.getStartTime())+" 至 "
                                +TimeUtil.formatTime("yyyy-MM-dd" , coupon.getEndTime()));
                        break;
                    case 1 :
                        sb.append("长期有效");
                        break;
                }

                helper.setImageResource(R.id.ivCouponType ,couponImg)
                        .setText(R.id.tvDiscount,couponValue.toString())
                        .setText(R.id.tvValidTime,sb.toString());
                title = "优惠券";
            }

            // These fields are shared by both row kinds. The counts are concatenated with "" so
            // that setText gets a String, not an int that it would treat as a string resource id.
            helper.setText(R.id.tvName, item.getActivityName())
                    .setText(R.id.tvActivityType, title)
                    .setText(R.id.tvReleaseTime, TimeUtil.formatTime("yyyy-MM-dd HH:mm:ss", item.getCreateTime()))
                    .setText(R.id.tvArriveCount, item.getUserCount() + "")
                    .setText(R.id.tvBrowseCount, item.getViewCount() + "");


        }

        /**
         * 拼图最多4张
         */
        public static String[] convertImageUrls(String[] urls){
            // Null input gives an empty array. Otherwise at most the first four entries are kept,
            // each passed through ImageProxy.makeHttpUrl. Six URLs give four targets, and two give
            // two.
            String[] targets = new String[]{};
            if(urls != null){
                targets = new String[urls.length<=4?urls.length:4];
                for (int i = 0; i < targets.length; i++) {
                    targets[i] = ImageProxy.makeHttpUrl(urls[i]);
                }
            }
            return targets;
        }

        /**
         * 获取优惠券的有效期
         */
        public String getCouponValidityDate(int day){
            // Codes 1 to 4 map to 7 days, 15 days, 30 days and 2 months. Any other code returns an
            // empty string.
            StringBuffer valid = new StringBuffer();
            switch (day){
                case 0x01:
                    valid.append("7天");
                    break;
                case 0x02:
                    valid.append("15天");
                    break;
                case 0x03:
                    valid.append("30天");
                    break;
                case 0x04:
                    valid.append("2个月");
                    break;
            }
            return valid.toString();
        }
    }

    /**
     * A list fragment whose base class drives paging. It calls loadData per page and receives
     * results through refreshing or refreshingFail.
     */
    public static class MFragment extends ListViewFragment {

        public static MFragment newInstance() {
            return new MFragment();
        }

        @Override
        protected boolean loadDataOnResume() {
            return false;
        }

        @Override
        protected void initView() {
            super.initView();
            // The divider decoration is added after the base view setup has run.
            recycleView.addItemDecoration((new DividerDecorationHelper.DividerItemDecoration1(getActivity(), recycleView)));
        }

        @Override
        public void loadData(int page) {
            // The base loadData runs first. The request then asks for the given page with a page
            // size of 20, and getLifecycle() is passed along so the request follows this
            // fragment's lifecycle.
            super.loadData(page);
            HttpApiService.createLifecycleRequest(HttpApiService.api.groupActivityList(page, 20), getLifecycle())
                    .subscribe(new RequestObserver<JsonNode>(getActivity(), false) {
                        @Override
                        public void onSucceed(JsonNode jsonNode) {
                            try {
                                // The Jackson node is re-parsed into an org.json object so that
                                // the "data" field can be pulled out as a string.
                                JSONObject data = new JSONObject(jsonNode.toString());
                                // The list is read from the "data" field of the response. If
                                // parsing fails, the error is printed and the refresh is reported
                                // as failed.
                                List list = JacksonUtil.readCollectionValue(data.optString("data"), ArrayList.class, GroupActivityInfo.class);
                                refreshing(list);
                            } catch (Exception e) {
                                e.printStackTrace();
                                refreshingFail();
                            }

                        }

                        @Override
                        public void onError(int code, String message) {
                            // Server-side errors end the refresh the same way as a parse failure.
                            refreshingFail();
                        }
                    });
        }

        @Override
        protected View getEmptyView() {
            // Shown when the list has no rows: an illustration and a prompt to send a first
            // broadcast.
            return ViewUtils.getDefaultView(R.drawable.empty_group_avtivity, "您还没有群发过活动，快去发送吧！", Gravity.CENTER, 0);
        }

        @Override
        public BaseQuickAdapter getAdapter() {
            // The adapter starts with no rows. Loaded pages reach it through the base fragment.
            return new GroupActivityAdapter(null);
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.layout_fragment_activity;
    }


    /**
     * Assigned by PushMessageRecordActivity_ViewBinding when the views are bound.
     */
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @Override
    protected void initView() {
        txtTitle.setText("群发历史");
        // The list fragment is placed into layoutContent of the layout returned by layoutId().
        addFragmentToActivity(getSupportFragmentManager(),MFragment.newInstance(),R.id.layoutContent);

    }

    /**
     * Matched against GroupActivityInfo.getItemType() to choose the product or coupon row layout
     * and its binding branch.
     */
    public static final int TYPE_PRODUCT = 1;
    public static final int TYPE_COUPON = 2;

    public static void start(Activity from){
        ViewUtils.startActivity(new Intent(from,PushMessageRecordActivity.class),from);
    }
}
