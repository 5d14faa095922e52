package com.talrivel.peisheng.exam.entity;

/**
 * The user's exam statistics: questions done, accuracy, papers, average score, rank, and the share
 * of users ranked below.
 */
public class ExamMainEntity {
    private boolean success;
    private String message;
    private EntityBean entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {
        private int totalCount;
        private String accuracy;
        private int examCount;
        private String avgScore;
        private int rank;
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
