/*
 * Holds the full content for one day of reading: book and chapter position, text and share fields,
 * a Time wrapper, paragraphs, questions, a ScheduleCourse and a record id. The class does no work
 * of its own. Each accessor reads or replaces a field, and the lists are stored and returned by
 * reference. Its first fourteen fields repeat those of DailyAnswerDetail by name and type, but the
 * two classes are unrelated types, so data must be copied field by field to move from one to the
 * other.
 */
package com.galronor.spainlandict.entity.read;

import java.io.Serializable;
import java.util.List;

public class DailyReadingDetail implements Serializable {
    private Integer id;
    private Integer reading_book_id;
    private String title;
    private Integer day_index;
    private Integer chapter_index;
    private String  desc;
    private String sound_url;
    private Integer daily_word_count;
    private Integer article_id;
    private String daily_pic;
    private String daily_share_pic;
    private String daily_share_content;
    private String daily_share_word;
    private String daily_share_word_desc;
    /**
     * An Integer, unlike the int newindex in DailyReading, so it may be null and must be checked
     * before unboxing.
     */
    private Integer newindex;
    /**
     * The time value sits behind an inner-class instance, so reading it takes
     * getArticleTime().getValue(), and either step can yield null.
     */
    private Time articleTime;
    /**
     * Nothing here sorts this list; each Paragraph carries its own paragraph_index for ordering.
     */
    private List<Paragraph> paragraph;
    private List<ReadingQuestion> question;
    private ScheduleCourse scheduledCourse;
    /**
     * recordid is set separately from id, and this class keeps no link between the two.
     */
    private Integer recordid;

    public Integer getNewindex() {
        return newindex;
    }

    public void setNewindex(Integer newindex) {
        this.newindex = newindex;
    }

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

    public ScheduleCourse getScheduledCourse() {
        return scheduledCourse;
    }

    public void setScheduledCourse(ScheduleCourse scheduledCourse) {
        this.scheduledCourse = scheduledCourse;
    }

    public List<Paragraph> getParagraph() {
        return paragraph;
    }

    public void setParagraph(List<Paragraph> paragraph) {
        this.paragraph = paragraph;
    }

    public List<ReadingQuestion> getQuestion() {
        return question;
    }

    public void setQuestion(List<ReadingQuestion> question) {
        this.question = question;
    }

    public Time getArticleTime() {
        return articleTime;
    }

    public void setArticleTime(Time articleTime) {
        this.articleTime = articleTime;
    }

    public Integer getRecordid() {
        return recordid;
    }

    public void setRecordid(Integer recordid) {
        this.recordid = recordid;
    }

    /**
     * Time is a non-static inner class, so each instance holds a hidden reference to the
     * DailyReadingDetail that created it. In Java code it can only be made from an existing outer
     * instance, as in outer.new Time(). Serializing a Time also serializes that enclosing object,
     * which works here because DailyReadingDetail is itself Serializable.
     */
    public class Time implements Serializable {
        /**
         * A boxed Long, so an unset Time reports null rather than 0.
         */
        private Long value;

        public Long getValue() {
            return value;
        }

        public void setValue(Long value) {
            this.value = value;
        }
    }
}
