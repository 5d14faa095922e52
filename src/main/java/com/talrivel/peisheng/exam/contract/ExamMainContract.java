/*
 * Pairs a View that receives ExamMainEntity through BaseViewI with a Presenter whose single call,
 * getExamData, starts the load.
 */
package com.talrivel.peisheng.exam.contract;

import com.talrivel.peisheng.base.BaseViewI;
import com.talrivel.peisheng.exam.entity.ExamMainEntity;

/**
 * The user's exam statistics.
 */
public interface ExamMainContract {
    interface View extends BaseViewI<ExamMainEntity> {
    }

    interface Presenter {
        void getExamData();
    }
}
