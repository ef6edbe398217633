package com.selnolin.daddywashing_delivery.Model;

public class TiXianIntroduceM {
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
        private String DRAW_INTRO;

        public String getDRAW_INTRO() {
            return DRAW_INTRO;
        }
    }
}
