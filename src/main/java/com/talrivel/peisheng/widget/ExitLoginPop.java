/*
 * A ConfirmPop that asks whether to log out and calls the listener on confirm; cancel only
 * dismisses.
 */
package com.talrivel.peisheng.widget;

import android.content.Context;

public class ExitLoginPop extends ConfirmPop {
    private OnExitClickListener onExitClickListener;

    public ExitLoginPop(Context context) {
        super(context, "确定退出登录吗?", "退出", "取消");
    }

    /**
     * Called without a null check, so setOnExitClickListener must run before the user can confirm.
     */
    @Override
    protected void onConfirm() {
        onExitClickListener.onExitClick();
    }

    public void setOnExitClickListener(OnExitClickListener onExitClickListener) {
        this.onExitClickListener = onExitClickListener;
    }

    public interface OnExitClickListener {
        void onExitClick();
    }
}
