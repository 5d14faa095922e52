package com.talrivel.peisheng.entity;

/**
 * The lesson the audio service moved to (what 118).
 */
public class CourseMediaMessage {
    public int what;
    public String courseName;
    public int catalogId;
}
