/*
 * Holds a visitor breakdown read from JSON as a series of buckets, each an int count followed by a
 * list of head image urls. Everything is read-only. When the response leaves a key out, counts
 * default to 0 and lists to null, so each list must be checked before it is read. The two totals,
 * visitors and pushVisitors, arrive as strings rather than numbers.
 */
package com.briralia.handshop.modle.Res;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * Visitor counts by source and kind, each with the head image urls of some of those visitors.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class VisitorSourceData {
    /**
     * A count and its list are separate fields, and nothing checks the list size against the
     * count.
     */
    private int adCoupons;
    private List<String> adCouponsUrls;
    private int adShopCar;
    private List<String> adShopCarUrls;
    private int circleFriends;
    /**
     * Its name does not follow the Urls pattern, so look it up by its exact name, as with
     * smallProgramsJumpEach, weChatOfficialAccount and weChatSearch.
     */
    private List<String> circleFriendsAdvertising;
    private int friendShare;
    private List<String> friendShareUrls;
    private int groupShare;
    private List<String> groupShareUrls;
    /**
     * The member/noMember, phone, consume and sex buckets are each stored on their own, and
     * nothing here makes them add up to any total.
     */
    private int hasPhone;
    private List<String> hasPhoneUrls;
    private int manyConsume;
    private List<String> manyConsumeUrls;
    private int member;
    private List<String> memberUrls;
    private int noConsume;
    private List<String> noConsumeUrls;
    private int noMember;
    private List<String> noMemberUrls;
    private int noPhone;
    private List<String> noPhoneUrls;
    /**
     * Adding a bucket means adding both its count field and its list field under the names the
     * JSON uses.
     */
    private int oneConsume;
    private List<String> oneConsumeUrls;
    private int other;
    private List<String> otherUrls;
    private int pay;
    private List<String> payUrls;
    /**
     * A string, not an int, so it cannot be added to the counts without parsing; null if absent.
     */
    private String pushVisitors;
    private int qrCode;
    private List<String> qrCodeUrls;
    private int sexMan;
    private List<String> sexManUrls;
    private int sexOther;
    private List<String> sexOtherUrls;
    private int sexWoman;
    private List<String> sexWomanUrls;
    private int smallPrograms;
    private List<String> smallProgramsJumpEach;
    private int superMembers;
    private List<String> superMembersUrls;
    private int taskMyXcx;
    private List<String> taskMyXcxUrls;
    private int taskRecentlyUse;
    private List<String> taskRecentlyUseUrls;
    private int templateMsg;
    private List<String> templateMsgUrls;
    /**
     * Like pushVisitors, a string total that is null when the response omits it.
     */
    private String visitors;
    /**
     * weChat has no list named after it; the two lists that follow, weChatOfficialAccount and
     * weChatSearch, use their own names.
     */
    private int weChat;
    private int weChatOfficial;
    private List<String> weChatOfficialAccount;
    private List<String> weChatSearch;
    private int wxFree;
    private List<String> wxFreeUrls;

    /**
     * List getters return the stored list itself, so changes a caller makes to it show up in this
     * object too.
     */
    public int getAdCoupons() {
        return adCoupons;
    }

    public List<String> getAdCouponsUrls() {
        return adCouponsUrls;
    }

    public int getAdShopCar() {
        return adShopCar;
    }

    public List<String> getAdShopCarUrls() {
        return adShopCarUrls;
    }

    public int getCircleFriends() {
        return circleFriends;
    }

    public List<String> getCircleFriendsAdvertising() {
        return circleFriendsAdvertising;
    }

    public int getFriendShare() {
        return friendShare;
    }

    public List<String> getFriendShareUrls() {
        return friendShareUrls;
    }

    public int getGroupShare() {
        return groupShare;
    }

    public List<String> getGroupShareUrls() {
        return groupShareUrls;
    }

    public int getHasPhone() {
        return hasPhone;
    }

    public List<String> getHasPhoneUrls() {
        return hasPhoneUrls;
    }

    public int getManyConsume() {
        return manyConsume;
    }

    public List<String> getManyConsumeUrls() {
        return manyConsumeUrls;
    }

    public int getMember() {
        return member;
    }

    public List<String> getMemberUrls() {
        return memberUrls;
    }

    public int getNoConsume() {
        return noConsume;
    }

    public List<String> getNoConsumeUrls() {
        return noConsumeUrls;
    }

    public int getNoMember() {
        return noMember;
    }

    public List<String> getNoMemberUrls() {
        return noMemberUrls;
    }

    public int getNoPhone() {
        return noPhone;
    }

    public List<String> getNoPhoneUrls() {
        return noPhoneUrls;
    }

    public int getOneConsume() {
        return oneConsume;
    }

    public List<String> getOneConsumeUrls() {
        return oneConsumeUrls;
    }

    public int getOther() {
        return other;
    }

    public List<String> getOtherUrls() {
        return otherUrls;
    }

    public int getPay() {
        return pay;
    }

    public List<String> getPayUrls() {
        return payUrls;
    }

    public String getPushVisitors() {
        return pushVisitors;
    }

    public int getQrCode() {
        return qrCode;
    }

    public List<String> getQrCodeUrls() {
        return qrCodeUrls;
    }

    public int getSexMan() {
        return sexMan;
    }

    public List<String> getSexManUrls() {
        return sexManUrls;
    }

    public int getSexOther() {
        return sexOther;
    }

    public List<String> getSexOtherUrls() {
        return sexOtherUrls;
    }

    public int getSexWoman() {
        return sexWoman;
    }

    public List<String> getSexWomanUrls() {
        return sexWomanUrls;
    }

    public int getSmallPrograms() {
        return smallPrograms;
    }

    public List<String> getSmallProgramsJumpEach() {
        return smallProgramsJumpEach;
    }

    public int getSuperMembers() {
        return superMembers;
    }

    public List<String> getSuperMembersUrls() {
        return superMembersUrls;
    }

    public int getTaskMyXcx() {
        return taskMyXcx;
    }

    public List<String> getTaskMyXcxUrls() {
        return taskMyXcxUrls;
    }

    public int getTaskRecentlyUse() {
        return taskRecentlyUse;
    }

    public List<String> getTaskRecentlyUseUrls() {
        return taskRecentlyUseUrls;
    }

    public int getTemplateMsg() {
        return templateMsg;
    }

    public List<String> getTemplateMsgUrls() {
        return templateMsgUrls;
    }

    public String getVisitors() {
        return visitors;
    }

    public int getWeChat() {
        return weChat;
    }

    public int getWeChatOfficial() {
        return weChatOfficial;
    }

    public List<String> getWeChatOfficialAccount() {
        return weChatOfficialAccount;
    }

    public List<String> getWeChatSearch() {
        return weChatSearch;
    }

    public int getWxFree() {
        return wxFree;
    }

    /**
     * The last bucket; like the other lists, this one may be null.
     */
    public List<String> getWxFreeUrls() {
        return wxFreeUrls;
    }

}
