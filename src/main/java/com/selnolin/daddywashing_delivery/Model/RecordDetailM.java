/*
 * Detail of a single record. object carries the record's type, body, creation date and amount; the
 * related order's number, status, destination and final amount; and alipay and status. All of
 * these are strings and all are null when absent.
 */
package com.selnolin.daddywashing_delivery.Model;

public class RecordDetailM extends CommonDataM {
    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public static class ObjectBean {
        private String type;
        private String body;
        private String createDate;
        private String amount;
        private String orderNo;
        /**
         * orderStatus and status are separate fields, so do not read one in place of the other.
         */
        private String orderStatus;
        private String destination;
        private String finalAmount;
        private String alipay;
        private String status;

        public String getType() {
            return type;
        }

        public String getBody() {
            return body;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getAmount() {
            return amount;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public String getDestination() {
            return destination;
        }

        public String getFinalAmount() {
            return finalAmount;
        }

        public String getAlipay() {
            return alipay;
        }

        public String getStatus() {
            return status;
        }
    }
}
