/*
 * Connects PutQuestionActivity's annotated fields to views found under a given root view and
 * routes clicks on its four clickable views to the activity's onViewClicked, which tells them
 * apart by id. The constructor looks up each required view, casts it to the field's type and
 * stores it on the target, and it also keeps the clickable views here. unbind clears the target's
 * fields, then the listeners, then the target itself, and a second call throws.
 */
package com.talrivel.peisheng.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.talrivel.peisheng.R;

public class PutQuestionActivity_ViewBinding<T extends PutQuestionActivity> implements Unbinder {
  /**
   * These four references are kept only so unbind can detach the click listeners; the target's own
   * fields are cleared separately.
   */
  private View backViewRef;
  private View btnViewRef;
  private View privteViewRef;
  private View openPhotoViewRef;
  protected T target;

  /**
   * findRequiredView and castView fail with the quoted description when a view is missing or has
   * another type, so the layout must contain every bound id.
   */
  @UiThread
  public PutQuestionActivity_ViewBinding(T target, View source) {
    this.target = target;

    View view2131297933;
    view2131297933 = Utils.findRequiredView(source, R.id.put_question_back, "field 'putQuestionBack' and method 'onViewClicked'");
    target.putQuestionBack = Utils.castView(view2131297933, R.id.put_question_back, "field 'putQuestionBack'", ImageView.class);
    backViewRef = view2131297933;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap on submit reaches onViewClicked once.
    view2131297933.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are looked up and cast in one step.
    target.describeCount = Utils.findRequiredViewAsType(source, R.id.describe_count, "field 'describeCount'", TextView.class);
    View view2131297934;
    view2131297934 = Utils.findRequiredView(source, R.id.put_question_btn, "field 'putQuestionBtn' and method 'onViewClicked'");
    target.putQuestionBtn = Utils.castView(view2131297934, R.id.put_question_btn, "field 'putQuestionBtn'", TextView.class);
    btnViewRef = view2131297934;
    view2131297934.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.putQuestionClassification = Utils.findRequiredViewAsType(source, R.id.put_question_classification, "field 'putQuestionClassification'", TextView.class);
    target.putQuestionDescribe = Utils.findRequiredViewAsType(source, R.id.put_question_describe, "field 'putQuestionDescribe'", EditText.class);
    target.putQuestionDescribeAddtional = Utils.findRequiredViewAsType(source, R.id.put_question_describe_addtional, "field 'putQuestionDescribeAddtional'", EditText.class);
    View view2131297939;
    view2131297939 = Utils.findRequiredView(source, R.id.put_question_is_privte, "field 'putQuestionIsPrivte' and method 'onViewClicked'");
    target.putQuestionIsPrivte = Utils.castView(view2131297939, R.id.put_question_is_privte, "field 'putQuestionIsPrivte'", RelativeLayout.class);
    privteViewRef = view2131297939;
    view2131297939.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View view2131297941;
    view2131297941 = Utils.findRequiredView(source, R.id.put_question_open_photo, "field 'putQuestionOpenPhoto' and method 'onViewClicked'");
    target.putQuestionOpenPhoto = Utils.castView(view2131297941, R.id.put_question_open_photo, "field 'putQuestionOpenPhoto'", ImageView.class);
    openPhotoViewRef = view2131297941;
    view2131297941.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.putQuestionImgSet = Utils.findRequiredViewAsType(source, R.id.put_question_imgSet, "field 'putQuestionImgSet'", BGASortableNinePhotoLayout.class);
    target.putQuestionIsPrivteCkb = Utils.findRequiredViewAsType(source, R.id.put_question_is_privte_ckb, "field 'putQuestionIsPrivteCkb'", CheckBox.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A non-null target means the bindings are still active; since unbind nulls it last, a second
    // call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.putQuestionBack = null;
    target.describeCount = null;
    target.putQuestionBtn = null;
    target.putQuestionClassification = null;
    target.putQuestionDescribe = null;
    target.putQuestionDescribeAddtional = null;
    target.putQuestionIsPrivte = null;
    target.putQuestionOpenPhoto = null;
    target.putQuestionImgSet = null;
    target.putQuestionIsPrivteCkb = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    backViewRef.setOnClickListener(null);
    backViewRef = null;
    btnViewRef.setOnClickListener(null);
    btnViewRef = null;
    privteViewRef.setOnClickListener(null);
    privteViewRef = null;
    openPhotoViewRef.setOnClickListener(null);
    openPhotoViewRef = null;

    this.target = null;
  }
}
