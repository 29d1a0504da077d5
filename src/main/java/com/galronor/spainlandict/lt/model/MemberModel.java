package com.galronor.spainlandict.lt.model;

/**
 * The membership notice shown at start-up (fastjson): its type and message.
 */
public class MemberModel {
    private int type;
    private String msg;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
