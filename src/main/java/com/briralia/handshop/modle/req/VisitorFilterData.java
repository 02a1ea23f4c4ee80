/*
 * Holds the filters and paging for a visitor-list query. The filters are integer codes for
 * consumption level, visit date range, gender, member level, push status, phone presence and visit
 * source, plus string fields for last time, payment count and payment sum. Jackson ignores unknown
 * properties when reading it, and when writing it leaves out null values and empty strings;
 * fillterInfo is never serialized. The value 0 in each int filter is the unset state, and
 * isDefaultData treats an object as default only when all seven of those ints are 0. clone lets a
 * caller copy the filters before editing them.
 */
package com.briralia.handshop.modle.req;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.io.Serializable;

/**
 * Unknown JSON keys are skipped on read, and NON_EMPTY drops null and empty-string properties on
 * write.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class VisitorFilterData implements Serializable, Cloneable {

    public static final String ASC = "asc";
    public static final String DESC = "desc";



    /**
     * 消费水平：1-未消费；2-加入购物车；3-领取优惠券；4-成功下单但-未支付；5-成功支付
     *
     */
    //全部，包含已消费和未消费的
    public static final int TYPE_ALL = 0;

    /**
     * 消费水平,1:未关注(消费行为)
     */
    public static final int CONSUMPTION_ACTION_NONE = 1;
    /**
     * 消费水平,2:加入购物车(消费行为)
     */
    public static final int CONSUMPTION_ACTION_ADD_SHOPPING_CART = 2;
    /**
     * 消费水平,3：领取优惠券(消费行为)
     */
    public static final int CONSUMPTION_ACTION_GET_COUPON = 3;
    /**
     * 消费水平,4:购买过(消费行为)
     */
    public static final int CONSUMPTION_ACTION_PURCHASE_ONCE = 4;
    /**
     * 消费水平,5:重复购买(消费行为)
     */
    public static final int CONSUMPTION_ACTION_PURCHASE_MANY_TIMES = 5;

    /**
     * 最近访问时间 1-昨天；2-最近7天；3-最近30天
     *
     */
    public static final int VISIT_DATE_YESTERDAY = 1;
    public static final int VISIT_DATE_LAST_7_DAYS = 2;
    public static final int VISIT_DATE_LAST_30_DAYS = 3;


    /**
     * 用户性别 0-不限；1-男；2-女 3-未知
     */
    public static final int USER_GENDER_BOY = 1;
    public static final int USER_GENDER_GIRL = 2;
    public static final int USER_GENDER_OTHER = 3;


    /**
     * 会员等级 1:非会员, 2:普通会员, 3:订阅会员
     *
     */
    public static final int MEMBER_TYPE_NONE = 1;
    public static final int MEMBER_TYPE_ORDINARY = 2;
    public static final int MEMBER_TYPE_SVIP = 3;


    /**
     * 推送状态: 1:用户开启推送, 2:用户关闭推送
     *
     */
    public static final int PUSH_STATE_ENABLE = 1;
    public static final int PUSH_STATE_DISABLE = 2;


    /**
     * 是否有手机号: 1-有手机号；2-无手机号
     *
     */
    public static final int USER_INFO_HAVE_PHONENUMBER = 1;
    public static final int USER_INFO_NO_PHONENUMBER = 2;

    /**
     * 用户来源
     * 用户来源：1-扫小程序码进商城；2-别人商城分享进来；
     * 3-社群分享进来；
     * 4-付款进来；5-公众号模板进来；
     * 6-小程序公众号自动回复进来；
     * 7-任务栏最近使用进来；8-任务栏我的小程序进来；
     * 9-其他
     */
    public static final int VISIT_FROM_QR_CODE = 1;//1-扫小程序码进商城
    public static final int VISIT_FROM_FRIEND_SHARE = 2;//2-别人商城分享进来
    public static final int VISIT_FROM_GROUP_SHARE = 3;//3-社群分享进来
    public static final int VISIT_FROM_PAYMENT = 4;//4-付款进来
    public static final int VISIT_FROM_TEMPLATE_MESSAGE = 5;//公众号模板进来
    public static final int VISIT_FROM_WCHAT_GUIDE = 6;//6-小程序公众号自动回复进来
    public static final int VISIT_FROM_TASKBAR_RECENTLY_USED = 7;//7-任务栏最近使用进来
    public static final int VISIT_FROM_TASKBAR_MY_MINIPROGRAM = 8;//8-任务栏我的小程序进来
    public static final int VISIT_FROM_OTHERS = 9;//9-其他

    /**
     * Sources 13 to 16 continue the 1-to-9 list above and are declared in descending order; no
     * constant here takes 10, 11 or 12.
     */
    public static final int VISIT_FROM_MMP_JUMP = 16;//16-从其它小程序跳转进来
    public static final int VISIT_FROM_WCHAT_PUBLIC_ACCOUNT = 15;//15-公众号页面
    public static final int VISIT_FROM_WCHAT_SEARCH = 14;//14-公众号搜索结果页
    public static final int VISIT_FROM_FRIEND_CIRCLE_AD = 13;//13-朋友圈广告

    /**
     * 消费水平：1-未消费；2-加入购物车；3-领取优惠券；4-成功下单但-未支付；5-成功支付
     */
    private int consumerLevel;
    /**
     * 默认 0， 0表示 全部；
     * 昨天-1 默认 0 ，0表示全部
     * 最近7天-2 默认 0， 0表示 2天-7天内；
     * 最近30天-3 默认 0，0表示30天-30天后
     *
     */
    private int dateRange;
    /**
     * 用户性别, 1-男；2-女; 3-未知
     */
    private int gender;
    /**
     * 当天user：增量用户
     * 昨天user：新增但未下单用户
     */
    private int today;
    /**
     * Member-level filter; like the other int filters, 0 leaves it unset for isDefaultData.
     */
    private int memberLevel;

    /**
     * isDefaultData does not examine these three string fields, so an object with only these set
     * still counts as default.
     */
    private String lastTime;
    private String payNum;
    private String paySum;


    /**
     * Push state, phone presence and source codes; each is one of the seven ints that
     * isDefaultData requires to be 0.
     */
    private int pushStatus;
    private int userPhone;
    private int userSouce;


    /**
     * pageNumber defaults to 0 and pageSize to 30; neither affects isDefaultData, so changing the
     * paging never makes a filter non-default.
     */
    private int pageNumber;
    private int pageSize = 30;

    //本地用
    @JsonIgnore
    private String fillterInfo;

    public int getConsumerLevel() {
        return consumerLevel;
    }

    public void setConsumerLevel(int consumerLevel) {
        this.consumerLevel = consumerLevel;
    }

    public int getDateRange() {
        return dateRange;
    }

    public void setDateRange(int dateRange) {
        this.dateRange = dateRange;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getToday() {
        return today;
    }

    public void setToday(int today) {
        this.today = today;
    }

    public int getMemberLevel() {
        return memberLevel;
    }

    public void setMemberLevel(int memberLevel) {
        this.memberLevel = memberLevel;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getLastTime() {
        return lastTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public String getPayNum() {
        return payNum;
    }

    public void setPayNum(String payNum) {
        this.payNum = payNum;
    }

    public String getPaySum() {
        return paySum;
    }

    public void setPaySum(String paySum) {
        this.paySum = paySum;
    }

    public int getPushStatus() {
        return pushStatus;
    }

    public void setPushStatus(int pushStatus) {
        this.pushStatus = pushStatus;
    }

    public int getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(int userPhone) {
        this.userPhone = userPhone;
    }

    public int getUserSouce() {
        return userSouce;
    }

    public void setUserSouce(int userSouce) {
        this.userSouce = userSouce;
    }

    public String getFillterInfo() {
        return fillterInfo;
    }

    public void setFillterInfo(String fillterInfo) {
        this.fillterInfo = fillterInfo;
    }

    /**
     * Returns true for null, or when consumerLevel, dateRange, gender, memberLevel, pushStatus,
     * userPhone and userSouce are all 0; today, the strings and the paging are not checked. For
     * example, gender set to 2 gives false, while pageNumber set to 5 alone still gives true.
     */
    public static boolean isDefaultData(VisitorFilterData data){
        if(data==null)return true;
        return !(data.getConsumerLevel()!=0||data.getDateRange()!=0||
                data.getGender()!=0||data.getMemberLevel()!=0||data.getPushStatus()!=0
                ||data.getUserPhone()!=0||data.getUserSouce()!=0);
    }

    @Override
    public String toString() {
        // Lists every field except today and fillterInfo.
        return "VisitorFilterData{" +
                "lastTime='" + lastTime + '\'' +
                ", payNum='" + payNum + '\'' +
                ", paySum='" + paySum + '\'' +
                ", consumerLevel=" + consumerLevel +
                ", dateRange=" + dateRange +
                ", gender=" + gender +
                ", memberLevel=" + memberLevel +
                ", pushStatus=" + pushStatus +
                ", userPhone=" + userPhone +
                ", userSouce=" + userSouce +
                ", pageNumber=" + pageNumber +
                ", pageSize=" + pageSize +
                '}';
    }

    /**
     * super.clone copies each field, and since all fields are primitives or immutable Strings, the
     * copy can be changed without affecting the source. Because the class implements Cloneable,
     * this class never enters the catch branch, which prints the trace and returns null. Callers
     * must cast the returned Object.
     */
    @Override
    public Object clone() {
        Object obj = null;
        try {
            obj = super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return obj;
    }
}
