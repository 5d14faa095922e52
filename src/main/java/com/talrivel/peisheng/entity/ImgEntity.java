/*
 * Lists the uploaded images as the inherited entity list, with one url per item.
 */
package com.talrivel.peisheng.entity;

import java.util.List;

/**
 * The addresses of uploaded images.
 */
public class ImgEntity extends BaseEntity<List<ImgEntity.EntityBean>> {
    public static class EntityBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
