/*
 * The presenter fetches one page of SubordinatePromoterEntity for an agent, passing agent id and
 * page as strings.
 */
package com.talrivel.peisheng.contract;

import com.talrivel.peisheng.base.BaseViewI;
import com.talrivel.peisheng.entity.SubordinatePromoterEntity;

public interface SubordinatePromoterContract {
    interface View extends BaseViewI<SubordinatePromoterEntity> {
    }

    interface Presenter {
        void queryChildAgentUserList(String agentId, String page);
    }
}
