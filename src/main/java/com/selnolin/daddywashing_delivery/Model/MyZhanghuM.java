/*
 * Account response. object holds the balance as a string and balanceLog, a list of entries that
 * each carry an id, body, creation date, order number, income and amount, all strings. Nothing
 * here parses numbers, so callers must do any formatting and arithmetic themselves.
 */
package com.selnolin.daddywashing_delivery.Model;

import java.util.List;

public class MyZhanghuM extends CommonDataM {
    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public static class ObjectBean {
        private String balance;
        /**
         * Null when the answer has no log; the getter hands back this same list rather than a
         * copy.
         */
        private List<BalanceLogBean> balanceLog;

        public String getBalance() {
            return balance;
        }

        public List<BalanceLogBean> getBalanceLog() {
            return balanceLog;
        }

        public static class BalanceLogBean {
            private String balanceLogId;
            private String body;
            private String createDate;
            private String orderNo;
            private String income;
            /**
             * Kept as the raw string, so parse it, for example "12.50" into a BigDecimal, before
             * adding entries together.
             */
            private String amount;

            public String getBalanceLogId() {
                return balanceLogId;
            }

            public String getBody() {
                return body;
            }

            public String getCreateDate() {
                return createDate;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public String getIncome() {
                return income;
            }

            public String getAmount() {
                return amount;
            }
        }
    }
}
