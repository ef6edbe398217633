package com.selnolin.daddywashing_delivery.Model;

/** object: the stored file name of the new avatar. */
public class UpdateLogo {
    private int msgcode;
    private String msg;
    private String object;

    public int getMsgcode() {
        return msgcode;
    }

    public String getMsg() {
        return msg;
    }

    public String getObject() {
        return object;
    }
}
