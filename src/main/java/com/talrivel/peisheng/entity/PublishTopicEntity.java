package com.talrivel.peisheng.entity;

/**
 * The answer to agreeing to the play protocol.
 */
public class PublishTopicEntity extends BaseEntity<Object> {
}
