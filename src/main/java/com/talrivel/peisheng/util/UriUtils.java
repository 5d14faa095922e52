package com.talrivel.peisheng.util;

import android.net.Uri;

import com.talrivel.peisheng.constant.Address;

public class UriUtils {
    /**
     * The Uri of a picture: an online picture's relative path goes under Address.IMGHOST, a full
     * address or a local path stays as it is.
     */
    public static Uri getUri(String type, String path) {
        if (path == null) {
            return null;
        }
        if (Constant.ONLINEPIC.equals(type) && !path.startsWith("http")) {
            return Uri.parse(Address.IMGHOST + (path.startsWith("/") ? path.substring(1) : path));
        }
        return path.startsWith("/") ? Uri.fromFile(new java.io.File(path)) : Uri.parse(path);
    }
}
