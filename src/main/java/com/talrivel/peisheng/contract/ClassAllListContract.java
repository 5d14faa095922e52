/*
 * Pairs a view of ClassAllEntity data with a presenter that pages a user's classes by int page and
 * joins a class by id; the join reports through onAddClassSuccess.
 */
package com.talrivel.peisheng.contract;

import com.talrivel.peisheng.base.BaseViewI;
import com.talrivel.peisheng.entity.ClassAllEntity;
import com.talrivel.peisheng.entity.TopicCommentEntity;

public interface ClassAllListContract {
    interface View extends BaseViewI<ClassAllEntity> {
        void onAddClassSuccess(TopicCommentEntity commentEntity);
    }

    interface Presenter {
        void getClassAllList(String userId, int page);
        void addClass(String classId);
    }
}
