/*
 * The presenter's loadMembers pairs with the view's onLoadMemberSuccess, which takes a list of
 * DistributionMemberInfo.
 */
package com.briralia.handshop.mvp.contract;

import com.briralia.handshop.modle.DistributionMemberInfo;
import com.briralia.handshop.mvp.IPresenter;
import com.briralia.handshop.mvp.IView;

import java.util.List;

public class DistributionMemberContract {
    public interface View extends IView{
        void onLoadMemberSuccess(List<DistributionMemberInfo> members);
    }
    public interface Presenter extends IPresenter<View>{
        void loadMembers();
    }
}
