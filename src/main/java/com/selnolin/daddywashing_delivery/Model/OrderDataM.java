/*
 * Order list response in which object wraps a news string and the list of orders. Each OrdersBean
 * mixes fields read from the answer with three transient fields, list_Media, inputPrice and
 * inputBeiZu, that the app fills itself. Gson skips transient fields in both directions, so those
 * values live only in memory for as long as that bean instance exists. orderMarks is the only
 * server field with a setter, so it is the one server value that can be changed locally after
 * loading.
 */
package com.selnolin.daddywashing_delivery.Model;

import com.yalantis.ucrop.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class OrderDataM extends CommonDataM {
    /**
     * The field is named object to match the answer's key even though its type is DataBean; it is
     * null if the key is missing.
     */
    private DataBean object;

    public DataBean getObject() {
        return object;
    }

    public static class DataBean {
        private String news;
        /**
         * Null when the answer carries no orders; check it before indexing or iterating.
         */
        private List<OrdersBean> orders;

        public String getNews() {
            return news;
        }

        public List<OrdersBean> getOrders() {
            return orders;
        }

        /**
         * One listed order. Every server field is a string, prices included, so parse floorPrice
         * and ceilingPrice before comparing them: as text, "10" sorts before "9".
         */
        public static class OrdersBean {
            private String orderId;
            private String orderNo;
            private String orderType;
            private String status;
            private String orderMarks;
            private String agree1;
            private String agree2;
            private String destination;
            private String address;
            private String receiver;
            private String telephone;
            private String appointDate;
            private String week;
            private String openTime;
            private String closeTime;
            private String groupIcon;
            private String picture;
            /**
             * These four price strings are held exactly as sent; none is parsed here or checked
             * against the others.
             */
            private String amount;
            private String finalAmount;
            private String floorPrice;
            private String ceilingPrice;
            private String fetchRemark;
            // Client-side only, never sent by the server: the picked photos (an empty list, never
            // null, since Gson builds the bean with its no-arg constructor), the typed price and remark.
            private transient List<LocalMedia> list_Media = new ArrayList<>();
            /**
             * Starts null, unlike list_Media, so test it before reading; inputBeiZu behaves the
             * same way.
             */
            private transient String inputPrice;
            private transient String inputBeiZu;

            public String getOrderId() {
                return orderId;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public String getOrderType() {
                return orderType;
            }

            public String getStatus() {
                return status;
            }

            public String getOrderMarks() {
                return orderMarks;
            }

            /**
             * The only setter for a server field; it changes this in-memory bean and nothing else.
             */
            public void setOrderMarks(String orderMarks) {
                this.orderMarks = orderMarks;
            }

            public String getAgree1() {
                return agree1;
            }

            public String getAgree2() {
                return agree2;
            }

            public String getDestination() {
                return destination;
            }

            public String getAddress() {
                return address;
            }

            public String getReceiver() {
                return receiver;
            }

            public String getTelephone() {
                return telephone;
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

            public String getPicture() {
                return picture;
            }

            public String getAmount() {
                return amount;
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

            public String getFetchRemark() {
                return fetchRemark;
            }

            /**
             * Returns the live list, so adding picked photos to it updates the bean directly.
             */
            public List<LocalMedia> getList_Media() {
                return list_Media;
            }

            /**
             * Accepts any list, including null; the never-null default holds only as long as
             * callers pass a list.
             */
            public void setList_Media(List<LocalMedia> list_Media) {
                this.list_Media = list_Media;
            }

            public String getInputPrice() {
                return inputPrice;
            }

            /**
             * Stores the text as typed, with no parsing or range check.
             */
            public void setInputPrice(String inputPrice) {
                this.inputPrice = inputPrice;
            }

            public String getInputBeiZu() {
                return inputBeiZu;
            }

            public void setInputBeiZu(String inputBeiZu) {
                this.inputBeiZu = inputBeiZu;
            }
        }
    }
}
