/*
 * Response model whose object carries ableAmount and alipay as strings. No field here has an
 * initializer or a setter, so any key missing from the answer leaves its field null, and
 * getObject() returns null when object itself is absent.
 */
package com.selnolin.daddywashing_delivery.Model;

public class CanTXM extends CommonDataM {
    private ObjectBean object;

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
