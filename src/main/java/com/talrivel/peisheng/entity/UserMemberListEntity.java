/*
 * The payload is the list of plans itself, not a bean wrapping a list. Each plan has an id, name,
 * price and length in days.
 */
package com.talrivel.peisheng.entity;

import java.util.List;

/**
 * The member plans on sale.
 */
public class UserMemberListEntity extends BaseEntity<List<UserMemberListEntity.EntityBean>> {
    public static class EntityBean {
        private int id;
        private String memberName;
        private String price;
        private int days;
        /**
         * The only field with a setter, so a screen can mark a plan as chosen on the bean. It is
         * false until set.
         */
        private boolean check;

        public int getId() {
            return id;
        }

        public String getMemberName() {
            return memberName;
        }

        public String getPrice() {
            return price;
        }

        public int getDays() {
            return days;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
