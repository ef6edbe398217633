/*
 * User profile response. object carries nickName, userAmount, alipay, news, call_us and userhead,
 * all strings; object and each field are null if the answer omits them.
 */
package com.selnolin.daddywashing_delivery.Model;

public class UserInfoM extends CommonDataM {
    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public static class ObjectBean {
        private String nickName;
        /**
         * Stays a string, so parse it before any arithmetic or numeric comparison.
         */
        private String userAmount;
        private String alipay;
        private String news;
        private String call_us;
        private String userhead;

        public String getNickName() {
            return nickName;
        }

        public String getUserAmount() {
            return userAmount;
        }

        public String getAlipay() {
            return alipay;
        }

        public String getNews() {
            return news;
        }

        public String getCall_us() {
            return call_us;
        }

        public String getUserhead() {
            return userhead;
        }
    }
}
