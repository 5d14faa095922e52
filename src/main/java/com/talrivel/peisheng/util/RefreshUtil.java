/*
 * Creates a pull-to-refresh view holder on the application context, with load-more set by the
 * flag.
 */
package com.talrivel.peisheng.util;

import com.talrivel.peisheng.app.DemoApplication;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;

public class RefreshUtil {
    public static BGAMeiTuanRefreshViewHolder getRefreshHolder(boolean loadMoreEnabled) {
        return new BGAMeiTuanRefreshViewHolder(DemoApplication.getAppContext(), loadMoreEnabled);
    }
}
