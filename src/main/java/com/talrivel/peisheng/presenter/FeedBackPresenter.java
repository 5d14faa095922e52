/*
 * Posts a comment and score for a course catalog entry and passes the server's verdict to the
 * view. The user id comes from preferences, the fields go into ParameterUtils to get a sign and a
 * time stamp, and the request goes through FeedBackModel rather than straight to the API. Success
 * reaches showDataSuccess. A server refusal and a thrown error both reach showDataError, the first
 * with the server's message and the second with a fixed retry hint.
 */
package com.talrivel.peisheng.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.peisheng.base.BasePresenter;
import com.talrivel.peisheng.constant.Address;
import com.talrivel.peisheng.contract.FeedBackContract;
import com.talrivel.peisheng.model.FeedBackModel;
import com.talrivel.peisheng.util.Constant;
import com.talrivel.peisheng.util.ParameterUtils;
import com.talrivel.peisheng.util.PreferencesUtils;

import java.util.TreeMap;

/**
 * Sends the user's comment and score on a lesson.
 */
public class FeedBackPresenter extends BasePresenter<FeedBackContract.View> implements FeedBackContract.Presenter {
    private final FeedBackModel model = new FeedBackModel();

    public FeedBackPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void commentCourse(String courseId, String plantId, String content, String score, String resourceType, String inCatalog) {
        String userId = String.valueOf(PreferencesUtils.getInt(context, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("courseId", courseId);
        // The plantId argument is signed and sent under the key catalogId, so the sign and the
        // request agree on that name.
        ParameterUtils.putParams("catalogId", plantId);
        ParameterUtils.putParams("content", content);
        ParameterUtils.putParams("score", score);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(model.commentCourse(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP),
                userId, courseId, plantId, content, score)
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        mView.showDataSuccess(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> {
                    Log.e("zqerror", "提交反馈异常:" + throwable.getMessage());
                    mView.showDataError("请检查网络并重试");
                }));
    }
}
