/*
 * Paged record list response in which each row has a title, createDate and strPrice, all strings.
 * rows is null when absent, so check it before use.
 */
package com.selnolin.daddywashing_delivery.Model;

import java.util.List;

public class RecoredListM extends CommonDataM {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {
        private String title;
        private String createDate;
        private String strPrice;

        public String getTitle() {
            return title;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getStrPrice() {
            return strPrice;
        }
    }
}
