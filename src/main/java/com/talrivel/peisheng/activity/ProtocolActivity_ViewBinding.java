// Generated code from Butter Knife. Do not modify!
package com.talrivel.peisheng.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.talrivel.peisheng.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds ProtocolActivity's content text view and its back click, and undoes both in unbind.
 */
public class ProtocolActivity_ViewBinding<T extends ProtocolActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View viewRelativelayoutBack;

  @UiThread
  public ProtocolActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the field when the layout lacks the view.
    target.protrocolContent = Utils.findRequiredViewAsType(source, R.id.protrocol_content, "field 'protrocolContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relativelayout_back, "method 'onViewClicked'");
    viewRelativelayoutBack = view;
    // The debouncing listener ignores a second click that arrives right after the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.protrocolContent = null;

    viewRelativelayoutBack.setOnClickListener(null);
    viewRelativelayoutBack = null;

    // Dropping every reference lets the activity be collected after unbind.
    this.target = null;
  }
}
