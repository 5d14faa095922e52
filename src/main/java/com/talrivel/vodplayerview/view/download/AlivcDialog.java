/*
 * Wraps an AlertDialog.Builder. Icon, message and buttons are set on the builder and take effect
 * only when show builds the dialog. Each button wraps its listener, so a click calls onConfirm or
 * onCancel.
 */
package com.talrivel.vodplayerview.view.download;

import android.app.AlertDialog;
import android.content.Context;

/**
 * A confirm dialog with an icon, a message, and confirm and cancel buttons.
 */
public class AlivcDialog {
    private final AlertDialog.Builder builder;
    /**
     * Null until show is called, so dismiss before show does nothing.
     */
    private AlertDialog dialog;

    public AlivcDialog(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    public void setDialogIcon(int iconId) {
        builder.setIcon(iconId);
    }

    public void setMessage(String message) {
        builder.setMessage(message);
    }

    public void setOnConfirmclickListener(String text, onConfirmClickListener listener) {
        // Calling this again replaces the positive button and its listener.
        builder.setPositiveButton(text, (d, which) -> listener.onConfirm());
    }

    public void setOnCancelOnclickListener(String text, onCancelOnclickListener listener) {
        builder.setNegativeButton(text, (d, which) -> listener.onCancel());
    }

    public void show() {
        dialog = builder.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public interface onConfirmClickListener {
        void onConfirm();
    }

    public interface onCancelOnclickListener {
        void onCancel();
    }
}
