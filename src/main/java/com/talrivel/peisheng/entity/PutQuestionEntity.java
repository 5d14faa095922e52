package com.talrivel.peisheng.entity;

/**
 * A posted question: status 0 is to be paid, 1 is posted.
 */
public class PutQuestionEntity extends BaseEntity<PutQuestionEntity.EntityBean> {
    public static class EntityBean {
        private int id;
        private int status;

        public int getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }
    }
}
