package com.briralia.handshop.view.guide.bean;

/**
 * A line of guide text and its size in sp (-1 for the default).
 */
public class Message {
    public String message;
    public float textSize;

    public Message(String message, int textSize) {
        this.message = message;
        this.textSize = textSize;
    }
}
