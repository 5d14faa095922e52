/*
 * Builds one option row per vocation in an OptionPop, headed by the vocation's name and followed
 * by its child subjects. Tapping a subject passes its id and name to the listener, then closes the
 * popup. The listener is called without a null check, so it must be set before the popup is shown.
 */
package com.talrivel.peisheng.widget;

import android.content.Context;
import android.widget.LinearLayout;

import com.talrivel.peisheng.entity.VocationalEntity;

import java.util.List;

/**
 * The subjects, a row for each vocation; a subject is handed on by id and name.
 */
public class ClassificationPop extends OptionPop {
    private OnSubjectItemClickListener onSubjectItemClickListener;

    public ClassificationPop(Context context, List<VocationalEntity.EntityBean> vocations) {
        super(context);
        for (VocationalEntity.EntityBean vocation : vocations) {
            LinearLayout row = addRow();
            // The vocation name plus ":" is a row label; its empty action makes a tap do nothing.
            addOption(row, vocation.getSubjectName() + ":", () -> {
            });
            for (VocationalEntity.EntityBean.ChildSubjectListBean subject : vocation.getChildSubjectList()) {
                // Each lambda captures its own subject, so every option reports its own id and
                // name.
                addOption(row, subject.getSubjectName(), () -> {
                    onSubjectItemClickListener.onSubjectItemClick(subject.getId(), subject.getSubjectName());
                    dismiss();
                });
            }
        }
    }

    public void setOnSubjectItemClickListener(OnSubjectItemClickListener onSubjectItemClickListener) {
        this.onSubjectItemClickListener = onSubjectItemClickListener;
    }

    /**
     * vocationalId receives the child subject's id, not the vocation's.
     */
    public interface OnSubjectItemClickListener {
        void onSubjectItemClick(int vocationalId, String name);
    }
}
