package com.talrivel.peisheng.entity;

/**
 * From the course introduction to the course page: the course is bought, with its order and
 * teacher (what 1102).
 */
public class CourseFrgToAcMessage {
    public int what;
    public String orderNo;
    public int teacherId;
}
