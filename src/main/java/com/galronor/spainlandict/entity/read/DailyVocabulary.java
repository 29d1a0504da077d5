/*
 * Describes one vocabulary word for a day of a course: the word text, phonetics, description and
 * audio link, plus ids tying it to a book, a course and a day. It is a plain bean with no logic,
 * and each getter returns its field as stored. The accessors appear in a different order from the
 * fields. courseid has no underscore while reading_course_id has one, and the two are distinct
 * fields that must not be confused.
 */
package com.galronor.spainlandict.entity.read;

import java.io.Serializable;

public class DailyVocabulary implements Serializable{
    private Integer id;
    private Integer reading_book_id;
    private Integer reading_course_id;
    private Integer courseid;
    private Integer day_index;
    private String word;
    private String word_phonetics;
    private String word_desc;
    private String sound_url;
    /**
     * type is an int that starts at 0, whereas is_add_newword is an Integer that stays null until
     * set. Comparing the latter with an int unboxes it and throws if it is null.
     */
    private int type;
    private Integer is_add_newword;//是否加入生词本
    /**
     * name is kept apart from word, and neither is derived from the other here.
     */
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getDay_index() {
        return day_index;
    }

    public void setDay_index(Integer day_index) {
        this.day_index = day_index;
    }

    public Integer getReading_book_id() {
        return reading_book_id;
    }

    public void setReading_book_id(Integer reading_book_id) {
        this.reading_book_id = reading_book_id;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getWord_phonetics() {
        return word_phonetics;
    }

    public void setWord_phonetics(String word_phonetics) {
        this.word_phonetics = word_phonetics;
    }

    public String getWord_desc() {
        return word_desc;
    }

    public void setWord_desc(String word_desc) {
        this.word_desc = word_desc;
    }

    public String getSound_url() {
        return sound_url;
    }

    public void setSound_url(String sound_url) {
        this.sound_url = sound_url;
    }

    public Integer getCourseid() {
        return courseid;
    }

    public void setCourseid(Integer courseid) {
        this.courseid = courseid;
    }

    public Integer getReading_course_id() {
        return reading_course_id;
    }

    public void setReading_course_id(Integer reading_course_id) {
        this.reading_course_id = reading_course_id;
    }

    public Integer getIs_add_newword() {
        return is_add_newword;
    }

    public void setIs_add_newword(Integer is_add_newword) {
        this.is_add_newword = is_add_newword;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
