/*
 * Declares dynamic publishing: the view supplies the Dynamic request, its images and moment type,
 * the presenter releases it as draft or not with the given text, and releaseSuccess reports the
 * result.
 */
package com.briralia.handshop.mvp.contract;

import com.briralia.handshop.modle.ImageItem;
import com.briralia.handshop.modle.dynamic.Dynamic;
import com.briralia.handshop.mvp.IPresenter;
import com.briralia.handshop.mvp.IView;

import java.util.List;

public class ReleaseDynamicContract {
    public interface View extends IView {
        Dynamic getReqDynamic();

        List<ImageItem> getImageItem();

        int getMomentType();

        /**
         * 发布成功
         */
        void releaseSuccess();

    }

    public interface Presenter extends IPresenter<View> {
        void releaseDynamic(boolean isDraft,String text);

    }
}
