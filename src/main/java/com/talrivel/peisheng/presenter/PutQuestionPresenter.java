/*
 * Backs the ask-a-question screen: it loads the question types for a teacher, uploads photos and
 * submits the question. Each request builds its params in ParameterUtils, signs them, runs on the
 * io scheduler and reports on the main thread. updateImg and putQuestion are separate calls.
 * putQuestion takes the images as one imgs string, which this class does not build from the upload
 * result.
 */
package com.talrivel.peisheng.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.peisheng.base.BasePresenter;
import com.talrivel.peisheng.constant.Address;
import com.talrivel.peisheng.contract.PutQuestionContract;
import com.talrivel.peisheng.util.Constant;
import com.talrivel.peisheng.util.ParameterUtils;
import com.talrivel.peisheng.util.PreferencesUtils;
import com.talrivel.peisheng.util.RetrofitUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PutQuestionPresenter extends BasePresenter<PutQuestionContract.View> implements PutQuestionContract.Presenter {

    public PutQuestionPresenter(Context context) {
        this.context = context;
    }

    /**
     * Reads the user id stored as an int in preferences and returns it as text, the form both the
     * sign and the request use.
     */
    private String userId() {
        return String.valueOf(PreferencesUtils.getInt(context, Constant.USERIDKEY));
    }

    @Override
    public void getQuestionClassification(String teacherId) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("teacherId", teacherId);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(RetrofitUtil.getDemoApi().getQuestionClassification(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), teacherId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    // On a thrown error the view is not called at all; the error is only logged.
                    if (entity.isSuccess()) {
                        mView.showDataSuccess(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> Log.e("zqerror", "获取问题分类异常:" + throwable.getMessage())));
    }

    /**
     * A multipart upload of the photos, signed over the user id.
     */
    @Override
    public void updateImg(ArrayList<File> files) {
        String userId = userId();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        // The sign, the time stamp and the user id travel as plain-text parts beside the file
        // parts in the same multipart request.
        MediaType text = MediaType.parse("text/plain");
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (File file : files) {
            parts.add(MultipartBody.Part.createFormData("files", file.getName(), RequestBody.create(MediaType.parse("image/*"), file)));
        }
        // The upload address is HOST plus a fixed path, passed as a full address.
        addSubscription(RetrofitUtil.getDemoApi().updateImg(Address.HOST + "userApi/api/upload/updateImg",
                RequestBody.create(text, ParameterUtils.getSign(map)), RequestBody.create(text, map.get(Constant.TIME_STAMP)),
                RequestBody.create(text, userId), parts)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        mView.updateImg(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> mView.showDataError("图片上传失败:" + throwable.getMessage())));
    }

    @Override
    public void putQuestion(String anonymous, String typeId, String teacherId, String content, String imgs) {
        String userId = userId();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("anonymous", anonymous);
        ParameterUtils.putParams("typeId", typeId);
        ParameterUtils.putParams("teacherId", teacherId);
        ParameterUtils.putParams("content", content);
        // imgs joins the sign only when it is given. A question without photos is therefore signed
        // over five fields, while the null imgs is still passed to the API.
        if (imgs != null) {
            ParameterUtils.putParams("imgs", imgs);
        }
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(RetrofitUtil.getDemoApi().putQuestion(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP),
                userId, anonymous, typeId, teacherId, content, imgs)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        mView.showPutQuestionSuccess(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> mView.showDataError("请检查网络并重试")));
    }
}
