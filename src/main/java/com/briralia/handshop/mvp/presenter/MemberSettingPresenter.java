package com.briralia.handshop.mvp.presenter;

import com.briralia.handshop.mvp.IPresenter;
import com.briralia.handshop.mvp.contract.MemberSettingContract;

/**
 * The member setting screen saves through its own request, so this presenter only holds the view.
 */
public class MemberSettingPresenter implements IPresenter<MemberSettingContract.View> {

    MemberSettingContract.View view;

    @Override
    public void takeView(MemberSettingContract.View view) {
        this.view = view;
    }

    @Override
    public void dropView() {
        this.view = null;
    }
}
