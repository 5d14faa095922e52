package com.talrivel.peisheng.exam.entity;

import java.util.List;

/**
 * The blanks of a fill-in question (msgFlag 104) or sub-question (108).
 */
public class ExamFillInMessage {
    public int msgFlag;
    public List<FillInEntity> fillInEntityList;
    public int questionId;
    public int questionNum;
    public ExamCardEntity examCardEntity;
}
