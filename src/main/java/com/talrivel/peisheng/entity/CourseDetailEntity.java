/*
 * Groups the three answers behind a course page as nested classes, and CourseDetailEntity itself
 * holds no state. DetailEntity carries the introduction and purchase state, DirectoryEntity the
 * tree of courses, chapters and lessons, and FeedBackEntity a page of comments. The directory
 * types are Serializable down to each lesson, so the whole tree can be serialized at once.
 * Chapters and lessons also implement the adapter library's MultiItemEntity, which lets
 * CourseDetailDirectoryAdapter show them directly, with chapters expandable into their lessons.
 */
package com.talrivel.peisheng.entity;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrivel.peisheng.adapter.CourseDetailDirectoryAdapter;

import java.io.Serializable;
import java.util.List;

/**
 * The three answers of a course page: its introduction, its directory and its comments.
 */
public class CourseDetailEntity {

    /**
     * The course introduction, with whether the user bought it and the order.
     */
    public static class DetailEntity extends BaseEntity<DetailEntity.EntityBean> {
        /**
         * Extends the shared CourseBean, so the introduction also carries the list fields such as
         * name, price, picture and teacher name, with the fields below added on top.
         */
        public static class EntityBean extends CourseBean {
            private String summary;
            private int teacherId;
            /**
             * The directory's EntityBean has its own isBuy field; each answer fills its own copy,
             * and nothing here links the two.
             */
            private boolean isBuy;
            private String orderNo;
            private String shareUrl;

            public String getSummary() {
                return summary;
            }

            public int getTeacherId() {
                return teacherId;
            }

            public boolean isBuy() {
                return isBuy;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public String getShareUrl() {
                return shareUrl;
            }
        }
    }

    /**
     * The directory: the courses of the course (one, or those of a package), each with its
     * chapters and their lessons.
     */
    public static class DirectoryEntity extends BaseEntity<DirectoryEntity.EntityBean> implements Serializable {
        /**
         * Every class from here down implements Serializable, as Java serialization of the tree
         * needs at each level; adding a field whose type is not serializable would make writing
         * the tree throw NotSerializableException whenever that field is non-null.
         */
        public static class EntityBean implements Serializable {
            private boolean isBuy;
            private List<CourseListBean> courseList;

            public boolean isBuy() {
                return isBuy;
            }

            public List<CourseListBean> getCourseList() {
                return courseList;
            }

            /**
             * One entry of courseList. Its own id is separate from the id its course inherits from
             * CourseBean, so the two must not be swapped.
             */
            public static class CourseListBean implements Serializable {
                private int id;
                private CourseBean course;

                public int getId() {
                    return id;
                }

                public CourseBean getCourse() {
                    return course;
                }

                /**
                 * Inside CourseListBean this nested CourseBean hides the top-level one, which is
                 * why the superclass is written with its full package name; it adds the chapter
                 * list of that course.
                 */
                public static class CourseBean extends com.talrivel.peisheng.entity.CourseBean {
                    private List<CatalogListBean> catalogList;

                    public List<CatalogListBean> getCatalogList() {
                        return catalogList;
                    }

                    /**
                     * A lesson's study record: finish is 2 once it was watched to the end.
                     */
                    public static class CoursePlayRecordBean implements Serializable {
                        private int finish;

                        public int getFinish() {
                            return finish;
                        }
                    }

                    /**
                     * A chapter; it can be a lesson itself, or hold lessons.
                     */
                    public static class CatalogListBean extends AbstractExpandableItem<CatalogListBean.SubCatalogListBean> implements MultiItemEntity, Serializable {
                        /**
                         * These first fields match SubCatalogListBean's, so a chapter that is
                         * itself a lesson can be played from the same kind of data as a lesson.
                         */
                        private int id;
                        private String catalogName;
                        private int materialId;
                        private String materialTypeKey;
                        private int audition;
                        private String questionIds;
                        /**
                         * Like the other object fields, coursePlayRecord stays null unless the
                         * answer fills it, so reading finish needs a null check first.
                         */
                        private CoursePlayRecordBean coursePlayRecord;
                        /**
                         * subCatalogList is the list from the answer, but AbstractExpandableItem
                         * keeps its own list of sub items, and that list is what the adapter
                         * expands; lessons therefore only appear under a chapter once they are
                         * also added there.
                         */
                        private List<SubCatalogListBean> subCatalogList;
                        /**
                         * play and catalogIndex are the only fields with setters, so app code can
                         * mark an entry and record its position after the tree is built; they
                         * start as false and 0.
                         */
                        private boolean play;
                        private int catalogIndex;

                        public int getId() {
                            return id;
                        }

                        public String getCatalogName() {
                            return catalogName;
                        }

                        public int getMaterialId() {
                            return materialId;
                        }

                        public String getMaterialTypeKey() {
                            return materialTypeKey;
                        }

                        public int getAudition() {
                            return audition;
                        }

                        public String getQuestionIds() {
                            return questionIds;
                        }

                        public CoursePlayRecordBean getCoursePlayRecord() {
                            return coursePlayRecord;
                        }

                        public List<SubCatalogListBean> getSubCatalogList() {
                            return subCatalogList;
                        }

                        public boolean isPlay() {
                            return play;
                        }

                        public void setPlay(boolean play) {
                            this.play = play;
                        }

                        public int getCatalogIndex() {
                            return catalogIndex;
                        }

                        public void setCatalogIndex(int catalogIndex) {
                            this.catalogIndex = catalogIndex;
                        }

                        /**
                         * Level 0 puts chapters at the top of the adapter's expandable list;
                         * lessons implement only MultiItemEntity, not an expandable type, so they
                         * stay leaves under their chapter.
                         */
                        @Override
                        public int getLevel() {
                            return 0;
                        }

                        /**
                         * The multi-item adapter picks a layout by this type, TYPE_CHAPTER here
                         * and TYPE_PROGRAM for lessons, so the two constants must stay distinct.
                         */
                        @Override
                        public int getItemType() {
                            return CourseDetailDirectoryAdapter.TYPE_CHAPTER;
                        }

                        /**
                         * A lesson of a chapter.
                         */
                        public static class SubCatalogListBean implements MultiItemEntity, Serializable {
                            private int id;
                            private String catalogName;
                            private int materialId;
                            private String materialTypeKey;
                            private int audition;
                            private String questionIds;
                            private CoursePlayRecordBean coursePlayRecord;
                            private boolean play;
                            private int catalogIndex;
                            /**
                             * parentCatalogIndex and parentName have setters, so app code can note
                             * which chapter a lesson sits under without the lesson holding a
                             * reference to that chapter.
                             */
                            private int parentCatalogIndex;
                            private String parentName;

                            public int getId() {
                                return id;
                            }

                            public String getCatalogName() {
                                return catalogName;
                            }

                            public int getMaterialId() {
                                return materialId;
                            }

                            public String getMaterialTypeKey() {
                                return materialTypeKey;
                            }

                            public int getAudition() {
                                return audition;
                            }

                            public String getQuestionIds() {
                                return questionIds;
                            }

                            public CoursePlayRecordBean getCoursePlayRecord() {
                                return coursePlayRecord;
                            }

                            public boolean isPlay() {
                                return play;
                            }

                            public void setPlay(boolean play) {
                                this.play = play;
                            }

                            public int getCatalogIndex() {
                                return catalogIndex;
                            }

                            public void setCatalogIndex(int catalogIndex) {
                                this.catalogIndex = catalogIndex;
                            }

                            public int getParentCatalogIndex() {
                                return parentCatalogIndex;
                            }

                            public void setParentCatalogIndex(int parentCatalogIndex) {
                                this.parentCatalogIndex = parentCatalogIndex;
                            }

                            public String getParentName() {
                                return parentName;
                            }

                            public void setParentName(String parentName) {
                                this.parentName = parentName;
                            }

                            @Override
                            public int getItemType() {
                                return CourseDetailDirectoryAdapter.TYPE_PROGRAM;
                            }
                        }
                    }

                }
            }
        }
    }

    /**
     * One page of comments on the course.
     */
    public static class FeedBackEntity extends BaseEntity<FeedBackEntity.EntityBean> {
        /**
         * Unlike the directory classes, the comment classes do not implement Serializable, so Java
         * serialization cannot write them as they stand.
         */
        public static class EntityBean {
            private List<CommentMapListBean> commentMapList;

            public List<CommentMapListBean> getCommentMapList() {
                return commentMapList;
            }

            /**
             * One comment. stars is a plain int whose range is not checked here, and createTime
             * stays the backend's string.
             */
            public static class CommentMapListBean {
                private UserBean user;
                private String createTime;
                private String comment;
                private int stars;

                public UserBean getUser() {
                    return user;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public String getComment() {
                    return comment;
                }

                public int getStars() {
                    return stars;
                }

                public static class UserBean {
                    private String avatar;
                    private String nickname;

                    public String getAvatar() {
                        return avatar;
                    }

                    public String getNickname() {
                        return nickname;
                    }
                }
            }
        }
    }
}
