/*
 * Pairs a view of ClassTopicListEntity pages, with an empty-state message callback, with a
 * presenter that pages hot topics or the user's topics selected by an int which.
 */
package com.talrivel.peisheng.contract;

import com.talrivel.peisheng.base.BaseViewI;
import com.talrivel.peisheng.entity.ClassTopicListEntity;

public interface ClassHotContract {
    interface View extends BaseViewI<ClassTopicListEntity> {
        void onDataEmpty(String msg);
    }

    interface Presenter {
        void getHotClassList(int page);
        void getMyTopic(int which, int page);
    }
}
