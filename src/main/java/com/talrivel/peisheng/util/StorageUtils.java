/*
 * Reports external-storage free space and folder sizes, and formats byte counts through FileUtil.
 * Each method is a stateless static call, so callers need no setup or call order.
 */
package com.talrivel.peisheng.util;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public class StorageUtils {
    public static String convertFileSize(long size) {
        return FileUtil.FormetFileSize(size);
    }

    /**
     * The free bytes of external storage.
     */
    public static long checkStorage() {
        // StatFs reads the file system that holds the external storage root, so the result is the
        // space available to the app there.
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return stat.getAvailableBytes();
    }

    /**
     * Any exception from FileUtil becomes 0, so a failed read and an empty folder look the same to
     * callers.
     */
    public static long getFolderSize(File file) {
        try {
            return FileUtil.getFolderSize(file);
        } catch (Exception e) {
            return 0;
        }
    }
}
