/*
 * Pairs a view of ClassDetailsEntity data with a presenter that loads a class's details, pages its
 * topic list and joins the class. Topic pages, an empty result and a successful join each reach
 * the view through their own callback.
 */
package com.talrivel.peisheng.contract;

import com.talrivel.peisheng.base.BaseViewI;
import com.talrivel.peisheng.entity.ClassDetailsEntity;
import com.talrivel.peisheng.entity.ClassTopicListEntity;
import com.talrivel.peisheng.entity.TopicCommentEntity;

public interface ClassDetailsContract {
    interface View extends BaseViewI<ClassDetailsEntity> {
        void onEmpty();

        void onTopicListResult(ClassTopicListEntity topicList);

        void onAddClassSuccess(TopicCommentEntity commentEntity);
    }

    interface Presenter {
        void getClassDetails(String userId);

        void getClassTopicList(String userId, int page);

        void addClass(String classId);
    }
}
