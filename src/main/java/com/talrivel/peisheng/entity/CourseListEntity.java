package com.talrivel.peisheng.entity;

import java.util.List;

/**
 * One page of courses of a subject, filtered and sorted.
 */
public class CourseListEntity {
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

    public static class EntityBean extends CourseBean {
    }
}
