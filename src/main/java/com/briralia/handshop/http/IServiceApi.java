/*
 * Declares the app's HTTP endpoints as a Retrofit interface: each method binds one server path, or
 * a URL the caller passes in, to an Observable of the reply. Most replies are an HttpResult
 * envelope around either a typed model or an untyped JsonNode tree. Form methods send each @Field
 * as a key in an application/x-www-form-urlencoded body. JSON methods serialise a single @Body
 * object, and GET methods put their @Query values into the URL. A boxed Long or Integer argument
 * left null is dropped from the form or query, while primitive int and long arguments are always
 * sent. Paths that start with a slash resolve from the host root, and paths without one resolve
 * against the base URL's own path, so the two spellings reach the same endpoint only when the base
 * URL has no path.
 */
package com.briralia.handshop.http;

import com.fasterxml.jackson.databind.JsonNode;
import com.briralia.handshop.modle.AppVersion;
import com.briralia.handshop.modle.BargainModel;
import com.briralia.handshop.modle.CashCoupon;
import com.briralia.handshop.modle.CategoryInfo;
import com.briralia.handshop.modle.Classification;
import com.briralia.handshop.modle.DistributionMemberInfo;
import com.briralia.handshop.modle.GetIsExpireTimeResp;
import com.briralia.handshop.modle.GoodCategoryInfo;
import com.briralia.handshop.modle.IconSystem;
import com.briralia.handshop.modle.MembershipCardSettingData;
import com.briralia.handshop.modle.PageInfo;
import com.briralia.handshop.modle.PayInfo;
import com.briralia.handshop.modle.ReceiptRecord;
import com.briralia.handshop.modle.RecordStatisticsInfo;
import com.briralia.handshop.modle.RenewPackageInfo;
import com.briralia.handshop.modle.RenewRecordInfo;
import com.briralia.handshop.modle.Res.AuditStatusData;
import com.briralia.handshop.modle.Res.AuthorizeData;
import com.briralia.handshop.modle.Res.BindStatusResp;
import com.briralia.handshop.modle.Res.ComplexCoupon;
import com.briralia.handshop.modle.Res.ContributionDetails;
import com.briralia.handshop.modle.Res.DeliveryFreightResp;
import com.briralia.handshop.modle.Res.DevelopFriendsData;
import com.briralia.handshop.modle.Res.DynamicGroupInfo;
import com.briralia.handshop.modle.Res.DynamicMessageSetting;
import com.briralia.handshop.modle.Res.EmployeeListData;
import com.briralia.handshop.modle.Res.GetShareInfoResp;
import com.briralia.handshop.modle.Res.GoldCoinTransactionData;
import com.briralia.handshop.modle.Res.GoldCoinTransactionRecordData;
import com.briralia.handshop.modle.Res.GoodsSupply;
import com.briralia.handshop.modle.Res.IMMessage;
import com.briralia.handshop.modle.Res.LoginResp;
import com.briralia.handshop.modle.Res.MemberCenterData;
import com.briralia.handshop.modle.Res.MemberDetailData;
import com.briralia.handshop.modle.Res.MemberTransactionRecordData;
import com.briralia.handshop.modle.Res.MessageNotificationSettingData;
import com.briralia.handshop.modle.Res.MoveGoodInfo;
import com.briralia.handshop.modle.Res.MoveTaskInfo;
import com.briralia.handshop.modle.Res.MyMembersData;
import com.briralia.handshop.modle.Res.NoticeData;
import com.briralia.handshop.modle.Res.NoticeType;
import com.briralia.handshop.modle.Res.RechargeInfo;
import com.briralia.handshop.modle.Res.RefundStatusStatistics;
import com.briralia.handshop.modle.Res.ReturnQuotaResp;
import com.briralia.handshop.modle.Res.RewardMoneyData;
import com.briralia.handshop.modle.Res.RewardPreListData;
import com.briralia.handshop.modle.Res.SecretaryNotificationInfo;
import com.briralia.handshop.modle.Res.ServerMarketRecords;
import com.briralia.handshop.modle.Res.ShopData;
import com.briralia.handshop.modle.Res.ShopLabels;
import com.briralia.handshop.modle.Res.SystemMessages;
import com.briralia.handshop.modle.Res.TimeLineInfo;
import com.briralia.handshop.modle.Res.UpgradeResp;
import com.briralia.handshop.modle.Res.VipMemberSettingData;
import com.briralia.handshop.modle.Res.VisitorDetails;
import com.briralia.handshop.modle.Res.VisitorSourceData;
import com.briralia.handshop.modle.Res.WebLoginInfoData;
import com.briralia.handshop.modle.SPTemplateInfo;
import com.briralia.handshop.modle.ShareRecordInfo;
import com.briralia.handshop.modle.SpreadInfo;
import com.briralia.handshop.modle.StaffOrderInfo;
import com.briralia.handshop.modle.UpgradePackageInfo;
import com.briralia.handshop.modle.User;
import com.briralia.handshop.modle.VisitRecordInfo;
import com.briralia.handshop.modle.XcxPackageInfo;
import com.briralia.handshop.modle.coupon.DedcutCoupon;
import com.briralia.handshop.modle.dynamic.AllDynamicReqData;
import com.briralia.handshop.modle.dynamic.Dynamic;
import com.briralia.handshop.modle.dynamic.DynamicReqData;
import com.briralia.handshop.modle.dynamic.FansGroup;
import com.briralia.handshop.modle.dynamic.OnlineProductReqData;
import com.briralia.handshop.modle.navigator.HomeMenuIconNavigator;
import com.briralia.handshop.modle.order.BuyRecord;
import com.briralia.handshop.modle.pingtuan.CanTuanInfoModel;
import com.briralia.handshop.modle.pingtuan.PingTuanDetailsModel;
import com.briralia.handshop.modle.pingtuan.PingTuanInfoModle;
import com.briralia.handshop.modle.req.DeliveryFreightReq;
import com.briralia.handshop.modle.req.FollowListReqData;
import com.briralia.handshop.modle.req.IconCustomSort;
import com.briralia.handshop.modle.req.MemberNotesData;
import com.briralia.handshop.modle.req.OrderSearchReq;
import com.briralia.handshop.modle.req.ProductDistributionSettingData;
import com.briralia.handshop.modle.req.PushMessageInfo;
import com.briralia.handshop.modle.req.ReqGenerateGoods;
import com.briralia.handshop.modle.req.ReqGoodsAdd;
import com.briralia.handshop.modle.req.ReqRechargeReturnSettingData;
import com.briralia.handshop.modle.req.SessionType;
import com.briralia.handshop.modle.req.VisitorFilterData;
import com.briralia.handshop.modle.spread.PromoCode;
import com.briralia.handshop.modle.spread.WithdrawaDetail;
import com.briralia.handshop.modle.staff.PersonnelInfo;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 *api
 */
public interface IServiceApi {

    /**
     * 获取用户详细资料
     *
     * @return HttpResult<JsonNode>
     */
    @POST
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Observable<HttpResult<JsonNode>> getUserDetailInfo(@Url String url, @Field("username") String deviceToken);

    /**
     * 批量获取图片指纹
     *
     * @param urls 图片url列表
     * @return 图片指纹列表
     */
    @Multipart
    @POST("/app/orgMoment/getFingerprint")
    Observable<HttpResult<JsonNode>> getImageFinger(@Part List<MultipartBody.Part> urls);

    /**
     * 获取推广信息
     *
     * @param url         获取推广信息地址
     * @param startTime
     * @param endTime
     * @param orderStatus
     * @param search      搜索条件
     * @return List<SpreadInfo>
     */
    @FormUrlEncoded
    @POST
    Observable<HttpResult<List<SpreadInfo>>> spreadList(@Url String url, @Field("start_time") Long startTime, @Field("end_time") Long endTime, @Field("pay_type") int orderStatus, @Field("search_keyword") String search);

    /**
     * 获取提现详情
     *
     * @param url          详情地址
     * @param withDrawaNum 提现编号
     * @return
     */
    @FormUrlEncoded
    @POST
    Observable<HttpResult<WithdrawaDetail>> withdrawadetail(@Url String url, @Field("orderno") String withDrawaNum);


    /**
     * 分销中心福利接口
     *
     * @param url
     * @return
     */
    @POST
    Observable<HttpResult<JsonNode>> spreadReward(@Url String url);


    /**
     * 领取福利接口
     *
     * @param url
     * @return
     */
    @FormUrlEncoded
    @POST
    Observable<HttpResult<JsonNode>> spreadPower(@Url String url , @Field("type") int type);

    /**
     * 提现操作
     *
     * @param url              提现操作地址
     * @return
     */
    @POST
    Observable<HttpResult<JsonNode>> cashWithdrawal(@Url String url);


    /**
     * Takes its whole address from url, so an absolute URL bypasses the base URL; no fields are
     * sent, and the reply data is mapped onto PromoCode.
     */
    @POST
    Observable<HttpResult<PromoCode>> promoCode(@Url String url);

    /**
     * 品牌页列表接口
     */
    @POST("app/category/getAllByOrgId")
    Observable<HttpResult<JsonNode>> getAllCategoryList();

    /**
     * 分销中心 - 店铺统计
     */
    @GET("/org/shop/count")
    Observable<HttpResult<JsonNode>> getDynamicMessageStatistics();

    /**
     * 分销中心 - 关注店铺
     *
     * @param currentPosition
     * @param pageSize
     */
    @POST("/org/shop/follow/list")
    @FormUrlEncoded
    Observable<HttpResult<JsonNode>> getFollowShops(@Field("startId") Long currentPosition, @Field("count") Long pageSize);

    /**
     * 分销中心 - 获取动态对应的分组
     *
     * @param followedOrgId 关注的店铺id
     */
    @POST("/org/shop/follow/group/set")
    @FormUrlEncoded
    Observable<HttpResult<List<DynamicGroupInfo>>> getDynamicGroups(@Field("followedOrgId") long followedOrgId);

    /**
     * 分销中心 - 关注店铺
     *
     * @param followedOrgId
     */
    @POST("/org/shop/fans/follow")
    @FormUrlEncoded
    Observable<HttpResult<JsonNode>> followDynamicMessage(@Field("followedOrgId") long followedOrgId);

    /**
     * 分销中心 - 取消店铺
     *
     * @param followedOrgId
     */
    @POST("/org/shop/fans/cancelFollow")
    @FormUrlEncoded
    Observable<HttpResult<JsonNode>> cancelFollowDynamicMessage(@Field("followedOrgId") long followedOrgId);


    /**
     * 保存聚焦的动态状态
     *
     * @return
     */
    @POST("/org/shop/follow/group/setFinish")
    Observable<HttpResult<JsonNode>> updateDynamicGroupSetting(@Body HashMap<String, Object> map);

    /**
     * 获取分销中心动态推送接口
     *
     * @return
     */
    @POST("/org/shop/follow/list")
    Observable<HttpResult<JsonNode>> getFollowList(@Body FollowListReqData data);

    /**
     * 获取聚焦的分组列表
     *
     * @return
     */
    @GET("/org/shop/follow/group/list")
    Observable<HttpResult<JsonNode>> getFollowGroupList();

    /**
     * 检查IM是否给用户发送过消息
     *
     * @param toOrgId
     * @return
     */
    @POST(value = "/im/getMessages")
    @Headers("LoggingInterceptorLevel:none")
    @FormUrlEncoded
    Observable<HttpResult<JsonNode>> getIMMessages(@Field("orgId") long toOrgId);

    /**
     * 同步单条动态信息
     *
     * @param momentId
     * @param originalOrgId
     * @return
     */
    @FormUrlEncoded
    @POST("/app/orgMoment/singleSyncMoment")
    Observable<HttpResult<JsonNode>> synDynamicMessage(@Field("momentId") long momentId, @Field("originalOrgId") long originalOrgId);

    /**
     * 通过机构id获取机构信息
     *
     * @param orgId
     * @return
     */
    @POST("/app/org/queryByOrgId")
    @FormUrlEncoded
    Observable<HttpResult<JsonNode>> getOrgInfo(@Field("orgId") long orgId);

    /**
     * 通过机构id获取欢迎语信息
     *
     * @param orgId
     * @return
     */
    @POST("/app/org/greet/findByOrgId")
    @FormUrlEncoded
    Observable<HttpResult<JsonNode>> getSayHelloInfo(@Field("orgId") long orgId);

    /**
     * 查询体验码
     *
     * @return
     */
    @POST("/app/storeClone/xcx/experienceCode/query")
    Observable<HttpResult<JsonNode>> queryExperienceCode();

    /**
     * 启动克隆
     *
     * @param cloneCodeId
     * @param isClearData
     * @param pwd
     * @param styleType
     * @return
     */
    @POST("/app/storeClone/start")
    @FormUrlEncoded
    Observable<HttpResult<JsonNode>> startClone(@Field("cloneCodeId") long cloneCodeId, @Field("isClearData") int isClearData,
                                                @Field("pwd") String pwd, @Field("styleType") int styleType);

    /**
     * 查询克隆状态
     *
     * @param state
     * @return
     */
    @POST("/app/storeClone/status/query")
    @FormUrlEncoded
    Observable<HttpResult<JsonNode>> queryCloneState(@Field("id") int state);

    /**
     * 查询开放状态
     *
     * @return
     */
    @POST("/app/storeClone/enable/query")
    Observable<HttpResult<JsonNode>> queryCloneableState();

    /**
     * 查询克隆码
     *
     * @param type
     * @return
     */
    @POST("/app/storeClone/code/query")
    @FormUrlEncoded
    Observable<HttpResult<JsonNode>> queryCloneCode(@Field("type") int type);

    /**
     * 重置克隆码
     *
     * @param type
     * @return
     */
    @POST("/app/storeClone/code/reset")
    @FormUrlEncoded
    Observable<HttpResult<JsonNode>> resetCloneCode(@Field("type") int type);

    /**
     * 查询克隆机会
     *
     * @return
     */
    @POST("/app/storeClone/cloneNum/query")
    Observable<HttpResult<JsonNode>> queryCloneNum();

    /**
     * 查询克隆历史
     *
     * @param currentPage
     * @param pageSize
     * @return
     */
    @POST("/app/storeClone/history/list")
    @FormUrlEncoded
    Observable<HttpResult<JsonNode>> queryCloneHistory(@Field("pageNum") int currentPage, @Field("pageSize") int pageSize);

    /**
     * 更新开放状态
     *
     * @param cloneableState
     * @return
     */
    @POST("/app/storeClone/enable/update")
    @FormUrlEncoded
    Observable<HttpResult<JsonNode>> updateCloneableState(@Field("enableClone") int cloneableState);

    /**
     * 获取克隆店铺类型
     *
     * @param sourceOrgId
     * @return
     */
    @POST("/app/storeClone/modelshop/query")
    @FormUrlEncoded
    Observable<HttpResult<JsonNode>> queryCloneShopType(@Field("sourceOrgId") int sourceOrgId);

    /**
     * 查询被克隆的店铺
     *
     * @param cloneCodeId
     * @return
     */
    @POST("/app/storeClone/modelshop/query")
    @FormUrlEncoded
    Observable<HttpResult<JsonNode>> queryCloneShopType(@Field("id") long cloneCodeId);

    /**
     * 查询可以做模板的店铺
     *
     * @return
     */
    @GET("/app/storeClone/xcxInfo")
    Observable<HttpResult<JsonNode>> getMMPInfo();

    /**
     * 检查是否已有小程序
     *
     * @return
     */
    @POST("/app/storeClone/check/hasXcx")
    Observable<HttpResult<JsonNode>> hasXcx();

    /**
     * 同步动态信息
     *
     * @param info        需要同步的动态信息
     * @return
     */
    @POST("/app/orgMoment/doSyncOrgMoment")
    Observable<HttpResult<JsonNode>> synDynamicMessages(@Body HashMap<String, Object> info);

    /**
     * 获取键值对
     *
     * @param type 类型
     * @return
     */
    @POST("app/dictionary/get")
    @FormUrlEncoded
    Observable<HttpResult<JsonNode>> getDictionary(@Field("type") String type);

    /**
     * 接收动态消息，关注店铺
     *
     * @param followedOrgId
     */
    @POST("/org/shop/fans/follow")
    @FormUrlEncoded
    Observable<HttpResult<JsonNode>> fansFollow(@Field("followedOrgId") String followedOrgId);

    /**
     * 关注店铺分组
     *
     */
    @POST("/org/shop/fans/group/all")
    Observable<HttpResult<List<FansGroup>>> fansGroup();


    /**
     * 查询访客列表
     *
     * @return
     */
    @POST("app/dataradar/query/xcx/list")
    Observable<HttpResult<JsonNode>> getVisitorList(@Body VisitorFilterData data);

    /**
     * 通知埋点接口
     */
    @POST("app/org/act")
    @FormUrlEncoded
    Observable<HttpResult> clickEvent(@Field("act") String act, @Field("actParam") String actParam);




    /**
     * 预获取列表
     */
    @POST
    @FormUrlEncoded
    Observable<HttpResult<RewardPreListData>> preList(@Url String url , @Field("type") int type, @Field("sort") int sort, @Field("listType") int listType);



    /**
     * 是否领取现金到账
     */
    @POST
    @FormUrlEncoded
    Observable<HttpResult<RewardMoneyData>> hadGetMoney(@Url String url , @Field("type") int type);

    /**
     * 获取提现总数
     */
    @POST
    Observable<HttpResult<JsonNode>> getCashNum(@Url String url);

    /**
     * 获取图片信息
     */
    @GET
    Observable<JsonNode> getOssImageInfo(@Url String url);


    /**
     * 查询店铺标识
     *
     * @param account
     * @return
     */
    @FormUrlEncoded
    @POST
    Observable<HttpResult<JsonNode>> getClassCode(@Url String url, @Field("account") String account);

    /**
     * 激活班级
     *
     * @param code
     * @param name
     * @param phone
     * @return
     */
    @FormUrlEncoded
    @POST
    Observable<HttpResult<JsonNode>> codeActivation(@Url String url, @Field("class_code") String code, @Field("link_man") String name, @Field("link_phone") String phone);

    /**
     * 根据班级标识获取班级信息
     *
     * @param classCode
     * @return
     */
    @FormUrlEncoded
    @POST
    Observable<HttpResult<JsonNode>> getClassInfo(@Url String url, @Field("class_code") String classCode);

    /**
     * 课程评价
     *
     * @param classCode
     * @param classContent
     * @param score
     * @return
     */
    @FormUrlEncoded
    @POST
    Observable<HttpResult<JsonNode>> classEvaluate(@Url String url, @Field("class_code") String classCode, @Field("content") String classContent, @Field("score") int score);

    /**
     * 银行卡校验
     *
     * @param bandCardNum
     * @return
     */
    @FormUrlEncoded
    @POST
    Observable<HttpResult> checkBand(@Url String url, @Field("bankcard") String bandCardNum, @Field("truename") String realName, @Field("idcard") String IDCard);


    /**
     * 银行卡绑定
     *
     * @param bandCardNum
     * @return
     */
    @FormUrlEncoded
    @POST
    Observable<HttpResult> bindBand(@Url String url, @Field("bankcard") String bandCardNum, @Field("truename") String realName, @Field("idcard") String IDCard, @Field("mobile") String phoneNum);


    /**
     * 是否绑定银行卡
     *
     * @param url
     * @return
     */
    @POST
    Observable<HttpResult<JsonNode>> isBindBank(@Url String url);


    /**
     * 更新设备token
     *
     * @param url
     * @return
     */
    @FormUrlEncoded
    @POST
    Observable<HttpResult> updateDeviceToken(@Url String url, @Field("deviceToken") String deviceToken, @Field("nickName") String nickName, @Field("phoneModel") String phoneModel, @Field("account") String account);


    /**
     * 注册微盟登陆信息
     *
     * @param url
     * @param authorization
     * @param userId
     * @param channelId
     * @return
     */
    @FormUrlEncoded
    @POST
    Observable<HttpResult<JsonNode>> notifyUserAuthorizeSuccess(@Url String url, @Field("authorization") String authorization, @Field("UserId") String userId, @Field("channelId") String channelId);


    /**
     * 根据登陆信息获取对应授权地址
     *
     * @param url
     * @param authorization
     * @param userId
     * @return
     */
    @FormUrlEncoded
    @POST
    Observable<HttpResult<JsonNode>> getaccrediturl(@Url String url, @Field("authorization") String authorization, @Field("UserId") String userId);

    /**
     * cmd口令分享
     *
     * @param url
     * @param cmdCode
     * @return
     */
    @FormUrlEncoded
    @POST
    Observable<HttpResult<JsonNode>> getCmdShareContext(@Url String url, @Field("CommandCode") String cmdCode);


    /**
     * 网页登陆
     *
     * @param account
     * @param pwd
     * @return
     */
    @FormUrlEncoded
    @POST("/html/login/in")
    Observable<HttpResult<WebLoginInfoData>> accountStatus(@Field("userName") String account, @Field("password") String pwd);


    /**
     * 点击查看或者放弃等接口
     *
     * @param url
     * @return
     */
    @POST
    Observable<HttpResult<JsonNode>> listenAgainClass(@Url String url);


    /**
     * 查看进入webapp的唯一入口有效性接口
     *
     * @param url
     * @return
     */
    @GET
    Observable<JsonNode> getUnionid(@Url String url);

    /**
     * 检查账号是否已绑定
     */
    @GET("/app/weixin/user/login/getAccountStatus")
    Observable<HttpResult<JsonNode>> getAccountStatus();

    /**
     *提取功能
     */
    @FormUrlEncoded
    @POST("app/shop/moved")
    Observable<HttpResult<Integer>> hasAlreadyMoved(@Field("wordCommand") String wordCommand, @Field("type") int type);

    /**
     *提取功能
     */
    @FormUrlEncoded
    @POST("app/shop/move")
    Observable<HttpResult> moveShop(@Field("wordCommand") String wordCommand, @Field("type") int type, @Field("status") int status, @Field("style") int style);

    /**
     *提取功能
     */
    @POST("app/shop/move/count")
    Observable<HttpResult<Integer>> todaySurplusCount();

    /**
     * Sends the same three form fields as moveShop but has no style key. The four header pairs are
     * attached to this request only, as literal text values. The raw HttpResult leaves any
     * returned data untyped.
     */
    @FormUrlEncoded
    @Headers({"CUSTOM_TIMEOUT:true", "CONNECT_TIMEOUT:120", "READ_TIMEOUT:120", "WRITE_TIMEOUT:120"})
    @POST("app/goods/move")
    Observable<HttpResult> moveGood(@Field("wordCommand") String wordCommand, @Field("type") int type, @Field("status") int status);

    /**
     *查询提取列表
     */
    @FormUrlEncoded
    @POST("app/shop/move/list")
    Observable<HttpResult<List<MoveGoodInfo>>> queryMoveList(@Field("batchId") long batchId);

    /*
    * 提取时查询提取任务
    * */
    @POST("app/shop/taskComplete")
    Observable<HttpResult<MoveTaskInfo>> queryMoveTask();

    /**
     * 领取单券
     */
    @FormUrlEncoded
    @POST("app/org/coupon/receiveSingle")
    Observable<HttpResult> receiveSingleCoupon(@Field("id") long id);



    /**
     * 校验验证码
     *
     * @param phone
     * @param code
     * @return
     */
    @FormUrlEncoded
    @POST("app/org/validCode")
    Observable<HttpResult<Boolean>> validCode(@Field("phone") String phone, @Field("code") String code);

    /**
     * 验证手机号是否被注册
     */
    @FormUrlEncoded
    @POST("app/org/hasPhone")
    Observable<HttpResult<Boolean>> hasPhone(@Field("phone") String phone);

    /**
     * 获取验证码
     *
     * @param randStr
     * @param ticket
     * @param phone
     * @param encryptedUnionId
     * @return
     */
    @FormUrlEncoded
    @POST("/xcx/phone/code")
    Observable<HttpResult> getValidCode(@Field("phone") String phone, @Field("ps") String encryptedUnionId, @Field("ticket") String ticket, @Field("randstr") String randStr);

    /**
     * 用来区分商家与个人
     *
     * @param unionId
     * @return
     */
    @FormUrlEncoded
    @POST("app/org/isPersonnel")
    Observable<HttpResult<JsonNode>> isPersonal(@Field("unionId") String unionId);



    /**
     * 首次登陆
     *
     * @param nickName
     * @param headimgurl
     * @param phone
     * @param businessSource
     * @return
     */
    @FormUrlEncoded
    @POST("/app/weixin/user/login/in")
    Observable<HttpResult<LoginResp>> weChatLogin(@Field("unionId") String unionId, @Field("nickName") String nickName, @Field("headimgurl") String headimgurl, @Field("phone") String phone, @Field("businessSource") String businessSource);


    /**
     * 登陆分配机构id
     *
     * @param orgAccount
     * @param password
     * @param unionId
     * @return
     */
    @FormUrlEncoded
    @POST("/app/weixin/user/login/bind")
    Observable<HttpResult<JsonNode>> loginBind(@Field("orgAccount") String orgAccount, @Field("password") String password, @Field("unionId") String unionId, @Field("reauthorization") String negotiation, @Field("nickName") String nickName, @Field("headimgurl") String headimgurl);


    /**
     * 检查机构名
     */
    @FormUrlEncoded
    @POST("app/xcxname/employ")
    Observable<HttpResult<Integer>> checkNameExist(@Field("name") String name);



    /**
     * 首次登陆
     *
     * @param nickName
     * @param headimgurl
     * @return
     */
    @FormUrlEncoded
    @POST("/app/weixin/user/login/in")
    Observable<HttpResult<JsonNode>> weChatLogin(@Field("unionId") String unionId, @Field("nickName") String nickName, @Field("headimgurl") String headimgurl);


    /**
     * 获取昵称和头像
     *
     * @return
     */
    @POST("/app/weixin/user/login/getWeChatNickNameInfo")
    Observable<HttpResult<JsonNode>> getWeChatNickNameInfo();

    /**
     * 获取小程序类目信息
     *
     * @return
     */
    @POST("/app/xcx/getXcxCategoryInfo")
    Observable<HttpResult<List<CategoryInfo>>> getXcxCategoryInfo();

    /**
     * 获取审核状态
     */
    @POST("/app/xcx/getAuditStatus")
    Observable<HttpResult<AuditStatusData>> getAuditStatus();


    /**
     * 提交代码审核
     *
     */
    @FormUrlEncoded
    @POST("/app/xcx/saveCategoryAndSubmitAudit")
    Observable<HttpResult<JsonNode>> submitCategoryForReview(@Field("temp") String temp);


    /**
     * 分享模板信息
     */
    @GET("app/org/xcx/getShareInfo")
    Observable<HttpResult<GetShareInfoResp>> getShareInfo();

    /**
     * 获取公众号信息
     *
     * @return
     */
    @GET("app/org/isAuthorWechatOrg")
    Observable<HttpResult<Integer>> isAuthWeChatOrg();


    /**
     * 用户登录
     */
    @FormUrlEncoded
    @POST("/app/user/login")
    Observable<HttpResult<LoginResp>> login(@Field("userName") String account, @Field("password") String pwd);


    /**
     * 同步用户信息
     */
    @POST("/app/org/info")
    Observable<HttpResult<User>> orgInfo();


    /**
     * 用户退出登录
     */
    @POST("app/user/logout")
    Observable<HttpResult<JsonNode>> logout();

    /**
     * 扫描错误二维码
     */
    @FormUrlEncoded
    @POST("/app/shop/scan/error")
    Observable<HttpResult<JsonNode>> scanError(@Field("code") String code);

    /**
     * 打印机信息
     *
     * @return
     */
    @POST("/app/printerTicket/list")
    Observable<String> getPrintList();


    /**
     * 商品扫描
     *
     * @param qrCode 扫描码
     * @return HttpResult
     */
    @FormUrlEncoded
    @POST("app/goods/scan")
    Observable<HttpResult<JsonNode>> appGoodsScan(@Field("code") String qrCode);

    /**
     * 获取IM记录
     */
    @FormUrlEncoded
    @POST("/im/getImRecords")
    Observable<HttpResult<List<ServerMarketRecords>>> getImRecord(@Field("orgId") long orgId, @Field("sysPushType") int sysPushType, @Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize);

    /**
     * 获取消息类型列表
     */
    @FormUrlEncoded
    @POST("/im/getMsgTypeList")
    Observable<HttpResult<List<SessionType>>> getMsgTypeList(@Field("orgId") long orgId);

    /**
     * @return
     */
    @FormUrlEncoded
    @POST("/app/course/info")
    Observable<HttpResult<JsonNode>> courseInfo(@Field("enterType") int enterType, @Field("sort") int sort, @Field("type") int type);

    /**
     * 手机验证码登录
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/app/user/login")
    Observable<HttpResult<LoginResp>> phoneVerificationCodeLogin(@Field("userName") String phoneNum, @Field("code") String code);

    /**
     * 查询绑定状态
     *
     */
    @GET("app/weixin/user/login/getBingStatus")
    Observable<HttpResult<BindStatusResp>> getBindStatus();

    /**
     * 是否显示首页二维码
     *
     */
    @GET("app/index/bzqrcode")
    Observable<HttpResult<JsonNode>> getBZQrCode();

    /**
     * 获取微信二维码
     *
     * @return
     */
    @POST("/app/wechat/getWeChatTemporaryQrCode")
    Observable<HttpResult<String>> getWeChatTemporaryQrCode();

    /**
     * The registered converter writes the whole GoodCategoryInfo as the request body;
     * updateCategory sends the same type to app/category/update, so one model serves both add and
     * edit.
     */
    @POST("app/category/add")
    Observable<HttpResult> addCategory(@Body GoodCategoryInfo category);

    /**
     * Reports one share of a moment with three primitive ints, so all three keys are always
     * present; the five-field overload below posts to the same path.
     */
    @FormUrlEncoded
    @POST("/app/orgMoment/reportShare")
    Observable<HttpResult<JsonNode>> addDynamicMessagegShareCount(@Field("momentId") long momentId, @Field("shareStatus") int shareStatus, @Field("toWhere") int toWhere);

    /**
     * Overload of the call above that appends personnelOrgId and parentOrgId. Both are primitive
     * longs, so passing 0 sends the literal "0" instead of leaving the keys out; a caller without
     * those ids must use the three-field form to omit them.
     */
    @FormUrlEncoded
    @POST("/app/orgMoment/reportShare")
    Observable<HttpResult<JsonNode>> addDynamicMessagegShareCount(@Field("momentId") long momentId, @Field("shareStatus") int shareStatus, @Field("toWhere") int toWhere, @Field("personnelOrgId") long personnelOrgId, @Field("parentOrgId") long parentOrgId);

    /**
     * Posts the Dynamic as a body; updateMoment sends the same type to app/orgMoment/update, so an
     * edited Dynamic can be resubmitted without conversion.
     */
    @POST("app/orgMoment/add")
    Observable<HttpResult<JsonNode>> addMoment(@Body Dynamic dynamic);

    /**
     * Pairs an openId with free text content on the dataradar path; deleteVisitorRemark later
     * removes an entry by its own String id, not by openId.
     */
    @FormUrlEncoded
    @POST("/app/dataradar/createFollow")
    Observable<HttpResult<JsonNode>> addVisitorRemark(@Field("openId") String openId, @Field("content") String content);

    /**
     * Sends no parameters and returns the reply as a JsonNode tree that the caller must read field
     * by field.
     */
    @POST("/app/agent/getPhone")
    Observable<HttpResult<JsonNode>> agentPhone();

    /**
     * Posts to the same path and declares the same ArrayList<Classification> reply as categoryList
     * further down, so the two calls produce identical requests.
     */
    @POST("/app/category/list")
    Observable<HttpResult<ArrayList<Classification>>> appCategoryList();

    /**
     * Returns the same Classification list type as the category calls, so a page list can feed the
     * same adapters as categories.
     */
    @POST(" /app/divPage/list")
    Observable<HttpResult<ArrayList<Classification>>> appDivPageList();

    /**
     * type is a String form field; a null type is left out of the body rather than sent as an
     * empty value.
     */
    @FormUrlEncoded
    @POST("/app/pay/qrcode")
    Observable<HttpResult<JsonNode>> appPayQrcode(@Field("type") String type);

    /**
     * Posts a single String id to the news article read endpoint; updateDakaShuoClickCount sends
     * the same key to the sibling click path.
     */
    @FormUrlEncoded
    @POST("/app/news/article/read")
    Observable<HttpResult<JsonNode>> articleRed(@Field("id") String id);

    /**
     * Takes a primitive id and shares the /app/org/goods/bargain prefix with bargainList and
     * publishBargain.
     */
    @FormUrlEncoded
    @POST("/app/org/goods/bargain/close")
    Observable<HttpResult<JsonNode>> bargainClose(@Field("id") long id);

    /**
     * Sends only pageIndex and status and no page size key; the primitive ints are always present,
     * including 0.
     */
    @FormUrlEncoded
    @POST("/app/org/goods/bargain/list")
    Observable<HttpResult<JsonNode>> bargainList(@Field("pageIndex") int pageIndex, @Field("status") int status);

    /**
     * Form variant of the path that synDynamicMessages calls with a JSON map. originalOrgId is an
     * int here, while queryBatchSyncDynamicMessages takes a Long, so an org id above 2147483647
     * cannot pass through this method.
     */
    @FormUrlEncoded
    @POST("/app/orgMoment/doSyncOrgMoment")
    Observable<HttpResult<JsonNode>> batchSyncDynamicMessagesByOrgInfo(@Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize, @Field("originalOrgId") int originalOrgId, @Field("content") String content);

    /**
     * Sends clientId with two int flags. bindUmToken posts to the same /app/org/push/bind path
     * with deviceToken and isLogin instead, so the two requests differ only in their keys.
     */
    @FormUrlEncoded
    @POST("/app/org/push/bind")
    Observable<HttpResult<JsonNode>> bindGetui(@Field("clientId") String clientId, @Field("deviceType") int deviceType, @Field("accountType") int accountType);

    /**
     * Sends no fields; any result comes back as a JsonNode.
     */
    @POST("/app/pay/xw/bindMchId")
    Observable<HttpResult<JsonNode>> bindMchId();

    /**
     * Posts a single phone key and returns a raw HttpResult, so the caller reads only the
     * envelope.
     */
    @FormUrlEncoded
    @POST("app/weixin/user/login/bindPhone")
    Observable<HttpResult> bindPhone(@Field("phone") String phone);

    /**
     * Shares the push bind path with bindGetui. Here the key is deviceToken, and isLogin is an
     * extra int that is always sent.
     */
    @FormUrlEncoded
    @POST("/app/org/push/bind")
    Observable<HttpResult<JsonNode>> bindUmToken(@Field("deviceToken") String deviceToken, @Field("deviceType") int deviceType, @Field("accountType") int accountType, @Field("isLogin") int isLogin);

    /**
     * Sends an account string and an int id to /app/community/bind; queryWeizhiAccount and
     * isBindHandshopWeizhi read from the /query/account and /isBind paths under the same prefix.
     */
    @FormUrlEncoded
    @POST("/app/community/bind")
    Observable<HttpResult<JsonNode>> bindWeizhiAccount(@Field("account") String account, @Field("id") int id);

    /**
     * Both arguments are boxed, so a null pageId or pageSource drops that key and the server
     * receives fewer fields rather than empty ones.
     */
    @FormUrlEncoded
    @POST("/app/business/qrCode")
    Observable<HttpResult<JsonNode>> businessQrCode(@Field("pageId") Integer pageId, @Field("pageSource") String pageSource);

    /**
     * Returns a typed List<BuyRecord> and takes no input.
     */
    @POST("/xcx/org/buyRecord/list")
    Observable<HttpResult<List<BuyRecord>>> buyRecordList();

    /**
     * buyType and typeValue are boxed and dropped when null, while orgId is primitive and always
     * sent; getXcxPackageInfo takes the same three keys, but with buyType as a primitive.
     */
    @FormUrlEncoded
    @POST("xcx/org/buy/toPay")
    Observable<HttpResult<JsonNode>> buyXcxPackage(@Field("buyType") Integer buyType, @Field("orgId") long orgId, @Field("typeValue") Integer typeValue);

    /**
     * Sends no fields and reads the answer from a JsonNode.
     */
    @POST("/app/shopConfig/canCloseWxPay")
    Observable<HttpResult<JsonNode>> canCloseWxPay();

    /**
     * Counterpart of collectVisitor: it sends the same openId key to the remove/collection path
     * instead of add/collection.
     */
    @FormUrlEncoded
    @POST("app/dataradar/remove/collection")
    Observable<HttpResult<JsonNode>> cancelCollectVisitor(@Field("openId") String openId);

    /**
     * Identical request and reply type to appCategoryList above.
     */
    @POST("/app/category/list")
    Observable<HttpResult<ArrayList<Classification>>> categoryList();

    /**
     * type is boxed, so passing null posts a form with no type key at all.
     */
    @FormUrlEncoded
    @POST("/app/org/group/checkAddXcxSecretaryNew")
    Observable<HttpResult<JsonNode>> checkAddXcxSecretaryNew(@Field("type") Integer type);

    /**
     * Sends no fields and maps the reply onto AppVersion inside the envelope.
     */
    @POST("/app/latestVersion")
    Observable<HttpResult<AppVersion>> checkAppVersionUpdate();

    /**
     * cloneCodeId is a long, like startClone's first field, so the same id checked here can be
     * passed straight to startClone.
     */
    @FormUrlEncoded
    @POST("/app/storeClone/checkRule")
    Observable<HttpResult<JsonNode>> checkCloneCode(@Field("cloneCodeId") long cloneCodeId);

    /**
     * Sends the same long cloneCodeId key as checkCloneCode, but to the checkCustomPage path.
     */
    @FormUrlEncoded
    @POST("/app/storeClone/checkCustomPage")
    Observable<HttpResult<JsonNode>> checkCustomPage(@Field("cloneCodeId") long cloneCodeId);

    /**
     * Sends one primitive long time; the unit and clock of that value are whatever the caller
     * supplies, since nothing here converts it.
     */
    @FormUrlEncoded
    @POST("/app/purchaseIntention/readstatus")
    Observable<HttpResult<JsonNode>> checkCustomerReadStatus(@Field("time") long time);

    /**
     * Same single long time field as checkCustomerReadStatus, but posted to the order readstatus
     * path.
     */
    @FormUrlEncoded
    @POST("/app/order/readstatus")
    Observable<HttpResult<JsonNode>> checkNewOrder(@Field("time") long time);

    /**
     * Sends no parameters; the audit check result is returned as a JsonNode.
     */
    @POST("/app/xcx/checkSubmitAudit")
    Observable<HttpResult<JsonNode>> checkSubmitAudit();

    /**
     * Posts to the same path as goodsList but adds explicit pageSize and an int type; categoryId
     * and bargain are Strings and are dropped when null.
     */
    @FormUrlEncoded
    @POST("/app/org/new/goods/list")
    Observable<HttpResult<JsonNode>> chooseGoodsActivityList(@Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize, @Field("type") int type, @Field("categoryId") String categoryId, @Field("bargain") String bargain);

    /**
     * Sends no fields at all, while the matching tip read, getUnReadGoldCoinTransactionAmount,
     * sends an orgId.
     */
    @POST("app/superGlodVerify/check")
    Observable<HttpResult<JsonNode>> clearUnReadGoldCoinTransactionAmount();

    /**
     * Retrofit writes each array element as its own orderId pair, so {5, 9} encodes as
     * orderId=5&orderId=9 followed by status and orderType. An empty array contributes no orderId
     * key, and a null array is dropped entirely.
     */
    @FormUrlEncoded
    @POST("/app/new/order/closeOrNotarizeOrder")
    Observable<HttpResult<String>> closeOrEndOrder(@Field("orderId") long[] orderIds, @Field("status") int status, @Field("orderType") int orderType);

    /**
     * Takes a primitive id on the pintuan close path; the pintuan list and detail calls address
     * the same records by long id, except pingtuanjoinList, which uses an int.
     */
    @FormUrlEncoded
    @POST("/app/org/goods/pintuan/close")
    Observable<HttpResult<JsonNode>> closePingTuan(@Field("id") long id);

    /**
     * Sends one openId to add/collection; cancelCollectVisitor undoes it with the same key.
     */
    @FormUrlEncoded
    @POST("app/dataradar/add/collection")
    Observable<HttpResult<JsonNode>> collectVisitor(@Field("openId") String openId);

    /**
     * Acts on one entry from getGoldCoinTransactions by its long id; refuseGoldCoinTransaction and
     * resetGoldCoinTransaction take the same id key.
     */
    @FormUrlEncoded
    @POST("app/superGlodVerify/complete")
    Observable<HttpResult<JsonNode>> completeGoldCoinTransaction(@Field("id") long id);

    /**
     * The path comes entirely from url. money is a primitive long, so any fractional amount has to
     * be converted to a whole number before the call.
     */
    @FormUrlEncoded
    @POST
    Observable<HttpResult<JsonNode>> confirmCash(@Url String url, @Field("money") long money);

    /**
     * startTime and endTime are Strings here, unlike the Long timestamps used elsewhere, so they
     * are sent exactly as the caller formats them and dropped if null.
     */
    @FormUrlEncoded
    @POST("app/order/countMemberStorePayOrder")
    Observable<HttpResult<RecordStatisticsInfo>> countMemberStorePayOrder(@Field("startTime") String startTime, @Field("endTime") String endTime);

    /**
     * Same two String time keys and RecordStatisticsInfo reply as countMemberStorePayOrder, but
     * posted to countPayOrder.
     */
    @FormUrlEncoded
    @POST("app/order/countPayOrder")
    Observable<HttpResult<RecordStatisticsInfo>> countPayorder(@Field("startTime") String startTime, @Field("endTime") String endTime);

    /**
     * Both paging values are primitive, so page 0 and size 0 are sent literally rather than
     * omitted.
     */
    @FormUrlEncoded
    @POST("/app/coupon/all/list")
    Observable<HttpResult<JsonNode>> couponAllList(@Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize);

    /**
     * Sends one int type and returns untyped JSON; couponReceive and receiveCoupon take a boxed
     * type instead.
     */
    @FormUrlEncoded
    @POST("/app/org/coupon/getInfo")
    Observable<HttpResult<JsonNode>> couponGetInfo(@Field("type") int type);

    /**
     * Sends no fields and maps the reply onto a List<DedcutCoupon>.
     */
    @POST("/app/org/coupon/list")
    Observable<HttpResult<List<DedcutCoupon>>> couponList();

    /**
     * discountMoney travels as text, so a value such as "9.90" keeps its decimals exactly. The
     * start and end times are primitive longs and always present, and productId is dropped when
     * null.
     */
    @FormUrlEncoded
    @POST("/app/coupon/onLine/add")
    Observable<HttpResult<JsonNode>> couponOnLineAdd(@Field("couponType") int couponType, @Field("discountMoney") String discountMoney, @Field("endTime") long endTime, @Field("limitNumber") int limitNumber, @Field("productId") String productId, @Field("startTime") long startTime);

    /**
     * The three primitive ints are always sent; the reply is a typed List<ComplexCoupon>.
     */
    @FormUrlEncoded
    @POST("/app/coupon/onLine/list")
    Observable<HttpResult<List<ComplexCoupon>>> couponOnLineList(@Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize, @Field("searchType") int searchType);

    /**
     * Takes its address from url rather than an annotation. The fields mirror couponOnLineAdd plus
     * a boxed id, which is omitted when null, so a null id makes the body identical to an add.
     */
    @FormUrlEncoded
    @POST
    Observable<HttpResult<JsonNode>> couponOnLineUpdate(@Url String url, @Field("couponType") int couponType, @Field("id") Long id, @Field("discountMoney") String discountMoney, @Field("endTime") long endTime, @Field("limitNumber") int limitNumber, @Field("productId") String productId, @Field("startTime") long startTime);

    /**
     * Posts to /app/org/coupon/receive and types the reply as List<DedcutCoupon>. receiveCoupon
     * further down uses the relative spelling app/org/coupon/receive with a raw HttpResult, and
     * the two hit one endpoint only while the base URL has no path.
     */
    @FormUrlEncoded
    @POST("/app/org/coupon/receive")
    Observable<HttpResult<List<DedcutCoupon>>> couponReceive(@Field("type") Integer type);

    /**
     * Sends one title field; getFollowGroupList reads the groups back from
     * /org/shop/follow/group/list.
     */
    @FormUrlEncoded
    @POST("/org/shop/follow/group/add")
    Observable<HttpResult<JsonNode>> createDynamicGroup(@Field("title") String title);

    /**
     * Sends a primitive id and returns a raw HttpResult with no typed data.
     */
    @FormUrlEncoded
    @POST("app/category/del")
    Observable<HttpResult> delCategory(@Field("id") long id);

    /**
     * The coupon id is a String here, as in isUseCoupon, while haveCoupon takes a product id as a
     * long.
     */
    @FormUrlEncoded
    @POST("/app/coupon/onLine/delete")
    Observable<HttpResult<Boolean>> deleteCoupon(@Field("id") String id);

    /**
     * Posts one primitive momentId to the delete path.
     */
    @FormUrlEncoded
    @POST("/app/orgMoment/delete")
    Observable<HttpResult<JsonNode>> deleteDynamicMessages(@Field("momentId") long momentId);

    /**
     * Takes the long id of an icon; iconEdit identifies icons by the same id key.
     */
    @FormUrlEncoded
    @POST("/app/icon/deleteIconById")
    Observable<HttpResult<JsonNode>> deleteIconById(@Field("id") long id);

    /**
     * id is a String, so a null id is omitted and the request carries an empty form.
     */
    @FormUrlEncoded
    @POST("/app/dataradar/deleteRecord")
    Observable<HttpResult<JsonNode>> deleteVisitorRemark(@Field("id") String id);

    /**
     * All six keys are primitive and always sent. The memberId from here is reused by
     * friendDetails to drill into one friend's contribution.
     */
    @FormUrlEncoded
    @POST("app/member/expandFriend")
    Observable<HttpResult<DevelopFriendsData>> developFriends(@Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize, @Field("memberId") long memberId, @Field("orderBy") int orderBy, @Field("sort") int sort, @Field("type") int type);

    /**
     * Each map entry becomes one form field whose value is turned into text; Retrofit rejects a
     * null key or value. The reply is declared as a plain String, as in getGoodsShowConfig.
     */
    @FormUrlEncoded
    @POST("/app/goodsShowConfig/edit")
    Observable<String> editGoodsShowConfig(@FieldMap Map<String, Object> params);

    /**
     * Pages the details for one buyerOpenId under memberId; buyerOpenId is dropped when null,
     * while the other keys are primitive.
     */
    @FormUrlEncoded
    @POST("app/member/expandFriendDetail")
    Observable<HttpResult<ContributionDetails>> friendDetails(@Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize, @Field("buyerOpenId") String buyerOpenId, @Field("memberId") long memberId);

    /**
     * Overload chosen when the argument's static type is ReqGenerateGoods; it posts to
     * /app/orgMoment/generateGoods.
     */
    @POST("/app/orgMoment/generateGoods")
    Observable<HttpResult<Integer>> generateGoods(@Body ReqGenerateGoods req);

    /**
     * Overload chosen for a HashMap argument; it posts to /app/product/generateGoods instead, so
     * the argument's declared type decides which path is hit.
     */
    @POST("/app/product/generateGoods")
    Observable<HttpResult<Integer>> generateGoods(@Body HashMap<String, Object> params);

    /**
     * Sends no fields and returns untyped JSON.
     */
    @POST("/app/icon/activity/list")
    Observable<HttpResult<JsonNode>> getActivityList();

    /**
     * The AllDynamicReqData is written as the body; only the converter decides which of its fields
     * appear.
     */
    @POST("/app/org/goodsSupply/index")
    Observable<HttpResult<JsonNode>> getAllDynamicData(@Body AllDynamicReqData data);

    /**
     * Sends no parameters; the reply is a JsonNode.
     */
    @POST("/app/notice/recently")
    Observable<HttpResult<JsonNode>> getArticles();

    /**
     * Sends no fields and returns untyped JSON.
     */
    @POST("app/kf/getWxNo")
    Observable<HttpResult<JsonNode>> getCallCenter();

    /**
     * The reply nests the list inside PageInfo, so callers unwrap HttpResult, then PageInfo, then
     * the List<CashCoupon>.
     */
    @FormUrlEncoded
    @POST("app/cashCoupon/selectList")
    Observable<HttpResult<PageInfo<List<CashCoupon>>>> getCashCouponList(@Field("status") int status, @Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize);

    /**
     * Posts to the same refresh path as refreshXcxInfo, but spelled without the leading slash, and
     * reads the same AuthorizeData type.
     */
    @POST("app/xcx/refreshXcxInfo")
    Observable<HttpResult<AuthorizeData>> getCashCouponShareSunCode();

    /**
     * orgId is a boxed Long, so passing null sends a form with no orgId key.
     */
    @FormUrlEncoded
    @POST("/app/category/getByOrgId")
    Observable<HttpResult<JsonNode>> getCategoryByOrgId(@Field("orgId") Long orgId);

    /**
     * Sends a primitive orgId to query/collection.
     */
    @FormUrlEncoded
    @POST("app/dataradar/query/collection")
    Observable<HttpResult<JsonNode>> getCollectedVisitors(@Field("orgId") long orgId);

    /**
     * Sends no fields; the URL comes back inside a JsonNode.
     */
    @POST("/app/weixin/user/login/getCreatShopUrl")
    Observable<HttpResult<JsonNode>> getCreatShopUrl();

    /**
     * Sends no parameters and returns untyped JSON.
     */
    @POST("/bigshot/h5/page")
    Observable<HttpResult<JsonNode>> getDakaShuoPage();

    /**
     * Uses the relative app/orgMoment/queryById path with a typed Dynamic reply;
     * getNewDynamicMessageDetails posts to /app/orgMoment/queryById with an extra originalId and
     * leaves the reply as JSON.
     */
    @FormUrlEncoded
    @POST("app/orgMoment/queryById")
    Observable<HttpResult<Dynamic>> getDynamic(@Field("momentId") Long momentId);

    /**
     * Both paging values are primitive ints; the reply is EmployeeListData.
     */
    @FormUrlEncoded
    @POST("app/org/employee/query")
    Observable<HttpResult<EmployeeListData>> getEmployees(@Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize);

    /**
     * Sends no fields; the result is a JsonNode.
     */
    @POST("/app/weixin/user/login/getFreeExperience")
    Observable<HttpResult<JsonNode>> getFreeExperience();

    /**
     * Sends an orderNo String and expects an Integer as the data.
     */
    @FormUrlEncoded
    @POST("/app/superGlodVerify/getGlod")
    Observable<HttpResult<Integer>> getGlod(@Field("orderNo") String orderNo);

    /**
     * startTime and endTime are boxed, so a null bound is left out of the form; memberId, orgId
     * and the paging ints are always sent.
     */
    @FormUrlEncoded
    @POST("app/superMember/queryGlodRecordDetail")
    Observable<HttpResult<GoldCoinTransactionRecordData>> getGoldCoinTransactionRecords(@Field("memberId") long memberId, @Field("orgId") long orgId, @Field("startTime") Long startTime, @Field("endTime") Long endTime, @Field("pageSize") int pageSize, @Field("pageIndex") int pageIndex);

    /**
     * verify is a primitive int, so every call sends it, including 0.
     */
    @FormUrlEncoded
    @POST("app/superGlodVerify/list")
    Observable<HttpResult<GoldCoinTransactionData>> getGoldCoinTransactions(@Field("orgId") long orgId, @Field("verify") int verify, @Field("pageSize") int pageSize, @Field("pageIndex") int pageIndex);

    /**
     * All six keys are primitive, so a caller without a goodsId or parentOrgId still sends
     * whatever number it passes, such as 0.
     */
    @FormUrlEncoded
    @POST("org/personal/goods/browse")
    Observable<HttpResult<List<VisitRecordInfo>>> getGoodBrowseRecord(@Field("orgId") long orgId, @Field("goodsId") long goodsId, @Field("parentOrgId") long parentOrgId, @Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize, @Field("type") int type);

    /**
     * Posts the id to /app/org/goods/info; newGoodsInfo sends the same key to
     * /app/shop/goods/info.
     */
    @FormUrlEncoded
    @POST("/app/org/goods/info")
    Observable<HttpResult<JsonNode>> getGoodsInfo(@Field("id") long id);

    /**
     * Reply declared as a raw String, so the caller parses any envelope itself.
     */
    @POST("/app/goodsShowConfig/get")
    Observable<String> getGoodsShowConfig();

    /**
     * Sends groupId and orgId as primitives to the group detail path.
     */
    @FormUrlEncoded
    @POST("app/dataradar/query/group/detail")
    Observable<HttpResult<JsonNode>> getGroupVisitors(@Field("groupId") long groupId, @Field("orgId") long orgId);

    /**
     * Relative-path form with a typed GetIsExpireTimeResp reply; the next method posts to the
     * slash-rooted spelling and keeps the JSON.
     */
    @POST("app/upgrade/getIsExpireTimePoByOrgId")
    Observable<HttpResult<GetIsExpireTimeResp>> getIsExpireTimePoByOrdId();

    /**
     * Same endpoint name as above, but starting with a slash and returning a JsonNode instead of
     * the typed model.
     */
    @POST("/app/upgrade/getIsExpireTimePoByOrgId")
    Observable<HttpResult<JsonNode>> getIsExpireTimePoByOrgId();

    /**
     * Sends no fields; updateMMPSettings writes the same area back with a JSON map.
     */
    @POST("/app/shop/config/get")
    Observable<HttpResult<JsonNode>> getMMPSettings();

    /**
     * Sends no fields; updateMMPWeiZhiEntranceSettings is the matching write.
     */
    @POST("/app/org/xcxGroupConfig/get")
    Observable<HttpResult<JsonNode>> getMMPWeiZhiEntranceSettings();

    /**
     * Sends no parameters and returns untyped JSON.
     */
    @POST("/app/org/getMarketingSetup")
    Observable<HttpResult<JsonNode>> getMarketingSetup();

    /**
     * Shares its path with getMyMembers but sends a different field set and types the reply as
     * MemberCenterData; startTime, endTime and orderBy are dropped when null.
     */
    @FormUrlEncoded
    @POST("app/transactionRecord/selectStatisticsAndMembersByOrgId")
    Observable<HttpResult<MemberCenterData>> getMemberCenterData(@Field("startTime") Long startTime, @Field("endTime") Long endTime, @Field("orderBy") String orderBy, @Field("orgId") long orgId);

    /**
     * Sends both ids as primitives; the reply is MemberDetailData.
     */
    @FormUrlEncoded
    @POST("app/transactionRecord/selectMembersById")
    Observable<HttpResult<MemberDetailData>> getMemberDetailInfo(@Field("memberId") long memberId, @Field("orgId") long orgId);

    /**
     * The time bounds are boxed and optional, and transactionType is a String dropped when null;
     * paging and the ids are always sent.
     */
    @FormUrlEncoded
    @POST("app/transactionRecord/selectTransactionRecordByMember")
    Observable<HttpResult<MemberTransactionRecordData>> getMemberTransactionRecord(@Field("startTime") Long startTime, @Field("endTime") Long endTime, @Field("pageSize") int pageSize, @Field("pageIndex") int pageIndex, @Field("transactionType") String transactionType, @Field("memberId") long memberId, @Field("orgId") long orgId);

    /**
     * Reply declared as a plain String rather than an HttpResult.
     */
    @FormUrlEncoded
    @POST("member/setting/memberSetting")
    Observable<String> getMembershipCardEnableState(@Field("orgId") long orgId);

    /**
     * Typed read of MembershipCardSettingData; setMembershipCardSettingData writes its fields back
     * one key at a time.
     */
    @FormUrlEncoded
    @POST("member/setting/info")
    Observable<HttpResult<MembershipCardSettingData>> getMembershipCardSettingData(@Field("orgId") long orgId);

    /**
     * Sends no fields; updateMessageNotificationSettings posts the same
     * MessageNotificationSettingData type back as a body.
     */
    @POST("app/org/push/list")
    Observable<HttpResult<MessageNotificationSettingData>> getMessageNotificationSettings();

    /**
     * Same path as getMemberCenterData. vip is a boxed Integer and searchNameOrPhone a String, and
     * each is dropped when null.
     */
    @FormUrlEncoded
    @POST("app/transactionRecord/selectStatisticsAndMembersByOrgId")
    Observable<HttpResult<MyMembersData>> getMyMembers(@Field("orderBy") String orderBy, @Field("orgId") long orgId, @Field("vip") Integer vip, @Field("searchNameOrPhone") String searchNameOrPhone);

    /**
     * GET with no query string; the overload below adds orgId.
     */
    @GET("/app/org/jump/xcxInfo")
    Observable<HttpResult<JsonNode>> getMyXcxInfo();

    /**
     * orgId is boxed, so a null value yields exactly the same URL as the no-argument overload
     * above.
     */
    @GET("/app/org/jump/xcxInfo")
    Observable<HttpResult<JsonNode>> getMyXcxInfo(@Query("orgId") Long orgId);

    /**
     * Both ids are boxed Longs, so a null originalId drops that key and the request matches
     * getDynamic's apart from the path spelling.
     */
    @FormUrlEncoded
    @POST("/app/orgMoment/queryById")
    Observable<HttpResult<JsonNode>> getNewDynamicMessageDetails(@Field("momentId") Long momentId, @Field("originalId") Long originalId);

    /**
     * Same path as shopConfigInfo, but the reply is typed as DynamicMessageSetting instead of
     * JSON.
     */
    @POST("/app/shop/config/info")
    Observable<HttpResult<DynamicMessageSetting>> getNewDynamicMessageSetting();

    /**
     * Sends no parameters; the reply is a JsonNode.
     */
    @POST("/app/news/article/recently")
    Observable<HttpResult<JsonNode>> getNews();

    /**
     * Sends no fields and returns an ArrayList<NoticeType>.
     */
    @POST("/app/noticeType/query")
    Observable<HttpResult<ArrayList<NoticeType>>> getNoticeTypes();

    /**
     * Sends one primitive parentOrgId and gets back the same DistributionMemberInfo list type as
     * getRankingList.
     */
    @FormUrlEncoded
    @POST("org/personal/order/ranking")
    Observable<HttpResult<List<DistributionMemberInfo>>> getOrderRankingList(@Field("parentOrgId") long parentOrgId);

    /**
     * Same /app/shopConfig/get path as getShopConfig, which types the reply as
     * DeliveryFreightResp; this one keeps the JSON.
     */
    @POST("/app/shopConfig/get")
    Observable<HttpResult<JsonNode>> getPaySettings();

    /**
     * Sends a primitive productId to the activity isRunning path.
     */
    @FormUrlEncoded
    @POST("/app/org/goods/activity/isRunning")
    Observable<HttpResult<JsonNode>> getPingTuanStatu(@Field("productId") long productId);

    /**
     * showAccountType is a primitive int and always sent.
     */
    @FormUrlEncoded
    @POST("/org/popup/list")
    Observable<HttpResult<JsonNode>> getPosters(@Field("showAccountType") int showAccountType);

    /**
     * Sends no fields and returns untyped JSON.
     */
    @POST("app/dataradar/query/push/total")
    Observable<HttpResult<JsonNode>> getPushVisitors();

    /**
     * Identical path, method and reply type to getQiYuSwitchStatus just below, so both produce the
     * same request.
     */
    @POST("app/org/bonlinecs/status")
    Observable<HttpResult<JsonNode>> getQiYuSwicthStatus();

    /**
     * Same request as the method above.
     */
    @POST("app/org/bonlinecs/status")
    Observable<HttpResult<JsonNode>> getQiYuSwitchStatus();

    /**
     * Adds an int type to the parentOrgId that getOrderRankingList sends, and goes to a different
     * path.
     */
    @FormUrlEncoded
    @POST("org/personal/ranking/list")
    Observable<HttpResult<List<DistributionMemberInfo>>> getRankingList(@Field("parentOrgId") long parentOrgId, @Field("type") int type);

    /**
     * Same endpoint name as memberRechargeInfo, which uses a slash-rooted path and a typed
     * RechargeInfo reply; this one returns a raw String.
     */
    @FormUrlEncoded
    @POST("member/recharge/info")
    Observable<String> getRechargeReturnSettingRecords(@Field("orgId") long orgId);

    /**
     * Sends no fields and returns a List<RenewPackageInfo>.
     */
    @POST("app/upgrade/queryReNewPriceType")
    Observable<HttpResult<List<RenewPackageInfo>>> getRenewPackageInfoList();

    /**
     * Sends no fields and returns a List<RenewRecordInfo>.
     */
    @POST("app/upgrade/queryReNewRecord")
    Observable<HttpResult<List<RenewRecordInfo>>> getRenewRecord();

    /**
     * loginAccount and passwd are plain form fields in the body; type is boxed and dropped when
     * null.
     */
    @FormUrlEncoded
    @POST("/app/org/group/getAddXcxSecretaryInfo")
    Observable<HttpResult<JsonNode>> getSecretaryInfo(@Field("loginAccount") String loginAccount, @Field("passwd") String passwd, @Field("type") Integer type);

    /**
     * Sends no fields; updateSecretaryNotificationSettings posts a SecretaryNotificationInfo body
     * to saveConfig.
     */
    @POST("/app/org/secretary/config")
    Observable<HttpResult<JsonNode>> getSecretaryNotificationSettings();

    /**
     * Always sends all three primitive keys.
     */
    @FormUrlEncoded
    @POST("org/personal/share/list")
    Observable<HttpResult<List<ShareRecordInfo>>> getShareRecordList(@Field("orgId") long orgId, @Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize);

    /**
     * Typed read of the same /app/shopConfig/get path that getPaySettings reads as JSON;
     * updateShopConfig posts a DeliveryFreightReq to the update path.
     */
    @POST("/app/shopConfig/get")
    Observable<HttpResult<DeliveryFreightResp>> getShopConfig();

    /**
     * Same /app/org/info path as orgInfo, which maps the reply onto User; this variant keeps the
     * JSON tree.
     */
    @POST("/app/org/info")
    Observable<HttpResult<JsonNode>> getShopInfo();

    /**
     * Typed ShopLabels read; updateShopLabels writes labels back as integer form fields.
     */
    @POST("app/shopGuaranteeLabel/queryByOrgId")
    Observable<HttpResult<ShopLabels>> getShopLabels();

    /**
     * GET on /app/home/count returning JSON; shopStatistics POSTs to the relative app/home/count
     * and types the reply as ShopData.
     */
    @GET("/app/home/count")
    Observable<HttpResult<JsonNode>> getShopStatistics();

    /**
     * Sends a primitive id and returns one DistributionMemberInfo.
     */
    @FormUrlEncoded
    @POST("org/personal/info")
    Observable<HttpResult<DistributionMemberInfo>> getStaffInfo(@Field("id") long id);

    /**
     * All keys are primitive; the reply is a List<StaffOrderInfo>.
     */
    @FormUrlEncoded
    @POST("org/personal/order/list")
    Observable<HttpResult<List<StaffOrderInfo>>> getStaffOrderList(@Field("orgId") long orgId, @Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize);

    /**
     * The reply element type is the nested PersonnelInfo.ParentOrgInfoBean, the same outer type
     * that switchShop returns whole.
     */
    @FormUrlEncoded
    @POST("org/personal/org/list")
    Observable<HttpResult<List<PersonnelInfo.ParentOrgInfoBean>>> getStaffShopList(@Field("orgId") long orgId);

    /**
     * orgId is always sent; the time bounds are boxed and omitted when null. The reply type
     * matches getMemberCenterData.
     */
    @FormUrlEncoded
    @POST("app/superMember/center")
    Observable<HttpResult<MemberCenterData>> getSuperMemberCenterData(@Field("orgId") long orgId, @Field("startTime") Long startTime, @Field("endTime") Long endTime);

    /**
     * Typed read of VipMemberSettingData; updateSuperMemberSettings sends the same type back as a
     * body.
     */
    @FormUrlEncoded
    @POST("app/superMember/setting")
    Observable<HttpResult<VipMemberSettingData>> getSuperMemberSettings(@Field("orgId") long orgId);

    /**
     * Sends no fields; the data is a single Long.
     */
    @POST("org/personal/teamCount")
    Observable<HttpResult<Long>> getTeamCount();

    /**
     * Sends a primitive orgId to the relative org/personal/list path; personalList posts to
     * /org/personal/list with a boxed personnelOrgId instead.
     */
    @FormUrlEncoded
    @POST("org/personal/list")
    Observable<HttpResult<List<DistributionMemberInfo>>> getTeamMemberList(@Field("orgId") long orgId);

    /**
     * Sends orgId and returns untyped JSON.
     */
    @FormUrlEncoded
    @POST("app/superGlodVerify/tip")
    Observable<HttpResult<JsonNode>> getUnReadGoldCoinTransactionAmount(@Field("orgId") long orgId);

    /**
     * Posts with no fields; the overload below adds editionId.
     */
    @POST("/app/upgrade/selectProductNameUpgradeList")
    Observable<HttpResult<JsonNode>> getUpgradeInfo();

    /**
     * editionId is a primitive int, so it is always sent, even as 0.
     */
    @FormUrlEncoded
    @POST("/app/upgrade/selectProductNameUpgradeList")
    Observable<HttpResult<JsonNode>> getUpgradeInfo(@Field("editionId") int editionId);

    /**
     * Sends no fields and returns a List<UpgradePackageInfo>.
     */
    @POST("/app/upgrade/selectProductStoreComboUpgradeList")
    Observable<HttpResult<List<UpgradePackageInfo>>> getUpgradePackageInfo();

    /**
     * productId is a String, so it is omitted when null.
     */
    @FormUrlEncoded
    @POST("/app/upgrade/getUpgradeResultInfo")
    Observable<HttpResult<JsonNode>> getUpgradeResultInfo(@Field("productId") String productId);

    /**
     * Sends one openId; the reply is a List<TimeLineInfo>.
     */
    @FormUrlEncoded
    @POST("app/dataradar/custOptTrajectorys")
    Observable<HttpResult<List<TimeLineInfo>>> getVisitTimeLineData(@Field("openId") String openId);

    /**
     * Typed read of one visitor; updateVisitorDetails posts a VisitorDetails body to custEdit.
     */
    @FormUrlEncoded
    @POST("app/dataradar/custDetail")
    Observable<HttpResult<VisitorDetails>> getVisitorDetails(@Field("openId") String openId);

    /**
     * Per-visitor statistics keyed by openId and returned as JSON; getVisitorStatisticsData below
     * takes an int type instead.
     */
    @FormUrlEncoded
    @POST("app/dataradar/custStatistic")
    Observable<HttpResult<JsonNode>> getVisitorStatisticData(@Field("openId") String openId);

    /**
     * Aggregate read keyed by an int type, with a typed VisitorSourceData reply.
     */
    @FormUrlEncoded
    @POST("app/dataradar/query/xcx/statistical")
    Observable<HttpResult<VisitorSourceData>> getVisitorStatisticsData(@Field("type") int type);

    /**
     * Sends a primitive orgId and returns untyped JSON.
     */
    @FormUrlEncoded
    @POST("app/dataradar/query/group")
    Observable<HttpResult<JsonNode>> getWXGroups(@Field("orgId") long orgId);

    /**
     * buyType is primitive here but boxed in buyXcxPackage; typeValue is boxed in both and dropped
     * when null.
     */
    @FormUrlEncoded
    @POST("xcx/org/buy/type")
    Observable<HttpResult<XcxPackageInfo>> getXcxPackageInfo(@Field("orgId") long orgId, @Field("buyType") int buyType, @Field("typeValue") Integer typeValue);

    /**
     * Sends no fields and returns a JsonNode.
     */
    @POST("app/xcx/getXcxVersion")
    Observable<HttpResult<JsonNode>> getXcxVersion();

    /**
     * Both paging values are primitive; the reply is a List<SPTemplateInfo>.
     */
    @FormUrlEncoded
    @POST("xcx/pageTemplate/getYunTemplate")
    Observable<HttpResult<List<SPTemplateInfo>>> getYunTemplate(@Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize);

    /**
     * Writes ReqGoodsAdd as the body and expects an Integer as the data; goodsEdit sends the same
     * type to the edit path.
     */
    @POST("/app/shop/goods/add")
    Observable<HttpResult<Integer>> goodsAdd(@Body ReqGoodsAdd req);

    /**
     * Sends a primitive id to /app/org/goods/del.
     */
    @FormUrlEncoded
    @POST("/app/org/goods/del")
    Observable<HttpResult<JsonNode>> goodsDel(@Field("id") long id);

    /**
     * Same body type and Integer reply as goodsAdd, so one built ReqGoodsAdd can go to either
     * path.
     */
    @POST("/app/shop/goods/edit")
    Observable<HttpResult<Integer>> goodsEdit(@Body ReqGoodsAdd req);

    /**
     * Sends a primitive id and returns an Integer; productLock and relieveLock use the same id
     * key.
     */
    @FormUrlEncoded
    @POST("/app/org/goods/isLock")
    Observable<HttpResult<Integer>> goodsIsLock(@Field("id") long id);

    /**
     * Every key except pageIndex is a String, so each null filter is dropped from the form and
     * only the filters the caller sets are sent.
     */
    @FormUrlEncoded
    @POST("/app/org/new/goods/list")
    Observable<HttpResult<JsonNode>> goodsList(@Field("pageIndex") int pageIndex, @Field("type") String type, @Field("categoryId") String categoryId, @Field("mktType") String mktType, @Field("keyword") String keyword, @Field("status") String status);

    /**
     * The five ints and the id are always sent. superMemberPrice is text, so a price such as
     * "19.90" keeps its decimal digits.
     */
    @FormUrlEncoded
    @POST("/app/org/product/setting")
    Observable<HttpResult<JsonNode>> goodsMemberSetting(@Field("enableSupperMemberPrice") int enableSupperMemberPrice, @Field("enableSupperMemberShareGainGold") int enableSupperMemberShareGainGold, @Field("isSupportMemberCardPay") int isSupportMemberCardPay, @Field("id") long id, @Field("salePercentage") int salePercentage, @Field("superMemberPrice") String superMemberPrice);

    /**
     * Three keys; couponId is dropped when null. The overload below adds two primitive org ids on
     * the same path.
     */
    @FormUrlEncoded
    @POST("/app/org/goods/goodsQrCode")
    Observable<HttpResult<JsonNode>> goodsQrCode(@Field("id") long id, @Field("type") int type, @Field("couponId") String couponId);

    /**
     * Same path as above, plus personnelOrgId and parentOrgId, which are always sent because they
     * are primitives.
     */
    @FormUrlEncoded
    @POST("/app/org/goods/goodsQrCode")
    Observable<HttpResult<JsonNode>> goodsQrCode(@Field("id") long id, @Field("type") int type, @Field("couponId") String couponId, @Field("personnelOrgId") long personnelOrgId, @Field("parentOrgId") long parentOrgId);

    /**
     * Both paging values are primitive ints.
     */
    @FormUrlEncoded
    @POST("app/org/platform/group/activity/list")
    Observable<HttpResult<JsonNode>> groupActivityList(@Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize);

    /**
     * Sends no fields and returns untyped JSON.
     */
    @POST("/app/org/group/detail")
    Observable<HttpResult<JsonNode>> groupDetail();

    /**
     * Sends one unionId and expects a Boolean.
     */
    @FormUrlEncoded
    @POST("app/org/hasBind")
    Observable<HttpResult<Boolean>> hasBind(@Field("unionId") String unionId);

    /**
     * Takes a product id as a long; isUseCoupon takes a coupon id as a String on another path.
     */
    @FormUrlEncoded
    @POST("/app/org/goods/haveCoupon")
    Observable<HttpResult<Boolean>> haveCoupon(@Field("id") long id);

    /**
     * Sends no fields and returns one NoticeData.
     */
    @POST("app/notice/detailFixed")
    Observable<HttpResult<NoticeData>> howToPromotionMiniptogram();

    /**
     * categoryId is primitive and always sent, while categoryIdFirst is boxed and dropped when
     * null. The String keys, including both default keys, are also dropped when null.
     */
    @FormUrlEncoded
    @POST("/app/icon/add")
    Observable<HttpResult<JsonNode>> iconAdd(@Field("categoryId") long categoryId, @Field("iconName") String iconName, @Field("iconUrl") String iconUrl, @Field("type") int type, @Field("screenNumber") int screenNumber, @Field("iconNameFirst") String iconNameFirst, @Field("categoryIdFirst") Long categoryIdFirst, @Field("iconDefaultUrl") String iconDefaultUrl, @Field("iconDefaultName") String iconDefaultName);

    /**
     * Sends no fields and returns untyped JSON.
     */
    @POST("/app/icon/custom/list")
    Observable<HttpResult<JsonNode>> iconCustomList();

    /**
     * Writes IconCustomSort as the JSON body.
     */
    @POST("/app/icon/custom/sort")
    Observable<HttpResult<JsonNode>> iconCustomSort(@Body IconCustomSort sort);

    /**
     * Same keys as iconAdd plus the primitive id of the icon being edited.
     */
    @FormUrlEncoded
    @POST("/app/icon/edit")
    Observable<HttpResult<JsonNode>> iconEdit(@Field("categoryId") long categoryId, @Field("iconName") String iconName, @Field("iconUrl") String iconUrl, @Field("id") long id, @Field("type") int type, @Field("screenNumber") int screenNumber, @Field("iconNameFirst") String iconNameFirst, @Field("categoryIdFirst") Long categoryIdFirst, @Field("iconDefaultUrl") String iconDefaultUrl, @Field("iconDefaultName") String iconDefaultName);

    /**
     * Sends no fields and returns a List<IconSystem>.
     */
    @POST("/app/icon/system/list")
    Observable<HttpResult<List<IconSystem>>> iconSystemList();

    /**
     * Sends the argument under the form key qy_userid.
     */
    @FormUrlEncoded
    @POST("/app/business/inDialog")
    Observable<HttpResult<JsonNode>> inDialog(@Field("qy_userid") String qyUserId);

    /**
     * Sends no fields and returns a List<HomeMenuIconNavigator>.
     */
    @POST("/app/index/icon/list")
    Observable<HttpResult<List<HomeMenuIconNavigator>>> indexIconList();

    /**
     * Posts with no form; the overload below sends orgId to the same path.
     */
    @POST("/app/index/qrcode")
    Observable<HttpResult<JsonNode>> indexQrCode();

    /**
     * orgId is primitive, so this overload always adds the key.
     */
    @FormUrlEncoded
    @POST("/app/index/qrcode")
    Observable<HttpResult<JsonNode>> indexQrCode(@Field("orgId") long orgId);

    /**
     * Sends no fields and returns AuthorizeData, the same type as refreshXcxInfo.
     */
    @POST("/app/xcx/isAuthorize")
    Observable<HttpResult<AuthorizeData>> isAuthorize();

    /**
     * Sends no fields to /app/community/isBind.
     */
    @POST("/app/community/isBind")
    Observable<HttpResult<JsonNode>> isBindHandshopWeizhi();

    /**
     * Sends no fields and expects a Boolean.
     */
    @POST("/app/shop/isFirst")
    Observable<HttpResult<Boolean>> isFirstReleaseGoods();

    /**
     * Sends no fields and expects an Integer.
     */
    @POST("/app/new/order/isHistoryOrder")
    Observable<HttpResult<Integer>> isHistoryOrder();

    /**
     * The coupon id is sent as a String and omitted when null.
     */
    @FormUrlEncoded
    @POST("/app/coupon/onLine/haveCoupon")
    Observable<HttpResult<Boolean>> isUseCoupon(@Field("id") String id);

    /**
     * Sends no fields; the reply is a list of the same XcxPackageInfo type that getXcxPackageInfo
     * returns singly.
     */
    @POST("xcx/org/buy/listXcxRegisterType")
    Observable<HttpResult<List<XcxPackageInfo>>> listXcxResigsterType();

    /**
     * Typed RechargeInfo read; setRechargeReturnSettingData posts the same type back.
     */
    @FormUrlEncoded
    @POST("/member/recharge/info")
    Observable<HttpResult<RechargeInfo>> memberRechargeInfo(@Field("orgId") long orgId);

    /**
     * Paging is primitive and the time bounds are boxed; weixinReceiptRecord takes the same keys
     * but posts to /app/order/receiptRecord.
     */
    @FormUrlEncoded
    @POST("/app/order/memberCardPayRecord")
    Observable<HttpResult<ArrayList<ReceiptRecord>>> membershipCardreceiptRecord(@Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize, @Field("startTime") Long startTime, @Field("endTime") Long endTime);

    /**
     * Same id key as getGoodsInfo, but on the /app/shop/goods/info path.
     */
    @FormUrlEncoded
    @POST("/app/shop/goods/info")
    Observable<HttpResult<JsonNode>> newGoodsInfo(@Field("id") long id);

    /**
     * Sends a primitive id; the data is a String.
     */
    @FormUrlEncoded
    @POST("/app/new/order/deleteOrder")
    Observable<HttpResult<String>> newOrderDeleteOrder(@Field("id") long id);

    /**
     * The express name and number are Strings, each dropped when null, while id is always sent.
     */
    @FormUrlEncoded
    @POST("/app/new/order/updateExpress")
    Observable<HttpResult<String>> newOrderUpdateExpress(@Field("expressName") String expressName, @Field("expressNo") String expressNo, @Field("id") long id);

    /**
     * closureReason and the express keys are dropped when null; id and status are always sent.
     */
    @FormUrlEncoded
    @POST("/app/new/order/updateStatus")
    Observable<HttpResult<String>> newOrderUpdateStatus(@Field("closureReason") String closureReason, @Field("expressName") String expressName, @Field("expressNo") String expressNo, @Field("id") long id, @Field("status") int status);

    /**
     * Same path and fields as pintuanList; this one keeps JSON, while pintuanList types the reply
     * as ArrayList<BargainModel>.
     */
    @FormUrlEncoded
    @POST("/app/org/goods/pintuan/list")
    Observable<HttpResult<JsonNode>> newPingtuanList(@Field("pageIndex") int pageIndex, @Field("status") int status);

    /**
     * Sends a primitive id and returns NoticeData.
     */
    @FormUrlEncoded
    @POST("/app/notice/detail")
    Observable<HttpResult<NoticeData>> noticeDetail(@Field("id") long id);

    /**
     * Sends no fields and returns NoticeData.
     */
    @POST("/app/notice/new")
    Observable<HttpResult<NoticeData>> noticeNew();

    /**
     * Sends no parameters; the reply is a JsonNode.
     */
    @POST("app/org/online/visitor/list")
    Observable<HttpResult<JsonNode>> onLineVisitorList();

    /**
     * Writes GoodsSupply as the body.
     */
    @POST("app/org/goodsSupply/oneClickSync")
    Observable<HttpResult<JsonNode>> oneClickSync(@Body GoodsSupply goodsSupply);

    /**
     * The group id and paging keys are all primitive; the reply is an
     * ArrayList<PingTuanInfoModle>.
     */
    @FormUrlEncoded
    @POST("/app/org/goods/pintuan/open/list")
    Observable<HttpResult<ArrayList<PingTuanInfoModle>>> openList(@Field("id") long id, @Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize, @Field("status") int status);

    /**
     * Posts one int to /app/shop/config/update.
     */
    @FormUrlEncoded
    @POST("/app/shop/config/update")
    Observable<HttpResult<JsonNode>> openLive(@Field("xcxLive") int xcxLive);

    /**
     * Sends a primitive id and returns JSON.
     */
    @FormUrlEncoded
    @POST("/app/new/order/orderInfo")
    Observable<HttpResult<JsonNode>> orderInfo(@Field("id") long id);

    /**
     * JSON-body form of the order list; the overload below is a form post to a URL the caller
     * supplies.
     */
    @POST("/app/new/order/orderList")
    Observable<HttpResult<JsonNode>> orderList(@Body OrderSearchReq req);

    /**
     * status, payMethod and type are boxed and openId is a String, so each null is dropped. A call
     * with only paging set sends just pageIndex and pageSize.
     */
    @FormUrlEncoded
    @POST
    Observable<HttpResult<JsonNode>> orderList(@Url String url, @Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize, @Field("status") Integer status, @Field("payMethod") Integer payMethod, @Field("type") Integer type, @Field("openId") String openId);

    /**
     * Takes the same OrderSearchReq as orderListSearchCount, so one request object can fetch a
     * page and the matching total.
     */
    @POST("/app/new/order/orderListSearch")
    Observable<HttpResult<JsonNode>> orderListSearch(@Body OrderSearchReq req);

    /**
     * Counterpart of orderListSearch that returns an Integer total for the same OrderSearchReq.
     */
    @POST("/app/new/order/orderListSearchCount")
    Observable<HttpResult<Integer>> orderListSearchCount(@Body OrderSearchReq req);

    /**
     * applyReason is a primitive int; orderNo and extraInfo are Strings dropped when null.
     */
    @FormUrlEncoded
    @POST("/app/order/refund")
    Observable<HttpResult<JsonNode>> orderRefund(@Field("applyReason") int applyReason, @Field("orderNo") String orderNo, @Field("extraInfo") String extraInfo);

    /**
     * Sends no fields; orgShopConfigUpdate writes one flag to the update path.
     */
    @POST("/app/orgShopConfig/get")
    Observable<HttpResult<JsonNode>> orgShopConfig();

    /**
     * Sends a single int flag.
     */
    @FormUrlEncoded
    @POST("/app/orgShopConfig/update")
    Observable<HttpResult<JsonNode>> orgShopConfigUpdate(@Field("enableTangZuanInvite") int enableTangZuanInvite);

    /**
     * Here url is an ordinary form field named url, not the request address.
     */
    @FormUrlEncoded
    @POST("/app/org/divPage/parseQQVideo")
    Observable<HttpResult<String>> parseQQVideo(@Field("url") String url);

    /**
     * POST with a form field; restartCashCoupon uses GET with the same key as a query parameter.
     */
    @FormUrlEncoded
    @POST("app/cashCoupon/pause")
    Observable<HttpResult<Boolean>> pauseCashCoupon(@Field("cashCouponId") long cashCouponId);

    /**
     * personnelOrgId is boxed; a null value leaves the form empty.
     */
    @FormUrlEncoded
    @POST("/org/personal/list")
    Observable<HttpResult<JsonNode>> personalList(@Field("personnelOrgId") Long personnelOrgId);

    /**
     * bonus is sent as text and rewardStatus as an int that is always present.
     */
    @FormUrlEncoded
    @POST("/org/personal/order/reward")
    Observable<HttpResult<JsonNode>> personalOrderReward(@Field("orderNo") String orderNo, @Field("bonus") String bonus, @Field("rewardStatus") int rewardStatus);

    /**
     * Sends a primitive id and returns PingTuanDetailsModel.
     */
    @FormUrlEncoded
    @POST("/app/org/goods/pintuan/details")
    Observable<HttpResult<PingTuanDetailsModel>> pingtuanDetails(@Field("id") long id);

    /**
     * Takes an int id, while the other pintuan calls take long ids, so values above 2147483647
     * cannot be passed here.
     */
    @FormUrlEncoded
    @POST("/app/org/goods/pintuan/join/list")
    Observable<HttpResult<ArrayList<CanTuanInfoModel>>> pingtuanjoinList(@Field("id") int id);

    /**
     * Same request as newPingtuanList, with a typed ArrayList<BargainModel> reply.
     */
    @FormUrlEncoded
    @POST("/app/org/goods/pintuan/list")
    Observable<HttpResult<ArrayList<BargainModel>>> pintuanList(@Field("pageIndex") int pageIndex, @Field("status") int status);

    /**
     * Sends no fields and returns untyped JSON.
     */
    @POST("/app/printerTicket/printAllOrder")
    Observable<HttpResult<JsonNode>> printAllOrder();

    /**
     * Sends a primitive id and expects String data.
     */
    @FormUrlEncoded
    @POST("/app/printerTicket/printOrder")
    Observable<HttpResult<String>> printSingleOrder(@Field("id") long id);

    /**
     * Paired with relieveLock on the same id key; goodsIsLock reads the state.
     */
    @FormUrlEncoded
    @POST("/app/org/goods/productLock")
    Observable<HttpResult<String>> productLock(@Field("id") long id);

    /**
     * currentPrice and originalPrice are ints, while minPrice is a String, so the three prices are
     * encoded differently. productId is boxed and dropped when null.
     */
    @FormUrlEncoded
    @POST("/app/org/goods/bargain/publish")
    Observable<HttpResult<JsonNode>> publishBargain(@Field("bargainMode") int bargainMode, @Field("currentPrice") int currentPrice, @Field("endDay") int endDay, @Field("limitDay") int limitDay, @Field("peopleNum") int peopleNum, @Field("productId") Long productId, @Field("productCoverImage") String productCoverImage, @Field("productName") String productName, @Field("originalPrice") int originalPrice, @Field("minPrice") String minPrice, @Field("limitLaunchNum") int limitLaunchNum);

    /**
     * Writes PushMessageInfo to push/openids; pushActivityToWXGroup sends the same body type to
     * push/group.
     */
    @POST("app/dataradar/push/openids")
    Observable<HttpResult<JsonNode>> pushActivityToVisitors(@Body PushMessageInfo info);

    /**
     * Same PushMessageInfo body as pushActivityToVisitors, routed to the group path.
     */
    @POST("app/dataradar/push/group")
    Observable<HttpResult<JsonNode>> pushActivityToWXGroup(@Body PushMessageInfo info);

    /**
     * Sends a primitive followedOrgId; updateAutoSynDynamicSetting writes the switch under the
     * same key.
     */
    @FormUrlEncoded
    @POST("/org/shop/follow/moment/syncSwitch")
    Observable<HttpResult<JsonNode>> queryAutoSynDynamicSetting(@Field("followedOrgId") long followedOrgId);

    /**
     * originalOrgId is a boxed Long and content a String, both dropped when null.
     */
    @FormUrlEncoded
    @POST("/app/orgMoment/queryBatchSyncMoment")
    Observable<HttpResult<JsonNode>> queryBatchSyncDynamicMessages(@Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize, @Field("originalOrgId") Long originalOrgId, @Field("content") String content);

    /**
     * Writes DynamicReqData as the body and returns untyped JSON.
     */
    @POST("/app/orgMoment/queryMoment")
    Observable<HttpResult<JsonNode>> queryDynamicMessages(@Body DynamicReqData data);

    /**
     * Writes OnlineProductReqData as the body.
     */
    @POST("/app/product/queryProduct")
    Observable<HttpResult<JsonNode>> queryOnlineProducts(@Body OnlineProductReqData data);

    /**
     * Sends no fields to /app/community/query/account.
     */
    @POST("/app/community/query/account")
    Observable<HttpResult<JsonNode>> queryWeizhiAccount();

    /**
     * excludeArticleId is a String dropped when null; the three ints are always sent.
     */
    @FormUrlEncoded
    @POST("/bigshot/random/video")
    Observable<HttpResult<JsonNode>> randomVideo(@Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize, @Field("excludeArticleId") String excludeArticleId, @Field("type") int type);

    /**
     * Sends no fields and returns UpgradeResp.
     */
    @POST("app/upgrade/reNew")
    Observable<HttpResult<UpgradeResp>> reNew();

    /**
     * Same endpoint name as couponReceive, spelled without the leading slash, with a raw
     * HttpResult reply.
     */
    @FormUrlEncoded
    @POST("app/org/coupon/receive")
    Observable<HttpResult> receiveCoupon(@Field("type") Integer type);

    /**
     * Sends an int id to the receiveSingle path that receiveSingleCoupon also uses with a long id;
     * the overloads differ only in id width and reply type.
     */
    @FormUrlEncoded
    @POST("/app/org/coupon/receiveSingle")
    Observable<HttpResult<JsonNode>> receiveSingle(@Field("id") int id);

    /**
     * Sends no fields and returns AuthorizeData.
     */
    @POST("/app/xcx/refreshXcxInfo")
    Observable<HttpResult<AuthorizeData>> refreshXcxInfo();

    /**
     * refuseReason is dropped when null; type is always sent.
     */
    @FormUrlEncoded
    @POST("app/order/refund/handle")
    Observable<HttpResult<JsonNode>> refundHandler(@Field("orderNo") String orderNo, @Field("refuseReason") String refuseReason, @Field("type") int type);

    /**
     * Sends no fields and returns a List<RefundStatusStatistics>.
     */
    @POST("app/new/order/refundStatusStatistics")
    Observable<HttpResult<List<RefundStatusStatistics>>> refundStatusStatistics();

    /**
     * Sends the entry id with a remark String, which is dropped when null.
     */
    @FormUrlEncoded
    @POST("app/superGlodVerify/refuse")
    Observable<HttpResult<JsonNode>> refuseGoldCoinTransaction(@Field("id") long id, @Field("remark") String remark);

    /**
     * Each map entry becomes a form field; Retrofit rejects a null key or value in the map.
     */
    @FormUrlEncoded
    @POST("/app/org/goods/pintuan/publish")
    Observable<HttpResult<JsonNode>> releasePingTuan(@FieldMap Map<String, Object> params);

    /**
     * Counterpart of productLock, using the same id key.
     */
    @FormUrlEncoded
    @POST("/app/org/goods/relieveLock")
    Observable<HttpResult<String>> relieveLock(@Field("id") long id);

    /**
     * ip is a String dropped when null; device and typeValue are always sent. The reply is
     * PayInfo.
     */
    @FormUrlEncoded
    @POST("app/upgrade/reNewByMerchant")
    Observable<HttpResult<PayInfo>> renewByCode(@Field("ip") String ip, @Field("device") int device, @Field("typeValue") int typeValue);

    /**
     * productId is boxed and dropped when null; the two ints are always sent.
     */
    @FormUrlEncoded
    @POST("/app/org/goodsSupply/reportShare")
    Observable<HttpResult<JsonNode>> reportProductShare(@Field("productId") Long productId, @Field("shareStatus") int shareStatus, @Field("toWhere") int toWhere);

    /**
     * Resets one entry by its long id, the same key that the complete and refuse calls use.
     */
    @FormUrlEncoded
    @POST(" app/superGlodVerify/reset")
    Observable<HttpResult<JsonNode>> resetGoldCoinTransaction(@Field("id") long id);

    /**
     * GET call whose id travels as a query parameter rather than in a form body.
     */
    @GET("app/cashCoupon/restart")
    Observable<HttpResult<Boolean>> restartCashCoupon(@Query("cashCouponId") long cashCouponId);

    /**
     * Sends no fields to the caller-supplied URL and returns ReturnQuotaResp.
     */
    @POST
    Observable<HttpResult<ReturnQuotaResp>> returnQuota(@Url String url);

    /**
     * Both paging values are primitive.
     */
    @FormUrlEncoded
    @POST("/app/shop/goods/seckill/list")
    Observable<HttpResult<JsonNode>> seckillList(@Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize);

    /**
     * All sixteen query values are Strings. Each null leaves its key out of the URL, so a caller
     * fills only the keys an event needs, and Retrofit encodes the values so a character such as &
     * cannot split off a new key.
     */
    @GET
    Observable<HttpResult<JsonNode>> sendClickActionStatistics(@Url String url, @Query("act") String act, @Query("run_source") String runSource, @Query("uid") String uid, @Query("mid") String mid, @Query("device") String device, @Query("location_code") String locationCode, @Query("location_desc") String locationDesc, @Query("path") String path, @Query("opt_type") String optType, @Query("outer_id") String outerId, @Query("edit_content") String editContent, @Query("search_key") String searchKey, @Query("search_result") String searchResult, @Query("product_id") String productId, @Query("product_type") String productType, @Query("product_title") String productTitle);

    /**
     * Writes IMMessage as the JSON body.
     */
    @POST("/im/sendMessage")
    Observable<HttpResult<JsonNode>> sendIMMessages(@Body IMMessage message);

    /**
     * Sends no fields to the caller-given URL and expects Integer data.
     */
    @POST
    Observable<HttpResult<Integer>> serviceMarketStatus(@Url String url);

    /**
     * Sends memberId and day as primitives.
     */
    @FormUrlEncoded
    @POST("app/superMember/experience")
    Observable<HttpResult<JsonNode>> setExperienceVipMember(@Field("memberId") long memberId, @Field("day") int day);

    /**
     * groupDesc is dropped when null, leaving an empty form.
     */
    @FormUrlEncoded
    @POST("/app/org/group/setGroupDesc")
    Observable<HttpResult<JsonNode>> setGroupDesc(@Field("groupDesc") String groupDesc);

    /**
     * Writes MemberNotesData as the body and expects String data.
     */
    @POST("app/member/updateMemberRemark")
    Observable<HttpResult<String>> setMemberNotes(@Body MemberNotesData data);

    /**
     * The three settings are boxed Integers, each omitted when null, so only the keys the caller
     * sets are sent; orgId is always present.
     */
    @FormUrlEncoded
    @POST("member/setting/update")
    Observable<HttpResult<String>> setMembershipCardSettingData(@Field("enableMemberCard") Integer enableMemberCard, @Field("enableOffLinePay") Integer enableOffLinePay, @Field("maxRechargeAmount") Integer maxRechargeAmount, @Field("orgId") long orgId);

    /**
     * The flag is sent as a long, and the reply is declared as a plain String.
     */
    @FormUrlEncoded
    @POST("/app/printerTicket/setPrintImmediately")
    Observable<String> setPrintImmediately(@Field("enableOrderPrintImmediately") long enableOrderPrintImmediately);

    /**
     * Posts the same RechargeInfo type that memberRechargeInfo reads.
     */
    @POST("member/recharge/setting")
    Observable<HttpResult<String>> setRechargeReturnSettingData(@Body RechargeInfo info);

    /**
     * Sends no fields and returns untyped JSON.
     */
    @POST("/app/shop/audit/Task")
    Observable<HttpResult<JsonNode>> shopAuditTast();

    /**
     * Sends no fields and returns untyped JSON.
     */
    @POST("app/shop/goods/centre/count")
    Observable<HttpResult<JsonNode>> shopCenterData();

    /**
     * Same path as getNewDynamicMessageSetting, but returns JSON instead of the typed model.
     */
    @POST("/app/shop/config/info")
    Observable<HttpResult<JsonNode>> shopConfigInfo();

    /**
     * All six flags are primitive, so every call sends the full set. updateShopConfig posts a
     * DeliveryFreightReq body to the same path.
     */
    @FormUrlEncoded
    @POST("/app/shopConfig/update")
    Observable<String> shopConfigUpdate(@Field("cashOnDelivery") int cashOnDelivery, @Field("defaultPayMethod") int defaultPayMethod, @Field("delivery") int delivery, @Field("payAtStore") int payAtStore, @Field("selfPickUp") int selfPickUp, @Field("weixinPay") int weixinPay);

    /**
     * POST counterpart of getShopStatistics, with the reply typed as ShopData.
     */
    @POST("app/home/count")
    Observable<HttpResult<ShopData>> shopStatistics();

    /**
     * groupName is dropped when null.
     */
    @FormUrlEncoded
    @POST("/app/org/group/setGroupName")
    Observable<HttpResult<JsonNode>> stGroupName(@Field("groupName") String groupName);

    /**
     * personnelOrgId is boxed and omitted when null; type and myself are always sent.
     */
    @FormUrlEncoded
    @POST("app/new/order/statusStatistics")
    Observable<HttpResult<JsonNode>> statusStatistics(@Field("type") int type, @Field("personnelOrgId") Long personnelOrgId, @Field("myself") int myself);

    /**
     * Sends both ids and returns the whole PersonnelInfo.
     */
    @FormUrlEncoded
    @POST("org/personal/parentOrg/selected")
    Observable<HttpResult<PersonnelInfo>> switchShop(@Field("parentOrgId") long parentOrgId, @Field("orgId") long orgId);

    /**
     * GET whose boxed ids are dropped from the query when null.
     */
    @GET("/app/org/product/detail")
    Observable<HttpResult<JsonNode>> synGoodsDetail(@Query("id") Long id, @Query("originalId") Long originalId);

    /**
     * The map is written as a JSON body, so its values keep their JSON types.
     */
    @POST("/app/product/doSyncOrgMoment")
    Observable<HttpResult<JsonNode>> synProducts(@Body HashMap<String, Object> params);

    /**
     * GET with no parameters that returns JSON.
     */
    @GET("/app/orgMoment/syncWechat/blockadedStatus")
    Observable<HttpResult<JsonNode>> synWXDynamicBlockadedStatus();

    /**
     * type is boxed and title is a String, both optional; the paging ints are always sent.
     */
    @FormUrlEncoded
    @POST("/app/notice/query")
    Observable<HttpResult<SystemMessages>> sysNoticeList(@Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize, @Field("type") Integer type, @Field("title") String title);

    /**
     * Sends no fields and returns untyped JSON.
     */
    @POST("/app/icon/cloud/template/list")
    Observable<HttpResult<JsonNode>> templateList();

    /**
     * All three keys are boxed, so any null argument is left out of the form.
     */
    @FormUrlEncoded
    @POST("/app/orgMoment/top")
    Observable<HttpResult<JsonNode>> topDynamic(@Field("momentId") Long momentId, @Field("status") Integer status, @Field("type") Integer type);

    /**
     * Sends no fields to the unBind path.
     */
    @POST("/app/org/group/unBindXcxSecretary")
    Observable<HttpResult<JsonNode>> unBindXcxSecretary();

    /**
     * The argument order puts pageSize before pageIndex, the reverse of most paged calls here, so
     * callers must pass them in that order.
     */
    @FormUrlEncoded
    @POST("/app/new/order/unPrintList")
    Observable<HttpResult<JsonNode>> unPrintList(@Field("pageSize") int pageSize, @Field("pageIndex") int pageIndex);

    /**
     * GET with no parameters and a raw HttpResult reply.
     */
    @GET("app/weixin/user/login/unbindWebchat")
    Observable<HttpResult> unbindWeChat();

    /**
     * Sends no fields and returns untyped JSON.
     */
    @POST("/app/pay/xw/upWindows")
    Observable<HttpResult<JsonNode>> upWindow();

    /**
     * Both values are primitive and always sent.
     */
    @FormUrlEncoded
    @POST("/org/shop/follow/moment/set/syncSwitch")
    Observable<HttpResult<JsonNode>> updateAutoSynDynamicSetting(@Field("followedOrgId") long followedOrgId, @Field("autoSyncSwitch") int autoSyncSwitch);

    /**
     * Same body type as addCategory, posted to the update path.
     */
    @POST("app/category/update")
    Observable<HttpResult> updateCategory(@Body GoodCategoryInfo category);

    /**
     * Sends a String id, which is dropped when null.
     */
    @FormUrlEncoded
    @POST("/app/news/article/click")
    Observable<HttpResult<JsonNode>> updateDakaShuoClickCount(@Field("id") String id);

    /**
     * groupId is boxed and dropped when null; orgId is always sent, and groupName is dropped when
     * null.
     */
    @FormUrlEncoded
    @POST("app/dataradar/update/group/name")
    Observable<HttpResult<JsonNode>> updateGroupName(@Field("groupId") Long groupId, @Field("orgId") long orgId, @Field("groupName") String groupName);

    /**
     * The map is written as a JSON object, so each entry becomes one key with an integer value.
     */
    @POST("/app/shop/config/set")
    Observable<HttpResult<JsonNode>> updateMMPSettings(@Body HashMap<String, Integer> settings);

    /**
     * Same map-to-JSON shape as updateMMPSettings, posted to xcxGroupConfig/Set.
     */
    @POST("/app/org/xcxGroupConfig/Set")
    Observable<HttpResult<JsonNode>> updateMMPWeiZhiEntranceSettings(@Body HashMap<String, Integer> settings);

    /**
     * Writes back the same MessageNotificationSettingData type that getMessageNotificationSettings
     * reads.
     */
    @POST("app/org/push/set/status")
    Observable<HttpResult<JsonNode>> updateMessageNotificationSettings(@Body MessageNotificationSettingData data);

    /**
     * Posts an edited Dynamic to the update path.
     */
    @POST("app/orgMoment/update")
    Observable<HttpResult<JsonNode>> updateMoment(@Body Dynamic dynamic);

    /**
     * The map is written as a JSON object whose values are arrays of GoodCategoryInfo.
     */
    @POST("app/category/updateOrderBy")
    Observable<HttpResult> updateOrderBy(@Body Map<String, List<GoodCategoryInfo>> orders);

    /**
     * Sends a single poster id as an int.
     */
    @FormUrlEncoded
    @POST("/org/popup/click/count")
    Observable<HttpResult<JsonNode>> updatePosterClickCount(@Field("id") int id, @Field("type") int type);

    /**
     * ids is one String rather than an array, so the caller joins several ids into that text
     * before the call.
     */
    @FormUrlEncoded
    @POST("/org/popup/exposure/count")
    Observable<HttpResult<JsonNode>> updatePosterVisitCount(@Field("ids") String ids, @Field("type") int type);

    /**
     * Writes ProductDistributionSettingData as the body.
     */
    @POST("app/member/product/setting")
    Observable<HttpResult<JsonNode>> updateProductDistributionSettings(@Body ProductDistributionSettingData data);

    /**
     * Both values are boxed and dropped when null.
     */
    @FormUrlEncoded
    @POST("/app/org/goodsSupply/upperShelf")
    Observable<HttpResult<JsonNode>> updateProductStatus(@Field("id") Long id, @Field("status") Integer status);

    /**
     * Writes ReqRechargeReturnSettingData as the body and expects Integer data.
     */
    @POST("member/recharge/updateSetting")
    Observable<HttpResult<Integer>> updateRechargeReturnSettingData(@Body ReqRechargeReturnSettingData data);

    /**
     * Writes SecretaryNotificationInfo as the body.
     */
    @POST("/app/org/secretary/saveConfig")
    Observable<HttpResult<JsonNode>> updateSecretaryNotificationSettings(@Body SecretaryNotificationInfo info);

    /**
     * JSON-body counterpart of shopConfigUpdate, posted to the same path.
     */
    @POST("/app/shopConfig/update")
    Observable<HttpResult> updateShopConfig(@Body DeliveryFreightReq req);

    /**
     * Each map entry becomes one form field whose integer value is sent as text; Retrofit rejects
     * a null key or value.
     */
    @FormUrlEncoded
    @POST("app/shopGuaranteeLabel/updateByOrgId")
    Observable<HttpResult<JsonNode>> updateShopLabels(@FieldMap Map<String, Integer> labels);

    /**
     * Writes VipMemberSettingData as the body.
     */
    @POST("app/superMember/settingUpdate")
    Observable<HttpResult<JsonNode>> updateSuperMemberSettings(@Body VipMemberSettingData data);

    /**
     * Writes VisitorDetails as the body.
     */
    @POST("app/dataradar/custEdit")
    Observable<HttpResult<JsonNode>> updateVisitorDetails(@Body VisitorDetails details);

    /**
     * Same keys as membershipCardreceiptRecord, posted to /app/order/receiptRecord.
     */
    @FormUrlEncoded
    @POST("/app/order/receiptRecord")
    Observable<HttpResult<ArrayList<ReceiptRecord>>> weixinReceiptRecord(@Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize, @Field("startTime") Long startTime, @Field("endTime") Long endTime);

    /**
     * Both paging values are primitive.
     */
    @FormUrlEncoded
    @POST("/app/coupon/writeoff/list")
    Observable<HttpResult<JsonNode>> writeoffCouponList(@Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize);

    /**
     * Sends one int flag.
     */
    @FormUrlEncoded
    @POST("/app/shop/xcxGrouping/set")
    Observable<HttpResult<JsonNode>> xcxGroupingSet(@Field("enableXcxGrouping") int enableXcxGrouping);

    /**
     * Posts to the same login path as both weChatLogin overloads, adding a primitive source int
     * that is always sent.
     */
    @FormUrlEncoded
    @POST("/app/weixin/user/login/in")
    Observable<HttpResult<JsonNode>> ycWeChatLogin(@Field("unionId") String unionId, @Field("nickName") String nickName, @Field("headimgurl") String headimgurl, @Field("source") int source);
}
