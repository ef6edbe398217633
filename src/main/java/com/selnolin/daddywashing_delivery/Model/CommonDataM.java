package com.selnolin.daddywashing_delivery.Model;

/** What every answer carries: msgcode (100 is success) and msg. */
public class CommonDataM {
    private int msgcode;
    private String msg;

    public String getMsg() {
        return msg;
    }
}
