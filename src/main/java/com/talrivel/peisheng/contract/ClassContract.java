/*
 * Pairs a view typed to PublicEntity with a presenter that declares no methods.
 */
package com.talrivel.peisheng.contract;

import com.talrivel.peisheng.base.BaseViewI;
import com.talrivel.peisheng.entity.PublicEntity;

public interface ClassContract {
    interface View extends BaseViewI<PublicEntity> {

    }

    interface Presenter {

    }
}
