/*
 * Both fields are final and set once, and subscribers tell events apart by comparing title.
 */
package com.example.mp.zandwring.util;

/**
 * An EventBus message: the title says what happened ("PlayFinish", "otherLoginSuccess",
 * "toToast", ...), the message carries its text.
 */
public class MessageEvent {

    public final String title;
    public final String message;

    public MessageEvent(String title, String message) {
        this.title = title;
        this.message = message;
    }
}
