package com.selnolin.daddywashing_delivery.Model;

/** EventBus event; NickActivity posts the new nickname with type 1. */
public class MessageEvent {
    private String message;
    private int type;

    public MessageEvent(String message, int type) {
        this.message = message;
        this.type = type;
    }

    public String getMessage() {
        return message;
    }

    public int getType() {
        return type;
    }
}
