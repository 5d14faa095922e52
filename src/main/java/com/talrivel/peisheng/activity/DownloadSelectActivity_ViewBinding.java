/*
 * Connects DownloadSelectActivity to its layout in the ButterKnife style. The constructor finds
 * seven required views in source and writes each into a field of the activity, with no click
 * listeners. unbind clears those same seven fields and drops the target, and a second call throws.
 */
package com.talrivel.peisheng.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.peisheng.R;
import com.talrivel.vodplayerview.view.download.DownloadView;

public class DownloadSelectActivity_ViewBinding<T extends DownloadSelectActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DownloadSelectActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another type, so binding fails
    // immediately.
    target.download_view = Utils.findRequiredViewAsType(source, R.id.download_view, "field 'download_view'", DownloadView.class);
    target.download_layout = Utils.findRequiredViewAsType(source, R.id.download_layout, "field 'download_layout'", LinearLayout.class);
    target.titleBack = Utils.findRequiredViewAsType(source, R.id.download_select_title_back, "field 'titleBack'", ImageView.class);
    target.cachingNum = Utils.findRequiredViewAsType(source, R.id.caching_num, "field 'cachingNum'", TextView.class);
    target.usableSpace = Utils.findRequiredViewAsType(source, R.id.usable_space, "field 'usableSpace'", TextView.class);
    target.downloadList = Utils.findRequiredViewAsType(source, R.id.download_select_list, "field 'downloadList'", RecyclerView.class);
    target.toDownloadingBtn = Utils.findRequiredViewAsType(source, R.id.to_downloading_btn, "field 'toDownloadingBtn'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after a previous unbind, so this guard allows exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.download_view = null;
    target.download_layout = null;
    target.titleBack = null;
    target.cachingNum = null;
    target.usableSpace = null;
    target.downloadList = null;
    target.toDownloadingBtn = null;

    // Once this is cleared, any later unbind throws.
    this.target = null;
  }
}
