/*
 * Looks up three SubordinatePromoterActivity views in the source view by id and sends clicks on
 * the back view to the activity's no-argument onViewClicked(). unbind() nulls those fields,
 * removes the stored listener and drops the target, and it may be called only once.
 */
package com.talrivel.peisheng.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.peisheng.R;

public class SubordinatePromoterActivity_ViewBinding<T extends SubordinatePromoterActivity> implements Unbinder {
  protected T target;

  /**
   * The back view has no field on the activity, so it is kept here only so unbind() can remove its
   * listener.
   */
  private View view2131297628;

  @UiThread
  public SubordinatePromoterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.lowerPromotionMemberNum = Utils.findRequiredViewAsType(source, R.id.lower_promotion_member_num, "field 'lowerPromotionMemberNum'", TextView.class);
    target.lowerPromotionMemberRecyclerView = Utils.findRequiredViewAsType(source, R.id.lower_promotion_member_recyclerView, "field 'lowerPromotionMemberRecyclerView'", RecyclerView.class);
    target.lowerPromotionMemberRefresh = Utils.findRequiredViewAsType(source, R.id.lower_promotion_member_refresh, "field 'lowerPromotionMemberRefresh'", BGARefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.lower_promotion_member_back, "method 'onViewClicked'");
    view2131297628 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, because the activity's handler takes no argument.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() call throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lowerPromotionMemberNum = null;
    target.lowerPromotionMemberRecyclerView = null;
    target.lowerPromotionMemberRefresh = null;

    view2131297628.setOnClickListener(null);
    view2131297628 = null;

    this.target = null;
  }
}
