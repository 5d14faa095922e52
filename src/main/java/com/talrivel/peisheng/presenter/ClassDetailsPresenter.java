/*
 * Serves one class whose id is fixed when the presenter is built. Each method signs two fields
 * with the private sign helper, calls the model with the same values, and reports a failed answer
 * through showDataError. A network failure is only logged for the details, shows the net error
 * view for topics, and shows a fixed retry message when joining.
 */
package com.talrivel.peisheng.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.peisheng.base.BasePresenter;
import com.talrivel.peisheng.constant.Address;
import com.talrivel.peisheng.contract.ClassDetailsContract;
import com.talrivel.peisheng.model.ClassDetailsModel;
import com.talrivel.peisheng.util.Constant;
import com.talrivel.peisheng.util.ParameterUtils;
import com.talrivel.peisheng.util.PreferencesUtils;

import java.util.TreeMap;

/**
 * A class: its details, its topics page by page, and joining it.
 */
public class ClassDetailsPresenter extends BasePresenter<ClassDetailsContract.View> implements ClassDetailsContract.Presenter {
    private final ClassDetailsModel model = new ClassDetailsModel();
    /**
     * Set once in the constructor and used by the detail and topic calls.
     */
    private final String classId;

    public ClassDetailsPresenter(Context context, String classId) {
        this.context = context;
        this.classId = classId;
    }

    private static TreeMap<String, String> sign(String key1, String value1, String key2, String value2) {
        // Resets the parameters so only these two pairs are signed. Unlike the helper in
        // ChangeUserInfoPresenter, it passes null values to putParams instead of skipping them.
        ParameterUtils.resetParams();
        ParameterUtils.putParams(key1, value1);
        ParameterUtils.putParams(key2, value2);
        return ParameterUtils.getParamsMap();
    }

    @Override
    public void getClassDetails(String userId) {
        TreeMap<String, String> map = sign("learnClassId", classId, "userId", userId);
        addSubscription(model.getClassDetails(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), classId, userId)
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        mView.showDataSuccess(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> Log.e("zqerror", "获取班级详情异常:" + throwable.getMessage())));
    }

    /**
     * The class's topics; a class without any is empty.
     */
    @Override
    public void getClassTopicList(String userId, int page) {
        // page is signed as its decimal string, so 3 becomes "3", while the model gets the int.
        TreeMap<String, String> map = sign("learnClassId", classId, "page", String.valueOf(page));
        addSubscription(model.getClassTopicList(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), classId, page)
                .subscribe(entity -> {
                    if (!entity.isSuccess()) {
                        mView.showDataError(entity.getMessage());
                    } else if (entity.getEntity().isEmpty() && page == 1) {
                        mView.onEmpty();
                    } else {
                        mView.onTopicListResult(entity);
                    }
                }, throwable -> mView.showNetErrorView()));
    }

    @Override
    public void addClass(String classId) {
        // The user id comes from the saved preferences, and the classId argument shadows the
        // field, so the class joined is the one passed in, not necessarily this presenter's.
        String userId = String.valueOf(PreferencesUtils.getInt(context, Constant.USERIDKEY));
        TreeMap<String, String> map = sign("learnClassId", classId, "userId", userId);
        addSubscription(model.addClass(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), classId, userId)
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        mView.onAddClassSuccess(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> mView.showDataError("请检查网络并重试")));
    }
}
