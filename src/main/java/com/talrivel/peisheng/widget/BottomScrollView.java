package com.talrivel.peisheng.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that tells its listener when it is scrolled to the bottom, or when its content
 * comes to fit it once laid out, as such content has no bottom to scroll to.
 */
public class BottomScrollView extends ScrollView {
    private OnScrollBottomListener onScrollBottomListener;
    private boolean fitted;

    public BottomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void registerOnScrollViewScrollToBottom(OnScrollBottomListener listener) {
        this.onScrollBottomListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollBottomListener != null && getChildCount() > 0
                && t + getHeight() >= getChildAt(0).getMeasuredHeight()) {
            onScrollBottomListener.srollToBottom();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        boolean fits = getChildCount() > 0 && getChildAt(0).getMeasuredHeight() <= getHeight();
        if (fits && !fitted && onScrollBottomListener != null) {
            onScrollBottomListener.srollToBottom();
        }
        fitted = fits;
    }

    public interface OnScrollBottomListener {
        void srollToBottom();
    }
}
