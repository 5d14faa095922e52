package com.talrivel.peisheng.entity;

/**
 * A lesson chosen in the directory, for the course page to play (flag 24).
 */
public class CourseMessage {
    public int flag;
    public int id;
    public String courseName;
    public int courseIndex;
    public int parentIndex;
    public int subIndex;
    public boolean isCatalog;
}
