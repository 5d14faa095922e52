/*
 * Declares the same download operations as IAliyunDownloadService, with identical signatures, so
 * callers holding either type use the same calls.
 */
package com.talrivel.peisheng.service;

import java.util.List;

/**
 * 视频下载器
 */

public interface ImplDownloadService {

    void gotoDownload(String findUrl, boolean isFree, boolean isUpdate, int courseId, int chapterId, int requestId, String name, String urlCover, String courseHour, String couName, int couId);

    void calldeleteDownloadInfo(List<String> deleteCacheList);

    void callUpdateLocalDb(boolean isFreeChecked, String freeId);

    void callSaveDownload();

    void callPauseDownload(String freeText, String text, boolean isCheck);

    void callGoOnDownload(String freeText, String text, boolean b);
}
