/*
 * Binds CourseExamActivity's views. The title text and view pager go into the target's fields, and
 * the back, answer-card and submit buttons all call target.onViewClicked(v), which tells them
 * apart by v.getId(). unbind() nulls the two fields, detaches the three listeners and clears
 * target, so a second call throws IllegalStateException.
 */
package com.talrivel.peisheng.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.peisheng.R;

public class CourseExamActivity_ViewBinding<T extends CourseExamActivity> implements Unbinder {
  protected T target;

  private View view2131297060;

  private View view2131297113;

  private View view2131297112;

  @UiThread
  public CourseExamActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.examTitleName = Utils.findRequiredViewAsType(source, R.id.exam_titleName, "field 'examTitleName'", TextView.class);
    target.examViewpager = Utils.findRequiredViewAsType(source, R.id.exam_viewpager, "field 'examViewpager'", ViewPager.class);
    // The three buttons have no field on the target, so each found view is kept only so that
    // unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.exam_back, "method 'onViewClicked'");
    view2131297060 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passing the clicked view, not a fixed id, lets one handler on the activity serve all
        // three buttons.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.exam_question_card, "method 'onViewClicked'");
    view2131297113 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.exam_put_question, "method 'onViewClicked'");
    view2131297112 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.examTitleName = null;
    target.examViewpager = null;

    // Each button kept by the constructor loses its listener here, so later clicks cannot reach
    // the unbound activity.
    view2131297060.setOnClickListener(null);
    view2131297060 = null;
    view2131297113.setOnClickListener(null);
    view2131297113 = null;
    view2131297112.setOnClickListener(null);
    view2131297112 = null;

    this.target = null;
  }
}
