/*
 * The presenter fetches one page of TotalIncomeEntity for an agent, with id and page as strings.
 */
package com.talrivel.peisheng.contract;

import com.talrivel.peisheng.base.BaseViewI;
import com.talrivel.peisheng.entity.TotalIncomeEntity;

public interface TotalIncomeContract {
    interface View extends BaseViewI<TotalIncomeEntity> {
    }

    interface Presenter {
        void requestIncomeInfodata(String agentId, String page);
    }
}
