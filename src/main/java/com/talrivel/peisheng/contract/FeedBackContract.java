/*
 * Pairs a view of PublicEntity results with a presenter that submits a course comment with
 * content, score, resource type and an inCatalog value, all as strings.
 */
package com.talrivel.peisheng.contract;

import com.talrivel.peisheng.base.BaseViewI;
import com.talrivel.peisheng.entity.PublicEntity;

public interface FeedBackContract {
    interface View extends BaseViewI<PublicEntity> {

    }

    interface Presenter {
        void commentCourse(String courseId, String plantId, String content, String score,String resourceType,String inCatalog);
    }
}
