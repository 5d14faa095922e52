/*
 * A ConfirmPop reminding the user of an unpaid order. Confirm calls the listener if one is set,
 * and cancel only dismisses.
 */
package com.talrivel.peisheng.widget;

import android.content.Context;

/**
 * Reminds the user of an unpaid order; "know" goes on through the listener.
 */
public class PromptPaymentPop extends ConfirmPop {
    private OnKnowClickListener onKnowClickListener;

    public PromptPaymentPop(Context context) {
        super(context, "您有未支付的订单,请及时支付", "去看看", "取消");
    }

    /**
     * The null check makes the listener optional; without it, confirming just closes the popup.
     */
    @Override
    protected void onConfirm() {
        if (onKnowClickListener != null) {
            onKnowClickListener.listenter();
        }
    }

    /**
     * Registers the listener run on confirm; one call replaces any earlier one.
     */
    public void setPormptPayment(OnKnowClickListener onKnowClickListener) {
        this.onKnowClickListener = onKnowClickListener;
    }

    public interface OnKnowClickListener {
        void listenter();
    }
}
