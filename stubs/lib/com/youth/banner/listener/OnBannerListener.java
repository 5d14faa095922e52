/*
 * Stand-in for youth5201314's Banner 1.4.x (not served).
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
