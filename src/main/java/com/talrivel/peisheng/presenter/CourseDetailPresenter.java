/*
 * Backs the course page: the introduction, the directory, a lesson's play code and pages of
 * comments. Each method starts a fresh parameter set in the static ParameterUtils and signs it. It
 * then passes the signature and the map's timestamp to the model, together with the same values.
 * The introduction and comments switch between content, error and network-error views, while the
 * directory and play code go straight to the view and only log failures.
 */
package com.talrivel.peisheng.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.peisheng.base.BasePresenter;
import com.talrivel.peisheng.constant.Address;
import com.talrivel.peisheng.contract.CourseDetailContract;
import com.talrivel.peisheng.model.CourseDetailModel;
import com.talrivel.peisheng.util.Constant;
import com.talrivel.peisheng.util.ParameterUtils;

import java.util.TreeMap;

/**
 * The course introduction and its comments, for the course page's tabs.
 */
public class CourseDetailPresenter extends BasePresenter<CourseDetailContract.View> implements CourseDetailContract.Presenter {
    private final CourseDetailModel model = new CourseDetailModel();

    public CourseDetailPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void getCourseDetail(String courseId, String userId) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("courseId", courseId);
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(model.getCourseDetail(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), courseId, userId)
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        mView.showCourseDetailData(entity);
                        mView.showContentView();
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> {
                    Log.e("zqerror", "获取课程详情异常:" + throwable.getMessage());
                    mView.showNetErrorView();
                }));
    }

    @Override
    public void getCourseDirectory(String courseId, String userId) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("courseId", courseId);
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        // The third model argument is null and is not signed. The entity reaches showCourseDirData
        // without an isSuccess check, and a thrown error is only logged, so the view gets no
        // callback for it.
        addSubscription(model.getCourseDirectory(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), courseId, null, userId)
                .subscribe(entity -> mView.showCourseDirData(entity),
                        throwable -> Log.e("zqerror", "获取课程目录异常:" + throwable.getMessage())));
    }

    @Override
    public void getVideoPlayCode(String userId, String courseId, String resId, String codeType) {
        // The lesson's resId is signed under catalogId, and from is fixed at "1" in both the
        // signed set and the call.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("courseId", courseId);
        ParameterUtils.putParams("catalogId", resId);
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("from", "1");
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        // The two null arguments are left out of the signed set; the response goes to
        // onPlayCodeSuccess whatever its success flag.
        addSubscription(model.getVideoPlayCode(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP),
                courseId, resId, userId, null, "1", null)
                .subscribe(entity -> mView.onPlayCodeSuccess(entity),
                        throwable -> Log.e("zqerror", "获取播放码异常:" + throwable.getMessage())));
    }

    /**
     * An empty first page shows the comment empty view.
     */
    @Override
    public void getCourseComment(String courseId, String pageIndex, String pageSize) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("courseId", courseId);
        ParameterUtils.putParams("page", pageIndex);
        ParameterUtils.putParams("pageSize", pageSize);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        // Page and page size are passed as the strings given, so the first page is recognized only
        // by the exact text "1".
        addSubscription(model.getCourseComment(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), courseId, pageIndex, pageSize)
                .subscribe(entity -> {
                    if (!entity.isSuccess()) {
                        mView.showDataError(entity.getMessage());
                    } else if (entity.getEntity().getCommentMapList().isEmpty() && "1".equals(pageIndex)) {
                        mView.showCommentEmptyView();
                    } else {
                        mView.showCourseFeedBackData(entity);
                        mView.showContentView();
                    }
                }, throwable -> {
                    Log.e("zqerror", "获取课程评论异常:" + throwable.getMessage());
                    mView.showNetErrorView();
                }));
    }
}
