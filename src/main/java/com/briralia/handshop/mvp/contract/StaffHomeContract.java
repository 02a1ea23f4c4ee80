/*
 * Declares the staff home list screen: the view shows the staff header from DistributionMemberInfo
 * and supplies the search text, and the presenter adds a staff info request to list loading.
 */
package com.briralia.handshop.mvp.contract;

import com.briralia.handshop.modle.DistributionMemberInfo;

public class StaffHomeContract {
    /**
     * 视图接口
     */
    public interface View<D> extends ListViewContract.View<D> {

        /**
         * 设置员工信息
         * @param data
         */
        void setHeaderStaffData(DistributionMemberInfo data);

        /**
         * 以下搜索条件
         */
        String getSearchContent();
    }

    /**
     * 业务接口
     */
    public interface Presenter extends ListViewContract.Presenter {

        /**
         * 获取员工首页信息
         */
        void getStaffInfo();
    }
}
