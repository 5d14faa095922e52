package com.talrivel.peisheng.entity;

/**
 * Whether the user is a member.
 */
public class UserMemberEntity extends BaseEntity<Object> {
}
