/*
 * Builds and caches the filter menus for the order list screens: each menu is a list of FilterItem
 * groups with SortItem children, one list per order status plus one per account kind. Each menu
 * lives in its own field and is rebuilt only when that list is empty or the caller passes
 * isUpdate, so callers get back the very list the field holds and share it across calls. The
 * synchronous getFilterType picks a status menu by code. The Observable overload picks by account
 * kind and, for shop and staff accounts, appends a promoter group fetched through personalList,
 * keeping only the local groups when that request fails or returns nothing. Small private builders
 * supply the shared groups such as pay method, time ranges, remarks, refund and reward.
 */
package com.briralia.handshop.modle;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fasterxml.jackson.databind.JsonNode;
import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.Config;
import com.briralia.handshop.Exception.AppException;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.HttpResult;
import com.briralia.handshop.modle.Res.FilterItem;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.StringUtil;
import com.briralia.handshop.utils.TimeUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderFilterData {

    /**
     * Order status codes read by the synchronous getFilterType; 8 and 9 both map to the
     * close-order menu, and any other code yields null.
     */
    public static final int filter_type_wait_pay = 1;
    public static final int filter_type_undelivered = 2;
    public static final int filter_type_goodsToBeReceived = 3;
    public static final int filter_type_waitingForDelivery = 4;
    public static final int filter_type_wait_confirmed = 5;
    public static final int filter_type_complete = 6;
    public static final int filter_type_closeOrder = 8;
    public static final int filter_type_closeOrCancelOrder = 9;
    public static final int filter_type_refund = 15;
    public static final int filter_type_wait_pingtuan = 16;

    //一级
    public static final int TYPE_LEVEL_0 = 0;
    //二级
    public static final int TYPE_LEVEL_1 = 1;
    //三级
    public static final int TYPE_LEVEL_SORTITEM = 2;
    //人员信息
    public static final int TYPE_LEVEL_STAFF = 3;

    // 30 天的毫秒数
    public static long intervalTime = 2592000000L;


    /**
     * Per-menu caches: each list is filled by its builder on first use or when isUpdate is set,
     * then returned by reference, so a caller that edits the returned list edits the cache too.
     */
    List<MultiItemEntity> waitingPayFilter = new ArrayList<>();
    List<MultiItemEntity> undeliveredFilter = new ArrayList<>();
    List<MultiItemEntity> waitConfirmedFilter = new ArrayList<>();
    List<MultiItemEntity> waitingForDeliveryFilter = new ArrayList<>();
    List<MultiItemEntity> goodsToBeReceivedFilter = new ArrayList<>();
    List<MultiItemEntity> completeOrderFilter = new ArrayList<>();
    List<MultiItemEntity> closeOrderFilter = new ArrayList<>();
    List<MultiItemEntity> refundOrderFilter = new ArrayList<>();
    List<MultiItemEntity> waitPingTuanFilter = new ArrayList<>();
    /**
     * Shop-account menu; besides the local groups it receives the promoter group appended
     * asynchronously in getShopClientFilterType.
     */
    List<MultiItemEntity> shopPersonnelFilter = new ArrayList<>();
    /**
     * Staff-account menu; its first entry is the trade-time group, added before the network call,
     * so it is never empty after the first build.
     */
    List<MultiItemEntity> staffClientFilter = new ArrayList<>();
    /**
     * Menu for staff-client accounts that are not plain staff, or staff viewing the order-detail
     * screen; it holds only the trade-time group.
     */
    List<MultiItemEntity> distributorFilte = new ArrayList<>();


    /**
     * Chooses the menu by account kind: non staff-client accounts get the shop menu, and staff
     * accounts get the staff menu unless manageName is the order-detail label 订单明细. All others get
     * the single trade-time group wrapped in Observable.just. For example, a staff account passing
     * 订单明细 skips the staff branch and receives the distributor list.
     */
    public Observable<List<MultiItemEntity>> getFilterType(long organizationId, String manageName, boolean isTest, int isAppointment, int filterType, boolean isUpdate) {

        if (!AccountHelper.isStaffClient()) {
            return getShopClientFilterType(organizationId, manageName, isUpdate);
        }

        if (AccountHelper.isStaff() && !StringUtil.equals(manageName, "订单明细")) {
            return getStaffClientFilterType(organizationId, isUpdate);
        }

        // Rebuilt synchronously at call time, before any subscriber exists.
        if (DataUtil.listIsNull(distributorFilte) || isUpdate) {
            distributorFilte.clear();
            distributorFilte.add(getTradeTime("交易时间", false));
        }

        return Observable.just(distributorFilte);
    }

    /**
     * Returns the cached list when present; otherwise rebuilds it right away rather than on
     * subscription, so the trade-time entry is in place even if the returned Observable is never
     * subscribed.
     */
    private Observable<List<MultiItemEntity>> getStaffClientFilterType(long organizationId, boolean isUpdate) {
        if (!DataUtil.listIsNull(staffClientFilter) && !isUpdate) {
            return Observable.just(staffClientFilter);
        }
        staffClientFilter.clear();
        staffClientFilter.add(getTradeTime("交易时间", false));

        // This path runs only for staff-client accounts, so personalList sends null instead of
        // organizationId.
        return personalList(organizationId)
                .flatMap(new Function<FilterItem, ObservableSource<List<MultiItemEntity>>>() {
                    @Override
                    public ObservableSource<List<MultiItemEntity>> apply(FilterItem filterItem) throws Exception {
                        // Inserts a 我 entry at index 0, so it sits first in the fetched promoter
                        // group.
                        filterItem.addSubItem(0, new SortItem("我", "myself", 1));
                        staffClientFilter.add(filterItem);
                        return Observable.just(staffClientFilter);
                    }
                }).onErrorResumeNext(new Function<Throwable, ObservableSource<? extends List<MultiItemEntity>>>() {
                    @Override
                    public ObservableSource<? extends List<MultiItemEntity>> apply(Throwable throwable) throws Exception {
                        return Observable.just(staffClientFilter);
                    }
                });
    }


    /**
     * Unlike the staff path, the rebuild runs inside Observable.create, so it happens when the
     * Observable is subscribed. The emitter signals false after a rebuild and then signals true in
     * every case.
     */
    private Observable<List<MultiItemEntity>> getShopClientFilterType(long organizationId, String manageName, boolean isUpdate) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                // Rebuild order is trade time, shop remark, reward, then the 员工 group; the fetched
                // promoter group is appended last.
                if (DataUtil.listIsNull(shopPersonnelFilter) || isUpdate) {
                    shopPersonnelFilter.clear();
                    List<MultiItemEntity> data = new ArrayList<>();
                    data.add(getTradeTime("交易时间", false));

                    FilterItem filter = new FilterItem("备注");
                    filter.addSubItem(new SortItem("已写备注", "shopRemark"));
                    data.add(filter);
                    data.add(getFilterReward());

                    FilterItem person = new FilterItem("员工");
                    // The single staff entry carries manageName as its label and organizationId,
                    // stored through setEndTime, with its item type set to TYPE_LEVEL_STAFF.
                    SortItem sort = new SortItem(manageName, "personnelOrgId");
                    sort.setItemType(TYPE_LEVEL_STAFF);
                    sort.setEndTime(organizationId);
                    person.addSubItem(sort);
                    shopPersonnelFilter.addAll(data);
                    shopPersonnelFilter.add(person);
                    // false makes the flatMap below fetch promoters, and the true emitted next
                    // returns the list at once. A subscription that triggers a rebuild therefore
                    // receives the list twice, once from each path.
                    e.onNext(false);
                }
                e.onNext(true);
            }
        }).flatMap(new Function<Boolean, ObservableSource<List<MultiItemEntity>>>() {
            @Override
            public ObservableSource<List<MultiItemEntity>> apply(Boolean aBoolean) throws Exception {
                // true: hand back the cached list as it stands.
                if (aBoolean) return Observable.just(shopPersonnelFilter);
                // Shop accounts are not staff-client, so personalList passes organizationId on to
                // the request.
                return personalList(Long.valueOf(organizationId)).flatMap(new Function<FilterItem, ObservableSource<List<MultiItemEntity>>>() {
                    @Override
                    public ObservableSource<List<MultiItemEntity>> apply(FilterItem filterItem) throws Exception {
                        shopPersonnelFilter.add(filterItem);
                        return Observable.just(shopPersonnelFilter);
                    }
                }).onErrorResumeNext(new Function<Throwable, ObservableSource<? extends List<MultiItemEntity>>>() {
                    @Override
                    public ObservableSource<? extends List<MultiItemEntity>> apply(Throwable throwable) throws Exception {
                        return Observable.just(shopPersonnelFilter);
                    }
                });
            }
        });
    }


    /**
     * Fetches the promoter list and turns it into one 推广员 group with a child per array element;
     * the id is sent only for non staff-client accounts, null otherwise.
     */
    private Observable<FilterItem> personalList(Long personnelOrgId) {
        return HttpApiService.api.personalList(!AccountHelper.isStaffClient() ? personnelOrgId : null)
                .flatMap(new Function<HttpResult<JsonNode>, ObservableSource<FilterItem>>() {
                    @Override
                    public ObservableSource<FilterItem> apply(HttpResult<JsonNode> result) throws Exception {
                        // Null or empty data becomes an AppException with an empty message, which
                        // both callers absorb through onErrorResumeNext.
                        if (null != result.getData() && result.getData().size() > 0) {
                            FilterItem filterItem = new FilterItem("推广员");
                            // The JsonNode is reparsed as an org.json array through its string
                            // form; an element without a userInfo object makes getJSONObject
                            // throw, which fails the whole group.
                            JSONArray jsonArray = new JSONArray(result.getData().toString());
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                // optString and optInt give an empty label and 0 when nickName or
                                // orgId is absent, so such entries are still added.
                                String manageName = jsonObject.getJSONObject("userInfo").optString("nickName");
                                int orgId = jsonObject.optInt("orgId");
                                filterItem.addSubItem(new SortItem(manageName, "personnelOrgIdList", orgId));
                            }
                            return Observable.just(filterItem);
                        }
                        return Observable.error(new AppException(""));
                    }
                });
    }

    /**
     * Synchronous menu by order-status code. An unknown code such as 7 falls through the switch
     * and returns null, so callers must handle null.
     */
    public List<MultiItemEntity> getFilterType(boolean isTest, int isAppointment, int filterType, boolean isUpdate) {
        switch (filterType) {
            case filter_type_wait_pay:
                return getWaitingPayFilter(isTest, isAppointment, isUpdate);
            case filter_type_undelivered:
                return getUndeliveredFilter(isTest, isUpdate);
            case filter_type_wait_confirmed:
                return getWaitConfirmedFilter(isUpdate);
            case filter_type_waitingForDelivery:
                return getWaitingForDeliveryFilter(isTest, isUpdate);
            case filter_type_goodsToBeReceived:
                return getGoodsToBeReceivedFilter(isTest, isUpdate);
            case filter_type_refund:
                return getRefundOrderFilter(isTest, isAppointment, isUpdate);
            case filter_type_complete:
                return getCompleteOrderFilter(isTest, isAppointment, isUpdate);
            case filter_type_closeOrder:
            case filter_type_closeOrCancelOrder:
                return getCloseOrderFilter(isTest, isAppointment, isUpdate);
            case filter_type_wait_pingtuan:
                return getWaitPingTuan(isUpdate);
        }
        return null;
    }


    /**
     * 待付款 菜单
     */
    public List<MultiItemEntity> getWaitingPayFilter(boolean isTest, int isAppointment, boolean isUpdate) {
        // With isAppointment 0, or any value other than 1 or 2, nothing is added between trade
        // time and the remark and reward groups.
        if (DataUtil.listIsNull(waitingPayFilter) || isUpdate) {
            waitingPayFilter.clear();
            waitingPayFilter.add(getTradeTime("交易时间", false));
            switch (isAppointment) {
                case 0:
                    break;
                case 1:
                    // With isAppointment 1 the activity group appears only when isTest is set.
                    if (isTest) {
                        waitingPayFilter.add(getFilterActivity(true));
                    }
                    break;
                case 2:
                    // With isAppointment 2, an appointment-time range and a group holding only the
                    // VIP price take the place of the full activity group.
                    waitingPayFilter.add(getTradeTime("预约时间", false));
                    FilterItem orderDetail = new FilterItem("活动和优惠");
                    orderDetail.addSubItem(new SortItem("会员特权价", "isVipBuy", TYPE_LEVEL_SORTITEM));
                    waitingPayFilter.add(orderDetail);
                    break;
            }
            waitingPayFilter.add(getFilterRemark());
            waitingPayFilter.add(getFilterReward());
        }
        return waitingPayFilter;
    }

    /**
     * 等待拼团 菜单
     */
    public List<MultiItemEntity> getWaitPingTuan(boolean isUpdate) {
        if (DataUtil.listIsNull(waitPingTuanFilter) || isUpdate) {
            waitPingTuanFilter.clear();
            // Pay group built with isTest forced true, so it lists WeChat and member-card payment
            // whatever the caller passes.
            waitPingTuanFilter.add(getFilterPay(true, 1, 3));
            waitPingTuanFilter.add(getTradeTime("交易时间", false));
            waitPingTuanFilter.add(getFilterRemark());
            waitPingTuanFilter.add(getFilterReward());
        }

        return waitPingTuanFilter;
    }

    /**
     * 待确认 菜单
     */
    public List<MultiItemEntity> getWaitConfirmedFilter(boolean isUpdate) {
        if (DataUtil.listIsNull(waitConfirmedFilter) || isUpdate) {
            waitConfirmedFilter.clear();
            // Codes 1, 3 and 5 with isTest true: WeChat, member card and pay in store always
            // appear.
            waitConfirmedFilter.add(getFilterPay(true, 1, 3, 5));
            waitConfirmedFilter.add(getTradeTime("交易时间", false));
            // This menu always has an appointment-time range and the VIP-price group; there is no
            // isTest or isAppointment switch.
            waitConfirmedFilter.add(getTradeTime("预约时间", false));

            FilterItem orderDetail = new FilterItem("活动和优惠");
            orderDetail.addSubItem(new SortItem("会员特权价", "isVipBuy", TYPE_LEVEL_SORTITEM));
            waitConfirmedFilter.add(orderDetail);
            waitConfirmedFilter.add(getFilterRemark());
            waitConfirmedFilter.add(getFilterRefund());
            waitConfirmedFilter.add(getFilterReward());
        }

        return waitConfirmedFilter;
    }

    /**
     * 未发货 菜单
     */
    public List<MultiItemEntity> getUndeliveredFilter(boolean isTest, boolean isUpdate) {
        if (DataUtil.listIsNull(undeliveredFilter) || isUpdate) {
            undeliveredFilter.clear();
            // Here isTest controls both the member-card pay choice and the activity group.
            undeliveredFilter.add(getFilterPay(isTest, 1, 3, 4));
            undeliveredFilter.add(getTradeTime("交易时间", false));
            if (isTest) {
                undeliveredFilter.add(getFilterActivity(true));
            }
            undeliveredFilter.add(getFilterRemark());
            undeliveredFilter.add(getFilterRefund());
            undeliveredFilter.add(getFilterReward());
        }
        return undeliveredFilter;
    }

    /**
     * 待发货 菜单
     */
    public List<MultiItemEntity> getWaitingForDeliveryFilter(boolean isTest, boolean isUpdate) {
        if (DataUtil.listIsNull(waitingForDeliveryFilter) || isUpdate) {
            waitingForDeliveryFilter.clear();
            // Differs from the undelivered menu only in offering pay in store (5) instead of cash
            // on delivery (4).
            waitingForDeliveryFilter.add(getFilterPay(isTest, 1, 3, 5));
            waitingForDeliveryFilter.add(getTradeTime("交易时间", false));
            if (isTest) {
                waitingForDeliveryFilter.add(getFilterActivity(true));
            }
            waitingForDeliveryFilter.add(getFilterRemark());
            waitingForDeliveryFilter.add(getFilterRefund());
            waitingForDeliveryFilter.add(getFilterReward());
        }
        return waitingForDeliveryFilter;
    }


    /**
     * 待收货 菜单
     */
    public List<MultiItemEntity> getGoodsToBeReceivedFilter(boolean isTest, boolean isUpdate) {
        if (DataUtil.listIsNull(goodsToBeReceivedFilter) || isUpdate) {
            goodsToBeReceivedFilter.clear();
            // Same groups and pay choices as the undelivered menu.
            goodsToBeReceivedFilter.add(getFilterPay(isTest, 1, 3, 4));
            goodsToBeReceivedFilter.add(getTradeTime("交易时间", false));
            if (isTest) {
                goodsToBeReceivedFilter.add(getFilterActivity(true));
            }
            goodsToBeReceivedFilter.add(getFilterRemark());
            goodsToBeReceivedFilter.add(getFilterRefund());
            goodsToBeReceivedFilter.add(getFilterReward());
        }
        return goodsToBeReceivedFilter;
    }

    /**
     * 已完成 菜单
     */
    public List<MultiItemEntity> getCompleteOrderFilter(boolean isTest, int isAppointment, boolean isUpdate) {
        if (DataUtil.listIsNull(completeOrderFilter) || isUpdate) {
            completeOrderFilter.clear();
            switch (isAppointment) {
                // isAppointment 0 builds no pay or time groups; only the remark, refund and reward
                // groups follow.
                case 0:
                    break;
                case 1:
                    // Example with isTest false: the pay group holds WeChat, cash on delivery and
                    // pay in store, because code 3 is dropped.
                    completeOrderFilter.add(getFilterPay(isTest, 1, 3, 4, 5));
                    completeOrderFilter.add(getTradeTime("交易时间", false));
                    completeOrderFilter.add(getTradeTime("完成时间", false));
                    if (isTest) {
                        completeOrderFilter.add(getFilterActivity(true));
                    }
                    break;
                case 2:
                    // Appointment orders get no cash-on-delivery choice.
                    completeOrderFilter.add(getFilterPay(isTest, 1, 3, 5));
                    completeOrderFilter.add(getTradeTime("交易时间", false));
                    completeOrderFilter.add(getTradeTime("预约时间", false));
                    completeOrderFilter.add(getTradeTime("完成时间", false));
                    FilterItem orderDetail = new FilterItem("活动和优惠");
                    orderDetail.addSubItem(new SortItem("会员特权价", "isVipBuy", TYPE_LEVEL_SORTITEM));
                    completeOrderFilter.add(orderDetail);
                    break;
            }
            completeOrderFilter.add(getFilterRemark());
            completeOrderFilter.add(getFilterRefund());
            completeOrderFilter.add(getFilterReward());
        }
        return completeOrderFilter;
    }

    /**
     * 关闭订单，已取消订单 菜单
     */
    public List<MultiItemEntity> getCloseOrderFilter(boolean isTest, int isAppointment, boolean isUpdate) {
        if (DataUtil.listIsNull(closeOrderFilter) || isUpdate) {
            closeOrderFilter.clear();
            // The remark group is added inside the cases, so isAppointment 0 yields only the
            // reward group; this menu has no refund group.
            switch (isAppointment) {
                case 0:
                    break;
                case 1:
                    // Neither case offers member-card payment, so isTest affects only the activity
                    // group here.
                    closeOrderFilter.add(getFilterPay(isTest, 1, 4, 5));
                    closeOrderFilter.add(getTradeTime("交易时间", false));
                    closeOrderFilter.add(getTradeTime("关闭时间", false));
                    if (isTest) {
                        closeOrderFilter.add(getFilterActivity(true));
                    }
                    closeOrderFilter.add(getFilterRemark());
                    break;
                case 2:
                    closeOrderFilter.add(getFilterPay(isTest, 1, 5));
                    closeOrderFilter.add(getTradeTime("交易时间", false));
                    closeOrderFilter.add(getTradeTime("预约时间", false));
                    closeOrderFilter.add(getTradeTime("关闭时间", false));
                    FilterItem orderDetail = new FilterItem("活动和优惠");
                    orderDetail.addSubItem(new SortItem("会员特权价", "isVipBuy", TYPE_LEVEL_SORTITEM));
                    closeOrderFilter.add(orderDetail);
                    closeOrderFilter.add(getFilterRemark());
                    break;
            }
            closeOrderFilter.add(getFilterReward());
        }
        return closeOrderFilter;
    }

    /**
     * 退款订单 菜单
     */
    public List<MultiItemEntity> getRefundOrderFilter(boolean isTest, int isAppointment, boolean isUpdate) {
        if (DataUtil.listIsNull(refundOrderFilter) || isUpdate) {
            refundOrderFilter.clear();
            // The pay group is added before the switch, so even isAppointment 0 gives the pay and
            // reward groups.
            refundOrderFilter.add(getFilterPay(isTest, 1, 3));
            switch (isAppointment) {
                case 0:
                    break;
                case 1:
                    refundOrderFilter.add(getTradeTime("交易时间", false));
                    refundOrderFilter.add(getTradeTime("关闭时间", false));
                    if (isTest) {
                        refundOrderFilter.add(getFilterActivity(true));
                    }
                    refundOrderFilter.add(getFilterRemark());
                    break;
                case 2:
                    refundOrderFilter.add(getTradeTime("交易时间", false));
                    refundOrderFilter.add(getTradeTime("预约时间", false));
                    refundOrderFilter.add(getTradeTime("关闭时间", false));
                    FilterItem orderDetail = new FilterItem("活动和优惠");
                    orderDetail.addSubItem(new SortItem("会员特权价", "isVipBuy", TYPE_LEVEL_SORTITEM));
                    refundOrderFilter.add(orderDetail);
                    refundOrderFilter.add(getFilterRemark());
                    break;
            }
            refundOrderFilter.add(getFilterReward());
        }
        return refundOrderFilter;
    }

    //支付方式
    private FilterItem getFilterPay(boolean isTest, int... type) {
        // Builds the pay-method group with one child per recognised code, in argument order,
        // passing the code as the third argument; unknown codes are skipped and code 3 needs
        // isTest. Example: getFilterPay(false, 1, 3, 4) yields WeChat and cash on delivery.
        FilterItem payType = new FilterItem("支付方式");
        // The varargs array is null only when a caller passes an explicit null; the group is then
        // returned with no children.
        if (null == type) return payType;
        for (int t : type) {
            switch (t) {
                case 1:
                    payType.addSubItem(new SortItem("微信支付", "payMethod", 1));
                    break;
                case 3:
                    if (isTest)
                        payType.addSubItem(new SortItem("会员卡支付", "payMethod", 3));
                    break;
                case 4:
                    payType.addSubItem(new SortItem("货到付款", "payMethod", 4));
                    break;
                case 5:
                    payType.addSubItem(new SortItem("到店支付", "payMethod", 5));
                    break;
            }
        }
        return payType;
    }

    private FilterItem getTradeTime(String name, boolean isEnd) {
        // Each time group holds one child whose label and key are both name.
        FilterItem tradeTime = new FilterItem(name);
        SortItem sortItem = new SortItem(name, name, TYPE_LEVEL_1, 2);
        // With isEnd the child is preselected with a range from a fixed start date to
        // Config.serverTime(); every caller here passes false, so the child starts unselected with
        // no range.
        if (isEnd) {
            sortItem.setEndTime(Config.serverTime());
            sortItem.setStartTime(TimeUtil.getLongTime("2017-01-01 00:00:00", "yyyy-MM-dd HH:mm:ss"));
            sortItem.setSelect(true);
        }
        tradeTime.addSubItem(sortItem);
        return tradeTime;
    }

    /**
     * Full activity group: bargain, group-buy when isVip, flash sale, coupon, then VIP price under
     * the separate isVipBuy key. Every call here passes true.
     */
    private FilterItem getFilterActivity(boolean isVip) {
        FilterItem filterActivity = new FilterItem("活动和优惠");
        filterActivity.addSubItem(new SortItem("砍价", "activityType", TYPE_LEVEL_SORTITEM));
        if (isVip) {
            filterActivity.addSubItem(new SortItem("拼团", "activityType", 3));
        }
        filterActivity.addSubItem(new SortItem("限时购", "activityType", TYPE_LEVEL_1));
        filterActivity.addSubItem(new SortItem("优惠券", "activityType", 4));
        filterActivity.addSubItem(new SortItem("会员特权价", "isVipBuy", TYPE_LEVEL_SORTITEM));
        return filterActivity;
    }

    /**
     * Two independent flags, buyer message and merchant remark, under separate keys.
     */
    private FilterItem getFilterRemark() {
        FilterItem filterActivity = new FilterItem("留言和备注");
        filterActivity.addSubItem(new SortItem("有买家留言", "customerRemark"));
        filterActivity.addSubItem(new SortItem("已写备注", "shopRemark"));
        return filterActivity;
    }

    /**
     * A single refund-in-progress flag under the refundStatus key.
     */
    private FilterItem getFilterRefund() {
        FilterItem refund = new FilterItem("退款");
        refund.addSubItem(new SortItem("退款中", "refundStatus", TYPE_LEVEL_SORTITEM));
        return refund;
    }

    private FilterItem getFilterReward() {
        FilterItem filterReward = new FilterItem("是否奖励");
        // Both children share the personnelRewardStatus key and differ only in their third
        // argument: 2 for rewarded, 1 for not rewarded.
        filterReward.addSubItem(new SortItem("已奖励", "personnelRewardStatus", TYPE_LEVEL_SORTITEM));
        filterReward.addSubItem(new SortItem("未奖励", "personnelRewardStatus", 1));
        return filterReward;
    }
}
