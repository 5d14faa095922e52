/*
 * Loads the in-class exercise for one catalog entry and submits the user's answers, each as one
 * signed CourseExamModel request whose result goes to the contract View. Both requests check the
 * network first, reset the ParameterUtils fields, put their own values, sign the map with getSign
 * and send the signature with the map's time stamp and the raw values. The user id is read from
 * preferences once in the constructor.
 */
package com.talrivel.peisheng.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.peisheng.base.BasePresenter;
import com.talrivel.peisheng.constant.Address;
import com.talrivel.peisheng.contract.CourseExamContract;
import com.talrivel.peisheng.entity.CourseExamEntity;
import com.talrivel.peisheng.entity.PublicEntity;
import com.talrivel.peisheng.model.CourseExamModel;
import com.talrivel.peisheng.util.Constant;
import com.talrivel.peisheng.util.NetWorkUtils;
import com.talrivel.peisheng.util.ParameterUtils;
import com.talrivel.peisheng.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

public class CourseExamPresenter extends BasePresenter<CourseExamContract.View> implements CourseExamContract.Presenter {

    private final CourseExamModel courseExamModel;
    private final Context mContext;
    private final String userId;

    public CourseExamPresenter(Context context) {
        this.mContext = context;
        courseExamModel = new CourseExamModel();
        userId = String.valueOf(PreferencesUtils.getInt(context, Constant.USERIDKEY));
    }

    @Override
    public void getCourseExam(String courseId, String packCourseId, String catalogId) {
        // 判断网络
        if (!NetWorkUtils.isWifiByType(mContext)) {
            mView.showNetErrorView();
            return;
        }
        ParameterUtils.resetParams();
        ParameterUtils.putParams("courseId", courseId);
        // packCourseId is signed only when present; catalogId and userId are always put.
        if (packCourseId != null) {
            ParameterUtils.putParams("packCourseId", packCourseId);
        }
        ParameterUtils.putParams("catalogId", catalogId);
        ParameterUtils.putParams("userId", userId);

        final TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();

        // The raw values go to the model alongside the signature, packCourseId even when null.
        addSubscription(courseExamModel.getCourseExam(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), courseId, packCourseId, catalogId, userId)
                .subscribe(new Consumer<CourseExamEntity>() {
                    @Override
                    public void accept(CourseExamEntity courseExamEntity) throws Exception {
                        // Success with an entity shows the exercise; success without one shows the
                        // empty view; a server failure shows its message and returns to content.
                        if (courseExamEntity.isSuccess()) {
                            if (null != courseExamEntity.getEntity()) {
                                mView.showDataSuccess(courseExamEntity);
                                mView.showContentView();
                            } else {
                                mView.showCommentEmptyView();
                            }
                        } else {
                            mView.showDataError(courseExamEntity.getMessage());
                            mView.showContentView();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("zqerror", "获取课程随堂目录异常:" + throwable.getMessage());
                        // A thrown error here shows the network-error view rather than a retry
                        // view.
                        mView.showNetErrorView();
                    }
                }));
    }

    @Override
    public void saveCourseExam(String courseId, String catalogId, String answers, String packCourseId) {
        // 判断网络
        if (!NetWorkUtils.isWifiByType(mContext)) {
            mView.showNetErrorView();
            return;
        }

        ParameterUtils.resetParams();
        ParameterUtils.putParams("courseId", courseId);
        if (packCourseId != null) {
            ParameterUtils.putParams("packCourseId", packCourseId);
        }
        ParameterUtils.putParams("catalogId", catalogId);
        // answers is signed and sent as the single string the caller built; this presenter does
        // not format it.
        ParameterUtils.putParams("answers", answers);
        ParameterUtils.putParams("userId", userId);

        final TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();

        addSubscription(courseExamModel.saveCourseExam(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), courseId, catalogId, answers, packCourseId, userId)
                .subscribe(new Consumer<PublicEntity>() {
                    @Override
                    public void accept(PublicEntity publicEntity) throws Exception {
                        // A successful submission goes to showExamFinishData; a refusal or a
                        // thrown error shows a message and restores the content view.
                        if (publicEntity.isSuccess()) {
                            mView.showExamFinishData(publicEntity);
                        } else {
                            mView.showDataError(publicEntity.getMessage());
                            mView.showContentView();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("zqerror", "随堂练习交卷异常:" + throwable.getMessage());
                        mView.showDataError("随堂练习交卷异常:" + throwable.getMessage());
                        mView.showContentView();
                    }
                }));
    }
}
