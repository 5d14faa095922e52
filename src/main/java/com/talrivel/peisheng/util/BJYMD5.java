package com.talrivel.peisheng.util;

/**
 * The live vendor's sign: the MD5 of the text, in lower-case hex.
 */
public class BJYMD5 {
    public static String getMD5(String text) {
        return ParameterUtils.md5(text);
    }
}
