/*
 * Member detail screen contract. The presenter loads one member by member id and org id into
 * updateView. setExperienceVipMember takes a boxed day count, which may be null.
 */
package com.briralia.handshop.mvp.contract;

import com.briralia.handshop.modle.Res.MemberDetailData;
import com.briralia.handshop.mvp.IPresenter;
import com.briralia.handshop.mvp.IView;

public class MemberDetailContract {

    public interface View<D> extends IView {

        /**
         * Null when the load failed.
         */
        void updateView(MemberDetailData data);
    }

    public interface Presenter extends IPresenter<View> {

        void loadMemberDetailData(long memberId, long orgId);

        void setExperienceVipMember(long memberId, Integer day);
    }
}
