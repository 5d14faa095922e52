package com.talrivel.peisheng.entity;

/**
 * A redeemed course code, with the courses of its package.
 */
public class ActivationEntity {
    public static class EntityBean {
        public static class PackageCourseMapListBean {
        }
    }
}
