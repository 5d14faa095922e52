package com.talrivel.peisheng.entity;

import java.util.List;

/**
 * One page of courses of a subject, filtered and sorted.
 */
public class CourseListEntity extends BaseEntity<List<CourseListEntity.EntityBean>> {
    public static class EntityBean extends CourseBean {
    }
}
