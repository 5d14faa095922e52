package com.talrivel.peisheng.entity;

/**
 * The app's newest version on the server: its name, what it changes and where its APK is.
 */
public class VersionCheckEntity extends BaseEntity<VersionCheckEntity.EntityBean> {
    public static class EntityBean {
        private String anVersion;
        private String anDepict;
        private String anUrl;

        public String getAnVersion() {
            return anVersion;
        }

        public String getAnDepict() {
            return anDepict;
        }

        public String getAnUrl() {
            return anUrl;
        }
    }
}
