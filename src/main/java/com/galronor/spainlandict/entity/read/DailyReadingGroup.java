/*
 * Groups the DailyVocabulary entries for one day under a single record, keyed by book, course and
 * article ids plus a day index. Accessors only store and return fields, and the child list is
 * shared by reference. Nothing checks that each child's own day_index or ids match those of the
 * group.
 */
package com.galronor.spainlandict.entity.read;

import java.io.Serializable;
import java.util.List;

public class DailyReadingGroup implements Serializable {
    private Integer id;
    private Integer reading_book_id;
    private Integer reading_course_id;
    /**
     * course_id and reading_course_id are separate fields, and nothing links their values.
     */
    private Integer course_id;
    private Integer article_id;
    private Integer day_index;
    /**
     * Null until set, so code that walks this list must handle both a null and an empty list.
     */
    private List<DailyVocabulary> child_list;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getReading_book_id() {
        return reading_book_id;
    }

    public void setReading_book_id(Integer reading_book_id) {
        this.reading_book_id = reading_book_id;
    }

    public Integer getReading_course_id() {
        return reading_course_id;
    }

    public void setReading_course_id(Integer reading_course_id) {
        this.reading_course_id = reading_course_id;
    }

    public Integer getCourse_id() {
        return course_id;
    }

    public void setCourse_id(Integer course_id) {
        this.course_id = course_id;
    }

    public Integer getArticle_id() {
        return article_id;
    }

    public void setArticle_id(Integer article_id) {
        this.article_id = article_id;
    }

    public Integer getDay_index() {
        return day_index;
    }

    public void setDay_index(Integer day_index) {
        this.day_index = day_index;
    }

    public List<DailyVocabulary> getChild_list() {
        return child_list;
    }

    public void setChild_list(List<DailyVocabulary> child_list) {
        this.child_list = child_list;
    }
}
