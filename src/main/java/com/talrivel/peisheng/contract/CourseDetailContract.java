/*
 * Pairs a view for one course page with a presenter that requests its detail, directory, comments
 * and a video play code separately. Each result reaches the view through its own callback taking
 * the matching nested entity. Comments are paged by a string page index and page size.
 */
package com.talrivel.peisheng.contract;

import com.talrivel.peisheng.base.BaseViewI;
import com.talrivel.peisheng.entity.CourseDetailEntity;
import com.talrivel.peisheng.entity.PlayInfoEntity;

public interface CourseDetailContract {
    interface View extends BaseViewI<CourseDetailEntity> {
        void showCourseDetailData(CourseDetailEntity.DetailEntity entity);

        void showCourseDirData(CourseDetailEntity.DirectoryEntity entity);

        void showCourseFeedBackData(CourseDetailEntity.FeedBackEntity entity);

        void onPlayCodeSuccess(PlayInfoEntity entity);
    }

    interface Presenter {
        void getCourseDetail(String courseId, String userId);

        void getCourseDirectory(String courseId, String userId);

        void getVideoPlayCode(String userId, String courseId, String resId, String codeType);

        void getCourseComment(String courseId, String pageIndex, String pageSize);
    }
}
