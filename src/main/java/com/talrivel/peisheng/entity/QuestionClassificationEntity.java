/*
 * Holds a single classification as the inherited entity, with its id and typeName, not a list.
 */
package com.talrivel.peisheng.entity;

/**
 * The classification an expert's questions go under.
 */
public class QuestionClassificationEntity extends BaseEntity<QuestionClassificationEntity.EntityBean> {
    public static class EntityBean {
        private int id;
        private String typeName;

        public int getId() {
            return id;
        }

        public String getTypeName() {
            return typeName;
        }
    }
}
