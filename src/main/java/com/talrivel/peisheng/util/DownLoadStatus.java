/*
 * Integer codes for the download table's status column; DownLoadDaoUtils compares against 1 and 3
 * as literals.
 */
package com.talrivel.peisheng.util;

public class DownLoadStatus {
    /**
     * 下载开始
     */
    public static final int START = 1;
    /**
     * 下载暂停
     */
    public static final int STOP = 2;
    /**
     * 下载完成
     */
    public static final int COMPLETE = 3;
    /**
     * 下载出错
     */
    public static final int ERROR = 4;

}
