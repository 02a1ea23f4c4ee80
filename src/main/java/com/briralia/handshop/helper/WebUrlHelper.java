/*
 * Builds the URLs of the app's web pages. Most methods add a page path and query to
 * Config.h5RootUrl. Some read the current user from AccountHelper, such as the token, org id or
 * new-user flag, so they need a logged-in user. A few return full addresses on fixed hosts
 * instead. The strings are joined as they are, with no URL encoding of the values inserted.
 */
package com.briralia.handshop.helper;

import android.content.Context;

import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.Config;
import com.briralia.handshop.utils.ImeiUtil;
import com.briralia.handshop.utils.MD5Util;

public class WebUrlHelper {

    public static String dakaShuo(Context context) {
        // Adds the device id from ImeiUtil and the user's token as query values after the hash
        // fragment.
        return Config.h5RootUrl + "dakashuo/news.html#/?deviceID=" + ImeiUtil.getImei(context) + "&authorization=" + AccountHelper.getUser().getToken();
    }

    public static String bargainSummary(){
        // This page and those below share one template and are told apart only by the type value,
        // here 2.
        return Config.h5RootUrl+"/oneClickAuth/pintuanActivityNewPage.html?type=2";
    }

    public static String pintuanSummary(){
        return Config.h5RootUrl+"/oneClickAuth/pintuanActivityNewPage.html?type=3";
    }

    public static String timeLimitSummary(){
        return Config.h5RootUrl+"/oneClickAuth/pintuanActivityNewPage.html?type=4";
    }

    /**
     * 分销分佣
     */
    public static String affiliateDistributionSummary(){
        return Config.h5RootUrl+"/oneClickAuth/pintuanActivityNewPage.html?type=1";
    }

    /**
     * 员工码
     */
    public static String staffCodeSummary(){
        return Config.h5RootUrl+"/oneClickAuth/employeeCode.html";
    }

    /**
     * 欢乐送
     */
    public static String funSummary(){
        return Config.h5RootUrl+"oneClickAuth/onlineConsult.html";
    }

    /**
     * 客户资料
     */
    public static String clientDataSummary(){
        return Config.h5RootUrl+"oneClickAuth/clientData.html";
    }

    /**
     * 订单管理
     */
    public static String orderManager(){
        return Config.h5RootUrl+"oneClickAuth/orderManage.html";
    }

    /**
     * 友客联盟
     */
    public static String youkenAlliance(){ return Config.h5RootUrl+"oneClickAuth/youkeAlliance.html"; }


    /**
     * 视频直播
     */
    public static String videoSummary(){ return Config.h5RootUrl+"/oneClickAuth/zhibodaihuo.html"; }


    /**
     *  官推群联盟
     */
    public static String vipGroupAllianceSummary(){ return Config.h5RootUrl+"oneClickAuth/joinGroupLoadPage.html"; }


    /**
     * 视频带货
     */
    public static String videoPromote(){
        // The sign value is the first 8 hex characters of the MD5 hash of the org id followed by a
        // fixed salt. For an org id of 42, the hash is taken over "42" plus the salt.
        StringBuilder sb = new StringBuilder();
        sb.append("http://video.shop.example/#/videolist?orgid="+(AccountHelper.getUser().getOrgId()))
                .append("&sign=");

        sb.append(MD5Util.GetMD5Code(AccountHelper.getUser().getOrgId()+"YOUR_SIGN_SALT").substring(0, 8));

        return sb.toString();
    }

    public static String test(){

        // Built the same way as videoPromote, with the same sign, but on a different host.
        StringBuilder sb = new StringBuilder();
        sb.append("http://wqtest.shop.example/#/videolist?orgid="+(AccountHelper.getUser().getOrgId()))
                .append("&sign=");

        sb.append(MD5Util.GetMD5Code(AccountHelper.getUser().getOrgId()+"YOUR_SIGN_SALT").substring(0, 8));

        return sb.toString();
    }


    /**
     * 代金券
     */
    public static String couponSummary(){
        return Config.h5RootUrl+"oneClickAuth/xcxCoupon.html";
    }


    /**
     * 托管赚
     */
    public static String tuoGuanZhuanSummary(){
        return Config.h5RootUrl+"oneClickAuth/trusteeshipIntroduction.html";
    }

    /**
     * 视频直播
     * @param liveStatus 直播状态
     */
    public static String videoLiveSummary(int liveStatus){
        // liveStatus is added to the query as a number.
        return Config.h5RootUrl+"/oneClickAuth/xcxZhibo.html?liveStatus=" + liveStatus;
    }

    /**
     * 推Hand首页
     */
    public static String pushHandGuide(){
        return Config.h5RootUrl+"/oneClickAuth/alliancePushHand.html";
    }

    /**
     * 推客推广攻略
     */
    public static String spreadRaiders(){
        return Config.h5RootUrl+"/oneClickAuth/promotionStrategy.html";
    }


    public static String banner(int type){
        // isNewUser is sent as "2" for a new user and "1" otherwise, so it is not a boolean
        // string.
        return Config.h5RootUrl + "oneClickAuth/adPromotion.html?type="+type+"&isNewUser=" + (AccountHelper.getUser().isNewUser() ? "2" : "1");
    }

    public static String feedback(String employeePhone){
        // The phone argument and the current user's org id are placed after the hash fragment as
        // they are.
        return Config.h5RootUrl + "minjie/fast.html#/complaintsSuggest?phone="+employeePhone+"&orgId=" + AccountHelper.getUser().getOrgId();
    }

    public static String articleDetail(int articleId,String title){
        // Only articleId goes into the URL.
        return Config.h5RootUrl+"minjie/fast.html#/articleInfo?id=" + articleId;
    }

    public static String userAgreement() {
        return Config.h5RootUrl +"commonTemple/youkeAgreement.html#/userAgreement";
    }

    public static String privacyAgreement() {
        // Fixed full addresses that do not depend on Config.h5RootUrl or on the user.
        return "http://doc.shop.example/agreement.html";

    }

    public static String videoLiveGuide() {
        return "http://help.shop.example/2020/03/13/liveguide/";
    }
}
