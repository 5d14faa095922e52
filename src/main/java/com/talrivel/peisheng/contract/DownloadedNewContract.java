/*
 * Pairs a view of one course's DirectoryEntity with a presenter that loads that directory by
 * course and user id.
 */
package com.talrivel.peisheng.contract;

import com.talrivel.peisheng.base.BaseViewI;
import com.talrivel.peisheng.entity.CourseDetailEntity;

public interface DownloadedNewContract {
    interface View extends BaseViewI<CourseDetailEntity.DirectoryEntity> {

    }

    interface Presenter {
        void getCourseDirectory(String courseId, String userId);
    }

}
