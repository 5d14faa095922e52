package com.talrivel.peisheng.entity;

import java.util.List;

/**
 * The user's check-ins: the dates, the total and the run up to today.
 */
public class CheckInEntity extends BaseEntity<CheckInEntity.EntityBean> {
    public static class EntityBean {
        private List<String> dates;
        private int checkInDays;
        private int continuousDays;
        private boolean todayChecked;

        public List<String> getDates() {
            return dates;
        }

        public int getCheckInDays() {
            return checkInDays;
        }

        public int getContinuousDays() {
            return continuousDays;
        }

        public boolean isTodayChecked() {
            return todayChecked;
        }
    }

    /**
     * The answer to a check-in.
     */
    public static class SaveCheckInEntity extends BaseEntity<EntityBean> {
    }
}
