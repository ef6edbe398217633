package com.selnolin.daddywashing_delivery.Model;

import java.util.List;

/** object: the damage tags to choose from. */
public class BreakageM {
    private int msgcode;
    private String msg;
    private List<String> object;

    public int getMsgcode() {
        return msgcode;
    }

    public String getMsg() {
        return msg;
    }

    public List<String> getObject() {
        return object;
    }
}
