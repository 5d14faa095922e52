/*
 * Pairs a view of BindingEntity data with a presenter that queries, adds and removes a user's
 * bindings; each success callback carries the binding id.
 */
package com.talrivel.peisheng.contract;

import com.talrivel.peisheng.base.BaseViewI;
import com.talrivel.peisheng.entity.BindingEntity;

public interface BindingContract {
    interface View extends BaseViewI<BindingEntity> {
        void onBindingSuccess(String userId, String bindingId);

        void onUnBindingSuccess(BindingEntity bindingEntity, String bindingId);
    }

    interface Presenter {
        void queryUserBundling();

        void bindingWith(String userId);

        void unBinding(String userId, String bindingId);
    }
}
