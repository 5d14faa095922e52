/*
 * Pairs a view of PublicEntity results with a presenter that edits profile fields, changes the
 * password, and binds an email address or phone number.
 */
package com.talrivel.peisheng.contract;

import com.talrivel.peisheng.base.BaseViewI;
import com.talrivel.peisheng.entity.PublicEntity;

public interface ChangeUserInfoContract {

    interface View extends BaseViewI<PublicEntity> {

    }

    interface Presenter {
        void updateUserInfo(String headPortraitUrl, String userName, String userSex, String userBirthday, String userSignature);
        void updateUserPwd(String phoneNum, String originalPwd, String newPwd);
        /**
         * Email and phone each have a send-code method alongside their bind and check methods, all
         * taking plain strings.
         */
        void bindingEmailNum(String userId, String code, String email);
        void checkBindingEmailNum(String email, String code, String checkCode);
        void bindingPhoneNum(String userId, String phoneNum, String code);
        void checkBindingPhoneNum(String phoneNum, String code, String checkCode);
        void sendEmailCode(String userId, String email);
        void sendMobileCode(String userId, String phoneNum);
    }
}
