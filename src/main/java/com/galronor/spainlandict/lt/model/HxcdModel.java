package com.galronor.spainlandict.lt.model;

import com.galronor.spainlandict.entity.home.VocabularyMeaning;

import java.io.Serializable;
import java.util.List;

/**
 * One word class of a word with its Chinese meanings (element of CdModel.meaning_ch).
 * entity.home.VocabularyNature is this class under the Gson entry's name, and MeaningBean is a
 * VocabularyMeaning.
 */
public class HxcdModel implements Serializable {
    private String nature;
    private List<MeaningBean> meaning;

    public String getNature() {
        return nature;
    }

    public void setNature(String nature) {
        this.nature = nature;
    }

    public List<MeaningBean> getMeaning() {
        return meaning;
    }

    public void setMeaning(List<MeaningBean> meaning) {
        this.meaning = meaning;
    }

    public static class MeaningBean extends VocabularyMeaning {
    }
}
