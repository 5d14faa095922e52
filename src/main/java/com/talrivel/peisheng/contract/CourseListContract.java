/*
 * Pairs a course-list view with a presenter that loads vocation categories, filtered course pages
 * and class pages, and joins a class. The course filters, page included, all travel as strings,
 * while the class list takes an int page. Each result has its own callback, and course pages are
 * typed as CourseListEntity.
 */
package com.talrivel.peisheng.contract;

import com.talrivel.peisheng.base.BaseViewI;
import com.talrivel.peisheng.entity.ClassAllEntity;
import com.talrivel.peisheng.entity.CourseListEntity;
import com.talrivel.peisheng.entity.TopicCommentEntity;
import com.talrivel.peisheng.entity.VocationalEntity;

public interface CourseListContract {
    interface View extends BaseViewI<CourseListEntity> {
        void showVocationData(VocationalEntity vocationalEntity);

        void showClassListData(ClassAllEntity variableEntity);

        void onAddClassSuccess(TopicCommentEntity commentEntity);
    }

    interface Presenter {
        void getVocationData();

        void getCourseListData(String currentPage, String priceOrderBy, String updateTimeOrderBy, String sales, String subjectId, String year, String courseTypeKey);

        void getClassAllList(String userId, int page);

        void addClass(String classId);
    }
}
