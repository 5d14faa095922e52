package com.talrivel.peisheng.exam.entity;

/**
 * The chosen key of a single-choice sub-question (msgFlag 106).
 */
public class ExamSubOptionMessage {
    public int msgFlag;
    public int questionId;
    public String questionContent;
    public int questionNum;
}
