package com.galronor.spainlandict.lt.utils;

/**
 * Outcome of a WeChat payment, posted on the EventBus. code 0 means paid; any other value is a
 * failure or a cancel.
 */
public class PayEvent {

    public int code;

    public PayEvent(int code) {
        this.code = code;
    }
}
