/*
 * Confirmation popup from popup_binding: the yes button calls OnConfirmClickListener and then
 * dismisses, while the no button only dismisses. The constructor enables closing by back press and
 * by touching outside before bindEvent wires the buttons. bindEvent wires nothing if groupView is
 * still null.
 */
package com.talrivel.peisheng.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

import com.talrivel.peisheng.R;

import razerdp.basepopup.BasePopupWindow;

public class BindingPop extends BasePopupWindow implements View.OnClickListener {

    private View groupView;
    private OnConfirmClickListener onConfirmClickListener;

    public BindingPop(Context context) {
        super(context);
        setBackPressEnable(true);
        setDismissWhenTouchOuside(true);
        bindEvent();
    }

    private void bindEvent() {
        if (groupView == null) return;
        groupView.findViewById(R.id.exit_no).setOnClickListener(this);
        groupView.findViewById(R.id.exit_yes).setOnClickListener(this);
    }

    @Override
    protected Animation initShowAnimation() {
        return getDefaultScaleAnimation();
    }

    @Override
    public View getClickToDismissView() {
        // No separate tap-to-dismiss view; outside touches are handled by
        // setDismissWhenTouchOuside in the constructor.
        return null;
    }

    @Override
    public View onCreatePopupView() {
        groupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_binding, null);
        return groupView;
    }

    @Override
    public View initAnimaView() {
        return groupView.findViewById(R.id.group_pop_card_view);
    }

    public void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener;
    }

    public interface OnConfirmClickListener {
        void onConfirmClick();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.exit_yes:
                // Called before dismiss and without a null check, so a listener must be set before
                // the yes button is pressed.
                onConfirmClickListener.onConfirmClick();
                dismiss();
                break;
            case R.id.exit_no:
                dismiss();
                break;
            default:
                break;
        }
    }
}
