package com.selnolin.daddywashing_delivery.Model;

public class CanTXM {
    private int msgcode;
    private String msg;
    private ObjectBean object;

    public int getMsgcode() {
        return msgcode;
    }

    public String getMsg() {
        return msg;
    }

    public ObjectBean getObject() {
        return object;
    }

    public static class ObjectBean {
        private String ableAmount;
        private String alipay;

        public String getAbleAmount() {
            return ableAmount;
        }

        public String getAlipay() {
            return alipay;
        }
    }
}
