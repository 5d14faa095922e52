/*
 * Pairs a view of VocationalEntity data, which also takes the full subject list, with a presenter
 * that loads both.
 */
package com.talrivel.peisheng.contract;

import com.talrivel.peisheng.base.BaseViewI;
import com.talrivel.peisheng.entity.AllSubjectEntity;
import com.talrivel.peisheng.entity.VocationalEntity;

public interface CLClassificationFragmentContract {
    interface View extends BaseViewI<VocationalEntity> {
        void showAllData(AllSubjectEntity allSubjectEntity);
    }

    interface Presenter {
        void getVocationData();

        void querySubjectList();
    }
}
