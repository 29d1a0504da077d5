package com.galronor.spainlandict.lt.model;

/**
 * One weekday toggle of the reminder screen; built on the client.
 */
public class SelDateModel {
    private String text;
    private boolean sel;

    public SelDateModel(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public boolean isSel() {
        return sel;
    }

    public void setSel(boolean sel) {
        this.sel = sel;
    }
}
