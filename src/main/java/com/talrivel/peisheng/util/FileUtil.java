/*
 * Recursive file helpers: deletion walks a tree depth first, sizing sums file lengths below a
 * folder, and formatting scales a byte count; each walk treats a null listing as empty.
 */
package com.talrivel.peisheng.util;

import java.io.File;
import java.math.BigDecimal;

public class FileUtil {
    /**
     * Deletes what the folder holds, and with deleteThisPath the folder too.
     */
    public static void deleteFolderFile(String path, boolean deleteThisPath) {
        File file = new File(path);
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFolderFile(child.getAbsolutePath(), true);
                }
            }
        }
        // A plain file is always removed; the flag only decides whether the top-level folder
        // survives, since every child is passed true.
        if (deleteThisPath || !file.isDirectory()) {
            file.delete();
        }
    }

    public static long getFolderSize(File file) throws Exception {
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += child.isDirectory() ? getFolderSize(child) : child.length();
            }
        }
        return size;
    }

    /**
     * A byte count as text: B, KB, MB or GB with two decimals.
     */
    public static String FormetFileSize(long size) {
        String[] units = {"B", "KB", "MB", "GB"};
        double value = size;
        int unit = 0;
        // 1536 gives 1.5 and unit 1, so "1.50KB"; 500 stays "500B" at scale zero, and sizes past
        // GB stay in GB.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return new BigDecimal(value).setScale(unit == 0 ? 0 : 2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[unit];
    }
}
