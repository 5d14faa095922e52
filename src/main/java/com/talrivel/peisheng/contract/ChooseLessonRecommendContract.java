/*
 * Pairs a view of RecommendEntity data with a presenter that loads it without arguments.
 */
package com.talrivel.peisheng.contract;

import com.talrivel.peisheng.base.BaseViewI;
import com.talrivel.peisheng.entity.RecommendEntity;

public interface ChooseLessonRecommendContract {
    interface View extends BaseViewI<RecommendEntity> {

    }

    interface Presenter {
        void getRecommendData();
    }
}
