/*
 * Pairs a view of ClassAllEntity pages, plus an empty-state message callback, with a presenter
 * that fetches the class list by int page.
 */
package com.talrivel.peisheng.contract;

import com.talrivel.peisheng.base.BaseViewI;
import com.talrivel.peisheng.entity.ClassAllEntity;

public interface ClassMyContract {
    interface View extends BaseViewI<ClassAllEntity> {
        void onDataEmpty(String msg);
    }

    interface Presenter {
        void getMyClassList(int page);

    }
}
