/*
 * Models a lesson's quiz as a list of questions, each with its list of trunks. Each trunk has its
 * own type field as well as the question's. An option's click flag is the only field with a
 * setter, so the answer sheet's selections are kept on the option objects themselves. The
 * question, trunk and option classes are Serializable, but the outer EntityBean is not.
 */
package com.talrivel.peisheng.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A lesson's quiz. A question's type is 1 single choice, 2 multiple choice, 3 fill-in or 4
 * composite; a plain question keeps its options or blanks in its one trunk, a composite one has a
 * trunk per sub-question.
 */
public class CourseExamEntity extends BaseEntity<CourseExamEntity.EntityBean> {
    public static class EntityBean {
        private List<QuestionMapListBean> questionMapList;

        public List<QuestionMapListBean> getQuestionMapList() {
            return questionMapList;
        }

        public static class QuestionMapListBean implements Serializable {
            public static final int SINGLE = 1;
            public static final int MULTIPLE = 2;
            public static final int FILL_IN = 3;
            public static final int COMPOSITE = 4;
            private int id;
            private int type;
            private String content;
            private List<SubTrunksBean> subTrunks;

            public int getId() {
                return id;
            }

            public int getType() {
                return type;
            }

            public String getContent() {
                return content;
            }

            public List<SubTrunksBean> getSubTrunks() {
                return subTrunks;
            }

            public static class SubTrunksBean implements Serializable {
                private int type;
                private String content;
                private int fillCount;
                private List<OptionsBean> options;

                public int getType() {
                    return type;
                }

                public String getContent() {
                    return content;
                }

                public int getFillCount() {
                    return fillCount;
                }

                public List<OptionsBean> getOptions() {
                    return options;
                }

                public static class OptionsBean implements Serializable {
                    private String key;
                    private String content;
                    /**
                     * click starts false and changes only through setClick. Nothing here allows
                     * only one chosen option per trunk, so for a single-choice trunk the caller
                     * must clear the other options itself.
                     */
                    private boolean click;

                    public String getKey() {
                        return key;
                    }

                    public String getContent() {
                        return content;
                    }

                    public boolean isClick() {
                        return click;
                    }

                    public void setClick(boolean click) {
                        this.click = click;
                    }
                }
            }
        }
    }
}
