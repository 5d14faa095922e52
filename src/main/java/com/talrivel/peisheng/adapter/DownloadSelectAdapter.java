/*
 * Lays out a course directory as chapter rows and indented lesson rows in one shared layout. Only
 * items holding video or audio material with a positive material id get a download button. A
 * button tap sends the listener whether the item is a chapter, whether it is video, the parent and
 * own catalog indexes, the id and the names, so the caller can start that download.
 */
package com.talrivel.peisheng.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrivel.peisheng.R;
import com.talrivel.peisheng.entity.CourseDetailEntity.DirectoryEntity.EntityBean.CourseListBean.CourseBean.CatalogListBean;
import com.talrivel.peisheng.entity.CourseDetailEntity.DirectoryEntity.EntityBean.CourseListBean.CourseBean.CatalogListBean.SubCatalogListBean;
import com.talrivel.peisheng.util.Constant;

import java.util.List;

/**
 * A course's directory to pick lessons to download: a video or audio chapter or lesson has a
 * download button.
 */
public class DownloadSelectAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    private OnDownloadClickListener listener;

    public DownloadSelectAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(CourseDetailDirectoryAdapter.TYPE_CHAPTER, R.layout.item_download_select);
        // Both item types use the same layout. convert tells them apart by class and casts any
        // item that is not a chapter to SubCatalogListBean.
        addItemType(CourseDetailDirectoryAdapter.TYPE_PROGRAM, R.layout.item_download_select);
    }

    private static boolean downloadable(String materialType, int materialId) {
        // Both checks must pass. Example: type AUDIO with material id 12 passes, while the same
        // item with id 0, or any other type key, fails.
        return materialId > 0 && (Constant.VIDEO.equals(materialType) || Constant.AUDIO.equals(materialType));
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity item) {
        if (item instanceof CatalogListBean) {
            CatalogListBean chapter = (CatalogListBean) item;
            holder.setText(R.id.download_select_name, chapter.getCatalogName())
                    .setGone(R.id.download_select_btn, downloadable(chapter.getMaterialTypeKey(), chapter.getMaterialId()));
            // A chapter stands as its own parent: its catalog index fills both index slots and its
            // name fills both name slots.
            holder.getView(R.id.download_select_btn).setOnClickListener(v -> listener.onDirDownloadClick(true,
                    Constant.VIDEO.equals(chapter.getMaterialTypeKey()), chapter.getCatalogIndex(), chapter.getCatalogIndex(),
                    chapter.getId(), chapter.getCatalogName(), chapter.getCatalogName()));
        } else {
            SubCatalogListBean lesson = (SubCatalogListBean) item;
            // Four leading spaces indent a lesson under its chapter, since both kinds share one
            // layout.
            holder.setText(R.id.download_select_name, "    " + lesson.getCatalogName())
                    .setGone(R.id.download_select_btn, downloadable(lesson.getMaterialTypeKey(), lesson.getMaterialId()));
            // A lesson passes its parent's catalog index and name alongside its own.
            holder.getView(R.id.download_select_btn).setOnClickListener(v -> listener.onDirDownloadClick(false,
                    Constant.VIDEO.equals(lesson.getMaterialTypeKey()), lesson.getParentCatalogIndex(), lesson.getCatalogIndex(),
                    lesson.getId(), lesson.getCatalogName(), lesson.getParentName()));
        }
    }

    public void setOnDownloadClickListener(OnDownloadClickListener listener) {
        this.listener = listener;
    }

    public interface OnDownloadClickListener {
        void onDirDownloadClick(boolean isCatalog, boolean isVideo, int parentCatalogIndex, int catalogIndex, int catalogId, String courseName, String parentName);
    }
}
