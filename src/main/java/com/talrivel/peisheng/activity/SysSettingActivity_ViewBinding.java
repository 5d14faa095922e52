/*
 * Connects SysSettingActivity to its layout. The constructor looks up each required view in
 * source, stores six of them in the activity's fields, and gives six clickable views a debounced
 * listener that forwards to onViewClicked. Those clickable views are also kept in private fields
 * so unbind can detach their listeners. unbind clears every field it set and may run only once.
 */
package com.talrivel.peisheng.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.peisheng.R;

public class SysSettingActivity_ViewBinding<T extends SysSettingActivity> implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  protected T target;

  /**
   * Each of these six fields holds one clickable view, kept only so that unbind can remove its
   * listener.
   */
  private View view2131298281;

  private View view2131298282;

  private View view2131298274;

  private View view2131298273;

  private View view2131298284;

  private View view2131298271;

  /**
   * Utils.findRequiredView and findRequiredViewAsType throw if the id is missing from source or
   * the view has the wrong type, naming the field or method in the message. A layout change
   * therefore fails here at bind time rather than later as a null.
   */
  @UiThread
  public SysSettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The Wi-Fi switch and the logout button are both fields and click targets, so one lookup
    // serves both roles: castView fills the field, then the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.sys_only_wifi_switch, "field 'sysOnlyWifiSwitch' and method 'onViewClicked'");
    target.sysOnlyWifiSwitch = Utils.castView(view, R.id.sys_only_wifi_switch, "field 'sysOnlyWifiSwitch'", CheckBox.class);
    view2131298281 = view;
    // The debouncing listener keeps rapid repeated taps from reaching onViewClicked more than
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sysSdcardSpace = Utils.findRequiredViewAsType(source, R.id.sys_sdcard_space, "field 'sysSdcardSpace'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sys_out_login_btn, "field 'outLogin' and method 'onViewClicked'");
    target.outLogin = Utils.castView(view, R.id.sys_out_login_btn, "field 'outLogin'", TextView.class);
    view2131298282 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.versionDis = Utils.findRequiredViewAsType(source, R.id.version_dis, "field 'versionDis'", TextView.class);
    target.localVersionNum = Utils.findRequiredViewAsType(source, R.id.local_versionNum, "field 'localVersionNum'", TextView.class);
    target.hasNewApk = Utils.findRequiredViewAsType(source, R.id.has_new_apk, "field 'hasNewApk'", ImageView.class);
    // The back, clear-cache, about and update views are only click sources; no activity field
    // receives them.
    view = Utils.findRequiredView(source, R.id.sys_setting_back, "method 'onViewClicked'");
    view2131298284 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sys_clear_cache_btn, "method 'onViewClicked'");
    view2131298274 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sys_about_btn, "method 'onViewClicked'");
    view2131298271 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sys_apk_update, "method 'onViewClicked'");
    view2131298273 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls the activity's view fields first, then detaches each listener. Calling it after the
   * bindings are cleared throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sysOnlyWifiSwitch = null;
    target.sysSdcardSpace = null;
    target.outLogin = null;
    target.versionDis = null;
    target.localVersionNum = null;
    target.hasNewApk = null;

    view2131298281.setOnClickListener(null);
    view2131298281 = null;
    view2131298282.setOnClickListener(null);
    view2131298282 = null;
    view2131298284.setOnClickListener(null);
    view2131298284 = null;
    view2131298274.setOnClickListener(null);
    view2131298274 = null;
    view2131298271.setOnClickListener(null);
    view2131298271 = null;
    view2131298273.setOnClickListener(null);
    view2131298273 = null;
  }
}
