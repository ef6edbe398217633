/*
 * Paged help response in which rows is a list of question and answer string pairs. rows has no
 * default, so it is null when the answer has none; check it before iterating.
 */
package com.selnolin.daddywashing_delivery.Model;

import java.util.List;

public class HelpM extends CommonDataM {
    private List<RowsBean> rows;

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
