package com.talrivel.peisheng.entity;

/**
 * The answer to joining a class.
 */
public class TopicCommentEntity {
    private boolean success;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
