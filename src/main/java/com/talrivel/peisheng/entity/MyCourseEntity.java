package com.talrivel.peisheng.entity;

import java.util.List;

/**
 * One page of the courses the user bought, each with its order.
 */
public class MyCourseEntity {
    private boolean success;
    private String message;
    private List<EntityBean> entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<EntityBean> getEntity() {
        return entity;
    }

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
