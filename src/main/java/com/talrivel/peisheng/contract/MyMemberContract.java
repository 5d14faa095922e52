/*
 * The view gets a UserMemberListEntity as data and a UserMemberEntity through showIsMember;
 * queryUserMemberList fetches without arguments.
 */
package com.talrivel.peisheng.contract;

import com.talrivel.peisheng.base.BaseViewI;
import com.talrivel.peisheng.entity.UserMemberEntity;
import com.talrivel.peisheng.entity.UserMemberListEntity;

public interface MyMemberContract {
    interface View extends BaseViewI<UserMemberListEntity> {
        void showIsMember(UserMemberEntity data);
    }

    interface Presenter {
        void queryUserMemberList();
    }
}
