package com.talrivel.peisheng.course96k.video;

import android.os.Environment;

import java.io.File;

public class Const96k {
    /**
     * Where the lesson downloads of the 96k downloader are kept: the folder of the lessons the user
     * picks (DownloadSelectActivity), so one folder holds every downloaded lesson.
     */
    public static final String DOWNLOAD_PATH = Environment.getExternalStorageDirectory() + File.separator + "test_save";
}
