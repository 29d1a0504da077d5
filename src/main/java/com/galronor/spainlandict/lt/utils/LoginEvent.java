package com.galronor.spainlandict.lt.utils;

/**
 * Posted on the EventBus after a successful login.
 */
public class LoginEvent {

    public int type;

    public LoginEvent(int type) {
        this.type = type;
    }
}
