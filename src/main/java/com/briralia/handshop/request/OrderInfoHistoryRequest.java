/*
 * Loads one order's detail by orderId, filling an OrderInfo with its scalar fields and an
 * OrderGoods list with its products. Both objects are created with the request and filled in
 * place, and products are appended, so parsing twice would duplicate goods. Product prices are
 * summed as raw ints before each total goes through StringUtil.changeF2Y, giving an original-price
 * total and an activity-price total for the whole order.
 */
package com.briralia.handshop.request;

import com.briralia.handshop.Exception.AppException;
import com.briralia.handshop.modle.OrderInfo;
import com.briralia.handshop.modle.order.OrderGoods;
import com.briralia.handshop.utils.StringUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderInfoHistoryRequest extends PostRequest{
    
    private OrderInfo          orderInfo            =new OrderInfo();
    private ArrayList<OrderGoods> goodsList            =new ArrayList<>();

    public OrderInfoHistoryRequest(long orderId) {
        addParams("orderId", orderId);
    }
    public OrderInfo getOrderInfo() {
        return orderInfo;
    }
    public ArrayList<OrderGoods> getGoodsList() {
        return goodsList;
    }

    @Override
    public void parseData(String content) throws AppException {
        try {
            JSONObject jsonObj=new JSONObject(content);
            orderInfo.setAmount(StringUtil.changeF2Y(jsonObj.optString("amount")));
            orderInfo.setAvatar(jsonObj.optString("avatar"));
            orderInfo.setBuyTime(jsonObj.optLong("buyTime"));
            orderInfo.setName(jsonObj.optString("name"));
            orderInfo.setConsigneeName(jsonObj.optString("consigneeName"));
            orderInfo.setCustomerRemark(jsonObj.optString("customerRemark"));
            orderInfo.setFreight(StringUtil.changeF2Y(jsonObj.optString("freight")));
            orderInfo.setGoodsImage(jsonObj.optString("goodsImage"));
            orderInfo.setNickName(jsonObj.optString("nickName"));
            orderInfo.setOrderNo(jsonObj.optString("orderNo"));
            orderInfo.setGoodsId(jsonObj.optLong("goodsId"));
            orderInfo.setGoodsDesc(jsonObj.optString("goodsDesc"));
            orderInfo.setPublishTime(jsonObj.optLong("publishTime"));
            orderInfo.setMobilePhone(jsonObj.optString("mobilePhone"));
            orderInfo.setPayMethod(jsonObj.optInt("payMethod"));
            orderInfo.setAddress(jsonObj.optString("address"));
            orderInfo.setShopRemark(jsonObj.optString("shopRemark"));
            orderInfo.setShopFastRemark(jsonObj.optString("shopFastRemark"));
            orderInfo.setReserveTime(jsonObj.optString("reserveTime"));
            // Running int sums over all products, each price times its count; they stay zero when
            // the reply has no product array.
            int productOriginalPrice=0;//商品原价
            int productPrice=0;//活动价
            // The product array is optional, but each element must be an object, since
            // getJSONObject throws JSONException otherwise.
            if (jsonObj.has("product")) {
                JSONArray jsonArray = jsonObj.getJSONArray("product");
                int goodsNum = jsonArray.length();
                for (int j = 0; j < goodsNum; j++) {
                    OrderGoods orderGoods=new OrderGoods();
                    JSONObject goodsObj = jsonArray.getJSONObject(j);
                    // A missing productCount counts as 1, while missing prices read as 0.
                    int productCount=goodsObj.optInt("productCount",1);
                    int primePrice=goodsObj.optInt("productOriginalPrice");//商品原价
                    int tempPrice = goodsObj.optInt("productPrice");//活动价
                    int porPrice=primePrice*productCount;
                    int priPrice=tempPrice*productCount;
                    // Example: count 2, original 0, activity 150 gives porPrice 0 and priPrice
                    // 300, so 300 is added to both totals; with original 200 the original total
                    // would get 400 instead.
                    productOriginalPrice += (porPrice<=0?priPrice:porPrice);//如果原价没填，用活动价代替
                    productPrice+=priPrice;
                    // The per-unit prices, not the multiplied line totals, are stored on each
                    // OrderGoods.
                    orderGoods.setProductOriginalPrice(StringUtil.changeF2Y(""+primePrice));
                    orderGoods.setProductName(goodsObj.optString("productName"));
                    orderGoods.setProductCount(productCount);
                    orderGoods.setActivityType(goodsObj.optInt("activityType"));
                    orderGoods.setProductAttrName(goodsObj.optString("productAttrName"));
                    orderGoods.setImageUrl(goodsObj.optString("imageUrl"));
                    orderGoods.setProductPrice(StringUtil.changeF2Y(""+tempPrice));
                    goodsList.add(orderGoods);
                }
            }
            // A productType of 3 is stored as 5 and every other value, including a missing field,
            // as 4.
            orderInfo.setProductType(jsonObj.optInt("productType")==3?5:4);
            orderInfo.setType(jsonObj.optInt("type"));
            // The int totals are turned into strings so they can go through the same changeF2Y
            // conversion as the other amounts.
            orderInfo.setProductOriginalPrice(StringUtil.changeF2Y(""+productOriginalPrice));
            orderInfo.setProductPrice(StringUtil.changeF2Y(""+productPrice));
        } catch (JSONException e) {
            throw JSONException(e);
        }
    }
    @Override
    protected boolean isShowLoadingDialog() {
        return true;
    }

    @Override
    protected String method() {
        return "/app/order/info";
    }
}
