package com.talrivel.peisheng.exam.entity;

/**
 * Progress of the APK download: bytes read of the total.
 */
public class FileApkEntity {
    private final long total;
    private final long bytesReaded;

    public FileApkEntity(long total, long bytesReaded) {
        this.total = total;
        this.bytesReaded = bytesReaded;
    }

    public long getTotal() {
        return total;
    }

    public long getBytesReaded() {
        return bytesReaded;
    }
}
