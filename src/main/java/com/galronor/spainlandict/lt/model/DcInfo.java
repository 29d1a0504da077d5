package com.galronor.spainlandict.lt.model;

/**
 * Short Chinese meaning of a tapped word (fastjson), as HTML.
 */
public class DcInfo {
    private String meaning_ch;

    public String getMeaning_ch() {
        return meaning_ch;
    }

    public void setMeaning_ch(String meaning_ch) {
        this.meaning_ch = meaning_ch;
    }
}
