/*
 * Popup asking whether to update the app; it shows a message passed to the constructor and reports
 * the user's choice. The yes button calls OnUpdateClickListener with true and the no button calls
 * it with false, each then dismissing. The close button dismisses without calling the listener.
 * The view comes from popup_app_update, and no separate tap-to-dismiss area is offered.
 */
package com.talrivel.peisheng.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.talrivel.peisheng.R;

import razerdp.basepopup.BasePopupWindow;

public class AppUpdatePop extends BasePopupWindow implements View.OnClickListener {

    private View appUpView;
    private OnUpdateClickListener onUpdateClickListener;
    private TextView updateMsgTv;

    public AppUpdatePop(Context context, String msg) {
        super(context);
        bindEvent(msg);
    }

    private void bindEvent(String msg) {
        // If onCreatePopupView has not set appUpView by now, the message and button listeners are
        // not applied.
        if (appUpView == null) return;
        updateMsgTv = appUpView.findViewById(R.id.app_update_msg);
        updateMsgTv.setText(msg);
        appUpView.findViewById(R.id.update_yes).setOnClickListener(this);
        appUpView.findViewById(R.id.update_no).setOnClickListener(this);
        appUpView.findViewById(R.id.update_close).setOnClickListener(this);
    }

    /**
     * Relies on updateMsgTv having been found in bindEvent.
     */
    public void setUpdateMsg(String msg) {
        updateMsgTv.setText(msg);
    }

    @Override
    protected Animation initShowAnimation() {
        return getDefaultScaleAnimation();
    }

    @Override
    public View onCreatePopupView() {
        appUpView = LayoutInflater.from(getContext()).inflate(R.layout.popup_app_update, null);
        return appUpView;
    }

    @Override
    public View initAnimaView() {
        // The animated view uses the id activation_pop_view inside the update layout.
        return appUpView.findViewById(R.id.activation_pop_view);
    }

    @Override
    public View getClickToDismissView() {
        return null;
    }

    public void setOnUpdateClickListener(OnUpdateClickListener onUpdateClickListener) {
        this.onUpdateClickListener = onUpdateClickListener;
    }

    public interface OnUpdateClickListener {
        void onUpdateClick(boolean isCurrent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.update_yes:
                // The listener has no null check, so it must be set before the buttons are
                // pressed.
                onUpdateClickListener.onUpdateClick(true);
                dismiss();
                break;
            case R.id.update_no:
                onUpdateClickListener.onUpdateClick(false);
                dismiss();
                break;
            case R.id.update_close:
                dismiss();
                break;
            default:
                break;
        }
    }
}
