/*
 * Pairs a course-directory player view with a presenter that loads the directory, requests play
 * codes, saves play records and records agreement to the play protocol. Play-code results come
 * back as PlayInfoEntity through two success callbacks, one per request kind. A failed play-code
 * request reports a string through showVideoPlayCodeError. Play records pass every value, duration
 * included, as a string.
 */
package com.talrivel.peisheng.contract;

import com.talrivel.peisheng.base.BaseViewI;
import com.talrivel.peisheng.entity.CourseDetailEntity;
import com.talrivel.peisheng.entity.PlayInfoEntity;

public interface CourseDirPlayContract {
    interface View extends BaseViewI<CourseDetailEntity> {
        void showCourseDirData(CourseDetailEntity.DirectoryEntity entity);

        void onPlayCodeSuccess(PlayInfoEntity entity);

        void onAliyunPlayCodeSuccess(PlayInfoEntity entity);

        void showVideoPlayCodeError(String countExceptionList);
    }

    interface Presenter {
        void getCourseDirectory(String courseId, String userId);

        void getVideoPlayCode(String userId, String courseId, String resId, String codeType);

        void getSavePlayRecord(String lessonId, String courseId, String uuId, String openId, String studyPlanId, String longTime, String clientType);

        void getAliyunVideoPlayCode();

        void getAgreePlayProtocol(String userId);
    }
}
