package com.selnolin.daddywashing_delivery.Model;

import java.util.List;

public class HelpM {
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
        private String question;
        private String answer;

        public String getQuestion() {
            return question;
        }

        public String getAnswer() {
            return answer;
        }
    }
}
