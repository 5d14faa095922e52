/*
 * Shows a resend countdown on a TextView. Each tick makes the view unclickable, shows the whole
 * seconds left followed by a resend prompt, and colors the first two characters. On finish the
 * view shows the request-code label again and becomes clickable. The caller starts it with
 * CountDownTimer's start().
 */
package com.talrivel.peisheng.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.talrivel.peisheng.R;

public class CountDownTimerUtils extends CountDownTimer {
    private TextView mTextView;
    private Context context;

    public CountDownTimerUtils(Context context, TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval); //参数依次为总时长,和计时的时间间隔
        mTextView = textView;
        this.context = context;
    }

    @Override
    public void onTick(long millisUntilFinished) {    //计时过程显示
        mTextView.setClickable(false);
        // Integer division truncates, so 59900 ms left shows 59.
        mTextView.setText(millisUntilFinished / 1000 + "秒后可重新发送");
        // The SpannableString is rebuilt from the text just set, so the span lands on the current
        // count.
        SpannableString spannableString = new SpannableString(mTextView.getText().toString());
        ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor(R.color.col_3e83e5));
        // Covers characters 0 to 2, which is two digits from 10 seconds up; at 5 seconds it covers
        // the digit and the first prompt character.
        spannableString.setSpan(span, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTextView.setText(spannableString);
    }

    @Override
    public void onFinish() {        //计时完毕时触发
        mTextView.setText("获取验证码");
        mTextView.setClickable(true);
    }
}
