package com.talrivel.peisheng.entity;

import java.util.List;

/**
 * The addresses of uploaded images.
 */
public class ImgEntity {
    private boolean success;
    private String message;
    private List<EntityBean> entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<EntityBean> getEntity() {
        return entity;
    }

    public static class EntityBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
