/*
 * Binds the course detail screen's views into a CourseDetailAliyunActivity. The constructor fills
 * the tab layout, view pager, course image, play button and player layout fields from the source
 * view, and routes play-button clicks to target.onClick(). unbind() clears those fields and the
 * play-button listener, then nulls target, so a repeated unbind throws IllegalStateException.
 */
package com.talrivel.peisheng.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.tablayout.SlidingTabLayout;
import com.talrivel.peisheng.R;

public class CourseDetailAliyunActivity_ViewBinding<T extends CourseDetailAliyunActivity> implements Unbinder {
  protected T target;

  private View view2131297900;

  @UiThread
  public CourseDetailAliyunActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.courseDetailTablayout = Utils.findRequiredViewAsType(source, R.id.course_detail_tablayout, "field 'courseDetailTablayout'", SlidingTabLayout.class);
    target.courseDetailViewpager = Utils.findRequiredViewAsType(source, R.id.course_detail_viewpager, "field 'courseDetailViewpager'", ViewPager.class);
    target.courseImage = Utils.findRequiredViewAsType(source, R.id.course_image, "field 'courseImage'", SimpleDraweeView.class);
    // The play button is first looked up as a plain View because the same instance is used twice:
    // it is cast into the playerStart field, and it is kept in view2131297900 so its listener can
    // be removed later.
    view = Utils.findRequiredView(source, R.id.player_start, "field 'playerStart' and method 'onClick'");
    target.playerStart = Utils.castView(view, R.id.player_start, "field 'playerStart'", ImageView.class);
    view2131297900 = view;
    // DebouncingOnClickListener ignores repeat clicks until the reset it posts to the main thread
    // has run, so a quick double tap calls onClick() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.playerLayout = Utils.findRequiredViewAsType(source, R.id.player_layout, "field 'playerLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.courseDetailTablayout = null;
    target.courseDetailViewpager = null;
    target.courseImage = null;
    target.playerStart = null;
    target.playerLayout = null;

    view2131297900.setOnClickListener(null);
    view2131297900 = null;

    this.target = null;
  }
}
