/*
 * Describes one expert in the inherited entity field; ExperListEntity reuses the same EntityBean
 * for a page of experts, so a field added here appears in both.
 */
package com.talrivel.peisheng.entity;

/**
 * An expert: name, title, picture, introduction, the price of a question and answers given.
 */
public class ExpertDetailsEntity extends BaseEntity<ExpertDetailsEntity.EntityBean> {
    public static class EntityBean {
        private int id;
        private String name;
        private String title;
        private String avatar;
        private String intro;
        /**
         * questionPrice is kept as the backend's string, so a price check or sum needs parsing
         * first, while answerNum is an int count.
         */
        private String questionPrice;
        private int answerNum;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getTitle() {
            return title;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getIntro() {
            return intro;
        }

        public String getQuestionPrice() {
            return questionPrice;
        }

        public int getAnswerNum() {
            return answerNum;
        }
    }
}
