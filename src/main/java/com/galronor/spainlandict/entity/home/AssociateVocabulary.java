/*
 * Pairs a spainWord string with a chinaHint string as a Serializable value.
 */
package com.galronor.spainlandict.entity.home;

import java.io.Serializable;

public class AssociateVocabulary implements Serializable {

    private String spainWord;
    private String chinaHint;

    public String getSpainWord() {
        return spainWord;
    }

    public void setSpainWord(String spainWord) {
        this.spainWord = spainWord;
    }

    public String getChinaHint() {
        return chinaHint;
    }

    public void setChinaHint(String chinaHint) {
        this.chinaHint = chinaHint;
    }

    /**
     * Only this two-argument constructor exists, so every instance starts with both strings given.
     * Neither is checked for null, and the setters can replace them later.
     */
    public AssociateVocabulary(String spainWord, String chinaHint) {
        this.spainWord = spainWord;
        this.chinaHint = chinaHint;
    }
}
