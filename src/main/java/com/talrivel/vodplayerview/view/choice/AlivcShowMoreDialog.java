package com.talrivel.vodplayerview.view.choice;

import android.app.Dialog;
import android.content.Context;

/**
 * The dialog that holds the player's "more" panel.
 */
public class AlivcShowMoreDialog extends Dialog {
    public AlivcShowMoreDialog(Context context) {
        super(context);
    }
}
