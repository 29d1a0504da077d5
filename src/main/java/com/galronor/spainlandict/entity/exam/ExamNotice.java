package com.galronor.spainlandict.entity.exam;

import java.io.Serializable;

/**
 * One line of the exam tab's scrolling notice (Gson list of /android/site/topcontent).
 */
public class ExamNotice implements Serializable {
    private String value;

    public String getValue() {
        return value;
    }
}
