/*
 * Keeps download records in a greenDAO table. Saving inserts a row keyed by a download id built
 * from the videoId and the video flag, and skips the insert when that id already exists. Updating
 * and deleting instead match on Url, which holds the plain videoId. The static readers load every
 * row and filter in memory by the status codes that DownLoadStatus defines. The shared query field
 * is overwritten and read within each instance method, so it carries nothing between calls.
 */
package com.talrivel.peisheng.util;

import android.util.Log;

import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo;
import com.talrivel.peisheng.course96k.download.entity.OwnDownloadInfo;
import com.talrivel.peisheng.course96k.download.greendao.GreenDaoManager;
import com.talrivel.peisheng.course96k.download.greendao.OwnDownloadInfoDao;
import com.talrivel.peisheng.entity.DownloadedEntity;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.greendao.query.Query;

public class DownLoadDaoUtils {

    /**
     * Each instance takes its DAO from a new session at construction.
     */
    private OwnDownloadInfoDao downloadInfoDao = GreenDaoManager.getInstance().getNewSession().getOwnDownloadInfoDao();
    private Query query = null;

    /**
     * 保存
     */

    public void saveDownLoadBean(String videoId,
                                 boolean isCatalog,
                                 boolean isVideo,
                                 int parentCatalogIndex,
                                 int catalogIndex,
                                 int courseId,
                                 String imageUrl,
                                 String courseName,
                                 String catalogName,
                                 String parentName,
                                 int courseIndex,
                                 AliyunDownloadMediaInfo aliyunDownloadMediaInfo
    ) {
        OwnDownloadInfo ownDownloadInfo = null;
        String downloadId = "";
        // For videoId "abc" a video gets "abc.1.10" and anything else gets "abc.3.10", so the same
        // videoId can hold one row of each kind.
        if (isVideo) {
            downloadId = videoId + ".1" + ".10";
            query = downloadInfoDao.queryBuilder()
                    .where(OwnDownloadInfoDao.Properties.DownloadId.eq(videoId + ".1" + ".10"))
                    .build();
        } else {
            downloadId = videoId + ".3" + ".10";
            query = downloadInfoDao.queryBuilder()
                    .where(OwnDownloadInfoDao.Properties.DownloadId.eq(videoId + ".3" + ".10"))
                    .build();
        }
        // unique() gives null when no row has this download id.
        ownDownloadInfo = (OwnDownloadInfo) query.unique();
        // Only a missing row is written; an existing one keeps its old status and size.
        if (ownDownloadInfo == null) {
            ownDownloadInfo = new OwnDownloadInfo();
            ownDownloadInfo.setCourseName(courseName);
            ownDownloadInfo.setImageUrl(imageUrl);
            ownDownloadInfo.setCourseId(String.valueOf(courseId));
            // The plain videoId goes into Url, the column that update and delete look up.
            ownDownloadInfo.setUrl(videoId);
            ownDownloadInfo.setCatalog(isCatalog);
            ownDownloadInfo.setVideo(isVideo);
            ownDownloadInfo.setCatalogName(catalogName);
            ownDownloadInfo.setParentCatalogIndex(parentCatalogIndex);
            ownDownloadInfo.setCatalogIndex(catalogIndex);
            ownDownloadInfo.setParentName(parentName);
            ownDownloadInfo.setCourseIndex(courseIndex);
            ownDownloadInfo.setDownloadId(downloadId);
            // 1 is DownLoadStatus.START, so a new row counts as downloading.
            ownDownloadInfo.setStatus(1);
            // aliyunDownloadMediaInfo is dereferenced only on this insert path.
            ownDownloadInfo.setSize(aliyunDownloadMediaInfo.getSize());

            // Inserts without writing the generated key back onto the entity.
            downloadInfoDao.insertWithoutSettingPk(ownDownloadInfo);
        }
    }

    /**
     * Matches on Url, which holds the plain videoId, so a videoId saved both as video and
     * non-video has two rows, and both are updated. With no row, nothing changes.
     */
    public void updateDownLoadBean(String videoId, int downLoadStatus) {
        query = downloadInfoDao.queryBuilder()
                .where(OwnDownloadInfoDao.Properties.Url.eq(videoId))
                .build();
        for (OwnDownloadInfo ownDownloadInfo : (List<OwnDownloadInfo>) query.list()) {
            ownDownloadInfo.setStatus(downLoadStatus);
            downloadInfoDao.update(ownDownloadInfo);
        }
    }

    /**
     * Same Url lookup as the update, deleting every matching row. A missing row is ignored.
     */
    public void deleteDownLoadBeanByVideoid(String videoId) {
        query = downloadInfoDao.queryBuilder()
                .where(OwnDownloadInfoDao.Properties.Url.eq(videoId))
                .build();
        for (OwnDownloadInfo ownDownloadInfo : (List<OwnDownloadInfo>) query.list()) {
            downloadInfoDao.delete(ownDownloadInfo);
        }
    }

    /**
     * Returns one entry per row with status 3 (COMPLETE). Several finished rows of the same course
     * give several entries, each with 0 and an empty list.
     */
    public static ArrayList<DownloadedEntity> getDownloadedData() {

        ArrayList<DownloadedEntity> list = new ArrayList<>();
        // Opens its own session, so no instance is needed.
        OwnDownloadInfoDao ownDownloadInfoDao = GreenDaoManager.getInstance().getNewSession().getOwnDownloadInfoDao();
        List<OwnDownloadInfo> finishedInfos = ownDownloadInfoDao.loadAll();
        // Logs the count of all rows, not the finished ones.
        Log.i("zqdown", "本地数据库下载数据" + finishedInfos.size());


        for (OwnDownloadInfo info : finishedInfos) {
            if (info.getStatus() == 3) {
                list.add(new DownloadedEntity(info.getImageUrl(), info.getCourseName(),
                        info.getCourseId(), info.getCourseIndex(), 0, new LinkedList<>()));
            }
        }


        return list;
    }

    /**
     * Counts rows with status 1 (START); paused (2) and failed (4) rows are left out. The entity
     * list is built only so its size can be returned.
     */
    public static int getDownloadingNum() {

        ArrayList<DownloadedEntity> list = new ArrayList<>();
        OwnDownloadInfoDao ownDownloadInfoDao = GreenDaoManager.getInstance().getNewSession().getOwnDownloadInfoDao();
        List<OwnDownloadInfo> finishedInfos = ownDownloadInfoDao.loadAll();
        Log.i("zqdown", "本地数据库下载数据" + finishedInfos.size());

        for (OwnDownloadInfo info : finishedInfos) {
            if (info.getStatus() == 1) {
                list.add(new DownloadedEntity(info.getImageUrl(), info.getCourseName(),
                        info.getCourseId(), info.getCourseIndex(), 0, new LinkedList<>()));
            }
        }


        return list.size();
    }
}
