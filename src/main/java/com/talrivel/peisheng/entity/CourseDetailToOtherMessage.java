package com.talrivel.peisheng.entity;

import java.io.Serializable;

/**
 * Sticky news from the course introduction to the other screens: what to share, and the order
 * (what 120).
 */
public class CourseDetailToOtherMessage implements Serializable {
    public int what;
    public String shareUrl;
    public String courseName;
    public String courseDes;
    public String courseImageUrl;
    public String orderNo;
}
