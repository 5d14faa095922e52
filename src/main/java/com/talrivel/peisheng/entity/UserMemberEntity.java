package com.talrivel.peisheng.entity;

/**
 * Whether the user is a member.
 */
public class UserMemberEntity {
    private boolean success;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
