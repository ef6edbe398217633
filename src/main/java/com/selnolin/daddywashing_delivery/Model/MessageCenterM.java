package com.selnolin.daddywashing_delivery.Model;

import java.util.List;

public class MessageCenterM {
    private int msgcode;
    private String msg;
    private List<RowsBean> rows;

    public int getMsgcode() {
        return msgcode;
    }

    public String getMsg() {
        return msg;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {
        private String title;
        private String createDate;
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
