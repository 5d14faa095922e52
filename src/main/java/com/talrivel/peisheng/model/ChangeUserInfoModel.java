/*
 * Groups the account-editing requests as Observables over the api from RetrofitUtil.getDemoApi():
 * verification codes, profile update, phone and email binding and checks, and password change.
 * Each method forwards token, sign and timeStamp first, then its own fields, unchanged and in
 * parameter order. Each one subscribes on the io scheduler and observes on the Android main
 * thread. The methods keep no state of their own, so each call builds an independent Observable.
 */
package com.talrivel.peisheng.model;

import com.talrivel.peisheng.entity.PublicEntity;
import com.talrivel.peisheng.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ChangeUserInfoModel {
    /**
     * Sends phone and type to sendMobileCode; CompleteInformationModel exposes the same api call
     * with its phone parameter named userMobile.
     */
    public Observable<PublicEntity> sendMobileCode(String token, String sign, String timeStamp,
                                                   String phone, String type) {
        return RetrofitUtil.getDemoApi().sendMobileCode(
                token, sign, timeStamp, phone, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * All nine arguments are Strings, including userSex and userAge, so the compiler cannot catch
     * two of them being swapped; keep this order matched to the api method.
     */
    public Observable<PublicEntity> updateUserInfo(String token, String sign, String timeStamp, String address,
                                                   String headurl, String userId, String userNameCn, String userSex,
                                                   String userAge) {
        return RetrofitUtil.getDemoApi().updateUserInfo(
                token, sign, timeStamp, address, headurl, userId, userNameCn, userSex, userAge)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Passes phoneCode before userId, userMobile and userName; bindingEmailNum has the same shape
     * with emailCode and userEmail.
     */
    public Observable<PublicEntity> bindingPhoneNum(String token, String sign, String timeStamp, String phoneCode,
                                                    String userId, String userMobile, String userName) {
        return RetrofitUtil.getDemoApi().bindingPhoneNum(
                token, sign, timeStamp, phoneCode, userId, userMobile, userName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    public Observable<PublicEntity> bindingEmailNum(String token, String sign, String timeStamp, String emailCode,
                                                    String userId, String userEmail, String userName) {
        return RetrofitUtil.getDemoApi().bindingEmailNum(
                token, sign, timeStamp, emailCode, userId, userEmail, userName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * Has the same shape as checkBindingEmailNum, with userMobile in place of userEmail;
     * originalUmc is forwarded last.
     */
    public Observable<PublicEntity> checkBindingPhoneNum(String token, String sign, String timeStamp,
                                                         String userMobile, String type,
                                                         String userName, String originalUmc) {
        return RetrofitUtil.getDemoApi().checkBindingPhoneNum(
                token, sign, timeStamp, userMobile, type, userName, originalUmc)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<PublicEntity> checkBindingEmailNum(String token, String sign, String timeStamp,
                                                         String userEmail, String type,
                                                         String userName, String originalUmc) {
        return RetrofitUtil.getDemoApi().checkBindingEmailNum(
                token, sign, timeStamp, userEmail, type, userName, originalUmc)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * The new password comes before the old one, both in this signature and in the api call, so
     * callers must pass userNewPwd first; umc follows userId.
     */
    public Observable<PublicEntity> updateUserPwd(String token, String sign, String timeStamp,
                                                  String userNewPwd, String userOldPwd, String userId,
                                                  String umc) {
        return RetrofitUtil.getDemoApi().updateUserPwd(
                token, sign, timeStamp, userNewPwd, userOldPwd, userId, umc)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Email counterpart of sendMobileCode with the same argument order: token, sign and timeStamp,
     * then email and type.
     */
    public Observable<PublicEntity> sendEmailCode(String token, String sign, String timeStamp,
                                                   String email, String type) {
        return RetrofitUtil.getDemoApi().sendEmailCode(
                token, sign, timeStamp, email, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
