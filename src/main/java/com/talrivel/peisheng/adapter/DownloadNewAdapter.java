/*
 * Shows downloaded lessons under chapter headings, with one row layout per item type. A lesson's
 * checkbox appears only in delete mode (showDelete). Checking or unchecking it stores the choice
 * on the item, sends the lesson's url to the listener to add or remove, then calls checkEvent.
 * Outside delete mode, tapping a row asks the listener to play that lesson instead.
 */
package com.talrivel.peisheng.adapter;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrivel.peisheng.R;
import com.talrivel.peisheng.model.DownloadModel;

import java.util.List;

/**
 * The downloaded lessons by chapter. A lesson is played with a tap, or marked for deletion in the
 * edit mode.
 */
public class DownloadNewAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    private OnDownloadedClickListener listener;

    public DownloadNewAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(DownloadModel.TYPE_CHAPTER, R.layout.item_text);
        addItemType(DownloadModel.TYPE_LESSON, R.layout.item_downloaded_lesson);
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity item) {
        if (item instanceof DownloadModel.ChapterItem) {
            holder.setText(R.id.item_text, ((DownloadModel.ChapterItem) item).name);
            return;
        }
        // Any item that is not a ChapterItem is cast to LessonItem, so the list may hold only
        // these two kinds.
        DownloadModel.LessonItem lesson = (DownloadModel.LessonItem) item;
        // setGone shows the checkbox when showDelete is true and removes it from the layout
        // otherwise.
        holder.setText(R.id.downloaded_lesson_name, lesson.info.getCatalogName())
                .setGone(R.id.downloaded_lesson_select, lesson.showDelete);
        CheckBox select = holder.getView(R.id.downloaded_lesson_select);
        // The old listener is cleared before setChecked, so restoring a recycled row's state does
        // not fire the add and remove callbacks for this lesson.
        select.setOnCheckedChangeListener(null);
        select.setChecked(lesson.select);
        select.setOnCheckedChangeListener((button, checked) -> {
            lesson.setSelect(checked);
            if (listener != null) {
                if (checked) {
                    listener.addBrother(lesson.info.getUrl());
                } else {
                    listener.removeBrother(lesson.info.getUrl());
                }
                listener.checkEvent();
            }
        });
        holder.itemView.setOnClickListener(v -> {
            // In delete mode a row tap toggles the checkbox, which runs the listener above just as
            // a direct tap would.
            if (lesson.showDelete) {
                select.setChecked(!select.isChecked());
            } else if (listener != null) {
                // The position is read at tap time, not bind time. isOffline is always false from
                // this adapter.
                listener.onDirDownloadedClick(lesson.select, lesson.showDelete, holder.getAdapterPosition(), lesson.info.getDownloadId(),
                        lesson.info.getDownloadId(), lesson.info.getUrl(), lesson.info.getImageUrl(), false);
            }
        });
    }

    public void setOnDownloadedClickListener(OnDownloadedClickListener listener) {
        this.listener = listener;
    }

    public interface OnDownloadedClickListener {
        void onDirDownloadedClick(boolean isSelect, boolean showDelete, int position, String downUrl, String aliyunvodId, String vid,
                                  String imageUrl, boolean isOffline);

        void checkEvent();

        void addBrother(String url);

        void removeBrother(String url);
    }
}
