/*
 * Holds one reading entry as a mutable bean: every field is private and is read and written only
 * through a matching getter and setter, with no checks or derived values. Unset fields stay null,
 * so callers must test the Integer fields before unboxing them to int. Implementing Serializable
 * lets instances travel as serialized objects. With no explicit serialVersionUID, the runtime
 * computes one from the class shape, so adding, removing or retyping a field changes it.
 */
package com.galronor.spainlandict.entity.read;

import java.io.Serializable;

public class ReadingInfo implements Serializable{

    /**
     * Accessor names copy the field names, underscores included, so renaming a field means
     * renaming its getter and setter to keep the pairs matched.
     */
    private Integer chapter_index;
    private String desc;
    private String sound_url;
    private Integer daily_word_count;
    private Integer article_id;
    private String daily_pic;
    private Integer id;
    private String title;
    private Integer reading_book_id;
    private Integer day_index;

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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getDay_index() {
        return day_index;
    }

    public void setDay_index(Integer day_index) {
        this.day_index = day_index;
    }

    public Integer getChapter_index() {
        return chapter_index;
    }

    public void setChapter_index(Integer chapter_index) {
        this.chapter_index = chapter_index;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getSound_url() {
        return sound_url;
    }

    public void setSound_url(String sound_url) {
        this.sound_url = sound_url;
    }

    public Integer getDaily_word_count() {
        return daily_word_count;
    }

    public void setDaily_word_count(Integer daily_word_count) {
        this.daily_word_count = daily_word_count;
    }

    public Integer getArticle_id() {
        return article_id;
    }

    public void setArticle_id(Integer article_id) {
        this.article_id = article_id;
    }

    public String getDaily_pic() {
        return daily_pic;
    }

    public void setDaily_pic(String daily_pic) {
        this.daily_pic = daily_pic;
    }

    public String getDaily_share_pic() {
        return daily_share_pic;
    }

    public void setDaily_share_pic(String daily_share_pic) {
        this.daily_share_pic = daily_share_pic;
    }

    public String getDaily_share_content() {
        return daily_share_content;
    }

    public void setDaily_share_content(String daily_share_content) {
        this.daily_share_content = daily_share_content;
    }

    /**
     * These fields sit below the accessors that use them; Java resolves field names across the
     * whole class body, so their position is free and moving them changes nothing.
     */
    private String daily_share_pic;
    private String daily_share_content;

    public String getDaily_share_word() {
        return daily_share_word;
    }

    public void setDaily_share_word(String daily_share_word) {
        this.daily_share_word = daily_share_word;
    }

    public String getDaily_share_word_desc() {
        return daily_share_word_desc;
    }

    public void setDaily_share_word_desc(String daily_share_word_desc) {
        this.daily_share_word_desc = daily_share_word_desc;
    }

    /**
     * These follow the same pattern as above: plain String values, null until set.
     */
    private String daily_share_word;
    private String daily_share_word_desc;


}
