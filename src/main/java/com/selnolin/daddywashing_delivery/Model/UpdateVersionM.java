package com.selnolin.daddywashing_delivery.Model;

public class UpdateVersionM {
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
        private String versionNo;
        private String force;
        private String content;
        private String url;

        public String getVersionNo() {
            return versionNo;
        }

        public String getForce() {
            return force;
        }

        public String getContent() {
            return content;
        }

        public String getUrl() {
            return url;
        }
    }
}
