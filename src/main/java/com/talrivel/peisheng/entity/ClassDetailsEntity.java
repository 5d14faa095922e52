package com.talrivel.peisheng.entity;

/**
 * A class: its name, introduction, members, topics and whether the user joined it.
 */
public class ClassDetailsEntity extends BaseEntity<ClassAllEntity.EntityBean> {
}
