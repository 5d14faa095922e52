/*
 * Drives the phone-binding form shown after login. getVerificationCode asks the server to text a
 * code to the phone, and completeInformation sends that code with the user's name, status and
 * phone to bind them. Both sign their parameters through the static ParameterUtils and pass the
 * signature and the map's timestamp to the model. Both report every failure through showDataError.
 */
package com.talrivel.peisheng.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.peisheng.base.BasePresenter;
import com.talrivel.peisheng.constant.Address;
import com.talrivel.peisheng.contract.CompleteInformationContract;
import com.talrivel.peisheng.model.CompleteInformationModel;
import com.talrivel.peisheng.util.Constant;
import com.talrivel.peisheng.util.ParameterUtils;

import java.util.TreeMap;

/**
 * Sends the SMS code for the phone to bind, then binds it to the user who just logged in.
 */
public class CompleteInformationPresenter extends BasePresenter<CompleteInformationContract.View> implements CompleteInformationContract.Presenter {
    /**
     * sendMobileCode type of a code for completing the information.
     */
    public static final String CODE_COMPLETE = "1";
    private final CompleteInformationModel model = new CompleteInformationModel();

    public CompleteInformationPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void getVerificationCode(String phone) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userMobile", phone);
        // The type is both signed and passed as the model argument, and here both use the same
        // constant.
        ParameterUtils.putParams("type", CODE_COMPLETE);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(model.sendMobileCode(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), phone, CODE_COMPLETE)
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        mView.showDataSuccess(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> {
                    // Errors thrown by the request, such as network failures, are logged and shown
                    // as a retry hint through showDataError rather than through the network-error
                    // view used by list screens.
                    Log.e("zqerror", "获取验证码异常:" + throwable.getMessage());
                    mView.showDataError("请检查网络并重试");
                }));
    }

    /**
     * The agreement must be accepted before anything is sent.
     */
    @Override
    public void completeInformation(String verifyCode, String name, String status, String phone, boolean selected) {
        // When the agreement box is unchecked, the method returns before touching the parameter
        // set, so no request is made.
        if (!selected) {
            mView.showDataError("请阅读并同意用户协议");
            return;
        }
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userStatus", status);
        ParameterUtils.putParams("verifyCode", verifyCode);
        ParameterUtils.putParams("userName", name);
        ParameterUtils.putParams("userMobile", phone);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        // Only the four form fields are signed; the model's final argument is null and is not
        // among them.
        addSubscription(model.completeInformation(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP),
                status, verifyCode, name, phone, null)
                .subscribe(entity -> {
                    // A success hands the whole response to bindSuccess instead of
                    // showDataSuccess.
                    if (entity.isSuccess()) {
                        mView.bindSuccess(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> {
                    Log.e("zqerror", "完善资料异常:" + throwable.getMessage());
                    mView.showDataError("请检查网络并重试");
                }));
    }
}
