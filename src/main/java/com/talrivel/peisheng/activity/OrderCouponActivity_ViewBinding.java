/*
 * Binds OrderCouponActivity's recycler view and hooks the back view to its no-argument
 * onViewClicked through a debouncing listener. unbind nulls the field, detaches the listener and
 * clears the target; calling it twice throws IllegalStateException.
 */
package com.talrivel.peisheng.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.peisheng.R;

public class OrderCouponActivity_ViewBinding<T extends OrderCouponActivity> implements Unbinder {
    protected T target;

    private View orderCouponBackView;

    @UiThread
    public OrderCouponActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mycouponRecycler = Utils.findRequiredViewAsType(source, R.id.mycoupon_recycler, "field 'mycouponRecycler'", RecyclerView.class);

        // The back view is held only so unbind can remove its listener. The message string names
        // the method in the error thrown if the id is missing.
        orderCouponBackView = Utils.findRequiredView(source, R.id.order_coupon_back, "method 'onViewClicked'");
        orderCouponBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mycouponRecycler = null;

        orderCouponBackView.setOnClickListener(null);
        orderCouponBackView = null;

        this.target = null;
    }
}
