package com.talrivel.peisheng.entity;

/**
 * Sticky news from the course page to its directory tab: the directory and the course (what 21).
 */
public class DirectoryMessage {
    public int what;
    public String courseType;
    public String teacherName;
    public int courseId;
    public CourseDetailEntity.DirectoryEntity directoryEntity;
}
