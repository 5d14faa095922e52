package com.talrivel.peisheng.entity;

/**
 * The answer to joining a class.
 */
public class TopicCommentEntity extends BaseEntity<Object> {
}
