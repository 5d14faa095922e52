package com.talrivel.peisheng.entity;

import java.util.List;

/**
 * One page of the experts who answer questions.
 */
public class ExperListEntity extends BaseEntity<List<ExpertDetailsEntity.EntityBean>> {
}
