/*
 * Posts a bargain setup for a goods item, with fixed values for mode (1) and limitDay (2). It also
 * sends the goods' id, cover, name and prices, plus the caller's end day, people count, minimum
 * price and launch limit. parseData ignores the reply, so success is only signalled through the
 * callback.
 */
package com.briralia.handshop.request;

import com.briralia.handshop.Exception.AppException;
import com.briralia.handshop.modle.Goods;

import java.math.BigDecimal;

public class PublishBargainRequest extends PostRequest {

    public PublishBargainRequest(  Goods goods,String minPrice,
                                 int endDay,  int peopleNum,
                                 String limitLaunchNum) {

        addParams("bargainMode",1);
        goods.getPrice().multiply(new BigDecimal(100)).intValue();
        // Prices are sent as integer cents: a price of 12.34 times 100 is 1234.00, and intValue
        // gives 1234; any fraction of a cent is dropped.
        addParams("currentPrice",(int)(goods.getPrice().multiply(new BigDecimal(100)).intValue()));
        addParams("endDay",endDay);
        addParams("limitDay",2);
        addParams("peopleNum",peopleNum);
        addParams("productId",goods.getId());
        addParams("productCoverImage",goods.getCoverImage());
        addParams("productName",goods.getName());
        addParams("originalPrice",(int)(goods.getOriginalPrice().multiply(new BigDecimal(100)).intValue()));
        // minPrice is passed through as the caller's string, not converted to cents.
        addParams("minPrice",minPrice);
        // Here limitLaunchNum is a string; the other constructor sends it as an int.
        addParams("limitLaunchNum",limitLaunchNum);

    }
    public PublishBargainRequest(  Goods goods,String minPrice,
                                   int endDay,  int peopleNum,
                                   int limitLaunchNum,int limitLaunchType) {

        addParams("bargainMode",1);
        // Here multiplying by 100 before longValue keeps the cents, and the value is
        // posted as a long.
        addParams("currentPrice",goods.getPrice().multiply(new BigDecimal(100)).longValue());
        addParams("endDay",endDay);
        addParams("limitDay",2);
        addParams("peopleNum",peopleNum);
        addParams("productId",goods.getId());
        addParams("productCoverImage",goods.getCoverImage());
        addParams("productName",goods.getName());
        // originalPrice goes out as long cents, so 99.90 becomes 9990.
        addParams("originalPrice",goods.getOriginalPrice().multiply(new BigDecimal(100)).longValue());
        addParams("minPrice",minPrice);
        addParams("limitLaunchNum",limitLaunchNum);

    }

    @Override
    protected String method() {
        return "/app/org/goods/bargain/publish";
    }

    @Override
    public void parseData(String data) throws AppException {

    }

}
