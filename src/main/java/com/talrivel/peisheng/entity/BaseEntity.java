package com.talrivel.peisheng.entity;

import java.io.Serializable;

/**
 * What every backend answer carries: whether it succeeded, its message and its content.
 */
public class BaseEntity<T> implements Serializable {
    private boolean success;
    private String message;
    private T entity;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getEntity() {
        return entity;
    }
}
