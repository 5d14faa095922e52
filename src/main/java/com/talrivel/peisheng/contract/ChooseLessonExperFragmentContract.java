/*
 * Pairs a view of ExperListEntity data with a presenter that loads one page, the page given as a
 * string.
 */
package com.talrivel.peisheng.contract;

import com.talrivel.peisheng.base.BaseViewI;
import com.talrivel.peisheng.entity.ExperListEntity;

public interface ChooseLessonExperFragmentContract {
    interface View extends BaseViewI<ExperListEntity> {

    }

    interface Presenter {
        void getExperListData(String currentPage);
    }
}
