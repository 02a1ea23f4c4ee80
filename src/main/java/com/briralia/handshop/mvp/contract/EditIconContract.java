/*
 * Contract between the icon editing screen and its presenter. templateList reaches the view
 * through setTemplate, once for each cloud template, and saveStting answers with onBack.
 */
package com.briralia.handshop.mvp.contract;

import com.briralia.handshop.modle.navigator.IconNavigator;
import com.briralia.handshop.mvp.IPresenter;
import com.briralia.handshop.mvp.IView;

import java.util.List;

public class EditIconContract {

    public interface View extends IView {

        void setTemplate(List<String> icons, String templateName);

        /**
         * The navigator was saved; the screen returns it to its caller.
         */
        void onBack();

        void deleteSuccess();
    }

    public interface Presenter extends IPresenter<View> {

        void templateList();

        /**
         * isEdit chooses the edit request over the add request; screenNumber is written into the
         * navigator before the request is sent.
         */
        void saveStting(IconNavigator iconNavigator, String iconUrl, boolean isEdit, int screenNumber);
    }
}
