/*
 * Fetches one page of historical orders, 20 per page, and flattens them into a single list of
 * MultiItemEntity rows for a multi-type list. Each order becomes an OrderTime header, one
 * OrderGoods row per product and an OrderDetail footer, all carrying the same orderId so rows can
 * be tied back to their order. The reply must be a top-level JSON array, and each parse appends to
 * the same list.
 */
package com.briralia.handshop.request;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.briralia.handshop.Exception.AppException;
import com.briralia.handshop.modle.order.OrderDetail;
import com.briralia.handshop.modle.order.OrderGoods;
import com.briralia.handshop.modle.order.OrderTime;
import com.briralia.handshop.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *历史订单
 */
public class OrderListHistoryRequest extends PostRequest{

    private List<MultiItemEntity> mOrderInfos=new ArrayList<>();
    
    public OrderListHistoryRequest(int pageIndex, int status) {
        addParams("pageIndex", pageIndex);
        // Page size is fixed at 20, and the status argument is sent under the type key.
        addParams("pageSize", 20);
        addParams("type", status);
    }

    public List<MultiItemEntity> getmOrderInfos() {
        return mOrderInfos;
    }

    @Override
    public void parseData(String data) throws AppException {
        try {
            JSONArray jsonArray=new JSONArray(data);
            int num=jsonArray.length();
            for (int i = 0; i < num; i++) {
                OrderTime orderTime=new OrderTime();
                JSONObject jsonObject=jsonArray.getJSONObject(i);
                orderTime.setOrderNo(jsonObject.optString("orderNo"));
                orderTime.setBuyTime(jsonObject.optLong("buyTime"));//下单时间
                // product is read with getJSONArray, so an order without it fails the whole parse
                // with JSONException.
                JSONArray productArray=jsonObject.getJSONArray("product");
                long orderId=jsonObject.optLong("orderId");
                orderTime.setOrderId(orderId);
                int goodCount=productArray.length();
                // The header is added before the products so rows keep header, goods, footer order
                // within each order.
                mOrderInfos.add(orderTime);
                // Sums productCount over this order's products for the footer; missing counts read
                // as 0 here, unlike the order detail requests that default to 1.
                int totalProductCount=0;
                for (int j = 0; j <goodCount; j++) {
                    JSONObject productJson=productArray.getJSONObject(j);
                    OrderGoods orderGoods=new OrderGoods();
                    orderGoods.setImageUrl(productJson.optString("imageUrl"));//图片URL
                    orderGoods.setProductAttrId(productJson.optInt("productAttrId"));//规格ID
                    orderGoods.setProductAttrName(productJson.optString("productAttrName"));//规格名称
                    orderGoods.setProductCount(productJson.optInt("productCount"));//数量
                    orderGoods.setActivityType(productJson.optInt("activityType"));
                    totalProductCount+=orderGoods.getProductCount();
                    orderGoods.setProductName(productJson.optString("productName"));
                    // Unit prices are converted straight from their string form, without the count
                    // multiplication the detail requests do.
                    orderGoods.setProductOriginalPrice(StringUtil.changeF2Y(productJson.optString("productOriginalPrice")));
                    orderGoods.setProductPrice(StringUtil.changeF2Y(productJson.optString("productPrice")));
                    orderGoods.setOrderId(orderId);
                    mOrderInfos.add(orderGoods);
                }

                // Example: an order with two products of counts 1 and 3 yields four rows:
                // OrderTime, two OrderGoods, then an OrderDetail with goodsCount 4.
                OrderDetail orderDetail=new OrderDetail();
                orderDetail.setAvatar(jsonObject.optString("avatar"));
                orderDetail.setNickName(jsonObject.optString("nickName"));
                orderDetail.setShopFastRemark(jsonObject.optString("shopFastRemark"));//商家备注
                orderDetail.setShopRemark(jsonObject.optString("shopRemark"));//商家备注
                orderDetail.setAmount(StringUtil.changeF2Y(jsonObject.optString("amount")));
                orderDetail.setGoodsCount(totalProductCount);
                orderDetail.setFreight(StringUtil.changeF2Y(jsonObject.optString("freight")));
                orderDetail.setMobilePhone(jsonObject.optString("mobilePhone"));
                orderDetail.setPayMethod(jsonObject.optInt("payMethod"));
                orderDetail.setOrderId(orderId);
                mOrderInfos.add(orderDetail);
            }

        } catch (JSONException e) {
            throw JSONException(e);
        }
    }

    @Override
    protected String method() {
        return "/app/order/list";
    }
}
