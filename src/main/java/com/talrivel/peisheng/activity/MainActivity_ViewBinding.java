/*
 * Fills MainActivity's mainFragment and tabhost from source, and throws if either id is missing or
 * has the wrong type. tabhost must be bound before initBottomTab calls setup on it. unbind clears
 * both fields and the target, and a second unbind throws IllegalStateException.
 */
package com.talrivel.peisheng.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.peisheng.R;
import com.talrivel.peisheng.widget.FragmentTabHost;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mainFragment = Utils.findRequiredViewAsType(source, R.id.main_fragment, "field 'mainFragment'", FrameLayout.class);
    target.tabhost = Utils.findRequiredViewAsType(source, android.R.id.tabhost, "field 'tabhost'", FragmentTabHost.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mainFragment = null;
    target.tabhost = null;

    this.target = null;
  }
}
