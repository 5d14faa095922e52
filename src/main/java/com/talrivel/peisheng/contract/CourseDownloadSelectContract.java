/*
 * Pairs a download-selection view of CourserDownListEntity data with a presenter that lists
 * downloadable items by course, plan and class id and starts a download. Download status arrives
 * as a raw JSON string.
 */
package com.talrivel.peisheng.contract;

import com.talrivel.peisheng.base.BaseViewI;
import com.talrivel.peisheng.entity.CourserDownListEntity;

public interface CourseDownloadSelectContract {
    interface View extends BaseViewI<CourserDownListEntity> {
        void showDownloadStatuesInfo(String jsonStr);
    }

    interface Presenter {
        void findDownloadCourse(int courseId, int planId, int classId);
        void download(int courseId, int planId, boolean chooseAll, String downloadCourseList,String downloadPlanList,String downloadClassList,String downloadQuality);
    }

}
