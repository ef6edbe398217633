/*
 * Response model whose object holds the about-page content string. The msgcode and msg fields come
 * from CommonDataM.
 */
package com.selnolin.daddywashing_delivery.Model;

public class AboutM extends CommonDataM {
    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public static class ObjectBean {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
