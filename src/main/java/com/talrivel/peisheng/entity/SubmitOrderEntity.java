/*
 * Holds the payload of the submit-order answer. BaseEntity carries the envelope and EntityBean the
 * order, with the coupons nested two levels below it. Every field is read through a getter and
 * none has a setter. All money values are strings, so any sum or comparison must parse them first.
 */
package com.talrivel.peisheng.entity;

import java.io.Serializable;
import java.util.List;

/**
 * An order before payment: what is bought, its price and the price to pay with the chosen coupon,
 * the user's usable coupons and account balance; after a payment request, the order number and
 * whether it is paid.
 */
public class SubmitOrderEntity extends BaseEntity<SubmitOrderEntity.EntityBean> {
    public static class EntityBean {
        private String commodityName;
        private String price;
        private String couponPrice;
        private String payPrice;
        private String balance;
        private String orderNo;
        /**
         * A primitive boolean, so an answer without this field reads as not paid.
         */
        private boolean paid;
        /**
         * No default list is set, so this stays null when the answer has no coupons.
         */
        private List<CouponCodeListBean> couponCodeList;

        public String getCommodityName() {
            return commodityName;
        }

        public String getPrice() {
            return price;
        }

        public String getCouponPrice() {
            return couponPrice;
        }

        public String getPayPrice() {
            return payPrice;
        }

        public String getBalance() {
            return balance;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public boolean isPaid() {
            return paid;
        }

        public List<CouponCodeListBean> getCouponCodeList() {
            return couponCodeList;
        }

        /**
         * This class and its CouponBean implement Serializable, so a coupon can go through Java
         * serialization. EntityBean itself does not implement it.
         */
        public static class CouponCodeListBean implements Serializable {
            private String code;
            private CouponBean coupon;

            public String getCode() {
                return code;
            }

            public CouponBean getCoupon() {
                return coupon;
            }

            public static class CouponBean implements Serializable {
                private String title;
                private String amount;
                /**
                 * Kept as text like the other amounts; nothing here compares it with the price.
                 */
                private String limitAmount;

                public String getTitle() {
                    return title;
                }

                public String getAmount() {
                    return amount;
                }

                public String getLimitAmount() {
                    return limitAmount;
                }
            }
        }
    }
}
