/*
 * Pairs a view of ActivationEntity data, plus an activation-success message, with a presenter that
 * pages a user's activation list and activates a code.
 */
package com.talrivel.peisheng.contract;

import com.talrivel.peisheng.base.BaseViewI;
import com.talrivel.peisheng.entity.ActivationEntity;

public interface ActivationCourseContract {
    interface View extends BaseViewI<ActivationEntity> {
        void onActivationSuccess(String msg);
    }

    interface Presenter {
        void getActivationList(String userId, String currentPage);
        void activationComb(String userId, String combCode);
    }
}
