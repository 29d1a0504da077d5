package com.galronor.spainlandict.entity.read;

import java.io.Serializable;
import java.util.List;

/**
 * A group of courses offered for pre-paid sign-up (Gson list), shown as a header above its courses.
 */
public class CourseCategory implements Serializable {
    private String name;
    private List<CourseInfo> courseInfo;

    public String getName() {
        return name;
    }

    public List<CourseInfo> getCourseInfo() {
        return courseInfo;
    }
}
