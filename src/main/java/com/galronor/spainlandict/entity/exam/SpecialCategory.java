/*
 * Carries a single question type id, boxed so it stays null until set, and Serializable so it can
 * be passed along as one value.
 */
package com.galronor.spainlandict.entity.exam;

import java.io.Serializable;

public class SpecialCategory implements Serializable {
    private Integer question_type_id;

    public Integer getQuestion_type_id() {
        return question_type_id;
    }

    public void setQuestion_type_id(Integer question_type_id) {
        this.question_type_id = question_type_id;
    }
}
