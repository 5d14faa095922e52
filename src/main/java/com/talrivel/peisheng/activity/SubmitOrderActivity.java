/*
 * Shows the price breakdown of one order and pays it. initView reads the order type and goods id,
 * initData loads the order, and the same load runs again after a coupon is picked or on reload;
 * each reply is kept in order so the coupon button can offer its list. Pay-method taps update
 * payType, the pay button sends type, goods, coupon and method together, and onPayResult either
 * reports an unpaid order or opens the success screen and closes this one.
 */
package com.talrivel.peisheng.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrivel.peisheng.R;
import com.talrivel.peisheng.base.BaseActivity;
import com.talrivel.peisheng.entity.SubmitOrderEntity;
import com.talrivel.peisheng.presenter.SubmitOrderPresenter;
import com.talrivel.peisheng.util.Constant;

import java.io.Serializable;

/**
 * The order of a member plan (MEMBER_ID_KEY) or a question (QUESTIONID_KEY), by ORDER_TYPE_KEY:
 * its prices, a coupon picked in OrderCouponActivity, and paying by Alipay, WeChat or the account
 * balance. A paid order opens PaySuccessActivity.
 */
public class SubmitOrderActivity extends BaseActivity<SubmitOrderPresenter, SubmitOrderEntity> implements SubmitOrderPresenter.View {
    /**
     * Request code for the coupon picker; onActivityResult checks only the result code, so the
     * picker must return RESULT_COUPON with the chosen coupon.
     */
    private static final int REQUEST_COUPON = 701;
    private static final int RESULT_COUPON = 702;
    TextView commodityName;
    TextView commodityPrice;
    TextView commodityPrice1;
    TextView commodityPrice2;
    CheckBox payAlipayCkb;
    CheckBox payWechatCkb;
    TextView payAccountBanlance;
    CheckBox payAccountCkb;
    TextView commodityPrice3;
    LinearLayout activitySubmitOrder;
    LinearLayout payAccountRechargeBtn;
    TextView hasCoupon;
    TextView tv2;
    TextView tv1;
    View line;
    Toolbar orderToolbar;
    RelativeLayout payCouponBtn;
    TextView hasActivity;
    RelativeLayout payActivityBtn;
    RecyclerView againPayRecyclerView;
    RelativeLayout singleRl;
    TextView submitOrderTitle;
    LinearLayout payAlipayBtn;
    LinearLayout payWechatBtn;
    private SubmitOrderPresenter presenter;
    private String orderType;
    private String goodsId;
    /**
     * Null until a coupon is picked, so the first order load and any payment before a pick go
     * without one.
     */
    private String couponCode;
    private String payType = Constant.ALIPAY_TYPE;
    /**
     * Latest order reply; null until the first load succeeds.
     */
    private SubmitOrderEntity order;

    @Override
    public int getLayoutId() {
        return R.layout.activity_submit_order;
    }

    @Override
    protected View injectTarget() {
        return activitySubmitOrder;
    }

    @Override
    public SubmitOrderPresenter getPresenter() {
        presenter = new SubmitOrderPresenter(this);
        return presenter;
    }

    @Override
    protected void initView() {
        orderType = getIntent().getStringExtra(Constant.ORDER_TYPE_KEY);
        // Question orders use QUESTIONID_KEY and all others MEMBER_ID_KEY; a missing extra gives
        // "0". equals is called on the constant, so a null type takes the member branch.
        goodsId = String.valueOf(Constant.ORDER_QA.equals(orderType)
                ? getIntent().getIntExtra(Constant.QUESTIONID_KEY, 0) : getIntent().getIntExtra(Constant.MEMBER_ID_KEY, 0));
        submitOrderTitle.setText("提交订单");
        // Alipay is the method checked when the screen opens.
        checkPayType(Constant.ALIPAY_TYPE);
    }

    @Override
    protected void initData() {
        presenter.attachView(this, this);
        presenter.getOrderInfo(orderType, goodsId, couponCode);
    }

    /**
     * Checks exactly the box of the given method; a type matching none of the three unchecks them
     * all.
     */
    private void checkPayType(String type) {
        payType = type;
        payAlipayCkb.setChecked(Constant.ALIPAY_TYPE.equals(type));
        payWechatCkb.setChecked(Constant.WEIXIN_TYPE.equals(type));
        payAccountCkb.setChecked(Constant.ACCOUNT_TYPE.equals(type));
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.order_back:
                finish();
                break;
            case R.id.pay_alipay_btn:
                checkPayType(Constant.ALIPAY_TYPE);
                break;
            case R.id.pay_wechat_btn:
                checkPayType(Constant.WEIXIN_TYPE);
                break;
            case R.id.pay_account_btn:
                checkPayType(Constant.ACCOUNT_TYPE);
                break;
            case R.id.pay_coupon_btn:
                // The picker opens only after an order has loaded and offers at least one coupon;
                // otherwise the tap does nothing.
                if (order != null && order.getEntity().getCouponCodeList() != null && !order.getEntity().getCouponCodeList().isEmpty()) {
                    Intent intent = new Intent(this, OrderCouponActivity.class);
                    // The list is passed as Serializable, so its runtime class must implement it
                    // or this cast throws.
                    intent.putExtra(Constant.ORDER_TO_COUPON_DATA, (Serializable) order.getEntity().getCouponCodeList());
                    startActivityForResult(intent, REQUEST_COUPON);
                }
                break;
            case R.id.pay_now_btn:
                presenter.payOrder(orderType, goodsId, couponCode, payType);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads the order with the chosen code so every price reflects the coupon.
        if (resultCode == RESULT_COUPON && data != null) {
            couponCode = data.getStringExtra(Constant.COUPON_CODE);
            hasCoupon.setText(data.getStringExtra(Constant.COUPON_NAME));
            presenter.getOrderInfo(orderType, goodsId, couponCode);
        }
    }

    @Override
    public void showDataSuccess(SubmitOrderEntity data) {
        order = data;
        SubmitOrderEntity.EntityBean entity = data.getEntity();
        commodityName.setText(entity.getCommodityName());
        // The full price appears twice, then the coupon discount with a minus sign, then the
        // payable price.
        commodityPrice.setText("¥" + entity.getPrice());
        commodityPrice1.setText("¥" + entity.getPrice());
        commodityPrice2.setText("-¥" + entity.getCouponPrice());
        commodityPrice3.setText("¥" + entity.getPayPrice());
        payAccountBanlance.setText("账户余额 ¥" + entity.getBalance());
        // The count label is written only while no coupon is chosen, so it never overwrites the
        // chosen coupon's name; e.g. 3 coupons show "3张可用", none or a null list "无可用优惠券".
        if (couponCode == null) {
            int count = entity.getCouponCodeList() == null ? 0 : entity.getCouponCodeList().size();
            hasCoupon.setText(count == 0 ? "无可用优惠券" : count + "张可用");
        }
    }

    @Override
    public void onPayResult(SubmitOrderEntity entity) {
        // An unpaid order shows its number and keeps the screen open for another try.
        if (!entity.getEntity().isPaid()) {
            showShortToast("订单" + entity.getEntity().getOrderNo() + "未支付");
            return;
        }
        Bundle bundle = new Bundle();
        // Balance payments are marked ORDER_ACCOUNT_TYPE and every other method ORDER_COMMON_TYPE.
        bundle.putString(Constant.ORDER_TYPE_KEY, Constant.ACCOUNT_TYPE.equals(payType) ? Constant.ORDER_ACCOUNT_TYPE : Constant.ORDER_COMMON_TYPE);
        bundle.putString(Constant.ORDER_NUM_KEY, entity.getEntity().getOrderNo());
        bundle.putString(Constant.PAY_TYPE, payType);
        startActivity(PaySuccessActivity.class, bundle);
        // Closing this screen keeps back navigation from returning to a paid order.
        finish();
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
    }

    @Override
    protected void reloadActivity() {
        // Reloads with the current coupon, if one was picked.
        presenter.getOrderInfo(orderType, goodsId, couponCode);
    }

    @Override
    public void setAdapter() {
    }

    @Override
    public void applyResult() {
    }
}
