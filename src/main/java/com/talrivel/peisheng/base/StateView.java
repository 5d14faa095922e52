/*
 * On the first show, adds one text view that fills the group and hides every other visible child.
 * Later calls only change its text and tap action. hide restores exactly the children that were
 * hidden.
 */
package com.talrivel.peisheng.base;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrivel.peisheng.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The loading, empty and error states of a screen: one text view added to the target group, shown
 * in place of the group's other children. Tapping an error state retries.
 */
class StateView {
    private final ViewGroup target;
    private final Runnable retry;
    private TextView stateText;
    private final List<View> hidden = new ArrayList<>();

    StateView(View target, Runnable retry) {
        // A target that is not a ViewGroup is treated as no target.
        this.target = target instanceof ViewGroup ? (ViewGroup) target : null;
        this.retry = retry;
    }

    void show(String text, boolean retryable) {
        if (target == null) {
            return;
        }
        if (stateText == null) {
            stateText = new TextView(target.getContext());
            stateText.setId(R.id.state_view);
            stateText.setGravity(Gravity.CENTER);
            // These padding values are pixels, not dp.
            stateText.setPadding(0, 48, 0, 48);
            target.addView(stateText, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        stateText.setText(text);
        // A null listener drops any retry action left by an earlier error state.
        stateText.setOnClickListener(retryable ? v -> retry.run() : null);
        // hidden is filled only while empty. Without this, a loading state followed by an error
        // state would find nothing visible on the second pass and lose the first record.
        if (hidden.isEmpty()) {
            for (int i = 0; i < target.getChildCount(); i++) {
                View child = target.getChildAt(i);
                // Children already gone or invisible are not recorded. Example: with a visible
                // list and a gone header, show hides the list, and hide brings back the list but
                // leaves the header gone.
                if (child != stateText && child.getVisibility() == View.VISIBLE) {
                    child.setVisibility(View.GONE);
                    hidden.add(child);
                }
            }
        }
        stateText.setVisibility(View.VISIBLE);
    }

    void hide() {
        if (stateText != null) {
            for (View child : hidden) {
                child.setVisibility(View.VISIBLE);
            }
            hidden.clear();
            stateText.setVisibility(View.GONE);
        }
    }
}
