package com.talrivel.peisheng.contract;

import com.talrivel.peisheng.base.BaseViewI;
import com.talrivel.peisheng.entity.VersionCheckEntity;

/**
 * The app's version on the server, whether the login session still holds, and unpaid orders.
 */
public interface VersionCheckContract {
    interface View extends BaseViewI<VersionCheckEntity> {
        void onCheckUserLogin(boolean isLogin);

        void showQueryCrmInitOrder();
    }

    interface Presenter {
        void checkVersion();

        void checkUserLogin(String sid);

        void getQueryCrmInitOrder();
    }
}
