/*
 * Course screen contract: the view shows a CourseInfoData and is told when a class evaluation
 * succeeds.
 */
package com.briralia.handshop.mvp.contract;

import com.briralia.handshop.modle.Res.CourseInfoData;
import com.briralia.handshop.mvp.IView;

public class YamCourseContract {

    public interface View extends IView {

        void initContent(CourseInfoData data);

        void classEvaluateSuccess();
    }
}
