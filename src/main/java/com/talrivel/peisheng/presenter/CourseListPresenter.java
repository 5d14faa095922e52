/*
 * Loads the course category list and filtered, sorted pages of courses. Unlike the other requests,
 * the course page is fetched straight from the Retrofit API. This class therefore applies the io
 * and main-thread schedulers itself, and its view callbacks run on the main thread.
 */
package com.talrivel.peisheng.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.peisheng.base.BasePresenter;
import com.talrivel.peisheng.constant.Address;
import com.talrivel.peisheng.contract.CourseListContract;
import com.talrivel.peisheng.model.CLClassificationFragmentModel;
import com.talrivel.peisheng.util.Constant;
import com.talrivel.peisheng.util.ParameterUtils;
import com.talrivel.peisheng.util.RetrofitUtil;

import java.util.TreeMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CourseListPresenter extends BasePresenter<CourseListContract.View> {
    private final CLClassificationFragmentModel vocationModel = new CLClassificationFragmentModel();

    public CourseListPresenter(Context context) {
        this.context = context;
    }

    /**
     * Optional filters go into the signed set only when given, so a null sort or filter adds no
     * key.
     */
    private static void putIfSet(String key, String value) {
        if (value != null) {
            ParameterUtils.putParams(key, value);
        }
    }

    public void getVocationData() {
        ParameterUtils.resetParams();
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        // Only a successful category response reaches the view; a failure flag is dropped
        // silently, and a thrown error is only logged.
        addSubscription(vocationModel.getVocationData(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP))
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        mView.showVocationData(entity);
                    }
                }, throwable -> Log.e("zqerror", "获取分类异常:" + throwable.getMessage())));
    }

    /**
     * A page with courses is shown; an empty one ends the paging, and an empty first page shows the
     * empty view.
     */
    public void getCourseListData(String currentPage, String priceOrderBy, String updateTimeOrderBy, String sales, String subjectId, String year, String courseTypeKey) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("page", currentPage);
        putIfSet("priceOrderBy", priceOrderBy);
        putIfSet("timeOrderBy", updateTimeOrderBy);
        putIfSet("sales", sales);
        // subjectId is put unconditionally, unlike the optional filters around it.
        ParameterUtils.putParams("subjectId", subjectId);
        putIfSet("year", year);
        putIfSet("courseTypeKey", courseTypeKey);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(RetrofitUtil.getDemoApi().getCourseListData(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP),
                currentPage, priceOrderBy, updateTimeOrderBy, sales, subjectId, year, courseTypeKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    // A server failure shows its message, then calls showContentView and stops.
                    if (!entity.isSuccess()) {
                        mView.showDataError(entity.getMessage());
                        mView.showContentView();
                        return;
                    }
                    // Every successful page is delivered, even an empty one. An empty page then
                    // calls applyResult, and on page "1" it also shows the empty view and stops.
                    // For example, an empty page "3" ends with showContentView, while an empty
                    // page "1" ends with the empty view.
                    mView.showDataSuccess(entity);
                    if (entity.getEntity().isEmpty()) {
                        mView.applyResult();
                        if ("1".equals(currentPage)) {
                            mView.showEmptyView("暂无课程");
                            return;
                        }
                    }
                    mView.showContentView();
                }, throwable -> {
                    Log.e("zqerror", "获取课程列表异常:" + throwable.getMessage());
                    mView.showNetErrorView();
                }));
    }
}
