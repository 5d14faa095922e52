/*
 * Pairs a view using the raw base type with a presenter that fetches a play URL for one ware id.
 */
package com.talrivel.peisheng.contract;

import com.talrivel.peisheng.base.BaseViewI;

public interface CourseAudioPlayActivityContract {
    interface View extends BaseViewI {

    }

    interface Presenter {

        void getPlayUrl(String wareID);
    }
}
