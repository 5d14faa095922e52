/*
 * A ConfirmPop offering the lesson's quiz. Confirm calls the listener and cancel only dismisses.
 */
package com.talrivel.peisheng.widget;

import android.content.Context;

/**
 * Offers the lesson's quiz after the lesson.
 */
public class GotoCourseExamPop extends ConfirmPop {
    private OnGotoCourseExamClickListener onGotoCourseExamClickListener;

    public GotoCourseExamPop(Context context) {
        super(context, "本节课程已学完,去做随堂练习吧", "去练习", "取消");
    }

    /**
     * Called without a null check, so setOnGotoCourseExamClickListener must run before the user
     * can confirm.
     */
    @Override
    protected void onConfirm() {
        onGotoCourseExamClickListener.onGotoCourseExamClick();
    }

    public void setOnGotoCourseExamClickListener(OnGotoCourseExamClickListener listener) {
        this.onGotoCourseExamClickListener = listener;
    }

    public interface OnGotoCourseExamClickListener {
        void onGotoCourseExamClick();
    }
}
