package com.galronor.spainlandict.lt.model;

import java.io.Serializable;

/**
 * One day of a check-in course's outline (ExerciseNewDetail.examList).
 */
public class CourseOutlineModel implements Serializable {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
