/*
 * Order detail response in which object groups the order, its products and its trails. OrderBean
 * keeps most values as strings, but discount and discountRate are doubles, so a missing value
 * reads as 0.0 rather than null. ProductsBean gives each item's name, icon, count and unit price,
 * and TrailsBean gives each state entry with its remark and creation date.
 */
package com.selnolin.daddywashing_delivery.Model;

import java.util.List;

public class OrderdetailsM extends CommonDataM {
    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public static class ObjectBean {
        private OrderBean order;
        /**
         * products and trails have no empty-list default, so each is null when absent from the
         * answer.
         */
        private List<ProductsBean> products;
        private List<TrailsBean> trails;

        public OrderBean getOrder() {
            return order;
        }

        public List<ProductsBean> getProducts() {
            return products;
        }

        public List<TrailsBean> getTrails() {
            return trails;
        }

        /**
         * Carries mostly the same string fields as OrderDataM's OrdersBean, plus count,
         * couponDiscount and the two numeric discount fields.
         */
        public static class OrderBean {
            private String orderNo;
            private String orderType;
            private String status;
            private String receiver;
            private String telephone;
            private String destination;
            private String appointDate;
            private String week;
            private String openTime;
            private String closeTime;
            private String groupIcon;
            private String count;
            private String finalAmount;
            private String floorPrice;
            private String ceilingPrice;
            private String couponDiscount;
            /**
             * Primitive double: an absent discount deserializes as 0.0 and cannot be told apart
             * from a real zero.
             */
            private double discount;
            /**
             * Follows the same rule, so an absent value reads as 0.0; no range is enforced here.
             */
            private double discountRate;

            public String getOrderNo() {
                return orderNo;
            }

            public String getOrderType() {
                return orderType;
            }

            public String getStatus() {
                return status;
            }

            public String getReceiver() {
                return receiver;
            }

            public String getTelephone() {
                return telephone;
            }

            public String getDestination() {
                return destination;
            }

            public String getAppointDate() {
                return appointDate;
            }

            public String getWeek() {
                return week;
            }

            public String getOpenTime() {
                return openTime;
            }

            public String getCloseTime() {
                return closeTime;
            }

            public String getGroupIcon() {
                return groupIcon;
            }

            public String getCount() {
                return count;
            }

            public String getFinalAmount() {
                return finalAmount;
            }

            public String getFloorPrice() {
                return floorPrice;
            }

            public String getCeilingPrice() {
                return ceilingPrice;
            }

            public String getCouponDiscount() {
                return couponDiscount;
            }

            public double getDiscount() {
                return discount;
            }

            public double getDiscountRate() {
                return discountRate;
            }
        }

        /**
         * count and unitPrice are strings, so a line total needs both parsed; for example, "3" and
         * "2.5" give 7.5.
         */
        public static class ProductsBean {
            private String productName;
            private String productIcon;
            private String count;
            private String unitPrice;

            public String getProductName() {
                return productName;
            }

            public String getProductIcon() {
                return productIcon;
            }

            public String getCount() {
                return count;
            }

            public String getUnitPrice() {
                return unitPrice;
            }
        }

        /**
         * One trail entry. The list keeps the order the answer gives, and nothing here sorts it by
         * createDate.
         */
        public static class TrailsBean {
            private String state;
            private String remark;
            private String createDate;

            public String getState() {
                return state;
            }

            public String getRemark() {
                return remark;
            }

            public String getCreateDate() {
                return createDate;
            }
        }
    }
}
