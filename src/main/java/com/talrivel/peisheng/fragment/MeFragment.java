/*
 * Shows the logged-in user's profile and routes the rows of the me tab. onResume calls loadUser
 * each time. For the default user id, loadUser resets the header to a login prompt without any
 * request; otherwise it sends a signed getUserInfo request, whose success fills the header and
 * stores agentId. onViewClicked always opens settings, sends a logged-out user to LoginActivity
 * for any other row, and otherwise starts the row's screen or posts a sticky Message for the
 * course and exam rows. unRegisterSomething disposes the pending request.
 */
package com.talrivel.peisheng.fragment;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.peisheng.R;
import com.talrivel.peisheng.activity.ChangeUserInfoActivity;
import com.talrivel.peisheng.activity.CouponActivity;
import com.talrivel.peisheng.activity.LoginActivity;
import com.talrivel.peisheng.activity.MyMsgActivity;
import com.talrivel.peisheng.activity.MyOrderActivity;
import com.talrivel.peisheng.activity.MyTopicActivity;
import com.talrivel.peisheng.activity.OpenMemberActivity;
import com.talrivel.peisheng.activity.SubordinatePromoterActivity;
import com.talrivel.peisheng.activity.SysSettingActivity;
import com.talrivel.peisheng.activity.TotalIncomeActivity;
import com.talrivel.peisheng.base.BaseFragment;
import com.talrivel.peisheng.base.BasePresenter;
import com.talrivel.peisheng.constant.Address;
import com.talrivel.peisheng.entity.UserInfoEntity;
import com.talrivel.peisheng.util.BundleFactory;
import com.talrivel.peisheng.util.Constant;
import com.talrivel.peisheng.util.ParameterUtils;
import com.talrivel.peisheng.util.PreferencesUtils;
import com.talrivel.peisheng.util.RetrofitUtil;
import com.talrivel.peisheng.util.UriUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.TreeMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The me tab: the logged-in user's avatar, nickname, signature and promotion flag, and a row for
 * each of the user's screens. Rows other than the settings need a login.
 */
public class MeFragment extends BaseFragment<BasePresenter, UserInfoEntity> {
    SimpleDraweeView meAvatorSimg;
    RelativeLayout meMyCourse;
    RelativeLayout meMyExam;
    RelativeLayout meMyOrder;
    RelativeLayout meMyTicket;
    RelativeLayout meMyAccount;
    RelativeLayout meMyPopularize;
    RelativeLayout meMyIncome;
    RelativeLayout meMyMsg;
    RelativeLayout meMyFeedback;
    RelativeLayout meMySetting;
    TextView meNickName;
    TextView meSignText;
    ImageView applyPromotion;
    /**
     * 0 until the first successful load, so the promoter rows pass 0 before then.
     */
    private int agentId;
    /**
     * Kept so the request can be disposed when the fragment tears down; it stays null while logged
     * out.
     */
    private Disposable userRequest;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_me;
    }

    @Override
    protected int injectTarget() {
        return 0;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData(Bundle bundle) {
    }

    @Override
    public void onResume() {
        super.onResume();
        loadUser();
    }

    private void loadUser() {
        if (localUserId == Constant.USERDEFAULTID) {
            meNickName.setText("点击登录");
            meSignText.setText("");
            // A null URI clears the avatar left by an earlier user.
            meAvatorSimg.setImageURI((String) null);
            applyPromotion.setVisibility(View.GONE);
            return;
        }
        String userId = String.valueOf(localUserId);
        // Clears the parameters left by an earlier request before adding userId. The sign and the
        // timestamp are both read from the same map, so they match.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        userRequest = RetrofitUtil.getDemoApi().getUserInfo(Address.AUTHORIZATION_CODE, ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        showDataSuccess(entity);
                    } else {
                        showDataError(entity.getMessage());
                    }
                }, throwable -> Log.e("zqerror", "获取用户信息异常:" + throwable.getMessage()));
    }

    @Override
    public void showDataSuccess(UserInfoEntity data) {
        UserInfoEntity.EntityBean user = data.getEntity();
        meNickName.setText(user.getNickName());
        meSignText.setText(user.getSignature());
        // Without a head URL the previous avatar stays in place.
        if (user.getHeadUrl() != null) {
            meAvatorSimg.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, user.getHeadUrl()));
        }
        applyPromotion.setVisibility(user.isPromoter() ? View.VISIBLE : View.GONE);
        agentId = user.getAgentId();
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
    }

    private void showTab(int what) {
        Message message = new Message();
        message.what = what;
        // Posted sticky so a subscriber that registers after this post still receives it.
        EventBus.getDefault().postSticky(message);
    }

    public void onViewClicked(View view) {
        // Checked before the login test, so settings opens even when logged out.
        if (view.getId() == R.id.me_my_setting) {
            startActivity(SysSettingActivity.class);
            return;
        }
        if (localUserId == Constant.USERDEFAULTID) {
            startActivity(LoginActivity.class, bundleHere);
            return;
        }
        switch (view.getId()) {
            case R.id.me_avator_simg:
            // The avatar and the personal center row lead to the same screen.
            case R.id.me_personal_center:
                startActivity(ChangeUserInfoActivity.class);
                break;
            case R.id.me_my_course:
                showTab(111);
                break;
            case R.id.me_my_exam:
                showTab(112);
                break;
            case R.id.me_my_order:
                startActivity(MyOrderActivity.class);
                break;
            case R.id.me_my_ticket:
                startActivity(CouponActivity.class);
                break;
            case R.id.me_my_popularize:
                // agentId is whatever the last successful load stored.
                startActivity(SubordinatePromoterActivity.class, BundleFactory.builder().putData(Constant.AGENTID, agentId).end());
                break;
            case R.id.me_my_income:
                startActivity(TotalIncomeActivity.class, BundleFactory.builder().putData(Constant.AGENTID, agentId).end());
                break;
            case R.id.me_my_msg:
                startActivity(MyMsgActivity.class);
                break;
            case R.id.me_my_topic:
                startActivity(MyTopicActivity.class);
                break;
            case R.id.me_my_member:
                startActivity(OpenMemberActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void unRegisterSomething() {
        // Null if no request was ever made.
        if (userRequest != null) {
            userRequest.dispose();
        }
    }

    @Override
    protected void doRetry() {
        loadUser();
    }

    @Override
    public void setAdapter() {
    }

    @Override
    public void applyResult() {
    }
}
