/*
 * Loads the recommended courses for the saved user and shows them with the content view. A failed
 * request is logged and shows the net error view.
 */
package com.talrivel.peisheng.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.peisheng.base.BasePresenter;
import com.talrivel.peisheng.contract.ChooseLessonRecommendContract;
import com.talrivel.peisheng.model.ChooseLessonRecommendModel;
import com.talrivel.peisheng.util.Constant;
import com.talrivel.peisheng.util.PreferencesUtils;

public class ChooseLessonRecommendPresenter extends BasePresenter<ChooseLessonRecommendContract.View> implements ChooseLessonRecommendContract.Presenter {
    private final ChooseLessonRecommendModel model = new ChooseLessonRecommendModel();

    public ChooseLessonRecommendPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void getRecommendData() {
        // No sign or time stamp is built here. The model gets only the user id, read as an int
        // from preferences and sent as a string.
        addSubscription(model.getRecommendData(String.valueOf(PreferencesUtils.getInt(context, Constant.USERIDKEY)))
                .subscribe(entity -> {
                    mView.showDataSuccess(entity);
                    mView.showContentView();
                }, throwable -> {
                    Log.e("zqerror", "获取推荐异常:" + throwable.getMessage());
                    mView.showNetErrorView();
                }));
    }
}
