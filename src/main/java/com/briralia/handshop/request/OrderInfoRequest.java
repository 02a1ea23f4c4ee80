/*
 * Loads one order's detail by id, filling an OrderInfo with scalar, delivery and status fields and
 * an OrderGoods list with each product. Like the history variant it sums per-product int prices
 * into original and activity totals, but it reads products from xcxOrderProductDtoList, builds an
 * attribute label from two attribute names, and flags the order when any product has a positive
 * salePercentage. The OrderInfo and list live as long as the request and are filled in place, so a
 * second parse appends duplicate goods.
 */
package com.briralia.handshop.request;

import android.text.TextUtils;

import com.briralia.handshop.Exception.AppException;
import com.briralia.handshop.modle.OrderInfo;
import com.briralia.handshop.modle.order.OrderGoods;
import com.briralia.handshop.utils.StringUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderInfoRequest extends PostRequest{
    
    private OrderInfo          orderInfo            =new OrderInfo();
    private ArrayList<OrderGoods> goodsList            =new ArrayList<>();

    public OrderInfoRequest(long id) {
        addParams("id", id);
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
            // The order amount comes from the price key here, not from amount as in the history
            // request.
            orderInfo.setAmount(StringUtil.changeF2Y(jsonObj.optString("price")));
            orderInfo.setAccount(jsonObj.optString("account"));
            orderInfo.setAvatar(jsonObj.optString("avatar"));
            orderInfo.setBuyTime(jsonObj.optLong("buyTime"));
            orderInfo.setName(jsonObj.optString("name"));
            orderInfo.setType(jsonObj.optInt("type"));
            orderInfo.setConsigneeName(jsonObj.optString("consigneeName"));
            orderInfo.setCustomerRemark(jsonObj.optString("customerRemark"));
            orderInfo.setFreight(StringUtil.changeF2Y(jsonObj.optString("freight")));
            orderInfo.setStatus(jsonObj.optInt("status"));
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
            orderInfo.setExpressName(jsonObj.optString("expressName"));
            orderInfo.setExpressNo(jsonObj.optString("expressNo"));
            orderInfo.setClosureReason(jsonObj.optString("closureReason"));
            orderInfo.setUpdateTime(jsonObj.optLong("updateTime"));
            // carryType, updateTime and the express and closure fields are read here but not by
            // the history request.
            orderInfo.setCarryType(jsonObj.optInt("carryType"));

            // freightDiscount is set only when the key exists, so without it the OrderInfo keeps
            // the default its own field holds.
            if(jsonObj.has("freightDiscount")){//运费折扣金额
                orderInfo.setFreightDiscount(StringUtil.changeF2Y(jsonObj.optString("freightDiscount")));
            }
            int allProductOriginalPrice=0;//商品原价
            int allProductPrice=0;//活动价
            // Set once any product has salePercentage above zero and never cleared, so one such
            // product marks the whole order.
            boolean hasDistribution=false;//是否有分销商品
            if (jsonObj.has("xcxOrderProductDtoList")) {
                JSONArray jsonArray = jsonObj.getJSONArray("xcxOrderProductDtoList");
                int goodsNum = jsonArray.length();
                for (int j = 0; j < goodsNum; j++) {
                    OrderGoods orderGoods=new OrderGoods();
                    JSONObject goodsObj = jsonArray.getJSONObject(j);
                    // productCount defaults to 1 and the prices to 0 when absent; each line adds
                    // count times price to the totals.
                    int productCount=goodsObj.optInt("productCount",1);
                    int primePrice=goodsObj.optInt("productOriginalPrice");//商品原价
                    int tempPrice = goodsObj.optInt("productPrice");//活动价
                    int porPrice=primePrice*productCount;
                    int priPrice=tempPrice*productCount;
                    // When the original line total is zero or negative the activity line total
                    // stands in, e.g. count 3, original 0, activity 50 adds 150 to both totals.
                    allProductOriginalPrice += (porPrice<=0?priPrice:porPrice);//如果原价没填，用活动价代替
                    allProductPrice+=priPrice;
                    orderGoods.setProductOriginalPrice(StringUtil.changeF2Y(""+primePrice));
                    String firAttr=goodsObj.optString("productFirstAttrName");
                    String secAttr=goodsObj.optString("productSecondAttrName");
                    // salePercentage defaults to 0, which keeps the product out of the
                    // distribution check further down.
                    orderGoods.setSalePercentage(goodsObj.optInt("salePercentage", 0));
                    orderGoods.setProductName(goodsObj.optString("productName"));
                    orderGoods.setProductCount(productCount);
                    orderGoods.setActivityType(goodsObj.optInt("activityType"));
                    orderGoods.setIsVipBuy(goodsObj.optInt("isVipBuy"));//是否是vip商品
                    // The label is the first attribute alone, or first + two &#160; entities +
                    // second. For example, "Red" and "XL" give "Red&#160;&#160;XL". The second
                    // attribute is dropped when the first is empty.
                    StringBuilder sb=new StringBuilder();
                    if(!TextUtils.isEmpty(firAttr)){
                        sb.append(firAttr);
                        if(!TextUtils.isEmpty(secAttr)){
                            sb.append("&#160;&#160;").append(secAttr);
                        }
                    }
                    if(orderGoods.getSalePercentage()>0){
                        hasDistribution=true;//有分销商品
                    }
                    orderGoods.setProductAttrName(sb.toString());
                    orderGoods.setImageUrl(goodsObj.optString("imageUrl"));
                    // As in the totals, each OrderGoods keeps per-unit prices, while the
                    // order-level totals carry the multiplied amounts.
                    orderGoods.setProductPrice(StringUtil.changeF2Y(""+tempPrice));
                    goodsList.add(orderGoods);

                }
            }
            orderInfo.setType(jsonObj.optInt("type"));
            // The aggregated flag and both totals are written only after the product loop, so they
            // reflect every product in the array.
            orderInfo.setHasDistribution(hasDistribution);
            orderInfo.setProductOriginalPrice(StringUtil.changeF2Y(""+allProductOriginalPrice));
            orderInfo.setProductPrice(StringUtil.changeF2Y(""+allProductPrice));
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
        return "/app/new/order/orderInfo";
    }
}
