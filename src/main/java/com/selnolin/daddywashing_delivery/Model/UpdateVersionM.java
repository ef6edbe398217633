/*
 * Version-check response in which object carries versionNo, force, content and url, all as strings
 * that are null when absent.
 */
package com.selnolin.daddywashing_delivery.Model;

public class UpdateVersionM extends CommonDataM {
    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public static class ObjectBean {
        private String versionNo;
        /**
         * force is a string, so test it by its text value rather than as a boolean.
         */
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
