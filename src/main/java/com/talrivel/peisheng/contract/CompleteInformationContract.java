/*
 * Pairs a view of PublicEntity results with a presenter that requests a phone verification code,
 * then submits it with name, status, phone and a selected flag; bindSuccess reports the outcome.
 */
package com.talrivel.peisheng.contract;

import com.talrivel.peisheng.base.BaseViewI;
import com.talrivel.peisheng.entity.PublicEntity;

public interface CompleteInformationContract {
    interface View extends BaseViewI<PublicEntity> {
        void bindSuccess(PublicEntity publicEntity);
    }

    interface Presenter {
        void getVerificationCode(String phone);

        void completeInformation(String verifyCode,String name,String status,String phone,boolean selected);
    }
}
