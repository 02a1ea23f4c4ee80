/*
 * VIP member settings contract with a view only, which receives the loaded VipMemberSettingData
 * through updateView.
 */
package com.briralia.handshop.mvp.contract;

import com.briralia.handshop.modle.Res.VipMemberSettingData;
import com.briralia.handshop.mvp.IView;

public class VipMemberSettingContrtact {

    public interface View<D> extends IView {

        /**
         * Null when the load failed.
         */
        void updateView(VipMemberSettingData data);
    }
}
