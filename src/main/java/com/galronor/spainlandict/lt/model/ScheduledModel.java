/*
 * Pairs a scheduled course's id with its name, both strings, through plain getters and setters.
 */
package com.galronor.spainlandict.lt.model;

/**
 * 可选班次课程
 */

public class ScheduledModel {

    /**
     * These fields are package-private, so classes in this package can read or write them without
     * the accessors.
     */
    String id;
    String scheduled_course_name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getScheduled_course_name() {
        return scheduled_course_name;
    }

    public void setScheduled_course_name(String scheduled_course_name) {
        this.scheduled_course_name = scheduled_course_name;
    }
}
