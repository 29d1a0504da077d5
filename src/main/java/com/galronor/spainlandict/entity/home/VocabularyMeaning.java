package com.galronor.spainlandict.entity.home;

import java.io.Serializable;
import java.util.List;

/**
 * One Chinese meaning of a word with its usage lines (useing). HxcdModel.MeaningBean extends it, so
 * the elements of a VocabularyNature's meaning list are of that type.
 */
public class VocabularyMeaning implements Serializable {
    private String meaning;
    private List<String> useing;

    public String getMeaning() {
        return meaning;
    }

    public void setMeaning(String meaning) {
        this.meaning = meaning;
    }

    public List<String> getUseing() {
        return useing;
    }

    public void setUseing(List<String> useing) {
        this.useing = useing;
    }
}
