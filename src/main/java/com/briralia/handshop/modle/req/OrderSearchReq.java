/*
 * Holds the criteria and paging of an order-list query, filled either by its constructors or from
 * a filter panel by build. build walks the selected SortItem entries of each FilterItem and maps
 * each one's string type onto a field. It appends to lists fetched through getters that create
 * them on demand, and it raises two private flags for the myself and personnelOrgId choices.
 * isFilter then checks the criterion fields and both flags to tell whether anything beyond type,
 * status and paging was chosen. The time setters drop non-positive values, so a range the user
 * left unset stays null.
 */
package com.briralia.handshop.modle.req;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.briralia.handshop.modle.JsonObject;
import com.briralia.handshop.modle.Res.FilterItem;
import com.briralia.handshop.modle.SortItem;
import com.briralia.handshop.utils.DataUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderSearchReq implements JsonObject {

    private Integer type;
    private Integer status;
    private String orderSearchParam;
    private Long    orderTransactionStartTime; //交易开始时间
    private Long    orderTransactionEndTime; //交易结束时间
    private Long    orderFinishCloseStartTime; //完成|关闭开始时间
    private Long    orderFinishCloseEndTime; //完成|关闭结束时间
    private Long    orderReserveStartTime; //预约开始时间
    private Long    orderReserveEndTime; //预约结束时间
    private List    activityType; //活动类型
    private List    payMethod; //支付方式
    private Integer isVipBuy;// 是否有购买vip  条件查询
    private String  customerRemark; // 买家是否留言remark.length > 0
    private String  shopRemark; // 自己是否留言 remark.length > 0
    private Integer refundStatus; // 退款状态
    private List personnelRewardStatus;//0: 没有返，1 已返，2未返
    private List personnelOrgIdList;
    private Long     personnelOrgId;

    private Integer     myself;//0默认不筛选  1筛选自己 2筛选同级
    private Integer     pageIndex;
    private Integer     pageSize;

    /**
     * Status 13 is not sent as is: it becomes status 9 with refundStatus 4. For example, (type 1,
     * status 13, page 1, size 20) yields status 9 and refundStatus 4, which also makes isFilter
     * true. status is unboxed for the comparison, so a null status throws NullPointerException.
     */
    public OrderSearchReq(Integer type, Integer status, Integer pageIndex, Integer pageSize) {
        this.type = type;
        if (status==13) {
            this.status = 9;
            refundStatus = 4;
        } else {
            this.status = status;
        }
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    /**
     * Refund-only query: type and status stay null, so only refundStatus and paging are filled.
     */
    public OrderSearchReq(Integer refundStatus, Integer pageIndex, Integer pageSize) {
        this.refundStatus = refundStatus;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    /**
     * Keyword search within one type; status and every other filter stay null.
     */
    public OrderSearchReq(Integer type, String orderSearchParam, Integer pageIndex, Integer pageSize) {
        this.type = type;
        this.orderSearchParam = orderSearchParam;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    /**
     * Keyword search with type and status left null.
     */
    public OrderSearchReq(String orderSearchParam, Integer pageIndex, Integer pageSize) {
        this.orderSearchParam = orderSearchParam;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    /**
     * Leaves pageIndex and pageSize null; build starts from this constructor, so its result
     * carries no paging.
     */
    public OrderSearchReq(Integer type, Integer status) {
        this.type = type;
        this.status = status;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public Integer getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(Integer pageIndex) {
        this.pageIndex = pageIndex;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getOrderSearchParam() {
        return orderSearchParam;
    }

    public void setOrderSearchParam(String orderSearchParam) {
        this.orderSearchParam = orderSearchParam;
    }

    public Long getOrderTransactionStartTime() {
        return orderTransactionStartTime;
    }

    /**
     * Only a positive value is stored; zero or a negative value leaves the field as it was (null
     * if never set), so an unpicked time of 0 does not count in isFilter. The argument is unboxed
     * for the comparison, so null throws NullPointerException. The other five time setters follow
     * the same rule.
     */
    public void setOrderTransactionStartTime(Long orderTransactionStartTime) {
        if (orderTransactionStartTime > 0)
            this.orderTransactionStartTime = orderTransactionStartTime;
    }

    public Long getOrderTransactionEndTime() {
        return orderTransactionEndTime;
    }

    public void setOrderTransactionEndTime(Long orderTransactionEndTime) {
        if (orderTransactionEndTime > 0)
            this.orderTransactionEndTime = orderTransactionEndTime;
    }

    public Long getOrderFinishCloseStartTime() {
        return orderFinishCloseStartTime;
    }

    public void setOrderFinishCloseStartTime(Long orderFinishCloseStartTime) {
        if (orderFinishCloseStartTime > 0)
            this.orderFinishCloseStartTime = orderFinishCloseStartTime;
    }

    public Long getOrderFinishCloseEndTime() {
        return orderFinishCloseEndTime;
    }

    public void setOrderFinishCloseEndTime(Long orderFinishCloseEndTime) {
        if (orderFinishCloseEndTime > 0)
            this.orderFinishCloseEndTime = orderFinishCloseEndTime;
    }

    public Long getOrderReserveStartTime() {
        return orderReserveStartTime;
    }

    public void setOrderReserveStartTime(Long orderReserveStartTime) {
        if (orderReserveStartTime > 0)
            this.orderReserveStartTime = orderReserveStartTime;
    }

    public Long getOrderReserveEndTime() {
        return orderReserveEndTime;
    }

    public void setOrderReserveEndTime(Long orderReserveEndTime) {
        if (orderReserveEndTime > 0)
            this.orderReserveEndTime = orderReserveEndTime;
    }

    /**
     * Creates and keeps an empty ArrayList on the first call, so callers such as build can add to
     * the returned list and the items land in this request. getActivityType,
     * getPersonnelRewardStatus and getPersonnelOrgIdList work the same way.
     */
    public List getPayMethod() {
        if (payMethod==null)
            payMethod = new ArrayList();
        return payMethod;
    }

    public void setPayMethod(List payMethod) {
        this.payMethod = payMethod;
    }

    public List getActivityType() {
        if (activityType==null)
            activityType = new ArrayList();
        return activityType;
    }

    public void setActivityType(List activityType) {
        this.activityType = activityType;
    }

    public Integer getIsVipBuy() {
        return isVipBuy;
    }

    public void setIsVipBuy(Integer isVipBuy) {
        this.isVipBuy = isVipBuy;
    }

    public String getCustomerRemark() {
        return customerRemark;
    }

    public void setCustomerRemark(String customerRemark) {
        this.customerRemark = customerRemark;
    }

    public String getShopRemark() {
        return shopRemark;
    }

    public void setShopRemark(String shopRemark) {
        this.shopRemark = shopRemark;
    }

    public Integer getRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(Integer refundStatus) {
        this.refundStatus = refundStatus;
    }

    public List getPersonnelRewardStatus() {
        if (personnelRewardStatus == null)
            personnelRewardStatus = new ArrayList();
        return personnelRewardStatus;
    }

    public void setPersonnelRewardStatus(List personnelRewardStatus) {
        this.personnelRewardStatus = personnelRewardStatus;
    }

    public List getPersonnelOrgIdList() {
        if (personnelOrgIdList==null)
            personnelOrgIdList = new ArrayList();
        return personnelOrgIdList;
    }

    public void setPersonnelOrgIdList(List personnelOrgIdList) {
        this.personnelOrgIdList = personnelOrgIdList;
    }

    public Long getPersonnelOrgId() {
        return personnelOrgId;
    }

    public void setPersonnelOrgId(Long personnelOrgId) {
        this.personnelOrgId = personnelOrgId;
    }

    public Integer getMyself() {
        return myself;
    }

    public void setMyself(Integer myself) {
        this.myself = myself;
    }

    /**
     * Refund query with the page size fixed at 20; type and status stay null. The setter stores
     * the same refundStatus the constructor already set.
     */
    public static OrderSearchReq buildRefund(Integer refundStatus, Integer pageIndex){
        OrderSearchReq req = new OrderSearchReq(refundStatus, pageIndex, 20);
        req.setRefundStatus(refundStatus);
        return req;
    }


    /**
     * True as soon as any filter is set. payMethod, activityType, personnelRewardStatus and
     * personnelOrgIdList count only when they hold at least one item. myself and personnelOrgId are
     * seen only through the two flags below.
     */
    @JsonIgnore
    public boolean isFilter() {
        // Each check returns on the first criterion found, so their order does not change the
        // result. type, status, pageIndex and pageSize are never looked at, so a request holding
        // only those fields answers false.
        if (!DataUtil.listIsNull(payMethod))
            return true;
        if (orderSearchParam != null)
            return true;
        if (!DataUtil.listIsNull(activityType))
            return true;
        if (isVipBuy != null)
            return true;
        if (customerRemark != null)
            return true;
        if (shopRemark != null)
            return true;
        if (refundStatus != null)
            return true;
        if (orderTransactionStartTime != null)
            return true;
        if (orderTransactionEndTime != null)
            return true;
        if (orderFinishCloseStartTime != null)
            return true;
        if (orderFinishCloseEndTime != null)
            return true;
        if (orderReserveStartTime != null)
            return true;
        if (orderReserveEndTime != null)
            return true;
        if (!DataUtil.listIsNull(personnelRewardStatus))
            return true;
        if (!DataUtil.listIsNull(personnelOrgIdList))
            return true;
        // The two flags are raised only in build, so setting myself or personnelOrgId through
        // their public setters does not make this return true.
        if (isSelectPersonnel)
            return true;
        if (isSelectSelf)
            return true;
        return false;
    }

    /**
     * Raised only by build for a selected personnelOrgId item; it is private with no accessor, so
     * isFilter is its only reader.
     */
    private boolean         isSelectPersonnel;
    /**
     * Raised only by build for a selected myself item, and read only by isFilter.
     */
    private boolean         isSelectSelf;

    /**
     * When DataUtil.listIsNull(multiItemEntityList) holds, the request from the two-argument
     * constructor is returned unchanged; entries that are not FilterItem are skipped too.
     * Unselected sub-items and unmatched strType values add nothing. Scalar fields keep the last
     * selected item in list order, while list fields collect the type of every selected item.
     */
    public static OrderSearchReq build(List<MultiItemEntity> multiItemEntityList,Integer type,
                                       Integer status){
        OrderSearchReq req = new OrderSearchReq(type, status);
        if (!DataUtil.listIsNull(multiItemEntityList)){
            MultiItemEntity entity;
            for (int i = 0; i < multiItemEntityList.size(); i++) {
                entity = multiItemEntityList.get(i);
                if (entity instanceof FilterItem){
                    // getSubItems is used without a null check, so every FilterItem passed in must
                    // carry a sub-item list.
                    List<SortItem> sortItems = ((FilterItem) entity).getSubItems();
                    SortItem sortItem = null;
                    for (int j = 0; j < sortItems.size(); j++) {
                        sortItem = sortItems.get(j);
                        if (!sortItem.isSelected())
                            continue;
                        // A switch on a String compares with equals, so strType must match a label
                        // exactly; a null strType throws NullPointerException.
                        switch (sortItem.getStrType()){
                            case "交易时间":
                                // Start and end go through the positive-only setters, so a picker
                                // value of 0 or less leaves that bound null.
                                req.setOrderTransactionStartTime(sortItem.getStartTime());
                                req.setOrderTransactionEndTime(sortItem.getEndTime());
                                break;

                            case "预约时间":
                                req.setOrderReserveStartTime(sortItem.getStartTime());
                                req.setOrderReserveEndTime(sortItem.getEndTime());
                                break;

                            // Both labels fill the same finish/close range; if both are selected,
                            // the one later in the sub-item list overwrites the earlier.
                            case "关闭时间":
                            case "完成时间":
                                req.setOrderFinishCloseStartTime(sortItem.getStartTime());
                                req.setOrderFinishCloseEndTime(sortItem.getEndTime());
                                break;

                            case "activityType":
                                req.getActivityType().add(sortItem.getType());
                                break;
                            case "payMethod":
                                req.getPayMethod().add(sortItem.getType());
                                break;
                            case "isVipBuy":
                                req.setIsVipBuy(sortItem.getType());
                                break;
                            case "refundStatus":
                                req.setRefundStatus(sortItem.getType());
                                break;
                            case "myself":
                                req.setMyself(sortItem.getType());
                                req.isSelectSelf = true;
                                break;
                            case "customerRemark":
                                // Only presence matters here: the key name is stored as a
                                // non-empty marker, matching the field comment that a remark
                                // counts when its length is above 0.
                                req.setCustomerRemark("customerRemark");
                                break;
                            case "shopRemark":
                                req.setShopRemark("shopRemark");
                                break;
                            case "personnelOrgIdList":
                                req.getPersonnelOrgIdList().add(sortItem.getType());
                                break;
                            case "personnelRewardStatus":
                                req.getPersonnelRewardStatus().add(sortItem.getType());
                                break;
                            // The org id comes from getEndTime, and myself is forced to 1,
                            // overwriting any earlier myself choice; a later myself item would in
                            // turn overwrite this 1. For example, a selected item with end time 42
                            // gives personnelOrgId 42 and myself 1.
                            case "personnelOrgId":
                                req.setPersonnelOrgId(sortItem.getEndTime());
                                req.setMyself(1);
                                req.isSelectPersonnel=true;
                                break;
                        }
                    }
                }
            }
        }
        return req;
    }


}
