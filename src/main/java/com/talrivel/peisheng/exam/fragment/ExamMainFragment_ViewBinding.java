/*
 * Binds ExamMainFragment's views by id and sends clicks from six views to its onViewClicked.
 * exam_dir and exam_time go into fragment fields and also get listeners. test_sites, wrong_test,
 * free_group and real_test get only a listener and are kept in private fields here. The
 * constructor runs once the layout is inflated; unbind, allowed once, nulls the fragment's fields
 * and detaches every listener.
 */
package com.talrivel.peisheng.exam.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gelitenight.waveview.library.WaveView;
import com.talrivel.peisheng.R;

public class ExamMainFragment_ViewBinding<T extends ExamMainFragment> implements Unbinder {
  protected T target;

  /**
   * These six views are kept only so unbind can remove their listeners.
   */
  private View examDirView;
  private View examTimeView;
  private View testSitesView;
  private View wrongTestView;
  private View freeGroupView;
  private View realTestView;

  @UiThread
  public ExamMainFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.circleWaveview = Utils.findRequiredViewAsType(source, R.id.circle_waveview, "field 'circleWaveview'", WaveView.class);
    View view;
    // One lookup serves both the field and the listener. Its description names both uses, so the
    // error for a missing id mentions the click method as well.
    view = Utils.findRequiredView(source, R.id.exam_dir, "field 'examDir' and method 'onViewClicked'");
    target.examDir = Utils.castView(view, R.id.exam_dir, "field 'examDir'", ImageView.class);
    examDirView = view;
    // DebouncingOnClickListener forwards to doClick while suppressing rapid repeat clicks; the
    // fragment then applies its own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exam_time, "field 'examTime' and method 'onViewClicked'");
    target.examTime = Utils.castView(view, R.id.exam_time, "field 'examTime'", ImageView.class);
    examTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.examTotalNum = Utils.findRequiredViewAsType(source, R.id.exam_totalNum, "field 'examTotalNum'", TextView.class);
    target.examPaperNum = Utils.findRequiredViewAsType(source, R.id.exam_paperNum, "field 'examPaperNum'", TextView.class);
    target.examRank = Utils.findRequiredViewAsType(source, R.id.exam_rank, "field 'examRank'", TextView.class);
    target.examRightPercent = Utils.findRequiredViewAsType(source, R.id.exam_right_percent, "field 'examRightPercent'", TextView.class);
    target.examScore = Utils.findRequiredViewAsType(source, R.id.exam_score, "field 'examScore'", TextView.class);
    // Click-only views are found but not cast, since no fragment field holds them.
    view = Utils.findRequiredView(source, R.id.test_sites, "method 'onViewClicked'");
    testSitesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wrong_test, "method 'onViewClicked'");
    wrongTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.free_group, "method 'onViewClicked'");
    freeGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.real_test, "method 'onViewClicked'");
    realTestView = view;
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
    // A second unbind throws here, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.circleWaveview = null;
    target.examDir = null;
    target.examTime = null;
    target.examTotalNum = null;
    target.examPaperNum = null;
    target.examRank = null;
    target.examRightPercent = null;
    target.examScore = null;

    // Each listener captures the fragment, so they are removed to stop the views from keeping it
    // reachable. The view references are dropped afterward.
    examDirView.setOnClickListener(null);
    examDirView = null;
    examTimeView.setOnClickListener(null);
    examTimeView = null;
    testSitesView.setOnClickListener(null);
    testSitesView = null;
    wrongTestView.setOnClickListener(null);
    wrongTestView = null;
    freeGroupView.setOnClickListener(null);
    freeGroupView = null;
    realTestView.setOnClickListener(null);
    realTestView = null;

    // Clearing target last arms the null check above against repeat calls.
    this.target = null;
  }
}
