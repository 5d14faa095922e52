/*
 * A plain bean that OwnDownloadInfoDao reads and writes column by column. Its field order matches
 * the DAO's Properties, bind indexes and cursor offsets. MyDownLoadService finds rows by
 * downloadId and tracks a download's state in status.
 */
package com.talrivel.peisheng.course96k.download.entity;

/**
 * One downloaded or downloading lesson, a row of the OWN_DOWNLOAD_INFO table.
 */
public class OwnDownloadInfo {
    /**
     * Null until the row is inserted; OwnDownloadInfoDao.updateKeyAfterInsert then writes the row
     * id back, and hasKey tests it.
     */
    private Long id;
    /**
     * The task id given to DownloadManager and the key that MyDownLoadService.find looks rows up
     * by; the service builds it as the url plus ".1.10". The table has no unique constraint on it,
     * so one row per id holds only because gotoDownload inserts when find returns null.
     */
    private String downloadId;
    /**
     * For service downloads this is findUrl, which also serves as the video id in the file
     * address.
     */
    private String url;
    /**
     * Stored as text; the service writes String.valueOf(couId).
     */
    private String courseId;
    private String courseName;
    private String imageUrl;
    private String catalogName;
    private String parentName;
    /**
     * Stored as INTEGER 0 or 1, NOT NULL.
     */
    private boolean catalog;
    /**
     * The service sets this to true for every row it adds; start() picks .mp4 or .mp3 from its own
     * argument, not from this field.
     */
    private boolean video;
    /**
     * The three indexes are primitives, so rows that never set them store 0.
     */
    private int parentCatalogIndex;
    private int catalogIndex;
    private int courseIndex;
    /**
     * Holds DownLoadStatus values or MyDownLoadService.STATUS_FAILED or STATUS_SAVED; a row
     * inserted by gotoDownload holds 0 until start() sets START.
     */
    private int status;
    /**
     * MyDownLoadService never sets it, so its rows keep 0.
     */
    private long size;

    /**
     * Used by readEntity, which then fills every field from the cursor.
     */
    public OwnDownloadInfo() {
    }

    /**
     * Arguments follow column order, id first and size last.
     */
    public OwnDownloadInfo(Long id, String downloadId, String url, String courseId, String courseName, String imageUrl,
                           String catalogName, String parentName, boolean catalog, boolean video, int parentCatalogIndex,
                           int catalogIndex, int courseIndex, int status, long size) {
        this.id = id;
        this.downloadId = downloadId;
        this.url = url;
        this.courseId = courseId;
        this.courseName = courseName;
        this.imageUrl = imageUrl;
        this.catalogName = catalogName;
        this.parentName = parentName;
        this.catalog = catalog;
        this.video = video;
        this.parentCatalogIndex = parentCatalogIndex;
        this.catalogIndex = catalogIndex;
        this.courseIndex = courseIndex;
        this.status = status;
        this.size = size;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDownloadId() {
        return downloadId;
    }

    public void setDownloadId(String downloadId) {
        this.downloadId = downloadId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getCatalogName() {
        return catalogName;
    }

    public void setCatalogName(String catalogName) {
        this.catalogName = catalogName;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public boolean isCatalog() {
        return catalog;
    }

    public void setCatalog(boolean catalog) {
        this.catalog = catalog;
    }

    public boolean isVideo() {
        return video;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }

    public int getParentCatalogIndex() {
        return parentCatalogIndex;
    }

    public void setParentCatalogIndex(int parentCatalogIndex) {
        this.parentCatalogIndex = parentCatalogIndex;
    }

    public int getCatalogIndex() {
        return catalogIndex;
    }

    public void setCatalogIndex(int catalogIndex) {
        this.catalogIndex = catalogIndex;
    }

    public int getCourseIndex() {
        return courseIndex;
    }

    public void setCourseIndex(int courseIndex) {
        this.courseIndex = courseIndex;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
