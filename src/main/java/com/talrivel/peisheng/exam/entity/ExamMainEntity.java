/*
 * Holds the exam statistics as a BaseEntity payload. Counts and rank are ints; accuracy, average
 * score and rank percent are strings meant to be shown as they are.
 */
package com.talrivel.peisheng.exam.entity;

import com.talrivel.peisheng.entity.BaseEntity;

/**
 * The user's exam statistics: questions done, accuracy, papers, average score, rank, and the share
 * of users ranked below.
 */
public class ExamMainEntity extends BaseEntity<ExamMainEntity.EntityBean> {
    public static class EntityBean {
        /**
         * Zero when absent, like the other int fields.
         */
        private int totalCount;
        private String accuracy;
        private int examCount;
        private String avgScore;
        private int rank;
        /**
         * Text, not a number, so it is not parsed anywhere in this class.
         */
        private String rankPercent;

        public int getTotalCount() {
            return totalCount;
        }

        public String getAccuracy() {
            return accuracy;
        }

        public int getExamCount() {
            return examCount;
        }

        public String getAvgScore() {
            return avgScore;
        }

        public int getRank() {
            return rank;
        }

        public String getRankPercent() {
            return rankPercent;
        }
    }
}
