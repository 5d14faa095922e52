/*
 * Many plain calls share this one EntityBean, and each of its fields belongs to only some of those
 * calls; any field an answer does not fill stays null, 0 or false.
 */
package com.talrivel.peisheng.entity;

import java.io.Serializable;

/**
 * The backend's plain answer: success, a message, and the few values some calls return.
 */
public class PublicEntity extends BaseEntity<PublicEntity.EntityBean> implements Serializable {
    public static class EntityBean implements Serializable {
        private String subjectIds;
        /**
         * incomeSumPrice and subjectIds are single strings, so callers parse them as they need.
         */
        private String incomeSumPrice;
        private int orderNum;
        private int cycleNum;
        private int days;
        private boolean availabled;

        public String getSubjectIds() {
            return subjectIds;
        }

        public String getIncomeSumPrice() {
            return incomeSumPrice;
        }

        public int getOrderNum() {
            return orderNum;
        }

        public int getCycleNum() {
            return cycleNum;
        }

        public int getDays() {
            return days;
        }

        public boolean isAvailabled() {
            return availabled;
        }
    }
}
