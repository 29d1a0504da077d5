package com.galronor.spainlandict.entity.home;

import java.io.Serializable;

/**
 * One word suggestion of the quick search (Gson list of /index/newword/quickSearch): value is the
 * Spanish word, label its hint.
 */
public class ContactVocabulary implements Serializable {
    private String value;
    private String label;

    public String getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }
}
