/*
 * Values carried in DownloadMessage.type; MyDownLoadService posts DOWNLOAD_FINISH and
 * DOWNLOAD_ERROR.
 */
package com.talrivel.peisheng.course96k.Message;

/**
 * The kinds of DownloadMessage.
 */
public class Cons {
    public static final int HASDOWNLOAD = 1;
    public static final int ADD_DOWNLOAD_SUCCESS = 2;
    public static final int DOWNLOAD_ERROR = 3;
    public static final int DOWNLOAD_FINISH = 4;
}
