/*
 * Binds PaySuccessActivity's two text views and sends clicks on its two back views to
 * onViewClicked. The text view fields stay null until this constructor has run. unbind nulls the
 * fields, detaches both listeners and clears the target, throwing if it was already cleared.
 */
package com.talrivel.peisheng.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.peisheng.R;

public class PaySuccessActivity_ViewBinding<T extends PaySuccessActivity> implements Unbinder {
    protected T target;

    private View myOrderBackView;
    private View finishPayBackView;

    @UiThread
    public PaySuccessActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // A missing id, or a view that is not a TextView, makes the lookup throw with the field
        // named in the message.
        target.finishOrderNum = Utils.findRequiredViewAsType(source, R.id.finish_order_num, "field 'finishOrderNum'", TextView.class);
        target.finishPayType = Utils.findRequiredViewAsType(source, R.id.finish_pay_type, "field 'finishPayType'", TextView.class);

        // Both back views share one handler and pass on the clicked view, so onViewClicked can
        // switch on its id. Debouncing collapses quick repeat taps into one.
        myOrderBackView = Utils.findRequiredView(source, R.id.my_order_back, "method 'onViewClicked'");
        myOrderBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        finishPayBackView = Utils.findRequiredView(source, R.id.finish_pay_back, "method 'onViewClicked'");
        finishPayBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.finishOrderNum = null;
        target.finishPayType = null;

        myOrderBackView.setOnClickListener(null);
        myOrderBackView = null;
        finishPayBackView.setOnClickListener(null);
        finishPayBackView = null;

        this.target = null;
    }
}
