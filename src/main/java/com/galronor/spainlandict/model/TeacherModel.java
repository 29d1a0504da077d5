package com.galronor.spainlandict.model;

/**
 * The user's own teacher contact (fastjson): bake is the WeChat id, value the QR code image URL.
 */
public class TeacherModel {
    private String bake;
    private String value;

    public String getBake() {
        return bake;
    }

    public void setBake(String bake) {
        this.bake = bake;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
