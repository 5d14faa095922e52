/*
 * Shows downloads in two in-memory lists and rebuilds every row from them on each change. New
 * media go into downloading. updateInfoByComplete moves an entry to the front of downloaded. Rows
 * read title, progress and status from the stored media when they are drawn, so progress and error
 * updates only need a redraw. Check boxes write into each row's AlivcDownloadMediaInfo. The delete
 * button hands the checked entries to the listener, and deleteDownloadInfo removes the same
 * objects from the lists.
 */
package com.talrivel.vodplayerview.view.download;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo;

import java.util.ArrayList;

/**
 * The downloads of the session: those still downloading, each with its progress and a pause or
 * go-on button, then those done, newest first. Checked rows are deleted through the listener.
 */
public class DownloadView extends LinearLayout {
    private final LinearLayout rows;
    /**
     * Rows not yet complete, in the order they were added.
     */
    private final ArrayList<AlivcDownloadMediaInfo> downloading = new ArrayList<>();
    /**
     * Completed rows, newest first.
     */
    private final ArrayList<AlivcDownloadMediaInfo> downloaded = new ArrayList<>();
    private OnDownloadViewListener onDownloadViewListener;
    private OnDownloadItemClickListener onDownloadItemClickListener;

    public DownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        rows = new LinearLayout(context);
        rows.setOrientation(VERTICAL);
        addView(rows);
        Button delete = new Button(context);
        delete.setText("删除");
        delete.setOnClickListener(v -> {
            if (onDownloadViewListener != null) {
                onDownloadViewListener.onDeleteDownloadInfo(checked());
            }
        });
        addView(delete);
    }

    /**
     * Downloading rows come first, then downloaded ones, each in list order.
     */
    private ArrayList<AlivcDownloadMediaInfo> checked() {
        ArrayList<AlivcDownloadMediaInfo> checked = new ArrayList<>();
        for (AlivcDownloadMediaInfo info : downloading) {
            if (info.isChecked()) {
                checked.add(info);
            }
        }
        for (AlivcDownloadMediaInfo info : downloaded) {
            if (info.isChecked()) {
                checked.add(info);
            }
        }
        return checked;
    }

    private static AlivcDownloadMediaInfo find(ArrayList<AlivcDownloadMediaInfo> list, AliyunDownloadMediaInfo media) {
        for (AlivcDownloadMediaInfo info : list) {
            // Matched by the media's equals.
            if (info.getAliyunDownloadMediaInfo().equals(media)) {
                return info;
            }
        }
        return null;
    }

    public void addAllDownloadMediaInfo(ArrayList<AliyunDownloadMediaInfo> infos) {
        for (AliyunDownloadMediaInfo media : infos) {
            // Media already downloading are skipped, so adding twice keeps one row.
            if (find(downloading, media) == null) {
                downloading.add(new AlivcDownloadMediaInfo(media));
            }
        }
        refresh();
    }

    public void addDownloadMediaInfo(AliyunDownloadMediaInfo media) {
        addAllDownloadMediaInfo(new ArrayList<>(java.util.Collections.singletonList(media)));
    }

    /**
     * The argument is unused. The stored media is redrawn, and its progress and status are read
     * again.
     */
    public void updateInfo(AliyunDownloadMediaInfo media) {
        refresh();
    }

    public void updateInfoByComplete(AliyunDownloadMediaInfo media) {
        AlivcDownloadMediaInfo info = find(downloading, media);
        if (info != null) {
            // Media not found in downloading leave both lists unchanged.
            downloading.remove(info);
            downloaded.add(0, info);
        }
        refresh();
    }

    public void updateInfoByError(AliyunDownloadMediaInfo media) {
        refresh();
    }

    /**
     * Removes the checked rows.
     */
    public void deleteDownloadInfo() {
        ArrayList<AlivcDownloadMediaInfo> checked = checked();
        // AlivcDownloadMediaInfo does not override equals, so this removes exactly the objects
        // that checked returned.
        downloading.removeAll(checked);
        downloaded.removeAll(checked);
        refresh();
    }

    private void refresh() {
        // All rows are rebuilt, so a redraw drops the old views and their listeners.
        rows.removeAllViews();
        for (int i = 0; i < downloading.size(); i++) {
            addRow(downloading.get(i), i, false);
        }
        for (int i = 0; i < downloaded.size(); i++) {
            // position restarts at 0, so it indexes the downloaded list, not the whole view.
            addRow(downloaded.get(i), i, true);
        }
    }

    private void addRow(AlivcDownloadMediaInfo info, int position, boolean done) {
        AliyunDownloadMediaInfo media = info.getAliyunDownloadMediaInfo();
        LinearLayout row = new LinearLayout(getContext());
        CheckBox check = new CheckBox(getContext());
        check.setChecked(info.isChecked());
        // Writes to the wrapper, which outlives the row, so checks survive a redraw.
        check.setOnCheckedChangeListener((button, isChecked) -> info.setChecked(isChecked));
        row.addView(check);
        TextView title = new TextView(getContext());
        // For example, "Lesson 1  40% Start" for a row still downloading, or the title plus the
        // completed label for a finished one.
        title.setText(media.getTitle() + "  " + (done ? "已完成" : media.getProgress() + "% " + media.getStatus()));
        row.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        title.setOnClickListener(v -> {
            if (onDownloadItemClickListener == null) {
                return;
            }
            if (done) {
                onDownloadItemClickListener.onDownloadedItemClick(position);
            } else {
                // Passes the list itself along with the index into it.
                onDownloadItemClickListener.onDownloadingItemClick(downloading, position);
            }
        });
        if (!done) {
            Button toggle = new Button(getContext());
            // running is fixed when the row is drawn. Start or Wait shows pause and sends onStop.
            // Any other status shows go-on and sends onStart.
            boolean running = media.getStatus() == AliyunDownloadMediaInfo.Status.Start
                    || media.getStatus() == AliyunDownloadMediaInfo.Status.Wait;
            toggle.setText(running ? "暂停" : "继续");
            toggle.setOnClickListener(v -> {
                if (onDownloadViewListener != null) {
                    if (running) {
                        onDownloadViewListener.onStop(media);
                    } else {
                        onDownloadViewListener.onStart(media);
                    }
                }
            });
            row.addView(toggle);
        }
        rows.addView(row);
    }

    public void setOnDownloadViewListener(OnDownloadViewListener listener) {
        this.onDownloadViewListener = listener;
    }

    public void setOnDownloadedItemClickListener(OnDownloadItemClickListener listener) {
        this.onDownloadItemClickListener = listener;
    }

    public interface OnDownloadViewListener {
        void onStop(AliyunDownloadMediaInfo downloadMediaInfo);

        void onStart(AliyunDownloadMediaInfo downloadMediaInfo);

        void onDeleteDownloadInfo(ArrayList<AlivcDownloadMediaInfo> downloadMediaInfos);
    }

    public interface OnDownloadItemClickListener {
        void onDownloadedItemClick(int position);

        void onDownloadingItemClick(ArrayList<AlivcDownloadMediaInfo> downloadingArray, int position);
    }
}
