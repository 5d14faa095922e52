package com.talrivel.peisheng.entity;

import java.util.List;

/**
 * One page of the courses the user bought, each with its order.
 */
public class MyCourseEntity extends BaseEntity<List<MyCourseEntity.EntityBean>> {
    public static class EntityBean {
        private String orderNo;
        private CourseBean course;

        public String getOrderNo() {
            return orderNo;
        }

        public CourseBean getCourse() {
            return course;
        }
    }
}
