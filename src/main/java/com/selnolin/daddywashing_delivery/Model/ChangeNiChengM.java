package com.selnolin.daddywashing_delivery.Model;

public class ChangeNiChengM {
    private int msgcode;
    private String msg;

    public int getMsgcode() {
        return msgcode;
    }

    public String getMsg() {
        return msg;
    }
}
