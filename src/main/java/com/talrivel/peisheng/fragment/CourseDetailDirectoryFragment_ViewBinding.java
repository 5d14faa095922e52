// Generated code from Butter Knife. Do not modify!
package com.talrivel.peisheng.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.talrivel.peisheng.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class CourseDetailDirectoryFragment_ViewBinding<T extends CourseDetailDirectoryFragment> implements Unbinder {
  protected T target;

  private View viewDownload;

  private View viewFeedback;

  private View viewShare;

  /**
   * The constructor finds each required view, stores it in the target's field and wires the three
   * buttons. findRequiredView throws if the id is missing from the layout, and the quoted string
   * names the field in that error.
   */
  @UiThread
  public CourseDetailDirectoryFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.courseDetailDirectoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.course_detail_directory_recyclerView, "field 'courseDetailDirectoryRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.course_detail_directory_download_rbt, "field 'courseDetailDirectoryDownloadRbt' and method 'onViewClicked'");
    target.courseDetailDirectoryDownloadRbt = Utils.castView(view, R.id.course_detail_directory_download_rbt, "field 'courseDetailDirectoryDownloadRbt'", RadioButton.class);
    viewDownload = view;
    // The debouncing listener ignores further clicks on any debounced view until the main thread
    // has handled the first one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The three buttons share one handler, so onViewClicked must tell them apart by view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_detail_directory_feedback_rbt, "field 'courseDetailDirectoryFeedbackRbt' and method 'onViewClicked'");
    target.courseDetailDirectoryFeedbackRbt = Utils.castView(view, R.id.course_detail_directory_feedback_rbt, "field 'courseDetailDirectoryFeedbackRbt'", RadioButton.class);
    viewFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_detail_directory_share_rbt, "field 'courseDetailDirectoryShareRbt' and method 'onViewClicked'");
    target.courseDetailDirectoryShareRbt = Utils.castView(view, R.id.course_detail_directory_share_rbt, "field 'courseDetailDirectoryShareRbt'", RadioButton.class);
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.courseDetailDirectoryRecyclerView = null;
    target.courseDetailDirectoryDownloadRbt = null;
    target.courseDetailDirectoryFeedbackRbt = null;
    target.courseDetailDirectoryShareRbt = null;
    target.gridView = null;

    // Removing the listeners drops their captured reference to the target, so the fragment is not
    // kept alive by its views.
    viewDownload.setOnClickListener(null);
    viewDownload = null;
    viewFeedback.setOnClickListener(null);
    viewFeedback = null;
    viewShare.setOnClickListener(null);
    viewShare = null;

    this.target = null;
  }
}
