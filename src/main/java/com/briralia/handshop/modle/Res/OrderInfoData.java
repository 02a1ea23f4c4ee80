/*
 * Parses one order-detail JSON object into an OrderInfo, a list of OrderGoods, a total item count
 * and an optional PersonnelInfo, which the getters expose once parseData has run. parseData copies
 * the top-level fields onto the shared orderInfo and builds an optional reserve-info object. It
 * then walks xcxOrderProductDtoList to fill goodsList while summing quantities and per-line
 * prices, and attaches an optional refund object. Last, it stores the price sums and the
 * distribution flag on orderInfo. Any JSONException raised on the way is rethrown as an
 * AppException.
 */
package com.briralia.handshop.modle.Res;

import android.text.TextUtils;

import com.briralia.handshop.Exception.AppException;
import com.briralia.handshop.modle.OrderInfo;
import com.briralia.handshop.modle.order.OrderGoods;
import com.briralia.handshop.modle.order.PersonnelInfo;
import com.briralia.handshop.modle.order.RefundInfo;
import com.briralia.handshop.utils.BigDecimalUtil;
import com.briralia.handshop.utils.JacksonUtil;
import com.briralia.handshop.utils.StringUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderInfoData implements ParseData {


    /**
     * Created empty with the object and filled in place by parseData; a second call on the same
     * instance adds more goods to the list and raises goodsCount again instead of replacing them.
     */
    private OrderInfo orderInfo = new OrderInfo();
    private int goodsCount = 0;
    private ArrayList<OrderGoods> goodsList = new ArrayList<>();


    public OrderInfo getOrderInfo() {
        return orderInfo;
    }


    public ArrayList<OrderGoods> getGoodsList() {
        return goodsList;
    }

    public int getGoodsCount() {
        return goodsCount;
    }

    /**
     * Stays null unless the response carries a personnelInfo key.
     */
    private PersonnelInfo personnelInfo;

    public PersonnelInfo getPersonnelInfo() {
        return personnelInfo;
    }

    @Override
    public void parseData(String strJson) throws AppException {
        try {
            JSONObject jsonObject = new JSONObject(strJson);
            // The org.json opt* getters return an empty string or 0 for absent keys, so missing
            // scalar fields give defaults instead of failing; only the constructor and the get*
            // reads below can throw.
            orderInfo.setAmount(StringUtil.changeF2Y(jsonObject.optString("price")));
            orderInfo.setAccount(jsonObject.optString("account"));
            orderInfo.setAvatar(jsonObject.optString("avatar"));
            orderInfo.setBuyTime(jsonObject.optLong("buyTime"));
            orderInfo.setName(jsonObject.optString("name"));
            orderInfo.setType(jsonObject.optInt("type"));
            orderInfo.setConsigneeName(jsonObject.optString("consigneeName"));
            orderInfo.setCustomerRemark(jsonObject.optString("customerRemark"));
            orderInfo.setFreight(StringUtil.changeF2Y(jsonObject.optString("freight")));
            orderInfo.setPackePrice(StringUtil.changeF2Y(jsonObject.optString("packePrice")));
            // This amount is read as an int and converted with BigDecimalUtil.changeF2Y, unlike
            // the other amounts, which go through StringUtil.changeF2Y as strings.
            orderInfo.setCouponOnlineMoneySum(BigDecimalUtil.changeF2Y(jsonObject.optInt("couponOnlineMoneySum")));
            orderInfo.setStatus(jsonObject.optInt("status"));
            orderInfo.setGoodsImage(jsonObject.optString("goodsImage"));
            orderInfo.setNickName(jsonObject.optString("nickName"));
            orderInfo.setOrderNo(jsonObject.optString("orderNo"));
            orderInfo.setGoodsId(jsonObject.optLong("goodsId"));
            orderInfo.setGoodsDesc(jsonObject.optString("goodsDesc"));
            orderInfo.setPublishTime(jsonObject.optLong("publishTime"));
            orderInfo.setMobilePhone(jsonObject.optString("mobilePhone"));
            orderInfo.setPayMethod(jsonObject.optInt("payMethod"));
            orderInfo.setAddress(jsonObject.optString("address"));
            orderInfo.setShopRemark(jsonObject.optString("shopRemark"));
            orderInfo.setShopFastRemark(jsonObject.optString("shopFastRemark"));
            orderInfo.setReserveTime(jsonObject.optString("reserveTime"));
            orderInfo.setExpressName(jsonObject.optString("expressName"));
            orderInfo.setExpressNo(jsonObject.optString("expressNo"));
            orderInfo.setClosureReason(jsonObject.optString("closureReason"));
            orderInfo.setUpdateTime(jsonObject.optLong("updateTime"));
            orderInfo.setCarryType(jsonObject.optInt("carryType"));
            orderInfo.setPinTuanStatus(jsonObject.optInt("pinTuanStatus"));
            orderInfo.setDeliveryTime(jsonObject.optLong("deliveryTime"));
            orderInfo.setReceiveTime(jsonObject.optLong("receiveTime"));
            orderInfo.setConsigneeItemName(jsonObject.optString("consigneeItemName"));
            // Set only when the key exists, so otherwise OrderInfo keeps its own default freight
            // discount.
            if (jsonObject.has("freightDiscount")) {
                orderInfo.setFreightDiscount(StringUtil.changeF2Y(jsonObject.optString("freightDiscount")));
            }
            // Built only when the value is a JSON object; an absent or non-object value leaves the
            // reserve info unset on orderInfo.
            if(jsonObject.optJSONObject("goodsReserveInfoDto") != null) {
                JSONObject goodsReserveInfoJson = jsonObject.optJSONObject("goodsReserveInfoDto");
                String employeeName = goodsReserveInfoJson.optString("employeeName");
                String industryName = goodsReserveInfoJson.optString("industryName");
                int peopleCount = goodsReserveInfoJson.optInt("peopleCount");

                OrderInfo.GoodsReserveInfoDto goodsReserveInfoDto = new OrderInfo.GoodsReserveInfoDto();
                goodsReserveInfoDto.setEmployeeName(employeeName);
                goodsReserveInfoDto.setIndustryName(industryName);
                goodsReserveInfoDto.setPeopleCount(peopleCount);
                goodsReserveInfoDto.setReserveTime(goodsReserveInfoJson.optLong("reserveTime"));
                goodsReserveInfoDto.setReserveEndTime(goodsReserveInfoJson.optLong("reserveEndTime"));
                orderInfo.setGoodsReserveInfoDto(goodsReserveInfoDto);
            }
            // The sums stay as raw ints while the loop adds to them and are converted once, after
            // the loop.
            int productOriginalPriceSum = 0;
            int productPriceSum = 0;
            boolean hasDistribution = false;
            if (jsonObject.has("xcxOrderProductDtoList")) {
                JSONArray goodsArrays = jsonObject.getJSONArray("xcxOrderProductDtoList");
                int size = goodsArrays.length();
                for (int i = 0; i < size; i++) {
                    OrderGoods orderGoods = new OrderGoods();
                    JSONObject jsonObjectGoods = goodsArrays.getJSONObject(i);
                    // A line without productCount counts as one item, both in the totals and in
                    // goodsCount.
                    int productCount = jsonObjectGoods.optInt("productCount", 1);
                    int productOriginalPrice = jsonObjectGoods.optInt("productOriginalPrice");
                    int productPrice = jsonObjectGoods.optInt("productPrice");

                    // Line totals are unit price times quantity; the per-item prices stored on
                    // OrderGoods stay unit prices.
                    int finalProductOriginalPrice = productOriginalPrice * productCount;
                    int finalProductPrice = productPrice * productCount;
                    // If the original line total is not positive, the sale total stands in for it:
                    // original 0, price 500, count 2 adds 1000 to both sums.
                    productOriginalPriceSum += finalProductOriginalPrice > 0 ? finalProductOriginalPrice : finalProductPrice;
                    productPriceSum += finalProductPrice;
                    orderGoods.setProductOriginalPrice(StringUtil.changeF2Y("" + productOriginalPrice));
                    String productFirstAttrName = jsonObjectGoods.optString("productFirstAttrName");
                    String productSecondAttrName = jsonObjectGoods.optString("productSecondAttrName");
                    orderGoods.setSalePercentage(jsonObjectGoods.optInt("salePercentage"));
                    orderGoods.setProductName(jsonObjectGoods.optString("productName"));
                    orderGoods.setProductCount(productCount);
                    // goodsCount sums quantities, not distinct products: lines with counts 2 and 3
                    // give 5.
                    goodsCount += productCount;
                    orderGoods.setActivityType(jsonObjectGoods.optInt("activityType"));
                    orderGoods.setIsVipBuy(jsonObjectGoods.optInt("isVipBuy"));
                    // The second attribute is shown only when the first is non-empty, joined by
                    // two non-breaking-space HTML entities; no first attribute gives an empty
                    // string.
                    StringBuilder stringBuilder = new StringBuilder();
                    if (!TextUtils.isEmpty(productFirstAttrName)) {
                        stringBuilder.append(productFirstAttrName);
                        if(!TextUtils.isEmpty(productSecondAttrName)){
                            stringBuilder.append("&#160;&#160;");
                            stringBuilder.append(productSecondAttrName);
                        }
                    }
                    // One line with a positive salePercentage is enough to mark the whole order as
                    // having distribution.
                    if (orderGoods.getSalePercentage() > 0) {
                        hasDistribution = true;
                    }
                    orderGoods.setProductAttrName(stringBuilder.toString());
                    orderGoods.setImageUrl(jsonObjectGoods.optString("imageUrl"));
                    orderGoods.setProductPrice(StringUtil.changeF2Y("" + productPrice));
                    goodsList.add(orderGoods);
                }
            }

            // Read from the order object itself and copied into the refund info only when an
            // orderRefund object exists.
            long refundApplyTime = jsonObject.optLong("refundApplyTime");
            if (jsonObject.has("orderRefund")) {
                RefundInfo refundInfo = new RefundInfo();
                JSONObject jsonObjectRefund = jsonObject.getJSONObject("orderRefund");
                refundInfo.setApplyReason(jsonObjectRefund.optInt("applyReason"));
                refundInfo.setRefuseReason(jsonObjectRefund.optString("refuseReason"));
                refundInfo.setCreateTime(jsonObjectRefund.optLong("createTime"));
                refundInfo.setFailReason(jsonObjectRefund.optInt("failReason"));
                // refundStatus is taken from the outer order object, not from orderRefund.
                refundInfo.setRefundStatus(jsonObject.optInt("refundStatus"));
                refundInfo.setApplyRemark(jsonObjectRefund.optString("applyRemark"));
                refundInfo.setType(jsonObjectRefund.optInt("type"));
                refundInfo.setRefundApplyTime(refundApplyTime);
                orderInfo.setRefundInfo(refundInfo);
            }
            orderInfo.setSystemCloseTimer(jsonObject.optLong("systemCloseTimer"));
            orderInfo.setHasDistribution(hasDistribution);
            // With no product list both sums stay 0, so "0" is passed to changeF2Y.
            orderInfo.setProductOriginalPrice(StringUtil.changeF2Y("" + productOriginalPriceSum));
            orderInfo.setProductPrice(StringUtil.changeF2Y("" + productPriceSum));
            if (jsonObject.has("personnelInfo")) {
                // getString hands the nested value to JacksonUtil as text; a missing key never
                // reaches here because of the has check.
                personnelInfo = JacksonUtil.readValue(jsonObject.getString("personnelInfo"), PersonnelInfo.class);
            }
        } catch (JSONException e) {
            // The JSONException is not attached, so callers get only the fixed message, whichever
            // read failed.
            throw new AppException("数据解析异常");
        }
    }
}
