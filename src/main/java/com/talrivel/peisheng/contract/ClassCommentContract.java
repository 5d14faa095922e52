/*
 * Pairs a view of AllCommentEntity data with a presenter that pages the comments of one topic for
 * a user.
 */
package com.talrivel.peisheng.contract;

import com.talrivel.peisheng.base.BaseViewI;
import com.talrivel.peisheng.entity.AllCommentEntity;

public interface ClassCommentContract {
    interface View extends BaseViewI<AllCommentEntity> {

    }

    interface Presenter {
        void getAllComment(String userId, String topicId, int page);
    }
}
