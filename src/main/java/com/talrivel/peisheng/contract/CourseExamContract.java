/*
 * Pairs an exam view of CourseExamEntity data with a presenter that loads an exam by course, study
 * plan and exam id and saves the answers as one string; showExamFinishData receives the save
 * result.
 */
package com.talrivel.peisheng.contract;

import com.talrivel.peisheng.base.BaseViewI;
import com.talrivel.peisheng.entity.CourseExamEntity;
import com.talrivel.peisheng.entity.PublicEntity;

public interface CourseExamContract {
    interface View extends BaseViewI<CourseExamEntity> {
        void showExamFinishData(PublicEntity entity);
    }

    interface Presenter {
        void getCourseExam(String courseId, String studyPlanId, String examId);

        void saveCourseExam(String examId, String course, String examPlan, String answers);
    }
}
