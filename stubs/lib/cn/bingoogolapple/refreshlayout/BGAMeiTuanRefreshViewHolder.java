/*
 * Stand-in for bingoogolapple's BGARefreshLayout 1.1.x (not served).
 */
package cn.bingoogolapple.refreshlayout;

import android.content.Context;

public class BGAMeiTuanRefreshViewHolder extends BGARefreshViewHolder {
    public BGAMeiTuanRefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        super(context, isLoadingMoreEnabled);
    }
}
