/*
 * Signs a user in with an account and password over the network, or hands QQ and WeChat sign-in to
 * their platform apps. login builds signed parameters, sends the request on an IO thread and
 * handles the reply on the main thread. A successful reply goes to showDataSuccess, which stores
 * the user and then either opens the information form or posts a sticky event before closing. The
 * pending request is kept so unRegisterSomething can cancel it.
 */
package com.talrivel.peisheng.activity;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.talrivel.peisheng.R;
import com.talrivel.peisheng.base.BaseActivity;
import com.talrivel.peisheng.base.BasePresenter;
import com.talrivel.peisheng.constant.Address;
import com.talrivel.peisheng.entity.UserInfoEntity;
import com.talrivel.peisheng.util.BundleFactory;
import com.talrivel.peisheng.util.Constant;
import com.talrivel.peisheng.util.ParameterUtils;
import com.talrivel.peisheng.util.PreferencesUtils;
import com.talrivel.peisheng.util.RetrofitUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.TreeMap;

import butterknife.BindView;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Account and password login. The user's id, session id and name are kept for the other screens;
 * a user without a bound phone completes the information first.
 */
public class LoginActivity extends BaseActivity<BasePresenter, UserInfoEntity> {
    /**
     * TO_LOGIN_TYPE value of a login started from another screen.
     */
    public static final int OTHER_USER_EVENT = 2;

    @BindView(R.id.login_account_edt)
    EditText loginAccountEdt;
    @BindView(R.id.login_pwd_edt)
    EditText loginPwdEdt;
    private Disposable loginRequest;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void initData() {
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_title_back:
                finish();
                break;
            case R.id.login_tv:
                login(loginAccountEdt.getText().toString().trim(), loginPwdEdt.getText().toString().trim());
                break;
            case R.id.login_wechat_tv:
                thirdLogin(Wechat.NAME, "请安装微信客户端");
                break;
            case R.id.login_qq_tv:
                thirdLogin(QQ.NAME, "请安装QQ客户端");
                break;
            default:
                break;
        }
    }

    /**
     * QQ and WeChat sign-in run in the platform's own app; without it a toast asks to install it.
     */
    private void thirdLogin(String platformName, String notInstalled) {
        Platform platform = ShareSDK.getPlatform(platformName);
        if (platform.isClientValid()) {
            platform.authorize();
        } else {
            showShortToast(notInstalled);
        }
    }

    private void login(String account, String password) {
        // Either field empty after trimming stops here without a request.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            showShortToast("请输入账号和密码");
            return;
        }
        // Parameters are cleared first so the sign covers only this request's values.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("account", account);
        ParameterUtils.putParams("password", password);
        // The sign and the timestamp both come from this one map, so they describe the same
        // request.
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        // Work runs on an IO thread and results return on the main thread, where the toasts and
        // screen changes below must happen.
        loginRequest = RetrofitUtil.getDemoApi().login(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), account, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    // A reply that arrives but reports failure shows the server's own message.
                    if (entity.isSuccess()) {
                        showDataSuccess(entity);
                    } else {
                        showDataError(entity.getMessage());
                    }
                }, throwable -> {
                    // Network or parsing failures are logged and shown as a generic retry prompt.
                    Log.e("zqerror", "登录异常:" + throwable.getMessage());
                    showDataError("请检查网络并重试");
                });
    }

    @Override
    public void showDataSuccess(UserInfoEntity entity) {
        UserInfoEntity.EntityBean user = entity.getEntity();
        // Id, session id and user name are saved before either branch so later screens can read
        // them.
        PreferencesUtils.putInt(this, Constant.USERIDKEY, user.getId());
        PreferencesUtils.putString(this, Constant.SID, user.getSid());
        PreferencesUtils.putString(this, Constant.USER_NAME_KEY, user.getUserName());
        // An account with no mobile number opens the information form with its user name and
        // status; TO_LOGIN_TYPE marks it as started from another screen.
        if (TextUtils.isEmpty(user.getMobile())) {
            startActivity(CompleteInformationActivity.class, BundleFactory.builder()
                    .putData(Constant.TO_LOGIN_TYPE, OTHER_USER_EVENT)
                    .putData(Constant.USERKEYWORD, user.getUserName())
                    .putData(Constant.USERSTATUS, String.valueOf(user.getStatus()))
                    .end());
        } else {
            Message message = new Message();
            message.what = 27;
            message.arg1 = 27;
            // Posted sticky so subscribers that register after this screen closes still receive
            // it.
            EventBus.getDefault().postSticky(message);
        }
        // Both branches close the login screen.
        finish();
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
    }

    @Override
    public void unRegisterSomething() {
        // Null until a login was attempted; disposing drops the callback so it cannot touch a
        // closed screen.
        if (loginRequest != null) {
            loginRequest.dispose();
        }
    }

    @Override
    protected void reloadActivity() {
    }

    @Override
    public void setAdapter() {
    }

    @Override
    public void applyResult() {
    }
}
