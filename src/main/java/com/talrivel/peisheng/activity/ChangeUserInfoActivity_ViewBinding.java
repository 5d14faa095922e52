/*
 * Binds the change-user-info layout's views into fields of a ChangeUserInfoActivity and routes
 * clicks on four of them to the activity's single onViewClicked method. The constructor looks up
 * each required view under source, casts it and stores it on target. It also keeps its own
 * reference to each of the four clickable views so their listeners can be detached later. unbind
 * undoes this: it nulls every bound field, removes the four listeners and drops target. It may run
 * only once after construction; a second call throws IllegalStateException.
 */
package com.talrivel.peisheng.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.peisheng.R;

public class ChangeUserInfoActivity_ViewBinding<T extends ChangeUserInfoActivity> implements Unbinder {
  /**
   * Held only between construction and unbind; unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  protected T target;

  /**
   * This and the next three View fields keep the clickable views so unbind can remove their
   * listeners even after the activity's own fields have been nulled.
   */
  private View view2131296618;

  private View view2131296616;

  private View view2131296601;

  private View view2131296590;

  @UiThread
  public ChangeUserInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredView throws IllegalStateException, quoting the description string,
    // if source has no view with this id, so the layout must contain every bound id.
    view = Utils.findRequiredView(source, R.id.change_user_title_back, "field 'changeUserTitleBack' and method 'onViewClicked'");
    // castView fails with IllegalStateException if the found view is not an ImageView; the same
    // local view is reused for the listener below.
    target.changeUserTitleBack = Utils.castView(view, R.id.change_user_title_back, "field 'changeUserTitleBack'", ImageView.class);
    view2131296618 = view;
    // DebouncingOnClickListener drops further clicks that arrive before it re-enables itself, so a
    // fast double tap reaches the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same method, so the activity must tell the source apart by
        // p0's id.
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does lookup and cast in one step; the views bound this way get no
    // listener.
    target.changeUserTitleTv = Utils.findRequiredViewAsType(source, R.id.change_user_title_tv, "field 'changeUserTitleTv'", TextView.class);
    target.changeNickName = Utils.findRequiredViewAsType(source, R.id.change_nickName, "field 'changeNickName'", EditText.class);
    target.changeRealName = Utils.findRequiredViewAsType(source, R.id.change_realName, "field 'changeRealName'", EditText.class);
    target.changePersonalSign = Utils.findRequiredViewAsType(source, R.id.change_personal_sign, "field 'changePersonalSign'", EditText.class);
    target.changePhoneNumEdt = Utils.findRequiredViewAsType(source, R.id.change_phoneNum_edt, "field 'changePhoneNumEdt'", EditText.class);
    target.changePhoneVerificationEdt = Utils.findRequiredViewAsType(source, R.id.change_phone_verification_edt, "field 'changePhoneVerificationEdt'", EditText.class);
    target.changePhoneNumLayout = Utils.findRequiredViewAsType(source, R.id.change_phoneNum_layout, "field 'changePhoneNumLayout'", LinearLayout.class);
    target.changeEmailEdt = Utils.findRequiredViewAsType(source, R.id.change_email_edt, "field 'changeEmailEdt'", EditText.class);
    target.changeEmailVerificationEdt = Utils.findRequiredViewAsType(source, R.id.change_email_verification_edt, "field 'changeEmailVerificationEdt'", EditText.class);
    target.changeEmailLayout = Utils.findRequiredViewAsType(source, R.id.change_email_layout, "field 'changeEmailLayout'", LinearLayout.class);
    target.changeOldPwd = Utils.findRequiredViewAsType(source, R.id.change_old_pwd, "field 'changeOldPwd'", EditText.class);
    target.changeInputNewpwd = Utils.findRequiredViewAsType(source, R.id.change_input_newpwd, "field 'changeInputNewpwd'", EditText.class);
    target.changeInputNewpwdAgain = Utils.findRequiredViewAsType(source, R.id.change_input_newpwd_again, "field 'changeInputNewpwdAgain'", EditText.class);
    target.changePwdLayout = Utils.findRequiredViewAsType(source, R.id.change_pwd_layout, "field 'changePwdLayout'", LinearLayout.class);
    target.changePerSignLayout = Utils.findRequiredViewAsType(source, R.id.change_personal_sign_layout, "field 'changePerSignLayout'", RelativeLayout.class);
    target.changePerSignPrompt = Utils.findRequiredViewAsType(source, R.id.change_personal_sign_prompt, "field 'changePerSignPrompt'", TextView.class);
    // The local view is reassigned for each clickable view, so its value must be stored in a field
    // before the next lookup.
    view = Utils.findRequiredView(source, R.id.change_userInfo_btn, "field 'changeUserInfoBtn' and method 'onViewClicked'");
    target.changeUserInfoBtn = Utils.castView(view, R.id.change_userInfo_btn, "field 'changeUserInfoBtn'", TextView.class);
    view2131296616 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_phoneNum_getVerfication, "field 'getPhoneVerficationBtn' and method 'onViewClicked'");
    target.getPhoneVerficationBtn = Utils.castView(view, R.id.change_phoneNum_getVerfication, "field 'getPhoneVerficationBtn'", TextView.class);
    view2131296601 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_email_getVerfication, "field 'getEmailVerfication' and method 'onViewClicked'");
    target.getEmailVerfication = Utils.castView(view, R.id.change_email_getVerfication, "field 'getEmailVerfication'", TextView.class);
    view2131296590 = view;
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
    // Reading this.target into a local first lets one null check guard the whole method against a
    // second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the activity from holding views after unbind.
    target.changeUserTitleBack = null;
    target.changeUserTitleTv = null;
    target.changeNickName = null;
    target.changeRealName = null;
    target.changePersonalSign = null;
    target.changePhoneNumEdt = null;
    target.changePhoneVerificationEdt = null;
    target.changePhoneNumLayout = null;
    target.changeEmailEdt = null;
    target.changeEmailVerificationEdt = null;
    target.changeEmailLayout = null;
    target.changeOldPwd = null;
    target.changeInputNewpwd = null;
    target.changeInputNewpwdAgain = null;
    target.changePwdLayout = null;
    target.changePerSignLayout = null;
    target.changePerSignPrompt = null;
    target.changeUserInfoBtn = null;
    target.getPhoneVerficationBtn = null;
    target.getEmailVerfication = null;

    // The anonymous listeners capture target, so clearing them removes each view's reference back
    // to the activity.
    view2131296618.setOnClickListener(null);
    view2131296618 = null;
    view2131296616.setOnClickListener(null);
    view2131296616 = null;
    view2131296601.setOnClickListener(null);
    view2131296601 = null;
    view2131296590.setOnClickListener(null);
    view2131296590 = null;

    // Cleared last, after the fields and listeners, so any later unbind call hits the check above.
    this.target = null;
  }
}
