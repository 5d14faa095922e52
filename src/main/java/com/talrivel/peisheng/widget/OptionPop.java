package com.talrivel.peisheng.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrivel.peisheng.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * A drop-down of option rows under the course list's title bar; a tap outside the rows dismisses.
 */
public abstract class OptionPop extends BasePopupWindow {
    private View popupView;

    public OptionPop(Context context) {
        super(context);
    }

    /**
     * Adds a row of options; each option is a text that runs its action when tapped.
     */
    protected LinearLayout addRow() {
        LinearLayout row = new LinearLayout(getContext());
        ((LinearLayout) popupView.findViewById(R.id.option_rows)).addView(row);
        return row;
    }

    protected TextView addOption(LinearLayout row, String text, Runnable action) {
        TextView option = new TextView(getContext());
        option.setText(text);
        option.setPadding(24, 24, 24, 24);
        option.setOnClickListener(v -> action.run());
        row.addView(option);
        return option;
    }

    @Override
    public View onCreatePopupView() {
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_option, null);
        return popupView;
    }

    @Override
    public View initAnimaView() {
        return popupView.findViewById(R.id.option_rows);
    }

    @Override
    protected Animation initShowAnimation() {
        return getTranslateAnimation(-300, 0, 300);
    }

    @Override
    public View getClickToDismissView() {
        return popupView.findViewById(R.id.option_dismiss);
    }
}
