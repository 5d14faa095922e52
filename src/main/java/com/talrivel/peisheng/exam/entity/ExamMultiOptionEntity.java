package com.talrivel.peisheng.exam.entity;

import com.talrivel.peisheng.entity.CourseExamEntity;

import java.util.List;

/**
 * The options of a multiple-choice question (msgFlag 103) or sub-question (107), with which are
 * checked; isFinish tells whether any is.
 */
public class ExamMultiOptionEntity {
    public int msgFlag;
    public List<CourseExamEntity.EntityBean.QuestionMapListBean.SubTrunksBean.OptionsBean> optionsBeanCList;
    public boolean isFinish;
    public int questionId;
    public int questionNum;
}
