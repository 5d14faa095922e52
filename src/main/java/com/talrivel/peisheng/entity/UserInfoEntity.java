/*
 * Holds the user payload of a BaseEntity answer. Identity, profile and contact fields are all read
 * through getters. The session id appears beside the profile in the same bean, so one type serves
 * both the login and the user-info answers.
 */
package com.talrivel.peisheng.entity;

/**
 * A user as login and the user-info call return it, with the session id of a login.
 */
public class UserInfoEntity extends BaseEntity<UserInfoEntity.EntityBean> {
    public static class EntityBean {
        private int id;
        /**
         * The session id; per the class comment it is filled for a login answer.
         */
        private String sid;
        private String userName;
        private String nickName;
        private String realName;
        private String headUrl;
        private String signature;
        private String mobile;
        private String email;
        /**
         * Its codes are not interpreted anywhere in this class.
         */
        private int status;
        /**
         * Primitive, so a missing value reads as false.
         */
        private boolean promoter;
        /**
         * Primitive, so a missing value reads as zero.
         */
        private int agentId;

        public int getId() {
            return id;
        }

        public String getSid() {
            return sid;
        }

        public String getUserName() {
            return userName;
        }

        public String getNickName() {
            return nickName;
        }

        public String getRealName() {
            return realName;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public String getSignature() {
            return signature;
        }

        public String getMobile() {
            return mobile;
        }

        public String getEmail() {
            return email;
        }

        public int getStatus() {
            return status;
        }

        public boolean isPromoter() {
            return promoter;
        }

        public int getAgentId() {
            return agentId;
        }
    }
}
