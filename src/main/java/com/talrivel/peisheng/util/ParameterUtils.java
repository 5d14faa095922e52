/*
 * Signing depends on call order: resetParams starts a fresh map holding only the time stamp,
 * putParams adds each field, and getSign hashes the map, whose time stamp must then be sent with
 * the request. The map is one static field shared by every caller, so each reset, put and sign
 * sequence has to finish before the next begins.
 */
package com.talrivel.peisheng.util;

import com.talrivel.peisheng.constant.Address;

import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

/**
 * Builds the sorted parameter map of one request and signs it: MD5 over "key=value&" for each
 * non-null entry in key order, followed by "privateKey=" + Address.privateKey.
 */
public class ParameterUtils {
    private static TreeMap<String, String> paramsMap = new TreeMap<>();

    public static void resetParams() {
        paramsMap = new TreeMap<>();
        paramsMap.put(Constant.TIME_STAMP, String.valueOf(System.currentTimeMillis()));
    }

    public static void noParams() {
        resetParams();
    }

    public static void putParams(String key, String value) {
        paramsMap.put(key, value);
    }

    public static TreeMap<String, String> getParamsMap() {
        return paramsMap;
    }

    public static String getSign(TreeMap<String, String> map) {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (entry.getValue() != null) {
                // A null value is skipped entirely, so a field left null does not change the sign.
                builder.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
            }
        }
        builder.append("privateKey=").append(Address.privateKey);
        return md5(builder.toString());
    }

    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff stops a negative byte from printing as ffffffxx; each byte
                // gives two lowercase hex digits, 32 in all.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
