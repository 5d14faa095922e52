/*
 * A ConfirmPop that asks the user to accept the viewing agreement shown in its message. Agreeing
 * calls the listener if set; cancelling only dismisses.
 */
package com.talrivel.peisheng.widget;

import android.content.Context;

/**
 * Asks the user to agree to the play protocol before a lesson plays.
 */
public class ProtocolPop extends ConfirmPop {
    private OnKnowClickListener onKnowClickListener;

    public ProtocolPop(Context context) {
        super(context, "观看课程前请阅读并同意《课程观看协议》:课程内容仅供本人学习使用,不得录制、传播。", "同意", "取消");
    }

    /**
     * With no listener set, agreeing only closes the popup, and whatever waits on consent is not
     * started.
     */
    @Override
    protected void onConfirm() {
        if (onKnowClickListener != null) {
            onKnowClickListener.clicklistener();
        }
    }

    public void setOnKnowClickListener(OnKnowClickListener onKnowClickListener) {
        this.onKnowClickListener = onKnowClickListener;
    }

    public interface OnKnowClickListener {
        void clicklistener();
    }
}
