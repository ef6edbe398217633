package com.selnolin.daddywashing_delivery.Model;

/** object: the stored file name of the new avatar. */
public class UpdateLogo extends CommonDataM {
    private String object;

    public String getObject() {
        return object;
    }
}
