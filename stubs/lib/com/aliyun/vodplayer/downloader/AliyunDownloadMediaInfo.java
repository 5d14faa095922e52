/*
 * Stand-in for the Aliyun VOD downloader (vendor SDK, not served): one media file to download.
 */
package com.aliyun.vodplayer.downloader;

public class AliyunDownloadMediaInfo {
    public enum Status {
        Idle, Prepare, Wait, Start, Stop, Complete, Error
    }

    private String vid;
    private String title;
    private String quality;
    private String format = "mp4";
    private String savePath;
    private long size;
    private int progress;
    private Status status = Status.Idle;

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getQuality() {
        return quality;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public String getFormat() {
        return format;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof AliyunDownloadMediaInfo && vid != null && vid.equals(((AliyunDownloadMediaInfo) other).vid)
                && (quality == null ? ((AliyunDownloadMediaInfo) other).quality == null : quality.equals(((AliyunDownloadMediaInfo) other).quality));
    }

    @Override
    public int hashCode() {
        return vid == null ? 0 : vid.hashCode();
    }
}
