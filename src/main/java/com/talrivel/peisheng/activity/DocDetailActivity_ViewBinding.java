/*
 * Connects DocDetailActivity to its layout in the ButterKnife style. The constructor finds each
 * required view in source, writes it into the activity's fields, and gives five views a debouncing
 * listener that forwards to onViewClicked. Those five views are kept here so unbind can detach
 * their listeners, clear every field it set and drop the target. A second unbind throws.
 */
package com.talrivel.peisheng.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.peisheng.R;
import com.talrivel.peisheng.widget.BottomScrollView;

/**
 * Holds the target only between construction and unbind.
 */
public class DocDetailActivity_ViewBinding<T extends DocDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener. The three views without a field are reachable
   * nowhere else.
   */
  private View audioPlayClickView;

  private View audioPauseClickView;

  private View registerTitleBackClickView;

  private View courseDetailDirectoryFeedbackRbtClickView;

  private View courseDetailDirectoryShareRbtClickView;

  @UiThread
  public DocDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is missing from source or the view has another type, so
    // a layout change fails at bind time.
    target.courseNameTv = Utils.findRequiredViewAsType(source, R.id.courseName, "field 'courseNameTv'", TextView.class);
    target.creatTime = Utils.findRequiredViewAsType(source, R.id.creatTime, "field 'creatTime'", TextView.class);
    target.readNum = Utils.findRequiredViewAsType(source, R.id.readNum, "field 'readNum'", TextView.class);
    target.courseSimg = Utils.findRequiredViewAsType(source, R.id.course_simg, "field 'courseSimg'", SimpleDraweeView.class);
    // Found once, then cast into the field and given a listener, so the field and the click target
    // are the same view.
    view = Utils.findRequiredView(source, R.id.audio_play, "field 'audioPlay' and method 'onViewClicked'");
    target.audioPlay = Utils.castView(view, R.id.audio_play, "field 'audioPlay'", ImageView.class);
    audioPlayClickView = view;
    // Rapid repeat clicks are suppressed before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.audio_pause, "field 'audioPause' and method 'onViewClicked'");
    target.audioPause = Utils.castView(view, R.id.audio_pause, "field 'audioPause'", ImageView.class);
    audioPauseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.audioName = Utils.findRequiredViewAsType(source, R.id.audio_name, "field 'audioName'", TextView.class);
    target.audioCurrentTime = Utils.findRequiredViewAsType(source, R.id.audio_current_time, "field 'audioCurrentTime'", TextView.class);
    target.audioTotalTime = Utils.findRequiredViewAsType(source, R.id.audio_total_time, "field 'audioTotalTime'", TextView.class);
    target.audioPlayer = Utils.findRequiredViewAsType(source, R.id.audio_player, "field 'audioPlayer'", RelativeLayout.class);
    target.docContent = Utils.findRequiredViewAsType(source, R.id.doc_content, "field 'docContent'", TextView.class);
    target.bottomScrollView = Utils.findRequiredViewAsType(source, R.id.bottomScrollView, "field 'bottomScrollView'", BottomScrollView.class);
    // Back, feedback and share only get a listener and have no field in the activity.
    view = Utils.findRequiredView(source, R.id.register_title_back, "method 'onViewClicked'");
    registerTitleBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_detail_directory_feedback_rbt, "method 'onViewClicked'");
    courseDetailDirectoryFeedbackRbtClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_detail_directory_share_rbt, "method 'onViewClicked'");
    courseDetailDirectoryShareRbtClickView = view;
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
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.courseNameTv = null;
    target.creatTime = null;
    target.readNum = null;
    target.courseSimg = null;
    target.audioPlay = null;
    target.audioPause = null;
    target.audioName = null;
    target.audioCurrentTime = null;
    target.audioTotalTime = null;
    target.audioPlayer = null;
    target.docContent = null;
    target.bottomScrollView = null;

    // Removing each listener drops the view's reference to the activity before the reference is
    // cleared.
    audioPlayClickView.setOnClickListener(null);
    audioPlayClickView = null;
    audioPauseClickView.setOnClickListener(null);
    audioPauseClickView = null;
    registerTitleBackClickView.setOnClickListener(null);
    registerTitleBackClickView = null;
    courseDetailDirectoryFeedbackRbtClickView.setOnClickListener(null);
    courseDetailDirectoryFeedbackRbtClickView = null;
    courseDetailDirectoryShareRbtClickView.setOnClickListener(null);
    courseDetailDirectoryShareRbtClickView = null;

    // Cleared last, which arms the guard above for any later call.
    this.target = null;
  }
}
