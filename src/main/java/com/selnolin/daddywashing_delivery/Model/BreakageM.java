package com.selnolin.daddywashing_delivery.Model;

import java.util.List;

/** object: the damage tags to choose from. */
public class BreakageM extends CommonDataM {
    private List<String> object;

    public List<String> getObject() {
        return object;
    }
}
