/*
 * Pairs a view of ExpertDetailsEntity data with a presenter that loads an expert by id for a user;
 * the view also has a no-argument showExperAmmountEmpty callback.
 */
package com.talrivel.peisheng.contract;

import com.talrivel.peisheng.base.BaseViewI;
import com.talrivel.peisheng.entity.ExpertDetailsEntity;

public interface ExpertDetailActivityContract {
    interface View extends BaseViewI<ExpertDetailsEntity> {
        void showExperData(ExpertDetailsEntity expertDetailsEntity);

        void showExperAmmountEmpty();
    }

    interface Presenter {
        void getExperDetailData(String expertId, String userId);
    }
}
