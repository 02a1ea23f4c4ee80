/*
 * Gates the distribution features behind an account check and opens the team, staff-code or
 * ranking screen. Each public open method passes a type constant to openStaffActivity, which first
 * calls isAdvancedAccount and starts a screen only when it returns true.
 */
package com.briralia.handshop.helper;

import androidx.fragment.app.FragmentActivity;

import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.activity.ConfirmPayActivity;
import com.briralia.handshop.activity.DistributionMemberActivity;
import com.briralia.handshop.activity.DistributionRankListActivity;
import com.briralia.handshop.activity.StaffAndDistributionCodeActivity;
import com.briralia.handshop.http.BaseObserver;

/**
 * Description: 导购帮助类
 */
public class StaffCodeHelper {

  //打开功能类型 ：1 我的团队 2 导购码 3 排行榜
  static final int OPEN_FUNC_TYPE_TEAM = 1;
  /**
   * These type values are the only ones openStaffActivity handles; any other value opens nothing.
   */
  static final int OPEN_FUNC_TYPE_STAFF_CODE = 2;
  static final int OPEN_FUNC_TYPE_RANK = 3;

  /**
   * Returns true at once for advanced accounts and for staff clients. Otherwise it shows the
   * upgrade dialog with 5 and returns false without waiting; if the user later confirms, the
   * payment screen opens with 15.
   */
  public static boolean isAdvancedAccount(FragmentActivity activity) {
    if (!AccountHelper.getUser().isAdvancedAccount() && !AccountHelper.isStaffClient()) {
      PackageUpgradeHelper.rxShowVipUpgradeDialog(activity, 5).subscribe(new BaseObserver<Boolean>() {
        @Override
        protected void fire(Boolean bo) throws Exception {
          if (bo){
            ConfirmPayActivity.start(activity,15);
          }
        }
      });
      return false;
    }
    return true;
  }

  /**
   * 跳转我的团队
   */
  public static void openTeam(FragmentActivity activity) {
    openStaffActivity(activity, OPEN_FUNC_TYPE_TEAM);
  }

  /**
   * 跳转导购码
   */
  public static void openStaffCode(FragmentActivity activity) {
    openStaffActivity(activity, OPEN_FUNC_TYPE_STAFF_CODE);
  }

  /**
   * 跳转排行榜
   */
  public static void openRank(FragmentActivity activity) {
    openStaffActivity(activity, OPEN_FUNC_TYPE_RANK);
  }

  private static void openStaffActivity(FragmentActivity activity, int type) {
    // A false result means the upgrade dialog was shown instead, so no screen opens now.
    if (isAdvancedAccount(activity)) {
      switch (type) {
        case OPEN_FUNC_TYPE_TEAM:
          DistributionMemberActivity.start(activity);
          break;
        case OPEN_FUNC_TYPE_STAFF_CODE:
          StaffAndDistributionCodeActivity.start(activity, 1);
          break;
        case OPEN_FUNC_TYPE_RANK:
          DistributionRankListActivity.start(activity);
          break;
      }
    }
  }
}
