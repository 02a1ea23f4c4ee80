/*
 * Holds one account's profile as parsed from server JSON, which both Jackson and Gson can read,
 * and derives edition and feature checks from its raw codes. Many int flags use 2 for on and 1 for
 * off, and helpers such as isOpenPersonelFunc, sourceFromTB and isHasBuyQun test for 2.
 * goodsRecommendNum, goodsTopNum and isAuthorized are documented the other way round. Edition
 * checks combine orgXcxType with accountType: isNewUser holds only for accountType 3 outside a
 * staff client, and that one result lowers isProAccount, isProfessionalEdition, isProSheQunAccount
 * and the text from getEditionName. Equality and hashing depend on userId alone.
 */
package com.briralia.handshop.modle;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;
import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.utils.DataUtil;

import java.io.Serializable;

/**
 * Lets Jackson skip server keys that match no property instead of failing the whole parse.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class User implements Serializable {

    /**
     * The only accountType value this class treats specially: both isExpire and isNewUser test for
     * it.
     */
    public final static int ACCOUNT_TYPE_3 = 3;//到期用户
    /**
     * Default for accountType, so a freshly built User is neither expired nor new until a value is
     * set.
     */
    public final static int ACCOUNT_TYPE_4 = 4;

    /**
     * businessSource codes; sourceFromTB compares against the literal 2, which equals
     * BUSINESS_SOURCE_TAOBAO.
     */
    public static final int BUSINESS_SOURCE_NONE = 1;
    public static final int BUSINESS_SOURCE_TAOBAO = 2;

    /**
     * Checked by isAdvancedAccount and named in getEditionName; being above 3, it also passes
     * isProSheQunAccount.
     */
    public final static int OGR_XCX_TYPE_ADVANCED = 15;// 15：商盟版
    /**
     * Shares the value 1 with ORG_XCX_TYPE_BASIC and is not referenced elsewhere in this class.
     */
    public final static int SHOP_TYPE_ORDINARY = 1;// 1=>"普通企业",
    // 1：基础版（支持商盟商城）
    public final static int ORG_XCX_TYPE_BASIC = 1;
    // 3：专业版
    public final static int ORG_XCX_TYPE_PROFESSIONAL = 3;
    // 9 社群版
    public final static int ORG_XCX_TYPE_SHEQUN = 9;

    /**
     * channelVersion codes; only E (5) and F (6) are tested, in isNewUserChannelEF.
     */
    public static final int CHANGEL_VERSION_A = 1;
    public static final int CHANGEL_VERSION_B = 2;
    public static final int CHANGEL_VERSION_C = 3;
    public static final int CHANGEL_VERSION_D = 4;
    public static final int CHANGEL_VERSION_E = 5;
    public static final int CHANGEL_VERSION_F = 6;


    /**
     * orgBusinessType=1 烟草行业
     * orgBusinessType=2 非烟草行业
     */
    private int orgBusinessType;

    /**
     * Read through getNoEncryPwd, which turns null into an empty string.
     */
    private String noEncryPwd;// 密码信息，连接H5用

    /**
     * Stays null until set; getToken returns an empty string in that case, so callers can build
     * requests without a null check.
     */
    private String token;
    private String orgName = "";
    private String logo = "";
    private long userId;
    @SerializedName("orgIdStaff")
    private long orgId;//登员工账户时，服务器返回的orgId为员工id。。。。。
    /**
     * An int, whereas orgId is a long.
     */
    @SerializedName("orgId")
    private int orgIdX;//员工orgId正常的orgId
    private String qrCode = "";// 用于生成邀请好友的二维码
    private String squareQrCode = "";// 用于生成邀请员工的吸粉码
    private String indexQrCode;// 用于小程序首页二维码
    /**
     * Names the JSON key explicitly, because Jackson would otherwise derive the name openPay from
     * the isOpenPay/setOpenPay accessor pair.
     */
    @JsonProperty("isOpenPay")
    private boolean isOpenPay;
    @JsonIgnore
    public boolean isOpenPay() {
        return isOpenPay;
    }

    public void setOpenPay(boolean openPay) {
        isOpenPay = openPay;
    }

    @JsonProperty("enableCs")
    private boolean enableCs;

    /**
     * 是否第四版（新版本）用户（显示唐钻菜单）
     */
    protected int enableTangZuan;

    /**
     * 小程序类型，  新版：3  旧版：1(适用旧入口)
     */
    private int orgXcxType;
    private int enableOffLinePay;//是否开通当面付 1 关闭 2 开启
    private int payType;//支付方式 1原始第三方支付，2线下支付
    private long mchid;

    private String address = "";

    private String phoneNumber;

    private int communityId;//社群id

    private int isSupportRefund;//是否支持主动退款 2支持 1不支持
    private int enableCommunity;//是否店铺品牌版开启 社群功能 2 开启 1 关闭
    private int enableShowAllCategory;//商品分店隐藏全部分类 2  显示 1 隐藏
    private int enableAssistant;//是否开启业务员表单收集 2 开启 1 关闭

    private String unionid;//微信unionid
    private String weChatNickName;//微信昵称
    /**
     * setAccountType clamps negative input to 0 before storing it here.
     */
    private int accountType = ACCOUNT_TYPE_4;//到期普通用户：3
    /**
     * Starts at 1 (off) instead of the int default of 0.
     */
    private int xcxLive = 1;//是否开启直播功能 1关闭 2开启
    private int hasUnReceiveCoupon;//	是否有未领取的优惠券 1 不 2 是
    private int hasUnUseCoupon;//	是否有未使用的优惠券 1 不 2 是

    /**
     * isAuthorized
     * 1=>"已授权微信连我》》",
     * 2=>"去授权微信连我》》"
     */
    private int isAuthorized;

    private String exampleXcxUserName;//小程序体验二维码   默认的是UserName
    private String exampleXcxPath;//小程序体验二维码   默认的是Path

    private int channelVersion;//账号渠道版本  账号功能类型 1 A版本 2 B版本
    private int hasBuyQun;//是否购买过我们的社群 1否 2是
    private long expireTime;//到期时间
    private int isShowZiXunShi;//是否展示资讯识 1否 2展示
    private int enableShiPinDaiHuo;//是否开启视频带货功能 1 否 2 是

    String account;
    String password;
    private int businessSource;//营销页面来源 1没有 2分销那边分享出来的

    private int goodsRecommendNum;//是否启用商品推荐数 1 启用 2 不启用
    private int goodsTopNum;//是否启用商品置顶数 1 启用 2 不启用
    /**
     * Only the value 2 turns on isOpenPersonelFunc, and there is no getter for the raw code.
     */
    private int personel;
    @JsonProperty("isPartition")
    private boolean isPartition;//是否为营销云抖音零售分销分销渠道独有
    private boolean toHtmlLogin;//是否通过小程序H5登录跳转进入的平台 用于控制一些无法再小程序H5内部处理的逻辑

    public int getGoodsRecommendNum() {
        return goodsRecommendNum;
    }

    /**
     * An unset field (0) and the value 1 both give false.
     */
    public boolean isOpenPersonelFunc() {
        return personel == 2;
    }

    public void setPersonel(int personel) {
        this.personel = personel;
    }

    public int getBusinessSource() {
        return businessSource;
    }

    public void setBusinessSource(int businessSource) {
        this.businessSource = businessSource;
    }

    /**
     * An unset field (0) reads as false, the same as BUSINESS_SOURCE_NONE.
     */
    public boolean sourceFromTB() {
        return businessSource == 2;
    }

    public void setGoodsRecommendNum(int goodsRecommendNum) {
        this.goodsRecommendNum = goodsRecommendNum;
    }

    /**
     * True only for orgBusinessType 1; the unset value 0 gives false.
     */
    public boolean isYAMAccount() {
        return getOrgBusinessType() == 1;
    }

    /**
     * 基础版（支持商盟商城）
     */
    public boolean isBasicEdition() {
        // Tests the raw type only, so unlike the professional check it ignores accountType.
        return getOrgXcxType() == ORG_XCX_TYPE_BASIC;
    }

    public boolean isProfessionalEdition() {
        // Applies the same test as isProAccount. For example, orgXcxType 3 with accountType 3 on a
        // non-staff client gives false.
        return getOrgXcxType() == ORG_XCX_TYPE_PROFESSIONAL && !isNewUser();
    }

    /**
     * Maps orgXcxType to a display name; type 3 shows 免费版 instead of 专业版 while isNewUser is true.
     * Codes not listed, including the unset 0 and SHOP_TYPE_ORDINARY's duplicate 1 (which maps to
     * 基础版), fall through and leave the empty string.
     */
    public String getEditionName() {
        String name = "";
        switch (orgXcxType) {
            case OGR_XCX_TYPE_ADVANCED:
                name = "商盟版";
                break;
            case ORG_XCX_TYPE_PROFESSIONAL:
                name = isNewUser() ? "免费版" : "专业版";
                break;
            case ORG_XCX_TYPE_BASIC:
                name = "基础版";
                break;
            case ORG_XCX_TYPE_SHEQUN:
                name = "社群版";
                break;
        }
        return name;
    }

    public int getGoodsTopNum() {
        return goodsTopNum;
    }

    public void setGoodsTopNum(int goodsTopNum) {
        this.goodsTopNum = goodsTopNum;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public String getSquareQrCode() {
        return squareQrCode;
    }

    public void setSquareQrCode(String squareQrCode) {
        this.squareQrCode = squareQrCode;
    }

    public String getToken() {
        return token == null ? "" : token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getOrgId() {
        return orgId;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public boolean isEnableCs() {
        return enableCs;
    }

    public void setEnableCs(boolean enableCs) {
        this.enableCs = enableCs;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getOrgXcxType() {
        return orgXcxType;
    }

    public void setOrgXcxType(int orgXcxType) {
        this.orgXcxType = orgXcxType;
    }


    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getIndexQrCode() {
        return indexQrCode;
    }

    public void setIndexQrCode(String indexQrCode) {
        this.indexQrCode = indexQrCode;
    }

    public int getEnableOffLinePay() {
        return enableOffLinePay;
    }

    public int getIsSupportRefund() {
        return isSupportRefund;
    }

    public void setIsSupportRefund(int isSupportRefund) {
        this.isSupportRefund = isSupportRefund;
    }

    public void setEnableOffLinePay(int enableOffLinePay) {
        this.enableOffLinePay = enableOffLinePay;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public boolean isToHtmlLogin() {
        return toHtmlLogin;
    }

    public void setToHtmlLogin(boolean toHtmlLogin) {
        this.toHtmlLogin = toHtmlLogin;
    }

    public long getMchid() {
        return mchid;
    }

    public void setMchid(long mchid) {
        this.mchid = mchid;
    }

    public int getCommunityId() {
        return communityId;
    }

    public void setCommunityId(int communityId) {
        this.communityId = communityId;
    }

    @Override
    public boolean equals(Object obj) {
        // null and any object that is not a User give false. Two instances with the same userId
        // are equal even if every other field differs.
        if (obj instanceof User) {
            User user = (User) obj;
            return user.userId == userId;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits as Long.hashCode does: userId 0x100000002 gives 1 ^ 2 =
        // 3. It stays consistent with equals because both read only userId.
        return (int) (userId ^ (userId >>> 32));
    }

    public int getOrgBusinessType() {
        return orgBusinessType;
    }

    public void setOrgBusinessType(int orgBusinessType) {
        this.orgBusinessType = orgBusinessType;
    }

    public boolean isPartition() {
        return isPartition;
    }

    public void setPartition(boolean partition) {
        isPartition = partition;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getEnableCommunity() {
        return enableCommunity;
    }

    public void setEnableCommunity(int enableCommunity) {
        this.enableCommunity = enableCommunity;
    }

    public int getOrgIdX() {
        return orgIdX;
    }

    public void setOrgIdX(int orgIdX) {
        this.orgIdX = orgIdX;
    }

    public int getEnableShowAllCategory() {
        return enableShowAllCategory;
    }

    public void setEnableShowAllCategory(int enableShowAllCategory) {
        this.enableShowAllCategory = enableShowAllCategory;
    }

    public int getEnableAssistant() {
        return enableAssistant;
    }

    public void setEnableAssistant(int enableAssistant) {
        this.enableAssistant = enableAssistant;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getWeChatNickName() {
        return weChatNickName;
    }

    public void setWeChatNickName(String weChatNickName) {
        this.weChatNickName = weChatNickName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public int getAccountType() {
        return accountType;
    }

    public void setAccountType(int accountType) {
        // Clamps negative codes: setAccountType(-1) stores 0, which matches neither 3 nor the
        // default 4.
        if (accountType < 0) {
            accountType = 0;
        }
        this.accountType = accountType;
    }


    public int getEnableTangZuan() {
        return enableTangZuan;
    }

    public void setEnableTangZuan(int enableTangZuan) {
        this.enableTangZuan = enableTangZuan;
    }

    public String getNoEncryPwd() {
        return noEncryPwd == null ? "" : noEncryPwd;
    }

    public void setNoEncryPwd(String noEncryPwd) {
        this.noEncryPwd = noEncryPwd;
    }

    public int getIsAuthorized() {
        return isAuthorized;
    }

    public void setIsAuthorized(int isAuthorized) {
        this.isAuthorized = isAuthorized;
    }

    public String getExampleXcxUserName() {
        return exampleXcxUserName;
    }

    public void setExampleXcxUserName(String exampleXcxUserName) {
        this.exampleXcxUserName = exampleXcxUserName;
    }

    public String getExampleXcxPath() {
        return exampleXcxPath;
    }

    public void setExampleXcxPath(String exampleXcxPath) {
        this.exampleXcxPath = exampleXcxPath;
    }

    public int getChannelVersion() {
        return channelVersion;
    }

    public void setChannelVersion(int channelVersion) {
        this.channelVersion = channelVersion;
    }

    public int getHasBuyQun() {
        return hasBuyQun;
    }

    /**
     * True only for the code 2; 0 and 1 give false.
     */
    public boolean isHasBuyQun() {
        return hasBuyQun == 2;
    }

    public void setHasBuyQun(int hasBuyQun) {
        this.hasBuyQun = hasBuyQun;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public int getIsShowZiXunShi() {
        return isShowZiXunShi;
    }

    public void setIsShowZiXunShi(int isShowZiXunShi) {
        this.isShowZiXunShi = isShowZiXunShi;
    }

    public int getEnableShiPinDaiHuo() {
        return enableShiPinDaiHuo;
    }

    public void setEnableShiPinDaiHuo(int enableShiPinDaiHuo) {
        this.enableShiPinDaiHuo = enableShiPinDaiHuo;
    }

    public boolean isAuthorized() {
        // Passes the raw code to DataUtil.isOpen, which decides which values count as authorized.
        return DataUtil.isOpen(getIsAuthorized());
    }

    public boolean isNewUser() {
        // Needs accountType 3 and a false result from AccountHelper.isStaffClient(). On a staff
        // client the same account is never reported as new, though isExpire still reports it as
        // expired.
        return accountType == 3 && !AccountHelper.isStaffClient();
    }

    public boolean isExpire() {
        // Checks accountType alone, without the staff-client condition that isNewUser adds.
        return accountType == 3;
    }

    /**
     * 是否专业版
     */
    public boolean isProAccount() {
        return getOrgXcxType() == ORG_XCX_TYPE_PROFESSIONAL && !isNewUser();
    }

    /**
     * 是否专业版及以上包含专业版 社群版
     */
    public boolean isProSheQunAccount() {
        // Because this uses >=, types 3, 9 and 15 all pass, as does any higher code; 1 and the
        // unset 0 fail.
        return getOrgXcxType() >= ORG_XCX_TYPE_PROFESSIONAL && !isNewUser();
    }

    public boolean isAdvancedAccount() {
        // Ignores accountType, unlike the professional checks.
        return getOrgXcxType() == OGR_XCX_TYPE_ADVANCED;
    }

    public int getXcxLive() {
        return xcxLive;
    }

    public void setXcxLive(int xcxLive) {
        this.xcxLive = xcxLive;
    }

    public int getHasUnReceiveCoupon() {
        return hasUnReceiveCoupon;
    }

    public void setHasUnReceiveCoupon(int hasUnReceiveCoupon) {
        this.hasUnReceiveCoupon = hasUnReceiveCoupon;
    }

    public int getHasUnUseCoupon() {
        return hasUnUseCoupon;
    }

    public void setHasUnUseCoupon(int hasUnUseCoupon) {
        this.hasUnUseCoupon = hasUnUseCoupon;
    }

    public boolean isNewUserChannelEF() {
        // For example, accountType 3 on a non-staff client with channelVersion 5 gives true, while
        // channelVersion 4 gives false.
        return isNewUser() && (channelVersion == CHANGEL_VERSION_F || channelVersion == CHANGEL_VERSION_E);
    }

}
