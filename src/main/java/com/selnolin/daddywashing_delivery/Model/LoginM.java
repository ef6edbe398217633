/*
 * Login response in which object.token holds the token string. object is null if the answer omits
 * it.
 */
package com.selnolin.daddywashing_delivery.Model;

public class LoginM extends CommonDataM {
    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public static class ObjectBean {
        private String token;

        public String getToken() {
            return token;
        }
    }
}
