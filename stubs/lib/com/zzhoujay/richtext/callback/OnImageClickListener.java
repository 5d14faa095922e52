/*
 * Stand-in for zzhoujay's RichText 3.0.x (not served).
 */
package com.zzhoujay.richtext.callback;

import java.util.List;

public interface OnImageClickListener {
    void imageClicked(List<String> imageUrls, int position);
}
