/*
 * Holds one page of class topics as the list in the inherited entity field. Each topic has only
 * getters, so app code reads the values the answer carried and cannot change them.
 */
package com.talrivel.peisheng.entity;

import java.util.List;

/**
 * One page of topics.
 */
public class ClassTopicListEntity extends BaseEntity<List<ClassTopicListEntity.EntityBean>> {
    /**
     * One topic. createTime stays the backend's string and is not parsed here, while commentNum
     * and likeNum are counts that stay 0 unless the answer fills them.
     */
    public static class EntityBean {
        private int id;
        private String title;
        private String content;
        private String userName;
        private String className;
        private String createTime;
        private int commentNum;
        private int likeNum;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getUserName() {
            return userName;
        }

        public String getClassName() {
            return className;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getCommentNum() {
            return commentNum;
        }

        public int getLikeNum() {
            return likeNum;
        }
    }
}
