package com.talrivel.peisheng.util;

/**
 * The header that tells DuipiBaseUrlInterceptor which host a request goes to, and its values.
 */
public class HttpConfig {
    public static final String HEADER_KEY = "baseUrlKey";
    public static final String ONLINESCHOOL = "onlineSchool";
    public static final String EXAM = "exam";
    public static final String SOCIAL = "social";
    public static final String IMG = "img";
}
