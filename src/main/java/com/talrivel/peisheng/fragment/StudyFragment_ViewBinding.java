/*
 * Connects a StudyFragment to its inflated view tree. The constructor looks up the four annotated
 * views and assigns them to the fragment's fields, then hooks both title-bar buttons to
 * onViewClicked. unbind reverses each step and leaves the binding unusable.
 */
package com.talrivel.peisheng.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.talrivel.peisheng.R;

import noman.weekcalendar.WeekCalendar;

public class StudyFragment_ViewBinding<T extends StudyFragment> implements Unbinder {
  protected T target;

  /**
   * Both button views are kept so unbind can detach their listeners.
   */
  private View view2131297929;

  private View view2131297931;

  @UiThread
  public StudyFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from source or the view has the wrong type,
    // so a layout mismatch fails at bind time rather than later.
    target.weekCalendar = Utils.findRequiredViewAsType(source, R.id.weekCalendar, "field 'weekCalendar'", WeekCalendar.class);
    target.weekRl = Utils.findRequiredViewAsType(source, R.id.week_rl, "field 'weekRl'", LinearLayout.class);
    target.studyTablayout = Utils.findRequiredViewAsType(source, R.id.study_tablayout, "field 'studyTablayout'", SlidingTabLayout.class);
    target.studyViewpager = Utils.findRequiredViewAsType(source, R.id.study_viewpager, "field 'studyViewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.public_title_checkIn, "method 'onViewClicked'");
    view2131297929 = view;
    // ButterKnife's debouncing listener suppresses rapid repeated clicks before they reach
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.public_title_right, "method 'onViewClicked'");
    view2131297931 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.weekCalendar = null;
    target.weekRl = null;
    target.studyTablayout = null;
    target.studyViewpager = null;

    // The listeners are removed so the buttons no longer reference the fragment after unbinding.
    view2131297929.setOnClickListener(null);
    view2131297929 = null;
    view2131297931.setOnClickListener(null);
    view2131297931 = null;

    this.target = null;
  }
}
