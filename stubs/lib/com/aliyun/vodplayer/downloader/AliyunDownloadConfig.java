/*
 * Stand-in for the Aliyun VOD downloader (vendor SDK, not served): where and how many at a time.
 */
package com.aliyun.vodplayer.downloader;

public class AliyunDownloadConfig {
    private String secretImagePath;
    private String downloadDir;
    private int maxNums = 1;

    public String getSecretImagePath() {
        return secretImagePath;
    }

    public void setSecretImagePath(String secretImagePath) {
        this.secretImagePath = secretImagePath;
    }

    public String getDownloadDir() {
        return downloadDir;
    }

    public void setDownloadDir(String downloadDir) {
        this.downloadDir = downloadDir;
    }

    public int getMaxNums() {
        return maxNums;
    }

    public void setMaxNums(int maxNums) {
        this.maxNums = maxNums;
    }
}
