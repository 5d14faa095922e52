/*
 * Looks up SubmitOrderActivity's views in the source view by id and stores them in the target's
 * fields. It also sends clicks on eight views to the target's single onViewClicked(View) method.
 * The constructor does every lookup and listener setup once, and later code relies on those fields
 * being filled. unbind() undoes this: it nulls the target's fields, removes each stored listener
 * and drops the target. A second unbind() throws because target is then null, so each binding may
 * be unbound only once.
 */
package com.talrivel.peisheng.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.peisheng.R;

public class SubmitOrderActivity_ViewBinding<T extends SubmitOrderActivity> implements Unbinder {
  /**
   * The bound activity is held so unbind() can null its fields, and it is set to null at the end
   * of unbind() to mark the binding as cleared.
   */
  protected T target;

  /**
   * Each clickable view is kept in a private field, including the three that have no field on the
   * target, so unbind() can remove its listener.
   */
  private View view2131297851;

  private View view2131297813;

  private View view2131297848;

  private View view2131297847;

  private View view2131297853;

  private View view2131297844;

  private View view2131297846;

  private View view2131297850;

  /**
   * Each findRequired call throws if the id is missing from source or the view has the wrong type,
   * and the quoted text names the field or method in that error. Every click listener is a
   * debouncing listener that passes the clicked view itself to onViewClicked, so the target tells
   * the eight buttons apart by that view.
   */
  @UiThread
  public SubmitOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // This one local is reused for every clickable view, so each one is copied into its own
    // private field before the next lookup overwrites it.
    View view;
    target.commodityName = Utils.findRequiredViewAsType(source, R.id.commodity_name, "field 'commodityName'", TextView.class);
    target.commodityPrice = Utils.findRequiredViewAsType(source, R.id.commodity_price, "field 'commodityPrice'", TextView.class);
    target.commodityPrice1 = Utils.findRequiredViewAsType(source, R.id.commodity_price_1, "field 'commodityPrice1'", TextView.class);
    target.commodityPrice2 = Utils.findRequiredViewAsType(source, R.id.commodity_price_2, "field 'commodityPrice2'", TextView.class);
    target.payAlipayCkb = Utils.findRequiredViewAsType(source, R.id.pay_alipay_ckb, "field 'payAlipayCkb'", CheckBox.class);
    target.payWechatCkb = Utils.findRequiredViewAsType(source, R.id.pay_wechat_ckb, "field 'payWechatCkb'", CheckBox.class);
    target.payAccountBanlance = Utils.findRequiredViewAsType(source, R.id.pay_account_banlance, "field 'payAccountBanlance'", TextView.class);
    target.payAccountCkb = Utils.findRequiredViewAsType(source, R.id.pay_account_ckb, "field 'payAccountCkb'", CheckBox.class);
    target.commodityPrice3 = Utils.findRequiredViewAsType(source, R.id.commodity_price_3, "field 'commodityPrice3'", TextView.class);
    target.activitySubmitOrder = Utils.findRequiredViewAsType(source, R.id.activity_submit_order, "field 'activitySubmitOrder'", LinearLayout.class);
    // A view that is both a field and a click source is looked up once and then cast, so one view
    // object backs the field and the listener.
    view = Utils.findRequiredView(source, R.id.pay_account_recharge_btn, "field 'payAccountRechargeBtn' and method 'onViewClicked'");
    target.payAccountRechargeBtn = Utils.castView(view, R.id.pay_account_recharge_btn, "field 'payAccountRechargeBtn'", LinearLayout.class);
    view2131297846 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.hasCoupon = Utils.findRequiredViewAsType(source, R.id.has_coupon, "field 'hasCoupon'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    // The divider is kept as a plain View, with no cast.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.orderToolbar = Utils.findRequiredViewAsType(source, R.id.order_toolbar, "field 'orderToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.pay_coupon_btn, "field 'payCouponBtn' and method 'onViewClicked'");
    target.payCouponBtn = Utils.castView(view, R.id.pay_coupon_btn, "field 'payCouponBtn'", RelativeLayout.class);
    view2131297850 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.hasActivity = Utils.findRequiredViewAsType(source, R.id.has_activity, "field 'hasActivity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pay_activity_btn, "field 'payActivityBtn' and method 'onViewClicked'");
    target.payActivityBtn = Utils.castView(view, R.id.pay_activity_btn, "field 'payActivityBtn'", RelativeLayout.class);
    view2131297847 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.againPayRecyclerView = Utils.findRequiredViewAsType(source, R.id.again_pay_recyclerView, "field 'againPayRecyclerView'", RecyclerView.class);
    target.singleRl = Utils.findRequiredViewAsType(source, R.id.single_rl, "field 'singleRl'", RelativeLayout.class);
    target.submitOrderTitle = Utils.findRequiredViewAsType(source, R.id.submit_order_title, "field 'submitOrderTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pay_alipay_btn, "field 'payAlipayBtn' and method 'onViewClicked'");
    target.payAlipayBtn = Utils.castView(view, R.id.pay_alipay_btn, "field 'payAlipayBtn'", LinearLayout.class);
    view2131297848 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_wechat_btn, "field 'payWechatBtn' and method 'onViewClicked'");
    target.payWechatBtn = Utils.castView(view, R.id.pay_wechat_btn, "field 'payWechatBtn'", LinearLayout.class);
    view2131297853 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back, account and pay-now views get listeners but no target field, so only the private
    // fields below keep a reference to them.
    view = Utils.findRequiredView(source, R.id.order_back, "method 'onViewClicked'");
    view2131297813 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_account_btn, "method 'onViewClicked'");
    view2131297844 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_now_btn, "method 'onViewClicked'");
    view2131297851 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is used so the null check and the field clearing work on the same reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commodityName = null;
    target.commodityPrice = null;
    target.commodityPrice1 = null;
    target.commodityPrice2 = null;
    target.payAlipayCkb = null;
    target.payWechatCkb = null;
    target.payAccountBanlance = null;
    target.payAccountCkb = null;
    target.commodityPrice3 = null;
    target.activitySubmitOrder = null;
    target.payAccountRechargeBtn = null;
    target.hasCoupon = null;
    target.tv2 = null;
    target.tv1 = null;
    target.line = null;
    target.orderToolbar = null;
    target.payCouponBtn = null;
    target.hasActivity = null;
    target.payActivityBtn = null;
    target.againPayRecyclerView = null;
    target.singleRl = null;
    target.submitOrderTitle = null;
    target.payAlipayBtn = null;
    target.payWechatBtn = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // captures target and would otherwise keep the activity reachable from its views.
    view2131297846.setOnClickListener(null);
    view2131297846 = null;
    view2131297850.setOnClickListener(null);
    view2131297850 = null;
    view2131297847.setOnClickListener(null);
    view2131297847 = null;
    view2131297848.setOnClickListener(null);
    view2131297848 = null;
    view2131297853.setOnClickListener(null);
    view2131297853 = null;
    view2131297813.setOnClickListener(null);
    view2131297813 = null;
    view2131297844.setOnClickListener(null);
    view2131297844 = null;
    view2131297851.setOnClickListener(null);
    view2131297851 = null;

    // Clearing target makes any later unbind() call fail at the check above.
    this.target = null;
  }
}
