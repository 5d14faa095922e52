/*
 * Pairs a download-selection view with a presenter that loads a course's downloadable list and
 * requests codes, either per resource with a code type or with no arguments. Two PlayInfoEntity
 * callbacks, onCodeSuccess and onPlayCodeSuccess, return the code results.
 */
package com.talrivel.peisheng.contract;

import com.talrivel.peisheng.base.BaseViewI;
import com.talrivel.peisheng.entity.CourseDetailEntity;
import com.talrivel.peisheng.entity.PlayInfoEntity;

public interface DownloadSelectContract {
    interface View extends BaseViewI<CourseDetailEntity> {
        void onCodeSuccess(PlayInfoEntity entity);

        void onPlayCodeSuccess(PlayInfoEntity entity);
    }

    interface Presenter {
        void getDownloadCourseList(String userId, String courseId);

        void getResDownloadCode(String userId, String courseId, String resId, String codeType);

        void getAliyunVideoPlayCode();
    }
}
