package com.galronor.spainlandict.entity.home;

import java.io.Serializable;

/**
 * One phrase or example of a word: sort is the phrase, example the example sentence, meaning the
 * translation. It is the element of VocabularyEntity's shortCh, shortSp and example lists, and
 * CdModel's SortChBean and SortSpBean extend it.
 */
public class VocabularyShort implements Serializable {
    private String sort;
    private String example;
    private String meaning;

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getExample() {
        return example;
    }

    public void setExample(String example) {
        this.example = example;
    }

    public String getMeaning() {
        return meaning;
    }

    public void setMeaning(String meaning) {
        this.meaning = meaning;
    }
}
