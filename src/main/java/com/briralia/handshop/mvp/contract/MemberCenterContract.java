/*
 * Member center screen contract with a view only; updateView receives the loaded MemberCenterData.
 */
package com.briralia.handshop.mvp.contract;

import com.briralia.handshop.modle.Res.MemberCenterData;
import com.briralia.handshop.mvp.IView;

public class MemberCenterContract {

    /**
     * updateView(null) means the load failed.
     */
    public interface View<D> extends IView {

        void updateView(MemberCenterData data);

        void setDefaultData();
    }
}
