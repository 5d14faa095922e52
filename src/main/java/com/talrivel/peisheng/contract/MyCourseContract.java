package com.talrivel.peisheng.contract;

import com.talrivel.peisheng.base.BaseViewI;
import com.talrivel.peisheng.entity.MyCourseEntity;
import com.talrivel.peisheng.entity.RecommendEntity;

/**
 * The user's courses page by page; a user without courses gets the recommended ones.
 */
public interface MyCourseContract {
    interface View extends BaseViewI<MyCourseEntity> {
        void recommendCourseEntity(RecommendEntity.RecommendCourseEntity recommendCourseEntity);
    }

    interface Presenter {
        void getMyCourseList(String page);

        void getRecommendCourseList();
    }
}
