/*
 * Holds the server base URLs, image host, key string and cache and download paths as mutable
 * static strings.
 */
package com.talrivel.peisheng.constant;

import java.io.File;

public class Address {
    public static String AUTHORIZATION_CODE = "YOUR_AUTHORIZATION_CODE";
    public static String APK_DIR = File.separator + "/edu268update.apk";
    public static String HOST = "http://api.edu-app.example/";
    public static String EXAMHOST = "http://api.edu-app.example/";
    public static String SNSHOST = "http://api.edu-app.example/";
    public static String IMAGE = "http://image.edu-app.example";
    /**
     * The live vendor's open API, which hands out playback tokens.
     */
    public static String PLAYBACK_HOST = "https://your-partner-id.at.baijiayun.com/";

    /**
     * Computed once at class load from IMAGE, so assigning IMAGE later leaves IMGHOST unchanged.
     */
    public static String IMGHOST = IMAGE + "/";

    //加密密钥
    public static String privateKey = "YOUR_PRIVATE_KEY";
    //图片缓存
    public static String PICCACHE = "/268pic/image";
}
