/*
 * Describes one page of classes from the backend, held as the list in the inherited entity field;
 * ClassDetailsEntity reuses the same EntityBean for a single class, so a field added here shows in
 * both.
 */
package com.talrivel.peisheng.entity;

import java.util.List;

/**
 * One page of classes, with whether the user joined each.
 */
public class ClassAllEntity extends BaseEntity<List<ClassAllEntity.EntityBean>> {
    /**
     * One class: joined is the current user's membership, and imageMap holds its picture's sizes.
     */
    public static class EntityBean {
        private int id;
        private String className;
        private String summary;
        private int memberNum;
        private boolean joined;
        private ImageMapBean imageMap;

        public int getId() {
            return id;
        }

        public String getClassName() {
            return className;
        }

        public String getSummary() {
            return summary;
        }

        public int getMemberNum() {
            return memberNum;
        }

        public boolean isJoined() {
            return joined;
        }

        public ImageMapBean getImageMap() {
            return imageMap;
        }
    }
}
