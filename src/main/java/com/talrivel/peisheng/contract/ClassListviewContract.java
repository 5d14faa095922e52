/*
 * Pairs a view receiving a list of HotClassList hot-group entries with a presenter that fetches
 * them by page number.
 */
package com.talrivel.peisheng.contract;

import com.talrivel.peisheng.base.BaseViewI;
import com.talrivel.peisheng.entity.HotClassList;

import java.util.List;

public interface ClassListviewContract {
    interface View extends BaseViewI<List<HotClassList.Entity.HotGroupList>> {

    }

    interface Presenter {
        void findClassListviewData(int currentPage);
    }
}
