/*
 * Stand-in for bingoogolapple's BGARefreshLayout 1.1.x (not served): the refresh header settings.
 */
package cn.bingoogolapple.refreshlayout;

import android.content.Context;

public abstract class BGARefreshViewHolder {
    protected final Context context;
    protected final boolean isLoadingMoreEnabled;

    public BGARefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        this.context = context;
        this.isLoadingMoreEnabled = isLoadingMoreEnabled;
    }

    public boolean isLoadingMoreEnabled() {
        return isLoadingMoreEnabled;
    }
}
