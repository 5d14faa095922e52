package com.talrivel.peisheng.entity;

/**
 * The answer to agreeing to the play protocol.
 */
public class PublishTopicEntity {
    private boolean success;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
