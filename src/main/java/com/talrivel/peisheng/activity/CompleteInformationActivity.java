/*
 * Screen where a user enters a phone number, verification code and agreement checkbox to complete
 * account information. Clicks pass the input to a CompleteInformationPresenter. The presenter
 * answers through showDataSuccess, which starts the resend countdown, and through bindSuccess and
 * applyResult, which route to the next screen. Errors arrive in showDataError. getPresenter
 * creates the presenter, initView attaches it and initData reads the login type that later decides
 * where bindSuccess goes.
 */
package com.talrivel.peisheng.activity;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.talrivel.peisheng.R;
import com.talrivel.peisheng.base.BaseActivity;
import com.talrivel.peisheng.contract.CompleteInformationContract;
import com.talrivel.peisheng.entity.PublicEntity;
import com.talrivel.peisheng.presenter.CompleteInformationPresenter;
import com.talrivel.peisheng.util.BundleFactory;
import com.talrivel.peisheng.util.Constant;
import com.talrivel.peisheng.util.CountDownTimerUtils;
import com.talrivel.peisheng.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class CompleteInformationActivity extends BaseActivity<CompleteInformationPresenter,PublicEntity> implements CompleteInformationContract.View{
    @BindView(R.id.register_title_back)
    ImageView      registerTitleBack;
    @BindView(R.id.register_account_edt)
    EditText       registerAccountEdt;
    @BindView(R.id.register_verification_edt)
    EditText       registerVerificationEdt;
    @BindView(R.id.register_getVerfication)
    TextView       registerGetVerfication;
    @BindView(R.id.register_pwd_edt)
    EditText       registerPwdEdt;
    @BindView(R.id.register_yes_ckb)
    CheckBox       registerYesCkb;
    @BindView(R.id.registermsg_tv)
    TextView       registermsgTv;
    @BindView(R.id.register_success_tv)
    TextView       registerSuccessTv;
    /**
     * Assigned only in getPresenter; initView and the click handlers throw NullPointerException if
     * they run before that.
     */
    private CompleteInformationPresenter registerAccountPresenter;

    /**
     * Read from the TO_LOGIN_TYPE extra with default 0; bindSuccess acts only on 1 and 2.
     */
    private int fromWhere;
    private String mobileNum;
    private String pwd;
    private String verificationCode;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.register_card_view);
    }

    @Override
    public CompleteInformationPresenter getPresenter() {
        registerAccountPresenter = new CompleteInformationPresenter(this);
        return registerAccountPresenter;
    }

    @Override
    protected void initView() {
        StatusBarCompat.setStatusBarColor(this, this.getResources().getColor(R.color.col_b5b5b5));
        registerAccountPresenter.attachView(this, this);
    }

    @Override
    protected void initData() {
        fromWhere = getIntent().getIntExtra(Constant.TO_LOGIN_TYPE, 0);
        Log.i("zq","完善资料页面initData: loginType-----------"+fromWhere);
    }

    @Override
    public void showDataSuccess(PublicEntity publicEntity) {
        ToastUtil.showShort(publicEntity.getMessage());
        //验证码倒计时
        new CountDownTimerUtils(CompleteInformationActivity.this, registerGetVerfication, 1 * 60 * 1000, 1000).start();
    }

    @OnClick({R.id.register_getVerfication,R.id.register_success_tv,R.id.register_title_back,R.id.registermsg_tv})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.register_title_back:
                finish();
                break;
            case R.id.register_getVerfication:
                // Only trimmed here; an empty string is passed on unchanged to the presenter.
                mobileNum = registerAccountEdt.getText().toString().trim();
                registerAccountPresenter.getVerificationCode(mobileNum);
                break;
            case R.id.registermsg_tv:
                startActivity(ProtocolActivity.class);
                break;
            case R.id.register_success_tv:
                mobileNum = registerAccountEdt.getText().toString().trim();
                verificationCode = registerVerificationEdt.getText().toString().trim();
                boolean yesOrNo = registerYesCkb.isChecked();
                // The USERKEYWORD and USERSTATUS extras come straight from the launching intent
                // and are null if it did not set them.
                registerAccountPresenter.completeInformation(verificationCode,getIntent().getStringExtra(Constant.USERKEYWORD),getIntent().getStringExtra(Constant.USERSTATUS),mobileNum,yesOrNo);
                break;
        }
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
    }

    @Override
    public void bindSuccess(PublicEntity publicEntity) {
        Log.i("wtf","bindSuccess");
        // Any value other than 1 or 2, including the default 0, matches no case and only finishes.
        switch (fromWhere){
            // first launch
            case 1:
                Log.i("wtf","FIRST_IN");
                // A non-empty subjectIds goes to MainActivity; an empty or null one goes to lesson
                // selection, carrying fromWhere along.
                if (!TextUtils.isEmpty(publicEntity.getEntity().getSubjectIds())){
                    startActivity(MainActivity.class);
                }else {
                    startActivity(GuideChooseLessonActivity.class, BundleFactory.builder().putData(Constant.TO_LOGIN_TYPE, fromWhere).end());
                }
                break;
            // login from another screen
            case 2:
                Log.i("wtf","OTHER_USER_EVENT");
                if (!TextUtils.isEmpty(publicEntity.getEntity().getSubjectIds())){
                    // Posted sticky so a subscriber that registers after this screen finishes
                    // still receives it; what and arg1 are both 27.
                    Message message = new Message();
                    message.what = 27;
                    message.arg1 = 27;
                    EventBus.getDefault().postSticky(message);
                }else {
                    startActivity(GuideChooseLessonActivity.class, BundleFactory.builder().putData(Constant.TO_LOGIN_TYPE, fromWhere).end());
                }
                break;
        }
        // Runs after every branch, so this screen always closes once the bind succeeds.
        finish();
    }

    @Override
    public void applyResult() {
        // Unlike bindSuccess, this always opens lesson selection, whatever subjectIds or fromWhere
        // hold.
        startActivity(GuideChooseLessonActivity.class,BundleFactory.builder().putData(Constant.TO_LOGIN_TYPE,fromWhere).end());
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_complete_information;
    }

    @Override
    protected void reloadActivity() {
    }

    @Override
    public void setAdapter() {

    }
}
