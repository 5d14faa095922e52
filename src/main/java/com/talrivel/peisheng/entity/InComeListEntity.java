/*
 * Holds one page of income records as the inherited entity list; each item ties an order to its
 * buyer, its course and the income it brought.
 */
package com.talrivel.peisheng.entity;

import java.util.List;

/**
 * One page of a promoter's income: the orders the promotion brought.
 */
public class InComeListEntity extends BaseEntity<List<InComeListEntity.EntityBean>> {
    public static class EntityBean {
        private String orderNo;
        private String userName;
        private String courseName;
        /**
         * income and createTime stay strings, so summing or sorting them needs the caller to parse
         * them.
         */
        private String income;
        private String createTime;

        public String getOrderNo() {
            return orderNo;
        }

        public String getUserName() {
            return userName;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getIncome() {
            return income;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
