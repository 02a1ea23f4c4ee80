/*
 * Bar code scan contract. The presenter takes the scanned text in analyzeBarCodeResult. The view
 * then either receives Goods through returnBarCodeResult or is asked by reScan to scan again.
 */
package com.briralia.handshop.mvp.contract;

import com.briralia.handshop.modle.Goods;
import com.briralia.handshop.mvp.IPresenter;
import com.briralia.handshop.mvp.IView;

public class ZxingCaptureContract {

    public interface View extends IView {

        void returnBarCodeResult(Goods goods);

        void reScan();
    }

    public interface Presenter extends IPresenter<View> {

        void analyzeBarCodeResult(String result);
    }
}
