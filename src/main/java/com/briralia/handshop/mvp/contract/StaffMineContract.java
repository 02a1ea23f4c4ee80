/*
 * Declares a staff profile screen: the presenter requests personal info and the team member list
 * by member id, and the view receives one DistributionMemberInfo or a list of them.
 */
package com.briralia.handshop.mvp.contract;

import com.briralia.handshop.modle.DistributionMemberInfo;
import com.briralia.handshop.mvp.IPresenter;
import com.briralia.handshop.mvp.IView;

import java.util.List;

public class StaffMineContract {

    /**
     * 视图接口
     */
    public interface View extends IView {
        /**
         * Receives the result of getTeamMemberList as DistributionMemberInfo entries.
         */
        void getTeamMemberListSuc(List<DistributionMemberInfo> datas);

        /**
         * 获取个人信息成功
         * @param info
         */
        void getPersonalInfoSuc(DistributionMemberInfo info);
    }

    /**
     * 业务接口
     */
    public interface Presenter extends IPresenter<View> {

        /**
         * 获取个人信息
         * @param memberId
         */
        void getPersonalInfo(long memberId);

        /**
         * 获取队员列表
         * @param memberId
         */
        void getTeamMemberList(long memberId);
    }
}
