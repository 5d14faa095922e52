/*
 * One EntityBean serves two answers: a lesson's play information, split over playUrl, material and
 * articleContext by materialTypeKey, and the STS answer, whose credentials sit in a nested
 * EntityBean under securityTokenInfo. Both use the same class, so any field an answer does not
 * fill stays null, or 0 for the ints.
 */
package com.talrivel.peisheng.entity;

/**
 * How to play a lesson: its type and play code, the live room of a live lesson, the article of
 * an article lesson; or, for the STS call, the credentials in securityTokenInfo.
 */
public class PlayInfoEntity extends BaseEntity<PlayInfoEntity.EntityBean> {
    public static class EntityBean {
        private int id;
        private String catalogName;
        private String materialTypeKey;
        private String playUrl;
        private int playState;
        private String createTime;
        private int studyNum;
        private String articleContext;
        private MaterialBean material;
        /**
         * securityTokenInfo has the same EntityBean type, so the credentials are read as
         * getEntity().getSecurityTokenInfo() followed by getAccessKeyId(), getAccessKeySecret()
         * and getSecurityToken().
         */
        private EntityBean securityTokenInfo;
        private String accessKeyId;
        private String accessKeySecret;
        private String securityToken;

        public int getId() {
            return id;
        }

        public String getCatalogName() {
            return catalogName;
        }

        public String getMaterialTypeKey() {
            return materialTypeKey;
        }

        public String getPlayUrl() {
            return playUrl;
        }

        public int getPlayState() {
            return playState;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getStudyNum() {
            return studyNum;
        }

        public String getArticleContext() {
            return articleContext;
        }

        public MaterialBean getMaterial() {
            return material;
        }

        public EntityBean getSecurityTokenInfo() {
            return securityTokenInfo;
        }

        public String getAccessKeyId() {
            return accessKeyId;
        }

        public String getAccessKeySecret() {
            return accessKeySecret;
        }

        public String getSecurityToken() {
            return securityToken;
        }

        /**
         * The live room's details: the two codes and roomId, all kept as strings.
         */
        public static class MaterialBean {
            private String studentCode;
            private String playbackCode;
            private String roomId;

            public String getStudentCode() {
                return studentCode;
            }

            public String getPlaybackCode() {
                return playbackCode;
            }

            public String getRoomId() {
                return roomId;
            }
        }
    }
}
