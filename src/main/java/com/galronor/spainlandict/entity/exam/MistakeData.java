package com.galronor.spainlandict.entity.exam;

import java.io.Serializable;

/**
 * Wrong-question count of one question type (Gson list of the mistake categories request).
 */
public class MistakeData implements Serializable {
    private int type;
    private Integer num;

    public int getType() {
        return type;
    }

    public Integer getNum() {
        return num;
    }
}
