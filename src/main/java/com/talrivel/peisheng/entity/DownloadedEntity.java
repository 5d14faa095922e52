/*
 * Immutable record of one course with downloaded lessons: all six fields are final and set once by
 * the constructor, and the lessons are held in a LinkedList with a wildcard element type.
 */
package com.talrivel.peisheng.entity;

import java.util.LinkedList;

/**
 * A course with downloaded lessons: its picture, name, id, place in its package, and the lessons.
 */
public class DownloadedEntity {
    private final String imageUrl;
    private final String courseName;
    private final String courseId;
    private final int courseIndex;
    private final int num;
    /**
     * With LinkedList<?> callers must cast the elements they read; the object stores the list
     * passed in, so later changes to that list show here too.
     */
    private final LinkedList<?> list;

    public DownloadedEntity(String imageUrl, String courseName, String courseId, int courseIndex, int num, LinkedList<?> list) {
        this.imageUrl = imageUrl;
        this.courseName = courseName;
        this.courseId = courseId;
        this.courseIndex = courseIndex;
        this.num = num;
        this.list = list;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCourseId() {
        return courseId;
    }

    public int getCourseIndex() {
        return courseIndex;
    }
}
