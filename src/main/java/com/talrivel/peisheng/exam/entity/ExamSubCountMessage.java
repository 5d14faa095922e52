package com.talrivel.peisheng.exam.entity;

/**
 * How many sub-questions a composite question has (msgFlag 110), sent before their answers.
 */
public class ExamSubCountMessage {
    public int msgFlag;
    public int subSize;
    public int questionId;
}
