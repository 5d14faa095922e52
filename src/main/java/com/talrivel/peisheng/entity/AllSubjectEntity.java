package com.talrivel.peisheng.entity;

import java.util.List;

/**
 * Every subject, whatever its vocation.
 */
public class AllSubjectEntity extends BaseEntity<List<VocationalEntity.EntityBean.ChildSubjectListBean>> {
}
