package com.talrivel.peisheng.exam.entity;

/**
 * A single-choice answer (msgFlag 102): the question's page index, its id and the chosen key.
 */
public class ExamAnswerEntity {
    public int msgFlag;
    public int index;
    public int questionId;
    public Answers answers;

    public static class Answers {
        public String answer;
    }
}
