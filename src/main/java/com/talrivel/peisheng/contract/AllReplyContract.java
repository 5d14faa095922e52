/*
 * Pairs a view of AllReplyEntity data with a presenter that loads the child replies of one reply
 * and posts a comment, whose result reaches showCommentSuccess.
 */
package com.talrivel.peisheng.contract;

import com.talrivel.peisheng.base.BaseViewI;
import com.talrivel.peisheng.entity.AllReplyEntity;
import com.talrivel.peisheng.entity.PublicEntity;

public interface AllReplyContract {
    interface View extends BaseViewI<AllReplyEntity> {
        void showCommentSuccess(PublicEntity publicEntity);
    }

    interface Presenter {
        void getChildReplyListByReplyId(String userId, String replyId);
        void comment(String userId, String topicId, String replyId, String reply);
    }
}
