/*
 * Shows the order number and payment method after a payment. On either back control it posts an
 * EventBus message that OpenMemberActivity answers by finishing, then finishes itself. initData
 * reads every value from the launching intent, so the caller must supply the order type, pay type
 * and order number extras.
 */
package com.talrivel.peisheng.activity;

import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.talrivel.peisheng.R;
import com.talrivel.peisheng.base.BaseActivity;
import com.talrivel.peisheng.util.Constant;

import org.greenrobot.eventbus.EventBus;

public class PaySuccessActivity extends BaseActivity {
    @BindView(R.id.finish_order_num)
    TextView finishOrderNum;
    @BindView(R.id.finish_pay_type)
    TextView finishPayType;
    private String orderNum, orderType;
    private String courseType;
    private boolean isAccountOrder;
    private int courseNum, useNum;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_success;
    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected void initData() {


        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.col_b5b5b5));
        orderType = getIntent().getStringExtra(Constant.ORDER_TYPE_KEY);
        // Common orders also carry course type, course count and use count, each count defaulting
        // to -1 when absent. Account orders only set the flag, and an order type matching neither
        // leaves it false.
        if (orderType.equals(Constant.ORDER_COMMON_TYPE)) {
            courseType = getIntent().getStringExtra(Constant.COURSE_TYPE_KEY);
            courseNum = getIntent().getIntExtra(Constant.COURSE_NUM, -1);
            useNum = getIntent().getIntExtra(Constant.USE_NUM, -1);
            isAccountOrder = false;
        } else if (orderType.equals(Constant.ORDER_ACCOUNT_TYPE)) {
            isAccountOrder = true;
        }
        String payType = getIntent().getStringExtra(Constant.PAY_TYPE);
        orderNum = getIntent().getStringExtra(Constant.ORDER_NUM_KEY);
        finishOrderNum.setText(orderNum);
        // The pay type is compared against three constants; any other value leaves the pay-type
        // text unchanged.
        if (payType.equals(Constant.WEIXIN_TYPE)) {
            finishPayType.setText(getString(R.string.pay_wechat));
        } else if (payType.equals(Constant.ALIPAY_TYPE)) {
            finishPayType.setText(getString(R.string.pay_alipay));
        } else if (payType.equals(Constant.ACCOUNT_TYPE)) {
            finishPayType.setText(getString(R.string.pay_account_way));
        }
    }
    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void reloadActivity() {

    }
    @Override
    public void applyResult() {

    }


    @Override
    public void showDataSuccess(Object data) {

    }

    @Override
    public void showDataError(String error) {

    }

    @OnClick({R.id.my_order_back, R.id.finish_pay_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.finish_pay_back:
            case R.id.my_order_back:
                // Any subscriber that handles what 1104, such as OpenMemberActivity, finishes as
                // well, so the posting happens before this screen closes.
                Message message = new Message();
                message.what = 1104;
                EventBus.getDefault().post(message);
                if (isAccountOrder) {
                    finish();
                } else {
                    finish();
                }
                break;
        }
    }
}
