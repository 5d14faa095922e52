/*
 * Models a card redemption answer plus the coupon and gift-card lists. CouponEntity does not
 * extend BaseEntity and has no entity, so a redemption result is read only through isSuccess and
 * getMessage. MCouponEntity and MGiftCardEntity do extend BaseEntity, and each holds a list of its
 * own EntityBean in the inherited entity field.
 */
package com.talrivel.peisheng.entity;

import java.util.List;

/**
 * The answer to a card redemption, with the coupon list and the gift-card list as nested answers.
 */
public class CouponEntity {
    /**
     * These fields are declared here because CouponEntity does not inherit them from BaseEntity.
     */
    private boolean success;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public static class MCouponEntity extends BaseEntity<List<MCouponEntity.EntityBean>> {
        public static class EntityBean {
            private String couponCode;
            private String title;
            /**
             * amount and limitAmount are kept as strings, so any comparison or arithmetic needs
             * the caller to parse them first.
             */
            private String amount;
            private String limitAmount;
            private String endTime;

            public String getCouponCode() {
                return couponCode;
            }

            public String getTitle() {
                return title;
            }

            public String getAmount() {
                return amount;
            }

            public String getLimitAmount() {
                return limitAmount;
            }

            public String getEndTime() {
                return endTime;
            }
        }
    }

    /**
     * Same shape as MCouponEntity, with name in place of title and no limitAmount.
     */
    public static class MGiftCardEntity extends BaseEntity<List<MGiftCardEntity.EntityBean>> {
        public static class EntityBean {
            private String cardCode;
            private String name;
            private String amount;
            private String endTime;

            public String getCardCode() {
                return cardCode;
            }

            public String getName() {
                return name;
            }

            public String getAmount() {
                return amount;
            }

            public String getEndTime() {
                return endTime;
            }
        }
    }
}
