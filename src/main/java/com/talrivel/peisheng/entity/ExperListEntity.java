package com.talrivel.peisheng.entity;

import java.util.List;

/**
 * One page of the experts who answer questions.
 */
public class ExperListEntity {
    private boolean success;
    private String message;
    private List<ExpertDetailsEntity.EntityBean> entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<ExpertDetailsEntity.EntityBean> getEntity() {
        return entity;
    }
}
