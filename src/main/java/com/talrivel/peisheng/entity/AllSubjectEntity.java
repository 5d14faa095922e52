package com.talrivel.peisheng.entity;

import java.util.List;

/**
 * Every subject, whatever its vocation.
 */
public class AllSubjectEntity {
    private boolean success;
    private String message;
    private List<VocationalEntity.EntityBean.ChildSubjectListBean> entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<VocationalEntity.EntityBean.ChildSubjectListBean> getEntity() {
        return entity;
    }
}
