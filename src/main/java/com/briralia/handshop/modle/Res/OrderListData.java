/*
 * Turns a JSON array of orders into one flat list of MultiItemEntity rows for a multi-type list:
 * for each order a header OrderTime, then one OrderGoods per product, then a footer OrderDetail.
 * Order-level values read first, such as status, phone, consignee and reserve info, are copied
 * onto every goods row of that order. The footer gathers the goods count and distribution flag
 * computed while walking the goods. The isRefundOrder flag chosen at construction decides whether
 * the footer shows a total or a refund amount, and shopFastRemark merges quick-reply codes with
 * the free-text shop remark. JSON errors come back as AppException.
 */
package com.briralia.handshop.modle.Res;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.briralia.handshop.Exception.AppException;
import com.briralia.handshop.HandshopApplication;
import com.briralia.handshop.modle.PinTuanJoinInfo;
import com.briralia.handshop.modle.order.OrderDetail;
import com.briralia.handshop.modle.order.OrderGoods;
import com.briralia.handshop.modle.order.OrderTime;
import com.briralia.handshop.modle.order.PersonnelInfo;
import com.briralia.handshop.utils.DesityUtil;
import com.briralia.handshop.utils.JacksonUtil;
import com.briralia.handshop.utils.StringUtil;
import com.briralia.handshop.utils.TextViewUtil;
import com.briralia.handshop.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderListData implements ParseData {
    /**
     * Compared with each order's type: orders of this type get a footer with no item count or
     * freight.
     */
    private final int RESERVE_ORDER = 2;//预约服务单


    /**
     * Rows follow input order as header, goods, footer: two orders with 3 and 1 products give 5 +
     * 3 = 8 entries. parseData only appends, so repeated calls keep earlier rows.
     */
    public List<MultiItemEntity> mOrderInfos = new ArrayList<>();
    public List<MultiItemEntity> getmOrderInfos() {
        return mOrderInfos;
    }
    /**
     * False for the no-arg constructor; when true, footers show the refund amount instead of the
     * order total.
     */
    boolean isRefundOrder;
    public OrderListData() {
    }

    public OrderListData(boolean isRefundOrder) {
        this.isRefundOrder = isRefundOrder;
    }

    /**
     * Number of orders in the last parsed array, not the number of rows in mOrderInfos; the local
     * size inside the loop shadows it.
     */
    int size;

    public int getSize() {
        return size;
    }

    @Override
    public void parseData(String strJson) throws AppException {
        try {
            JSONArray jsonArray = new JSONArray(strJson);
            size = jsonArray.length();

            //先遍历订单
            for (int i = 0, count = jsonArray.length(); i < count; i++) {
                // Header row of the order; it is added to the list before any goods row.
                OrderTime orderTime = new OrderTime();
                JSONObject jObject = jsonArray.getJSONObject(i);
                String orderNo = jObject.optString("orderNo");
                orderTime.setOrderNo(orderNo);
                orderTime.setBuyTime(jObject.optLong("buyTime"));
                int status = jObject.optInt("status");
                int pinTuanStatus = jObject.optInt("pinTuanStatus");
                orderTime.setStatusName(getStatusName(status));
                orderTime.setPinTuanStatus(pinTuanStatus);
                orderTime.setUpdateTime(jObject.optLong("updateTime"));
                String mobilePhone = jObject.optString("mobilePhone");
                String consigneeName = jObject.optString("consigneeName");

                // Statuses 0, 6, 7, 8, 9, 11 and 15 show the last update time; every other status,
                // for example 2, shows the buy time.
                if (status == 6 || status == 9 || status == 11 || status == 7 || status == 15 || status == 8 || status == 0) {
                    orderTime.setOrderTime(TimeUtil.formatTimeYMDHMS(orderTime.getUpdateTime()));
                } else {
                    orderTime.setOrderTime(TimeUtil.formatTimeYMDHMS(orderTime.getBuyTime()));
                }
                int type = jObject.optInt("type");
                orderTime.setOrderGoodsType(type);
                // Starts as the raw top-level string and is replaced by a formatted time only if
                // the reserve-info object holds reserveTime.
                String reserveTime = jObject.optString("reserveTime");//预约的时间
                String reserveEndTime = "";
                String employeeInfo = "";
                String employeeName = "";
                String industryName = "";
                // -1 marks that no reserve-info object was present; inside the object a missing
                // peopleCount reads as 0, so a count of 0 is still shown.
                int peopleCount = -1;
                if (jObject.optJSONObject("goodsReserveInfoDto") != null) {
                    JSONObject goodsReserveInfoJson = jObject.optJSONObject("goodsReserveInfoDto");
                    employeeName = goodsReserveInfoJson.optString("employeeName");
                    industryName = goodsReserveInfoJson.optString("industryName");
                    peopleCount = goodsReserveInfoJson.optInt("peopleCount");//去店人数
                    StringBuilder stringBuilder = new StringBuilder();
                    StringBuilder stringBuilderWrap = new StringBuilder();
                    // "##" marks where the two parts meet. It becomes three &nbsp; on one line, or
                    // is removed in the wrapped form, where "<br>" starts the new line. For
                    // industry A, employee B and count 2: "A：B&nbsp;&nbsp;&nbsp;到店人数：2" or
                    // "A：B<br>到店人数：2".
                    if (!TextUtils.isEmpty(industryName) && !TextUtils.isEmpty(employeeName)) {//行业和员工都不为空
                        stringBuilder.append(industryName).append("：")
                                .append(employeeName).append("##");
                        stringBuilderWrap.append(stringBuilder.toString());
                    }
                    if (peopleCount >= 0) {//人数大于-1才显示
                        stringBuilder.append("到店人数：").append(peopleCount);
                        stringBuilderWrap.append("<br>到店人数：").append(peopleCount);
                    }
                    // The single-line text, with "##" still in it, is measured at size 12 and
                    // compared with 175 dp turned into pixels; anything wider switches to the
                    // wrapped form.
                    if (StringUtil.textWidth(stringBuilder.toString(), 12, HandshopApplication.getContext())
                            > DesityUtil.dp2px(HandshopApplication.getContext(), 175.0F)) {//可用显示宽度
                        employeeInfo = stringBuilderWrap.toString().replace("##", "");
                    } else {
                        employeeInfo = stringBuilder.toString().replace("##", "&nbsp;&nbsp;&nbsp;");
                    }
                    if(goodsReserveInfoJson.has("reserveTime")){
                        reserveTime = TimeUtil.formatTime("yyyy-MM-dd HH:mm", goodsReserveInfoJson.optLong("reserveTime"));
                    }
                    if(goodsReserveInfoJson.has("reserveEndTime")){
                        // The end time keeps only hour and minute, while the start time above
                        // keeps the full date.
                        reserveEndTime = TimeUtil.formatTime("HH:mm", goodsReserveInfoJson.optLong("reserveEndTime"));
                    }

                }

                // getJSONArray throws when an order has no product list, which aborts the whole
                // parse while rows already added stay in mOrderInfos.
                final JSONArray jsonArrayInfos = jObject.getJSONArray("xcxOrderProductDtoList");
                long orderId = jObject.optLong("id");
                orderTime.setOrderId(orderId);
                int size = jsonArrayInfos.length();
                //订单一级条目
                mOrderInfos.add(orderTime);
                int goodsCount = 0;//统计商品的数量
                boolean hasDistribution = false;//有没分销

                //遍历所有的商品
                for (int j = 0; j < size; j++) {
                    JSONObject jsonObject = jsonArrayInfos.getJSONObject(j);
                    OrderGoods orderGoods = new OrderGoods();
                    orderGoods.setImageUrl(jsonObject.optString("imageUrl"));
                    orderGoods.setProductAttrId(jsonObject.optInt("productAttrId"));
                    orderGoods.setMobilePhone(mobilePhone);
                    orderGoods.setConsigneeName(consigneeName);
                    orderGoods.setEmployeeName(employeeName);
                    orderGoods.setIndustryName(industryName);
                    orderGoods.setPeopleCount(peopleCount);
                    orderGoods.setStatus(status);
                    orderGoods.setPinTuanStatus(pinTuanStatus);
                    orderGoods.setReserveTime(reserveTime);
                    orderGoods.setReserveEndTime(reserveEndTime);//服务结束时间
                    orderGoods.setEmployeeInfo(employeeInfo);
                    orderGoods.setOrderGoodsType(type);
                    // The second attribute is appended whenever its key exists, whatever the first
                    // name holds; a missing first name starts the text empty.
                    StringBuilder stringBuilder = new StringBuilder(jsonObject.optString("productFirstAttrName"));
                    if (jsonObject.has("productSecondAttrName")) {
                        stringBuilder.append("&#160;&#160;");
                        stringBuilder.append(jsonObject.optString("productSecondAttrName"));
                    }
                    orderGoods.setProductAttrName(stringBuilder.toString());
                    // A missing productCount reads as 0 here and adds nothing to goodsCount.
                    orderGoods.setProductCount(jsonObject.optInt("productCount"));
                    orderGoods.setActivityType(jsonObject.optInt("activityType"));
                    // Kept as the raw int without the changeF2Y conversion used for the prices
                    // below.
                    orderGoods.setCouponOnlineMoneySum(jsonObject.optInt("couponOnlineMoneySum"));
                    orderGoods.setIsVipBuy(jsonObject.optInt("isVipBuy"));
                    goodsCount += orderGoods.getProductCount();
                    orderGoods.setProductName(jsonObject.optString("productName"));
                    orderGoods.setProductOriginalPrice(StringUtil.changeF2Y(jsonObject.optString("productOriginalPrice")));
                    orderGoods.setProductPrice(StringUtil.changeF2Y(jsonObject.optString("productPrice")));
                    orderGoods.setSalePercentage(jsonObject.optInt("salePercentage"));
                    // payMethod is an order-level value copied onto each goods row.
                    orderGoods.setPayMethod(jObject.optInt("payMethod"));
                    if (orderGoods.getSalePercentage() > 0) {
                        hasDistribution = true;
                    }
                    orderGoods.setOrderId(orderId);
                    mOrderInfos.add(orderGoods);
                }

                // Footer row; it carries the goodsCount and hasDistribution totals from the goods
                // loop, so it must be built after it.
                OrderDetail orderDetail = new OrderDetail();
                orderDetail.setAvatar(jObject.optString("avatar"));
                orderDetail.setNickName(jObject.optString("nickName"));
                orderDetail.setOrderNo(orderNo);
                orderDetail.setShopFastRemark(jObject.optString("shopFastRemark"));
                orderDetail.setShopRemark(jObject.optString("shopRemark"));
                orderDetail.setHasDistribution(hasDistribution);
                orderDetail.setAmount(StringUtil.changeF2Y(jObject.optString("price")));
                orderDetail.setGoodsCount(goodsCount);
                orderDetail.setFreight(StringUtil.changeF2Y(jObject.optString("freight")));
                orderDetail.setMobilePhone(mobilePhone);
                orderDetail.setPayMethod(jObject.optInt("payMethod"));
                orderDetail.setCarryType(jObject.optInt("carryType"));
                orderDetail.setReserveTime(jObject.optLong("reserveTime"));
                orderDetail.setPrintStatus(jObject.optInt("printStatus"));
                // Group-buy join info is read only when the order's pinTuanStatus is positive,
                // even if the key is present.
                if (jObject.has("pinTuanJoinInfo") && pinTuanStatus > 0) {
                    orderDetail.setPinTuanJoinInfo(JacksonUtil.readValue(jObject.getJSONObject("pinTuanJoinInfo").toString(), PinTuanJoinInfo.class));
                }
                if (jObject.has("personnelInfo")) {
                    orderDetail.setPersonnelInfo(JacksonUtil.readValue(jObject.getJSONObject("personnelInfo").toString(), PersonnelInfo.class));
                }
                orderDetail.setOrderGoodsType(type);
                orderDetail.setOrderId(orderId);
                orderDetail.setStatus(status);
                orderDetail.setPinTuanStatus(pinTuanStatus);
                //订单结束，对备注进行处理

                orderDetail.setRemark(shopFastRemark(orderDetail.getShopFastRemark(), orderDetail.getShopRemark()));
                StringBuilder textBuilder = new StringBuilder();
                if (!isRefundOrder) {//如果是退款订单就不需要
                    if (type == RESERVE_ORDER) {//预约的订单
                        textBuilder.append("合计： ");
                        // len1 points at the space before the price, so the size-16 span covers
                        // that space and the price but not the freight suffix added after len2.
                        // "合计： " has length 4, so a price text of length n gives the span 3 to 4 +
                        // n.
                        int len1 = textBuilder.length() - 1;
                        textBuilder.append(StringUtil.getRMBPrice(orderDetail.getAmount()));
                        int len2 = textBuilder.length();
                        orderDetail.setTotals(TextViewUtil.getSizeSpanSpToPx(HandshopApplication.getContext(), textBuilder.toString(), len1, len2, 16));

                    } else {//普通订单
                        textBuilder.append("共");
                        textBuilder.append(orderDetail.getGoodsCount());
                        textBuilder.append("件商品 ");
                        textBuilder.append("合计： ");
                        int len1 = textBuilder.length() - 1;
                        textBuilder.append(StringUtil.getRMBPrice(orderDetail.getAmount()));
                        int len2 = textBuilder.length();
                        // Carry type 1 adds a freight note and 3 a delivery-fee note; any other
                        // carry type adds no suffix.
                        switch (orderDetail.getCarryType()) {
                            case 1:
                                textBuilder.append("（含运费");
                                textBuilder.append(StringUtil.getRMBPrice(orderDetail.getFreight()));
                                textBuilder.append("）");
                                break;
                            case 3:
                                textBuilder.append("（含配送费");
                                textBuilder.append(StringUtil.getRMBPrice(orderDetail.getFreight()));
                                textBuilder.append("）");
                                break;
                        }
                        orderDetail.setTotals(TextViewUtil.getSizeSpanSpToPx(HandshopApplication.getContext(), textBuilder.toString(), len1, len2, 16));
                    }
                } else {
                    textBuilder.append("退款金额：");
                    // "退款金额：" has length 5, so len1 is 4 and the enlarged span starts at the colon
                    // before the price.
                    int len1 = textBuilder.length() - 1;

                    textBuilder.append(StringUtil.getRMBPrice(orderDetail.getAmount()));
                    int len2 = textBuilder.length();
                    // Refund footers mention freight only for carry type 1.
                    if (orderDetail.getCarryType() == 1) {
                        textBuilder.append("（含运费");
                        textBuilder.append(StringUtil.getRMBPrice(orderDetail.getFreight()));
                        textBuilder.append("）");
                    }
                    orderDetail.setTotals(TextViewUtil.getSizeSpanSpToPx(HandshopApplication.getContext(), textBuilder.toString(), len1, len2, 16));
                }

                // Added last, closing the order's group of rows.
                mOrderInfos.add(orderDetail);
            }
        } catch (JSONException e) {
            throw new AppException("数据解析异常");
        }
    }

    /**
     * Builds the displayed remark from comma-separated quick-reply codes 1 to 4 plus the free-text
     * remark, joined with "。". For codes "1,3" and remark "x" it returns "我已发货。买家已经付款。x". It is
     * static, so other code can call it without an instance.
     */
    public static String shopFastRemark(String shopFastRemark, String shopRemark) {
        //快速回复的状态
        String[] remarkStatus = {"我已发货", "买家已取货", "买家已经付款", "买家取消订单"};
        String orderRemark;
        if (!TextUtils.isEmpty(shopFastRemark)) {
            String[] split = shopFastRemark.split(",");
            int length = split.length;
            StringBuilder sbBuilder = new StringBuilder();
            for (int i = 0; i < length; i++) {
                try {
                    // Entries that are not integers, such as "x" in "1,x,3", are dropped by the
                    // empty catch and the loop goes on.
                    int index = Integer.parseInt(split[i]);
                    // Only the first code is clamped: values of 0 or below map to the first
                    // phrase. Values above 4, and later codes outside 1 to 4, are skipped.
                    if (i == 0) {//显示状态
                        index = index - 1;//编号从1开始，而数组下标从0开始，所以先减去1
                        if (index < 4) {//只有四组，查看数组长度
                            if (index < 0) {
                                index = 0;
                            }
                            sbBuilder.append(remarkStatus[index]);
                        }
                    } else if (index >= 1 && index <= 4) {
                        // The separator goes in only when text already exists, so a skipped first
                        // code leaves no leading "。".
                        if (sbBuilder.length() > 0) {
                            sbBuilder.append("。");
                        }
                        sbBuilder.append(remarkStatus[index - 1]);
                    }
                } catch (NumberFormatException e) {
                }
            }
            // The free-text remark is appended after the codes and is separated only when some
            // code text came before it.
            if (!TextUtils.isEmpty(shopRemark)) {
                if (sbBuilder.length() > 0) {
                    sbBuilder.append("。");
                }
                sbBuilder.append(shopRemark);
            }
            orderRemark = sbBuilder.toString();
        } else {
            // With no codes the free-text remark is returned unchanged, which may be empty or
            // null.
            orderRemark = shopRemark;
        }
        return orderRemark;
    }

    /**
     * Maps a status code to the header label; codes without a case, such as 0 and 9, give an empty
     * string.
     */
    private String getStatusName(int s) {
        String statusName;
        switch (s) {
            case 1:
                statusName = "待买家付款";
                break;
            case 2:
                statusName = "待发货";
                break;
            case 3:
                statusName = "已发货";
                break;
            case 4:
                statusName = "待买家取货";
                break;
            case 5:
                statusName = "待确认";
                break;
            case 6:
                statusName = "已完成";
                break;
            case 7:
                statusName = "买家已取消";
                break;
            case 8:
                statusName = "卖家已关闭";
                break;
            case 15:
                statusName = "已退款";
                break;
            case 11:
                statusName = "系统自动关闭";
                break;
            case 16:
                statusName = "待成团";
                break;
            default:
                statusName = "";
                break;
        }
        return statusName;
    }
}
