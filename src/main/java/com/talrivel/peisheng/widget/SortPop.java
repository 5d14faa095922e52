/*
 * Builds four single-option rows in an OptionPop; a tap sends that row's sort code to the
 * listener, then dismisses. The listener is called without a null check, so set it first.
 */
package com.talrivel.peisheng.widget;

import android.content.Context;
import android.widget.LinearLayout;

import com.talrivel.peisheng.R;

/**
 * Sorting: 1 time ascending, 2 time descending, 3 price from high to low, 4 price from low to high.
 */
public class SortPop extends OptionPop {
    private OnSortClickListener onSortClickListener;

    public SortPop(Context context) {
        super(context);
        // Rows follow this array's order and send position plus one: the third row shows sort4 and
        // sends 3, and the fourth shows sort3 and sends 4.
        int[] labels = {R.string.sort1, R.string.sort2, R.string.sort4, R.string.sort3};
        for (int i = 0; i < labels.length; i++) {
            // A new local per loop pass, so each lambda keeps its own code rather than the final
            // loop value.
            int sortType = i + 1;
            LinearLayout row = addRow();
            addOption(row, context.getString(labels[i]), () -> {
                onSortClickListener.onSortClick(sortType);
                dismiss();
            });
        }
    }

    public void setOnSortClickListener(OnSortClickListener onSortClickListener) {
        this.onSortClickListener = onSortClickListener;
    }

    public interface OnSortClickListener {
        void onSortClick(int sortType);
    }
}
