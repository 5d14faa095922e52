/*
 * A ConfirmPop asking whether to clear the cache; confirming calls the listener, and cancelling
 * only dismisses through the inherited empty onCancel.
 */
package com.talrivel.peisheng.widget;

import android.content.Context;

public class ClearCachePop extends ConfirmPop {
    private OnClearCacheListener onClearCacheListener;

    public ClearCachePop(Context context) {
        super(context, "确定清除缓存吗?", "清除", "取消");
    }

    /**
     * Called without a null check, so setOnClearCacheListener must run before the popup can be
     * confirmed.
     */
    @Override
    protected void onConfirm() {
        onClearCacheListener.onClearClick();
    }

    public void setOnClearCacheListener(OnClearCacheListener onClearCacheListener) {
        this.onClearCacheListener = onClearCacheListener;
    }

    public interface OnClearCacheListener {
        void onClearClick();
    }
}
