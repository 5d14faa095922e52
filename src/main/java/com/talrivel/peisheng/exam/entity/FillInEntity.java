package com.talrivel.peisheng.exam.entity;

/**
 * What the user wrote in one blank.
 */
public class FillInEntity {
    private final String questionContent;

    public FillInEntity(String questionContent) {
        this.questionContent = questionContent;
    }

    public String getQuestionContent() {
        return questionContent;
    }
}
