/*
 * Loads one page of the expert list and tells the view which of three outcomes it got: an error
 * message, the end of the list, or a page of experts. The page number is signed as "page" and also
 * passed to the model. A network failure is logged and shows the net error view.
 */
package com.talrivel.peisheng.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.peisheng.base.BasePresenter;
import com.talrivel.peisheng.constant.Address;
import com.talrivel.peisheng.contract.ChooseLessonExperFragmentContract;
import com.talrivel.peisheng.model.ChooseLessonExperFragmentModel;
import com.talrivel.peisheng.util.Constant;
import com.talrivel.peisheng.util.ParameterUtils;

import java.util.TreeMap;

public class ChooseLessonExperFragmentPresenter extends BasePresenter<ChooseLessonExperFragmentContract.View> implements ChooseLessonExperFragmentContract.Presenter {
    private final ChooseLessonExperFragmentModel model = new ChooseLessonExperFragmentModel();

    public ChooseLessonExperFragmentPresenter(Context context) {
        this.context = context;
    }

    /**
     * An empty page ends the paging.
     */
    @Override
    public void getExperListData(String currentPage) {
        ParameterUtils.resetParams();
        // The page string is signed as given, for example "2", with no check that it is a number.
        ParameterUtils.putParams("page", currentPage);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(model.getExperListData(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), currentPage)
                .subscribe(entity -> {
                    if (!entity.isSuccess()) {
                        mView.showDataError(entity.getMessage());
                    } else if (entity.getEntity() == null || entity.getEntity().isEmpty()) {
                        mView.applyResult();
                    } else {
                        mView.showDataSuccess(entity);
                    }
                }, throwable -> {
                    Log.e("zqerror", "获取专家异常:" + throwable.getMessage());
                    mView.showNetErrorView();
                }));
    }
}
