package com.galronor.spainlandict.entity.read;

import java.io.Serializable;

/**
 * One book of a reading course (CourseDetail.course_book, parsed by fastjson and Gson); time holds
 * the first and last day it is read. focusState and startIndex are screen state set by the reading
 * plan.
 */
public class CourseBook implements Serializable {
    private Integer id;
    private String book_name;
    private String book_img_url;
    private int day_count;
    private TimeBean time;
    private boolean focusState;
    private int startIndex;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getBook_name() {
        return book_name;
    }

    public void setBook_name(String book_name) {
        this.book_name = book_name;
    }

    public String getBook_img_url() {
        return book_img_url;
    }

    public void setBook_img_url(String book_img_url) {
        this.book_img_url = book_img_url;
    }

    public int getDay_count() {
        return day_count;
    }

    public void setDay_count(int day_count) {
        this.day_count = day_count;
    }

    public TimeBean getTime() {
        return time;
    }

    public void setTime(TimeBean time) {
        this.time = time;
    }

    public boolean isFocusState() {
        return focusState;
    }

    public void setFocusState(boolean focusState) {
        this.focusState = focusState;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    /**
     * First and last day of a book in the course.
     */
    public static class TimeBean implements Serializable {
        private Integer start;
        private Integer end;

        public Integer getStart() {
            return start;
        }

        public void setStart(Integer start) {
            this.start = start;
        }

        public Integer getEnd() {
            return end;
        }

        public void setEnd(Integer end) {
            this.end = end;
        }
    }
}
