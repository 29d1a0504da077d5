/*
 * Carries a scheduled course's id, name and start time as a Serializable bean with plain
 * accessors; all three stay null until set.
 */
package com.galronor.spainlandict.entity.read;

import java.io.Serializable;

public class ScheduleCourse implements Serializable{

    private Integer id;
    private String scheduled_course_name;
    /**
     * This is a Long here, whereas UserCourse keeps a same-named field as a String, so copying
     * between them needs a conversion.
     */
    private Long course_start_time;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getScheduled_course_name() {
        return scheduled_course_name;
    }

    public void setScheduled_course_name(String scheduled_course_name) {
        this.scheduled_course_name = scheduled_course_name;
    }

    public Long getCourse_start_time() {
        return course_start_time;
    }

    public void setCourse_start_time(Long course_start_time) {
        this.course_start_time = course_start_time;
    }
}
