package com.galronor.spainlandict.entity.home;

import java.io.Serializable;

/**
 * One Spanish-Spanish meaning of a word: word class, etymology and meaning. It is the element of
 * VocabularyEntity.meaningSp and, through CdModel.MeaningSpBean, of CdModel.meaning_sp.
 */
public class SpainNatureMeaning implements Serializable {
    private String nature;
    private String etymology;
    private String meaning;

    public String getNature() {
        return nature;
    }

    public void setNature(String nature) {
        this.nature = nature;
    }

    public String getEtymology() {
        return etymology;
    }

    public void setEtymology(String etymology) {
        this.etymology = etymology;
    }

    public String getMeaning() {
        return meaning;
    }

    public void setMeaning(String meaning) {
        this.meaning = meaning;
    }
}
