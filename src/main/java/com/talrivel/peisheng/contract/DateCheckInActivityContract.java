/*
 * Pairs a check-in view of CheckInEntity data with a presenter that loads check-in display data
 * and checks in; signIn receives the check-in result.
 */
package com.talrivel.peisheng.contract;

import com.talrivel.peisheng.base.BaseViewI;
import com.talrivel.peisheng.entity.CheckInEntity;

public interface DateCheckInActivityContract {
    interface View extends BaseViewI<CheckInEntity> {
        void signIn(CheckInEntity.SaveCheckInEntity signinInfoEntity);
    }

    interface Presenter {
        void getCheckInShowData();

        void checkIn();
    }
}
