/*
 * Pairs the banner answer and the recommended-course answer in one immutable object so the page
 * can be filled from both at once. BannerEntity does not extend BaseEntity and declares its own
 * success flag and entity list. RecommendCourseEntity extends BaseEntity and wraps its courses in
 * courseMapList, whose items reuse CourseBean.
 */
package com.talrivel.peisheng.entity;

import java.util.List;

/**
 * The recommend page: the banner and the recommended courses, two answers zipped into one.
 */
public class RecommendEntity {
    private final BannerEntity bannerEntity;
    private final RecommendCourseEntity recommendCourseEntity;

    /**
     * Stores both answers as given and checks neither, so callers test isSuccess on each before
     * reading its entity.
     */
    public RecommendEntity(BannerEntity bannerEntity, RecommendCourseEntity recommendCourseEntity) {
        this.bannerEntity = bannerEntity;
        this.recommendCourseEntity = recommendCourseEntity;
    }

    public BannerEntity getBannerEntity() {
        return bannerEntity;
    }

    public RecommendCourseEntity getRecommendCourseEntity() {
        return recommendCourseEntity;
    }

    public static class BannerEntity {
        private boolean success;
        private String message;
        private List<EntityBean> entity;

        public boolean isSuccess() {
            return success;
        }

        public List<EntityBean> getEntity() {
            return entity;
        }

        /**
         * A banner item points at a course through courseId and courseTypeKey, the same kind of
         * key that CourseBean carries.
         */
        public static class EntityBean {
            private String imageUrl;
            private String title;
            private int courseId;
            private String courseTypeKey;

            public String getImageUrl() {
                return imageUrl;
            }

            public String getTitle() {
                return title;
            }

            public int getCourseId() {
                return courseId;
            }

            public String getCourseTypeKey() {
                return courseTypeKey;
            }
        }
    }

    public static class RecommendCourseEntity extends BaseEntity<RecommendCourseEntity.EntityBean> {
        public static class EntityBean {
            private List<CourseMapListBean> courseMapList;

            public List<CourseMapListBean> getCourseMapList() {
                return courseMapList;
            }

            public static class CourseMapListBean extends CourseBean {
            }
        }
    }
}
