/*
 * Connects QuestionDetailActivity's fields to the views of its layout and sends clicks on the back
 * button, the comment area and the like area to the activity's onViewClicked, which tells them
 * apart by view id. Each required view is looked up in the source view and cast to its field's
 * type. The three clickable views are also held here so their listeners can be removed later.
 * unbind nulls every bound field, detaches the three listeners and drops the target, and it throws
 * if called again.
 */
package com.talrivel.peisheng.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.peisheng.R;

public class QuestionDetailActivity_ViewBinding<T extends QuestionDetailActivity> implements Unbinder {
  /**
   * References to the three clickable views, kept only so unbind can remove their listeners.
   */
  private View backViewRef;
  private View commentViewRef;
  private View likeViewRef;
  protected T target;

  /**
   * Throws if any of the nine bound ids is missing from the source view or has a type other than
   * its field's.
   */
  @UiThread
  public QuestionDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    View view2131297964;
    view2131297964 = Utils.findRequiredView(source, R.id.question_detail_back, "field 'questionDetailBack' and method 'onViewClicked'");
    target.questionDetailBack = Utils.castView(view2131297964, R.id.question_detail_back, "field 'questionDetailBack'", ImageView.class);
    backViewRef = view2131297964;
    view2131297964.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.questionDetailLikeImg = Utils.findRequiredViewAsType(source, R.id.question_detail_like_img, "field 'questionDetailLikeImg'", ImageView.class);
    target.questionDetailRecyclerView = Utils.findRequiredViewAsType(source, R.id.question_detail_recyclerView, "field 'questionDetailRecyclerView'", RecyclerView.class);
    target.questionDetailRefresh = Utils.findRequiredViewAsType(source, R.id.question_detail_refresh, "field 'questionDetailRefresh'", BGARefreshLayout.class);
    target.questionDetailCommentNum = Utils.findRequiredViewAsType(source, R.id.question_detail_commentNum, "field 'questionDetailCommentNum'", TextView.class);
    View view2131297967;
    view2131297967 = Utils.findRequiredView(source, R.id.question_detail_comment, "field 'questionDetailComment' and method 'onViewClicked'");
    target.questionDetailComment = Utils.castView(view2131297967, R.id.question_detail_comment, "field 'questionDetailComment'", LinearLayout.class);
    commentViewRef = view2131297967;
    // All three listeners forward the clicked view to the same onViewClicked, and the debounce
    // drops a second tap that arrives before the first is handled.
    view2131297967.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.questionDetailIslike = Utils.findRequiredViewAsType(source, R.id.question_detail_islike, "field 'questionDetailIslike'", TextView.class);
    View view2131297971;
    view2131297971 = Utils.findRequiredView(source, R.id.question_detail_like, "field 'questionDetailLike' and method 'onViewClicked'");
    target.questionDetailLike = Utils.castView(view2131297971, R.id.question_detail_like, "field 'questionDetailLike'", LinearLayout.class);
    likeViewRef = view2131297971;
    view2131297971.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The bottom button area is bound as a plain LinearLayout with no click handler set here.
    target.questionDetailBotoomBtn = Utils.findRequiredViewAsType(source, R.id.question_detail_botoom_btn, "field 'questionDetailBotoomBtn'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the first one nulls the target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.questionDetailBack = null;
    target.questionDetailLikeImg = null;
    target.questionDetailRecyclerView = null;
    target.questionDetailRefresh = null;
    target.questionDetailCommentNum = null;
    target.questionDetailComment = null;
    target.questionDetailIslike = null;
    target.questionDetailLike = null;
    target.questionDetailBotoomBtn = null;

    // Clearing the listeners cuts the link from the views back to the activity held by the
    // anonymous listener classes.
    backViewRef.setOnClickListener(null);
    backViewRef = null;
    commentViewRef.setOnClickListener(null);
    commentViewRef = null;
    likeViewRef.setOnClickListener(null);
    likeViewRef = null;

    this.target = null;
  }
}
