package com.galronor.spainlandict.entity.read;

import java.io.Serializable;
import java.util.List;

/**
 * A word-book group with its words (Gson list of the group detail request).
 */
public class VocabularyGroup implements Serializable {
    private Integer id;
    private String name;
    private Integer word_count;
    private List<DailyVocabulary> word_list;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Integer getWord_count() {
        return word_count;
    }

    public List<DailyVocabulary> getWord_list() {
        return word_list;
    }
}
