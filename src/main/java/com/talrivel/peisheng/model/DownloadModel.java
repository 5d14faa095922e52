/*
 * Groups a course's completed download records by chapter for an expandable adapter, and keeps the
 * edit mode state in static fields. getDownloadList reads every record and copies the current
 * delete flag and mark into each lesson. setShowDelete resets that state and rebuilds the list,
 * and LessonItem.setSelect writes marks back. Because of this, the state outlives any one list and
 * is shared by every caller.
 */
package com.talrivel.peisheng.model;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrivel.peisheng.course96k.download.entity.OwnDownloadInfo;
import com.talrivel.peisheng.course96k.download.greendao.GreenDaoManager;
import com.talrivel.peisheng.util.DownLoadDaoUtils;
import com.talrivel.peisheng.util.DownLoadStatus;

import java.util.ArrayList;

/**
 * The downloaded lessons of a course from the local db, as chapters holding their lessons, with
 * the edit mode's delete marks.
 */
public class DownloadModel {
    /**
     * Item types returned by getItemType: 0 for chapters and 1 for lessons.
     */
    public static final int TYPE_CHAPTER = 0;
    public static final int TYPE_LESSON = 1;
    /**
     * Holds the download urls of the marked lessons. Lessons are matched by url, so two records
     * with the same url share one mark.
     */
    private static final ArrayList<String> selected = new ArrayList<>();
    /**
     * Copied into each LessonItem only while a list is built, so a change shows only after a
     * rebuild.
     */
    private static boolean showDelete;

    public static int getDownloadingNum() {
        return DownLoadDaoUtils.getDownloadingNum();
    }

    public static ArrayList<MultiItemEntity> getDownloadList(String courseName) {
        ArrayList<MultiItemEntity> list = new ArrayList<>();
        for (OwnDownloadInfo info : GreenDaoManager.getInstance().getNewSession().getOwnDownloadInfoDao().loadAll()) {
            // A null course name gives an empty list. Records that are not COMPLETE, or that
            // belong to other courses, are skipped.
            if (info.getStatus() != DownLoadStatus.COMPLETE || courseName == null || !courseName.equals(info.getCourseName())) {
                continue;
            }
            // A lesson without a parent becomes its own chapter, named after its catalog name.
            String chapterName = info.getParentName() == null ? info.getCatalogName() : info.getParentName();
            ChapterItem chapter = null;
            // This level holds only ChapterItems, so the casts hold. A chapter is added only when
            // no existing name matches, so names stay unique and at most one matches.
            for (MultiItemEntity item : list) {
                if (((ChapterItem) item).name.equals(chapterName)) {
                    chapter = (ChapterItem) item;
                }
            }
            if (chapter == null) {
                chapter = new ChapterItem(chapterName);
                list.add(chapter);
            }
            LessonItem lesson = new LessonItem(info);
            lesson.showDelete = showDelete;
            lesson.select = selected.contains(info.getUrl());
            chapter.addSubItem(lesson);
        }
        return list;
    }

    /**
     * Enters or leaves the edit mode; entering with selectAll marks every lesson, and leaving
     * clears the marks.
     */
    public static ArrayList<MultiItemEntity> setShowDelete(String courseName, boolean show, boolean selectAll) {
        showDelete = show;
        // The marks are cleared on every call, so entering edit mode without selectAll starts with
        // nothing marked.
        selected.clear();
        if (show && selectAll) {
            // The list is built twice: once to collect every url, then again so that the returned
            // items carry the new marks.
            for (MultiItemEntity chapter : getDownloadList(courseName)) {
                for (LessonItem lesson : ((ChapterItem) chapter).getSubItems()) {
                    selected.add(lesson.info.getUrl());
                }
            }
        }
        return getDownloadList(courseName);
    }

    public static ArrayList<String> getDownloadedCheckDatas(ArrayList<MultiItemEntity> list) {
        // Returns a copy of the marked urls, so the caller can change it without touching the
        // marks.
        return new ArrayList<>(selected);
    }

    /**
     * Counts lessons across chapters. For two chapters holding 2 and 3 lessons, it gives 5.
     */
    public static int getDownloadedNum(ArrayList<MultiItemEntity> list) {
        int count = 0;
        for (MultiItemEntity item : list) {
            if (item instanceof ChapterItem && ((ChapterItem) item).getSubItems() != null) {
                count += ((ChapterItem) item).getSubItems().size();
            }
        }
        return count;
    }

    static void select(String videoId, boolean select) {
        // Adding checks for a duplicate first, and remove drops one occurrence, so each url is
        // held at most once.
        if (select && !selected.contains(videoId)) {
            selected.add(videoId);
        } else if (!select) {
            selected.remove(videoId);
        }
    }

    public static class ChapterItem extends AbstractExpandableItem<LessonItem> implements MultiItemEntity {
        public final String name;

        ChapterItem(String name) {
            this.name = name;
        }

        @Override
        public int getLevel() {
            return 0;
        }

        @Override
        public int getItemType() {
            return TYPE_CHAPTER;
        }
    }

    public static class LessonItem implements MultiItemEntity {
        public final OwnDownloadInfo info;
        public boolean showDelete;
        public boolean select;

        LessonItem(OwnDownloadInfo info) {
            this.info = info;
        }

        public void setSelect(boolean select) {
            this.select = select;
            DownloadModel.select(info.getUrl(), select);
        }

        @Override
        public int getItemType() {
            return TYPE_LESSON;
        }
    }
}
