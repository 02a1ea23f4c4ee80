/*
 * Member settings screen; its view only hears onSucceed when a request succeeds.
 */
package com.briralia.handshop.mvp.contract;

import com.briralia.handshop.mvp.IView;

public class MemberSettingContract {

    public interface View extends IView {

        void onSucceed();
    }
}
