package com.talrivel.peisheng.cacheprovider;

/**
 * Keys of cached answers.
 */
public class DynamicKeyCons {
    public static final String BANER = "banner";
}
