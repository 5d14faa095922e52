/*
 * Runs one of four account-editing forms in a single screen, picked by the CHANGE_TYPE extra:
 * profile, password, phone binding or email binding. initView shows only the chosen form and wires
 * three links that reopen this same activity in the other modes. onViewClicked and submit read the
 * trimmed inputs and call the matching presenter request. Results come back through
 * showDataSuccess and showDataError, which share the codeButton field with onViewClicked so that
 * only a successful code send starts the resend countdown.
 */
package com.talrivel.peisheng.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrivel.peisheng.R;
import com.talrivel.peisheng.base.BaseActivity;
import com.talrivel.peisheng.contract.ChangeUserInfoContract;
import com.talrivel.peisheng.entity.PublicEntity;
import com.talrivel.peisheng.presenter.ChangeUserInfoPresenter;
import com.talrivel.peisheng.util.CountDownTimerUtils;

/**
 * The personal center: the profile (nickname, real name, signature), and from it the password
 * change and the phone and email binding, each with its own layout.
 */
public class ChangeUserInfoActivity extends BaseActivity<ChangeUserInfoPresenter, PublicEntity> implements ChangeUserInfoContract.View {
    /**
     * Intent extra holding the mode, one of the four constants below; they double as indexes into
     * TITLES, so their order must match it.
     */
    public static final String CHANGE_TYPE = "changeType";
    public static final int PROFILE = 0;
    public static final int PASSWORD = 1;
    public static final int PHONE = 2;
    public static final int EMAIL = 3;
    private static final String[] TITLES = {"个人资料", "修改密码", "绑定手机", "绑定邮箱"};
    /**
     * Longest signature accepted: the prompt counts toward it as the user types, and submit
     * refuses anything longer after trimming.
     */
    private static final int SIGN_MAX = 30;

    ImageView changeUserTitleBack;
    TextView changeUserTitleTv;
    EditText changeNickName;
    EditText changeRealName;
    EditText changePersonalSign;
    EditText changePhoneNumEdt;
    EditText changePhoneVerificationEdt;
    LinearLayout changePhoneNumLayout;
    EditText changeEmailEdt;
    EditText changeEmailVerificationEdt;
    LinearLayout changeEmailLayout;
    EditText changeOldPwd;
    EditText changeInputNewpwd;
    EditText changeInputNewpwdAgain;
    LinearLayout changePwdLayout;
    RelativeLayout changePerSignLayout;
    TextView changePerSignPrompt;
    TextView changeUserInfoBtn;
    TextView getPhoneVerficationBtn;
    TextView getEmailVerfication;
    /**
     * Set only by getPresenter; initData and every click handler call through it, so getPresenter
     * must have run before them.
     */
    private ChangeUserInfoPresenter presenter;
    private int changeType;
    // The code button whose code is being sent: its countdown starts once the code was sent.
    private TextView codeButton;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_user_info;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    public ChangeUserInfoPresenter getPresenter() {
        presenter = new ChangeUserInfoPresenter(this);
        return presenter;
    }

    @Override
    protected void initView() {
        // A missing extra falls back to PROFILE; any value outside 0 to 3 would fail at the TITLES
        // lookup below.
        changeType = getIntent().getIntExtra(CHANGE_TYPE, PROFILE);
        changeUserTitleTv.setText(TITLES[changeType]);
        boolean profile = changeType == PROFILE;
        // Exactly one form stays visible; the profile mode shows two blocks, the fields and the
        // signature row.
        findViewById(R.id.change_profile_layout).setVisibility(profile ? View.VISIBLE : View.GONE);
        changePerSignLayout.setVisibility(profile ? View.VISIBLE : View.GONE);
        changePwdLayout.setVisibility(changeType == PASSWORD ? View.VISIBLE : View.GONE);
        changePhoneNumLayout.setVisibility(changeType == PHONE ? View.VISIBLE : View.GONE);
        changeEmailLayout.setVisibility(changeType == EMAIL ? View.VISIBLE : View.GONE);
        // The position in this array plus one is the mode opened, so the ids must stay in
        // PASSWORD, PHONE, EMAIL order: index 1 gives PHONE (2).
        int[] modes = {R.id.change_to_pwd, R.id.change_to_phone, R.id.change_to_email};
        for (int i = 0; i < modes.length; i++) {
            // A fresh local on each pass, because the lambda cannot capture the changing loop
            // counter.
            int mode = i + 1;
            findViewById(modes[i]).setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putInt(CHANGE_TYPE, mode);
                startActivity(ChangeUserInfoActivity.class, bundle);
            });
        }
        changePersonalSign.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the raw length, spaces included, against the limit, e.g. 12 characters
                // give "12/30"; submit checks the trimmed length instead.
                changePerSignPrompt.setText(s.length() + "/" + SIGN_MAX);
            }
        });
    }

    @Override
    protected void initData() {
        presenter.attachView(this, this);
    }

    /**
     * Every input is read through here, so leading and trailing spaces never reach a request or a
     * comparison.
     */
    private static String text(EditText edit) {
        return edit.getText().toString().trim();
    }

    public void onViewClicked(View view) {
        // localUserId is turned into the string form that every presenter call here takes.
        String userId = String.valueOf(localUserId);
        switch (view.getId()) {
            case R.id.change_user_title_back:
                finish();
                break;
            case R.id.change_phoneNum_getVerfication:
                // Remembered before the request so the success callback knows which button to
                // lock.
                codeButton = getPhoneVerficationBtn;
                presenter.sendMobileCode(userId, text(changePhoneNumEdt));
                break;
            case R.id.change_email_getVerfication:
                codeButton = getEmailVerfication;
                presenter.sendEmailCode(userId, text(changeEmailEdt));
                break;
            case R.id.change_userInfo_btn:
                submit(userId);
                break;
            default:
                break;
        }
    }

    private void submit(String userId) {
        switch (changeType) {
            case PASSWORD:
                // Both new-password fields must match after trimming; on a mismatch the user gets
                // a toast and no request is made.
                if (!text(changeInputNewpwd).equals(text(changeInputNewpwdAgain))) {
                    showShortToast("两次输入的新密码不一致");
                    return;
                }
                presenter.updateUserPwd(null, text(changeOldPwd), text(changeInputNewpwd));
                break;
            case PHONE:
                presenter.bindingPhoneNum(userId, text(changePhoneNumEdt), text(changePhoneVerificationEdt));
                break;
            case EMAIL:
                // The email binding takes the code before the address, the reverse of the phone
                // binding's order.
                presenter.bindingEmailNum(userId, text(changeEmailVerificationEdt), text(changeEmailEdt));
                break;
            default:
                if (text(changePersonalSign).length() > SIGN_MAX) {
                    showShortToast("签名不能超过" + SIGN_MAX + "个字");
                    return;
                }
                // Blank fields are sent as null rather than empty strings; e.g. a nickname of only
                // spaces trims to "" and goes as null.
                presenter.updateUserInfo(null, TextUtils.isEmpty(text(changeNickName)) ? null : text(changeNickName),
                        TextUtils.isEmpty(text(changeRealName)) ? null : text(changeRealName), null,
                        TextUtils.isEmpty(text(changePersonalSign)) ? null : text(changePersonalSign));
                break;
        }
    }

    @Override
    public void showDataSuccess(PublicEntity data) {
        showShortToast(data.getMessage());
        if (codeButton != null) {
            // Locks the button through a 60 000 ms countdown ticking every 1 000 ms, then clears
            // the field so a later success, such as the binding itself, starts no new countdown.
            new CountDownTimerUtils(this, codeButton, 60 * 1000, 1000).start();
            codeButton = null;
        }
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
        // Cleared on failure too, so a failed send never leaves a button waiting for a later
        // success.
        codeButton = null;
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
