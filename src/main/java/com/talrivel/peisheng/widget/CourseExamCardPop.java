/*
 * Shows a popup answer card: a five-column grid with one cell per ExamCardEntity. Tapping a cell
 * reports that card's getTrueIndex to the listener and always dismisses. Callers change card state
 * and then call updateCardIsClick so the grid redraws. popupView comes from onCreatePopupView
 * during super(context), before the constructor uses it.
 */
package com.talrivel.peisheng.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

import com.talrivel.peisheng.R;
import com.talrivel.peisheng.adapter.CourseExamCardAdapter;
import com.talrivel.peisheng.exam.entity.ExamCardEntity;

import java.util.ArrayList;

import razerdp.basepopup.BasePopupWindow;

/**
 * The answer card: a cell per question, marked once answered; a cell jumps to its question
 * (numbered from 1).
 */
public class CourseExamCardPop extends BasePopupWindow {
    private View popupView;
    private CourseExamCardAdapter adapter;
    /**
     * Optional; a cell tap with no listener set still dismisses.
     */
    private OnCardItemClickLister onCardItemClickLister;

    public CourseExamCardPop(Context context, ArrayList<ExamCardEntity> cards) {
        super(context);
        adapter = new CourseExamCardAdapter(R.layout.item_exam_card, cards);
        // position is the adapter row, but the value sent on is the card's own getTrueIndex, so
        // cell order and question numbers can differ.
        adapter.setOnItemClickListener((a, v, position) -> {
            if (onCardItemClickLister != null) {
                onCardItemClickLister.onCardItemClick(cards.get(position).getTrueIndex());
            }
            dismiss();
        });
        RecyclerView list = popupView.findViewById(R.id.exam_card_list);
        // Five cells per row: 12 cards fill rows of 5, 5 and 2.
        list.setLayoutManager(new GridLayoutManager(context, 5));
        list.setAdapter(adapter);
    }

    /**
     * Makes the adapter re-bind every cell, so answered marks changed on the card entities show
     * up.
     */
    public void updateCardIsClick() {
        adapter.notifyDataSetChanged();
    }

    public void setOnCardItemClickListener(OnCardItemClickLister listener) {
        this.onCardItemClickLister = listener;
    }

    public interface OnCardItemClickLister {
        void onCardItemClick(int position);
    }

    @Override
    public View onCreatePopupView() {
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_exam_card, null);
        return popupView;
    }

    /**
     * Only the grid animates with the scale animation below; the rest of the layout appears
     * without it.
     */
    @Override
    public View initAnimaView() {
        return popupView.findViewById(R.id.exam_card_list);
    }

    @Override
    protected Animation initShowAnimation() {
        return getDefaultScaleAnimation();
    }

    /**
     * Taps on exam_card_dismiss close the popup.
     */
    @Override
    public View getClickToDismissView() {
        return popupView.findViewById(R.id.exam_card_dismiss);
    }
}
