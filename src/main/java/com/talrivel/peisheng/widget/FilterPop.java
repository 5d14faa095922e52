/*
 * Builds two single-choice rows, course type and year, plus an OK row in an OptionPop. Each row
 * keeps its highlighted TextView and chosen value, and a tap moves both. OK sends the two chosen
 * values to the listener, then dismisses. The listener is called without a null check, so set it
 * before showing.
 */
package com.talrivel.peisheng.widget;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrivel.peisheng.R;

import java.util.Calendar;

/**
 * Filtering by course type and by year; "全部" leaves either out. OK hands both on.
 */
public class FilterPop extends OptionPop {
    /**
     * Parallel to TYPE_KEYS: option i shows TYPE_NAMES[i] and, when chosen, sends TYPE_KEYS[i].
     */
    private static final String[] TYPE_NAMES = {"点播课", "直播课", "套餐课"};
    private static final String[] TYPE_KEYS = {"COURSE", "LIVE", "PACKAGE"};
    private OnFilterOKClickListener onFilterOKClickListener;
    /**
     * Initially the all_course string. If "all" stays chosen, OK sends that displayed text rather
     * than a key.
     */
    private String selectType;
    private String selectYear;
    /**
     * The option now highlighted in each row; a tap un-highlights it before highlighting the new
     * one.
     */
    private TextView selectedType;
    private TextView selectedYear;

    public FilterPop(Context context) {
        super(context);
        String all = context.getString(R.string.all_course);
        selectType = all;
        selectYear = all;
        LinearLayout types = addRow();
        // addOption gets a null action, and bindType then replaces the click listener, so this
        // null action never runs.
        selectedType = addOption(types, all, null);
        bindType(selectedType, all);
        for (int i = 0; i < TYPE_KEYS.length; i++) {
            bindType(addOption(types, TYPE_NAMES[i], null), TYPE_KEYS[i]);
        }
        mark(selectedType, true);
        LinearLayout years = addRow();
        selectedYear = addOption(years, all, null);
        bindYear(selectedYear, all);
        // Years count back from the device's current year: year Y gives options Y, Y-1 and Y-2
        // after "all".
        int year = Calendar.getInstance().get(Calendar.YEAR);
        for (int i = 0; i < 3; i++) {
            bindYear(addOption(years, String.valueOf(year - i), null), String.valueOf(year - i));
        }
        mark(selectedYear, true);
        addOption(addRow(), "确定", () -> {
            onFilterOKClickListener.onFilterOKClick(selectType, selectYear);
            dismiss();
        });
    }

    /**
     * Blue marks the selected option and dark grey all others; only these two colours are used.
     */
    private static void mark(TextView option, boolean selected) {
        option.setTextColor(selected ? Color.parseColor("#3E83E5") : Color.parseColor("#2F2F2F"));
    }

    /**
     * The key is captured per option, so a tap records that option's key and moves the highlight
     * to it.
     */
    private void bindType(TextView option, String key) {
        option.setOnClickListener(v -> {
            mark(selectedType, false);
            selectedType = option;
            mark(option, true);
            selectType = key;
        });
    }

    /**
     * The year row works like the type row, but sends the displayed year text itself.
     */
    private void bindYear(TextView option, String year) {
        option.setOnClickListener(v -> {
            mark(selectedYear, false);
            selectedYear = option;
            mark(option, true);
            selectYear = year;
        });
    }

    public void setOnFilterOKClickListener(OnFilterOKClickListener onFilterOKClickListener) {
        this.onFilterOKClickListener = onFilterOKClickListener;
    }

    public interface OnFilterOKClickListener {
        void onFilterOKClick(String selectType, String filterDateTxt);
    }
}
