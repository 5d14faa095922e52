/*
 * Serializable base for course items: CourseListEntity, the recommend list, the course
 * introduction and the directory's course extend it, and MyCourseEntity holds it, so a field added
 * here reaches all of them.
 */
package com.talrivel.peisheng.entity;

import java.io.Serializable;

/**
 * A course as the lists show it.
 */
public class CourseBean implements Serializable {
    private int id;
    private String courseName;
    private String courseTypeKey;
    private ImageMapBean imageMap;
    /**
     * price is a string kept as sent, not a number.
     */
    private String price;
    private int studyNum;
    private String teacherName;
    private String createTime;

    public int getId() {
        return id;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCourseTypeKey() {
        return courseTypeKey;
    }

    public ImageMapBean getImageMap() {
        return imageMap;
    }

    public String getPrice() {
        return price;
    }

    public int getStudyNum() {
        return studyNum;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getCreateTime() {
        return createTime;
    }
}
