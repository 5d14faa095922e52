package com.talrivel.peisheng.widget;

import android.content.Context;
import android.content.Intent;

import com.talrivel.peisheng.activity.LoginActivity;

/**
 * Tells a user whose session the server ended to log in again; exit leaves it to the listener.
 */
public class LoginPop extends ConfirmPop {
    private OnExitClickListener onExitClickListener;

    public LoginPop(Context context) {
        super(context, "您的账号已在其他设备登录,请重新登录", "重新登录", "退出");
    }

    @Override
    protected void onConfirm() {
        getContext().startActivity(new Intent(getContext(), LoginActivity.class));
    }

    @Override
    protected void onCancel() {
        if (onExitClickListener != null) {
            onExitClickListener.onExitClick();
        }
    }

    public void setOnExitClickListener(OnExitClickListener onExitClickListener) {
        this.onExitClickListener = onExitClickListener;
    }

    public interface OnExitClickListener {
        void onExitClick();
    }
}
