package com.briralia.handshop;

import android.app.Application;
import android.text.TextUtils;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.briralia.handshop.modle.User;
import com.briralia.handshop.modle.staff.PersonnelInfo;
import com.briralia.handshop.utils.PreferUtil;

/**
 * The signed-in account: the shop's user, and for a staff or distributor login its personnel
 * info. Both are kept in PreferUtil, so a second launch stays signed in until exitLogin.
 */
public class AccountHelper {
    private static final String SP_USER = "accountUser";
    private static final String SP_PERSONNEL_INFO = "accountPersonnelInfo";
    private static final String SP_IS_LOGIN = "accountIsLogin";
    private static final String SP_IS_EXPIRE = "accountIsExpire";
    private static final String SP_IS_OPENING_RENEWAL = "accountIsOpeningRenewal";
    private static final String SP_RENEW_TYPE = "accountRenewType";
    private static final String SP_IS_APP_FRIEND_AD_OPEN = "accountIsAppFriendAdOpen";
    private static final String SP_APP_FRIEND_AD_BANNER = "accountAppFriendAdBanner";

    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private static User user = new User();
    private static PersonnelInfo personnelInfo;

    /**
     * Reads the saved account back; PreferUtil must be initialised first.
     */
    public static void init(Application application) {
        User saved = read(PreferUtil.getInstance().getString(SP_USER, null), User.class);
        user = saved == null ? new User() : saved;
        personnelInfo = read(PreferUtil.getInstance().getString(SP_PERSONNEL_INFO, null), PersonnelInfo.class);
    }

    /**
     * Never null: before sign-in this is an empty user.
     */
    public static User getUser() {
        return user;
    }

    public static long getUserId() {
        return user.getUserId();
    }

    public static String getToken() {
        return TextUtils.isEmpty(user.getToken()) ? PreferUtil.getInstance().getToken() : user.getToken();
    }

    /**
     * Replaces the cached user and saves it.
     */
    public static void updateUserCache(User newUser) {
        user = newUser;
        save(SP_USER, user);
    }

    /**
     * Completes sign-in with the shop's full user. Token, user id and account that the shop info
     * lacks are kept from the user cached at login, and are written into the given user too.
     */
    public static void initLoginUserCache(User loginUser) {
        if (TextUtils.isEmpty(loginUser.getToken())) {
            loginUser.setToken(getToken());
        }
        if (loginUser.getUserId() == 0) {
            loginUser.setUserId(user.getUserId());
        }
        if (TextUtils.isEmpty(loginUser.getAccount())) {
            loginUser.setAccount(TextUtils.isEmpty(user.getAccount()) ? PreferUtil.getInstance().getLoginAccount() : user.getAccount());
        }
        PreferUtil.getInstance().setUserId(loginUser.getUserId());
        updateUserCache(loginUser);
        PreferUtil.getInstance().putBoolean(SP_IS_LOGIN, true);
    }

    public static boolean isLogin() {
        return PreferUtil.getInstance().getBoolean(SP_IS_LOGIN, false) && !TextUtils.isEmpty(getToken());
    }

    /**
     * Forgets the account and everything saved for it; the remembered user name stays.
     */
    public static void exitLogin() {
        user = new User();
        personnelInfo = null;
        PreferUtil.getInstance().clear();
    }

    public static PersonnelInfo getPersonnelInfo() {
        return personnelInfo;
    }

    /**
     * Set at a staff or distributor login; null for the shop owner.
     */
    public static void updatePersonnelInfo(PersonnelInfo info) {
        personnelInfo = info;
        save(SP_PERSONNEL_INFO, info);
    }

    public static void updateSelectShop(PersonnelInfo.ParentOrgInfoBean shop) {
        personnelInfo.setParentOrgInfo(shop);
        updatePersonnelInfo(personnelInfo);
    }

    /**
     * Signed in as staff or distributor of a shop rather than as its owner.
     */
    public static boolean isStaffClient() {
        return personnelInfo != null;
    }

    /**
     * Grade 1 is staff, grade 2 a distributor.
     */
    public static boolean isStaff() {
        return personnelInfo != null && personnelInfo.getGrade() == 1;
    }

    public static boolean isDistributor() {
        return personnelInfo != null && personnelInfo.getGrade() == 2;
    }

    public static int getIsExpire() {
        return PreferUtil.getInstance().getInt(SP_IS_EXPIRE, 0);
    }

    public static void setIsExpire(int isExpire) {
        PreferUtil.getInstance().putInt(SP_IS_EXPIRE, isExpire);
    }

    public static int getIsOpeningRenewal() {
        return PreferUtil.getInstance().getInt(SP_IS_OPENING_RENEWAL, 0);
    }

    public static void setIsOpeningRenewal(int isOpeningRenewal) {
        PreferUtil.getInstance().putInt(SP_IS_OPENING_RENEWAL, isOpeningRenewal);
    }

    public static int getRenewType() {
        return PreferUtil.getInstance().getInt(SP_RENEW_TYPE, 0);
    }

    public static void setRenewType(int renewType) {
        PreferUtil.getInstance().putInt(SP_RENEW_TYPE, renewType);
    }

    public static int getIsAppFriendAdOpen() {
        return PreferUtil.getInstance().getInt(SP_IS_APP_FRIEND_AD_OPEN, 0);
    }

    public static void setIsAppFriendAdOpen(int isAppFriendAdOpen) {
        PreferUtil.getInstance().putInt(SP_IS_APP_FRIEND_AD_OPEN, isAppFriendAdOpen);
    }

    public static String getAppFriendAdBanner() {
        return PreferUtil.getInstance().getString(SP_APP_FRIEND_AD_BANNER, "");
    }

    public static void setAppFriendAdBanner(String banner) {
        PreferUtil.getInstance().putString(SP_APP_FRIEND_AD_BANNER, banner);
    }

    private static void save(String key, Object value) {
        try {
            if (value == null) {
                PreferUtil.getInstance().removeKey(key);
            } else {
                PreferUtil.getInstance().putString(key, MAPPER.writeValueAsString(value));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static <T> T read(String json, Class<T> type) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return MAPPER.readValue(json, type);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
