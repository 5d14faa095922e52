package com.talrivel.peisheng.entity;

/**
 * A class: its name, introduction, members, topics and whether the user joined it.
 */
public class ClassDetailsEntity {
    private boolean success;
    private String message;
    private ClassAllEntity.EntityBean entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public ClassAllEntity.EntityBean getEntity() {
        return entity;
    }
}
