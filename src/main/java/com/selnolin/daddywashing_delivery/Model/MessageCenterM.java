/*
 * Paged message-list response. Each row carries a title, createDate, msgType and isRead, all kept
 * exactly as the strings received; rows is null when the answer has none.
 */
package com.selnolin.daddywashing_delivery.Model;

import java.util.List;

public class MessageCenterM extends CommonDataM {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {
        private String title;
        private String createDate;
        /**
         * msgType and isRead are strings rather than enums or booleans, so compare them as text.
         */
        private String msgType;
        private String isRead;

        public String getTitle() {
            return title;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getMsgType() {
            return msgType;
        }

        public String getIsRead() {
            return isRead;
        }
    }
}
