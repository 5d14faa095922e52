/*
 * Holds a two-level tree: vocations, each with its child subjects. Both levels implement
 * Serializable. CLClassificationFragment relies on this when it puts the whole vocation list into
 * a Bundle with putSerializable.
 */
package com.talrivel.peisheng.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The vocations, each with its subjects.
 */
public class VocationalEntity extends BaseEntity<List<VocationalEntity.EntityBean>> {
    /**
     * Must stay Serializable, or putting the vocation list into a Bundle fails at runtime.
     */
    public static class EntityBean implements Serializable {
        private int id;
        private String subjectName;
        /**
         * May be null. CLClassificationFragment hands it straight to the subject adapter when a
         * vocation is tapped.
         */
        private List<ChildSubjectListBean> childSubjectList;

        public int getId() {
            return id;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }

        public List<ChildSubjectListBean> getChildSubjectList() {
            return childSubjectList;
        }

        public void setChildSubjectList(List<ChildSubjectListBean> childSubjectList) {
            this.childSubjectList = childSubjectList;
        }

        /**
         * Also serves as the element type of AllSubjectEntity's payload, since showAllData feeds
         * that payload into the same subject adapter.
         */
        public static class ChildSubjectListBean implements Serializable {
            private int id;
            private String subjectName;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getSubjectName() {
                return subjectName;
            }

            public void setSubjectName(String subjectName) {
                this.subjectName = subjectName;
            }
        }
    }
}
