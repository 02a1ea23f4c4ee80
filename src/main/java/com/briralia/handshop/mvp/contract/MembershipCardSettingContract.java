package com.briralia.handshop.mvp.contract;

import com.briralia.handshop.modle.MembershipCardSettingData;
import com.briralia.handshop.mvp.IView;

public class MembershipCardSettingContract {

    public interface View<D> extends IView {

        /**
         * Null when the load failed.
         */
        void updateView(MembershipCardSettingData data);

        void onSettingSuccess();

        /**
         * errCode is the server's result code.
         */
        void onSettingFaild(int errCode);
    }
}
