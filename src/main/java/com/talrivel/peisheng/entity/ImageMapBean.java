/*
 * Wraps a picture's addresses one level deep: callers go through getMobileUrlMap and then large or
 * small, and either step gives null if the answer left it out.
 */
package com.talrivel.peisheng.entity;

import java.io.Serializable;

/**
 * The sizes of one picture, as the backend sends them.
 */
public class ImageMapBean implements Serializable {
    private MobileUrlMapBean mobileUrlMap;

    public MobileUrlMapBean getMobileUrlMap() {
        return mobileUrlMap;
    }

    public static class MobileUrlMapBean implements Serializable {
        private String large;
        private String small;

        public String getLarge() {
            return large;
        }

        public String getSmall() {
            return small;
        }
    }
}
