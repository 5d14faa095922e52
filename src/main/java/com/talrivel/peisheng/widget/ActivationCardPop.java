/*
 * Popup where the user enters an account number and password for card activation. Pressing the
 * activation button trims both entries, hands them to OnActivationClickListener and closes the
 * popup, while the close button only dismisses. The content view is inflated from popup_activation
 * in onCreatePopupView and kept in activationView, which bindEvent, the animation view and the
 * click-to-dismiss view all read.
 */
package com.talrivel.peisheng.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;

import com.talrivel.peisheng.R;

import razerdp.basepopup.BasePopupWindow;

public class ActivationCardPop extends BasePopupWindow implements View.OnClickListener {

    private View activationView;
    private EditText accountEdit, pwdEdit;
    private OnActivationClickListener onActivationClickListener;

    public ActivationCardPop(Context context) {
        super(context);
        bindEvent();
    }

    private void bindEvent() {
        // Runs after super(context); if onCreatePopupView has not yet set activationView, nothing
        // is wired and the edit fields stay null.
        if (activationView == null) return;
        activationView.findViewById(R.id.dialog_close_btn).setOnClickListener(this);
        accountEdit = activationView.findViewById(R.id.edit_account_num);
        pwdEdit = activationView.findViewById(R.id.edit_account_pwd);
        activationView.findViewById(R.id.now_activation).setOnClickListener(this);
        setAutoShowInputMethod(false);
    }

    @Override
    protected Animation initShowAnimation() {
        return getDefaultScaleAnimation();
    }

    @Override
    public View getClickToDismissView() {
        return activationView.findViewById(R.id.click_to_dismiss);
    }

    @Override
    public EditText getInputView() {
        // Gives the base popup the account field as its input view.
        return accountEdit;
    }

    @Override
    public View onCreatePopupView() {
        activationView = LayoutInflater.from(getContext()).inflate(R.layout.popup_activation, null);
        return activationView;
    }

    @Override
    public View initAnimaView() {
        return activationView.findViewById(R.id.activation_pop_view);
    }

    public void setOnActivationClickListener(OnActivationClickListener onActivationClickListener) {
        this.onActivationClickListener = onActivationClickListener;
    }

    public interface OnActivationClickListener {
        void onActivationClick(String accountNo, String accountPwd);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_close_btn:
                dismiss();
                break;
            case R.id.now_activation:
                // Empty input is not rejected here; the trimmed values, possibly empty, go
                // straight to the listener, which must have been set.
                String accountNo = accountEdit.getText().toString().trim();
                String accountPwd = pwdEdit.getText().toString().trim();
                onActivationClickListener.onActivationClick(accountNo, accountPwd);
                // Dismissal follows the callback, so the popup closes whatever the listener does
                // with the values.
                dismiss();
                break;
            default:
                break;
        }
    }
}
