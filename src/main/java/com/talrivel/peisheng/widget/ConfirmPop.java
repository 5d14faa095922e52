/*
 * Base for two-button prompts: it inflates one layout, fills in the message and both button labels
 * from the constructor, and sends clicks to onClick. onClick dismisses, then calls onConfirm or
 * onCancel, which subclasses supply. Back press is enabled and no view is given for
 * tap-to-dismiss.
 */
package com.talrivel.peisheng.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.talrivel.peisheng.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * A message with a yes and a no button. Yes runs onConfirm and no runs onCancel; both dismiss.
 */
public abstract class ConfirmPop extends BasePopupWindow implements View.OnClickListener {
    /**
     * Assigned only in onCreatePopupView; the constructor and initAnimaView read it.
     */
    private View groupView;

    /**
     * The findViewById calls below rely on super(context) having run onCreatePopupView, the only
     * place groupView is set.
     */
    public ConfirmPop(Context context, String message, String yes, String no) {
        super(context);
        setBackPressEnable(true);
        ((TextView) groupView.findViewById(R.id.confirm_msg)).setText(message);
        ((TextView) groupView.findViewById(R.id.exit_yes)).setText(yes);
        ((TextView) groupView.findViewById(R.id.exit_no)).setText(no);
        // Only these two views get this listener, so onClick sees either the yes or the no button.
        groupView.findViewById(R.id.exit_no).setOnClickListener(this);
        groupView.findViewById(R.id.exit_yes).setOnClickListener(this);
    }

    protected abstract void onConfirm();

    /**
     * Empty by default, so a plain cancel just closes the popup.
     */
    protected void onCancel() {
    }

    @Override
    protected Animation initShowAnimation() {
        return getDefaultScaleAnimation();
    }

    /**
     * Returning null gives no tap-outside view, leaving the buttons and the back key as the ways
     * to close.
     */
    @Override
    public View getClickToDismissView() {
        return null;
    }

    @Override
    public View onCreatePopupView() {
        groupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_confirm, null);
        return groupView;
    }

    @Override
    public View initAnimaView() {
        return groupView.findViewById(R.id.group_pop_card_view);
    }

    /**
     * Dismisses before the callback runs; exit_yes goes to onConfirm, and every other clicked
     * view, here only exit_no, goes to onCancel.
     */
    @Override
    public void onClick(View v) {
        dismiss();
        if (v.getId() == R.id.exit_yes) {
            onConfirm();
        } else {
            onCancel();
        }
    }
}
