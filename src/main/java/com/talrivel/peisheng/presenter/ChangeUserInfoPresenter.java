/*
 * Each public method signs its fields with the private sign helper, passes the same values to the
 * matching model call, and hands the request to send. send subscribes and routes the answer. Where
 * a method takes no user id or name, they come from the saved preferences.
 */
package com.talrivel.peisheng.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.peisheng.base.BasePresenter;
import com.talrivel.peisheng.constant.Address;
import com.talrivel.peisheng.contract.ChangeUserInfoContract;
import com.talrivel.peisheng.entity.PublicEntity;
import com.talrivel.peisheng.model.ChangeUserInfoModel;
import com.talrivel.peisheng.util.Constant;
import com.talrivel.peisheng.util.ParameterUtils;
import com.talrivel.peisheng.util.PreferencesUtils;

import java.util.TreeMap;

import io.reactivex.Observable;

/**
 * Changes the logged-in user's profile and password, and binds a phone or an email with the code
 * sent to it. Every answer goes to the view: success with its message, failure as an error.
 */
public class ChangeUserInfoPresenter extends BasePresenter<ChangeUserInfoContract.View> implements ChangeUserInfoContract.Presenter {
    /**
     * sendMobileCode / sendEmailCode type of a code for binding.
     */
    public static final String CODE_BIND = "2";
    private final ChangeUserInfoModel model = new ChangeUserInfoModel();

    public ChangeUserInfoPresenter(Context context) {
        this.context = context;
    }

    private String userId() {
        // The id is stored as an int and sent as its decimal string.
        return String.valueOf(PreferencesUtils.getInt(context, Constant.USERIDKEY));
    }

    private String userName() {
        return PreferencesUtils.getString(context, Constant.USER_NAME_KEY);
    }

    /**
     * Signs the given key/value pairs.
     */
    private static TreeMap<String, String> sign(String... pairs) {
        // Resets the parameters first, so only the pairs of this call are signed.
        ParameterUtils.resetParams();
        // pairs holds each key at an even index with its value right after it, so the length must
        // be even. An odd count throws ArrayIndexOutOfBoundsException at the last key.
        for (int i = 0; i < pairs.length; i += 2) {
            // A null value leaves its key out of the signed map, while the model call still
            // receives the null. For example, a null userSignature drops "signature" from the
            // sign.
            if (pairs[i + 1] != null) {
                ParameterUtils.putParams(pairs[i], pairs[i + 1]);
            }
        }
        return ParameterUtils.getParamsMap();
    }

    private void send(Observable<PublicEntity> request) {
        addSubscription(request.subscribe(entity -> {
            if (entity.isSuccess()) {
                mView.showDataSuccess(entity);
            } else {
                mView.showDataError(entity.getMessage());
            }
        }, throwable -> {
            Log.e("zqerror", "修改资料异常:" + throwable.getMessage());
            // The throwable's text is only logged. The view gets a fixed message asking the user
            // to check the network and retry.
            mView.showDataError("请检查网络并重试");
        }));
    }

    @Override
    public void updateUserInfo(String headPortraitUrl, String userName, String userSex, String userBirthday, String userSignature) {
        String userId = userId();
        // getParamsMap is a TreeMap, which orders entries by key, so the order of the pairs here
        // does not change the sign.
        TreeMap<String, String> map = sign("signature", userSignature, "headUrl", headPortraitUrl, "userId", userId,
                "nickName", userName, "realName", userSex, "userAge", userBirthday);
        send(model.updateUserInfo(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP),
                userSignature, headPortraitUrl, userId, userName, userSex, userBirthday));
    }

    @Override
    public void updateUserPwd(String phoneNum, String originalPwd, String newPwd) {
        String userId = userId();
        TreeMap<String, String> map = sign("userNewPwd", newPwd, "userOldPwd", originalPwd, "userId", userId, "umc", phoneNum);
        send(model.updateUserPwd(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), newPwd, originalPwd, userId, phoneNum));
    }

    @Override
    public void bindingEmailNum(String userId, String code, String email) {
        TreeMap<String, String> map = sign("emailCode", code, "userId", userId, "userEmail", email, "userName", userName());
        // userName() is read twice, once for the sign and once for the request, and both reads use
        // the same saved preference.
        send(model.bindingEmailNum(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), code, userId, email, userName()));
    }

    @Override
    public void checkBindingEmailNum(String email, String code, String checkCode) {
        // The code parameter is signed and sent as the "type" field, and checkCode as
        // "originalUmc".
        TreeMap<String, String> map = sign("userEmail", email, "type", code, "userName", userName(), "originalUmc", checkCode);
        send(model.checkBindingEmailNum(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), email, code, userName(), checkCode));
    }

    @Override
    public void bindingPhoneNum(String userId, String phoneNum, String code) {
        TreeMap<String, String> map = sign("phoneCode", code, "userId", userId, "userMobile", phoneNum, "userName", userName());
        send(model.bindingPhoneNum(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), code, userId, phoneNum, userName()));
    }

    @Override
    public void checkBindingPhoneNum(String phoneNum, String code, String checkCode) {
        // Uses the same field mapping as the email check, with userMobile in place of userEmail.
        TreeMap<String, String> map = sign("userMobile", phoneNum, "type", code, "userName", userName(), "originalUmc", checkCode);
        send(model.checkBindingPhoneNum(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), phoneNum, code, userName(), checkCode));
    }

    @Override
    public void sendEmailCode(String userId, String email) {
        // The email is signed under "email" here, but under "userEmail" in the bind and check
        // calls.
        TreeMap<String, String> map = sign("email", email, "type", CODE_BIND);
        send(model.sendEmailCode(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), email, CODE_BIND));
    }

    @Override
    public void sendMobileCode(String userId, String phoneNum) {
        // The type is always CODE_BIND, so this presenter requests only binding codes.
        TreeMap<String, String> map = sign("userMobile", phoneNum, "type", CODE_BIND);
        send(model.sendMobileCode(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), phoneNum, CODE_BIND));
    }
}
