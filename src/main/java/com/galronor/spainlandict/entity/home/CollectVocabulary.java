package com.galronor.spainlandict.entity.home;

import java.io.Serializable;

/**
 * The word-book group a collected word sits in ("collectWord" of a dictionary entry). It also
 * serves the fastjson dictionary entry CdModel, whose CollectWordBean extends it.
 */
public class CollectVocabulary implements Serializable {
    private int user_word_category_id;

    public int getUser_word_category_id() {
        return user_word_category_id;
    }

    public void setUser_word_category_id(int user_word_category_id) {
        this.user_word_category_id = user_word_category_id;
    }
}
