/*
 * Holds one page of promoters as the payload of a BaseEntity answer. Each promoter carries a
 * nickname, mobile and creation time.
 */
package com.talrivel.peisheng.entity;

import java.util.List;

/**
 * One page of the promoters below an agent, with their count.
 */
public class SubordinatePromoterEntity extends BaseEntity<SubordinatePromoterEntity.EntityBean> {
    public static class EntityBean {
        /**
         * A primitive int, so it reads as zero when the answer leaves it out.
         */
        private int totalCount;
        private List<AgentUserListBean> agentUserList;

        public int getTotalCount() {
            return totalCount;
        }

        /**
         * Null when the answer has no list, since no default is set.
         */
        public List<AgentUserListBean> getAgentUserList() {
            return agentUserList;
        }

        public static class AgentUserListBean {
            private String nickName;
            private String mobile;
            private String createTime;

            public String getNickName() {
                return nickName;
            }

            public String getMobile() {
                return mobile;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
