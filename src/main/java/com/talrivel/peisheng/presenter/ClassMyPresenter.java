/*
 * Loads the classes the current user joined, page by page. It signs the user id and page, wraps
 * the network request in the model's cache lookup keyed by page, and maps each result to a single
 * view state.
 */
package com.talrivel.peisheng.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.peisheng.base.BasePresenter;
import com.talrivel.peisheng.constant.Address;
import com.talrivel.peisheng.contract.ClassMyContract;
import com.talrivel.peisheng.model.ClassMyModel;
import com.talrivel.peisheng.util.Constant;
import com.talrivel.peisheng.util.ParameterUtils;
import com.talrivel.peisheng.util.PreferencesUtils;

import java.util.TreeMap;

/**
 * The classes the user joined, page by page, through the cache.
 */
public class ClassMyPresenter extends BasePresenter<ClassMyContract.View> implements ClassMyContract.Presenter {
    private final ClassMyModel model = new ClassMyModel();

    public ClassMyPresenter(Context context) {
        this.context = context;
    }

    /**
     * An empty first page is the empty state; an empty later page ends the paging.
     */
    @Override
    public void getMyClassList(int page) {
        // The user id comes from preferences as an int and is sent as text; it is also handed to
        // the cache call below.
        String userId = String.valueOf(PreferencesUtils.getInt(context, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("page", String.valueOf(page));
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        // The cache key joins a fixed prefix and the page, e.g. page 2 uses "myClass2", so each
        // page gets its own key alongside the user id.
        addSubscription(model.getLocalMyClassList(model.getMyClassList(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), userId, page),
                "myClass" + page, userId)
                .subscribe(entity -> {
                    // The content view is shown before the branch, so it appears for every
                    // delivered result, including a server failure.
                    mView.showContentView();
                    if (!entity.isSuccess()) {
                        mView.showDataError(entity.getMessage());
                    } else if (entity.getEntity().isEmpty() && page == 1) {
                        mView.onDataEmpty("您还没有加入班级,去选购课程吧");
                    } else if (entity.getEntity().isEmpty()) {
                        mView.applyResult();
                    } else {
                        mView.showDataSuccess(entity);
                    }
                }, throwable -> {
                    Log.e("zqerror", "获取我的班级异常:" + throwable.getMessage());
                    mView.showNetErrorView();
                }));
    }
}
