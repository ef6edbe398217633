/*
 * Response whose object holds one text field, DRAW_INTRO, matched by that exact upper-case name.
 */
package com.selnolin.daddywashing_delivery.Model;

public class TiXianIntroduceM extends CommonDataM {
    private ObjectBean object;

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
