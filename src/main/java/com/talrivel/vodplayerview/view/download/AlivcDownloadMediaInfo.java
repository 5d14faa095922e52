package com.talrivel.vodplayerview.view.download;

import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo;

/**
 * A row of the downloading list: the media and whether it is checked for deletion.
 */
public class AlivcDownloadMediaInfo {
    private final AliyunDownloadMediaInfo aliyunDownloadMediaInfo;
    private boolean checked;

    public AlivcDownloadMediaInfo(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
        this.aliyunDownloadMediaInfo = aliyunDownloadMediaInfo;
    }

    public AliyunDownloadMediaInfo getAliyunDownloadMediaInfo() {
        return aliyunDownloadMediaInfo;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
