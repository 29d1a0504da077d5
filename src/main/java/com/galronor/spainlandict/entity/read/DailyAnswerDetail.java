/*
 * Carries one day's reading content together with the answer results for it. It holds text and
 * media fields, the questions as ReadingQuestion objects, the answers as a list of Integer, an
 * Integer percentage and a word total. Every accessor stores and returns its field directly with
 * no checks, so lists handed in are shared rather than copied, and callers must keep questions and
 * answers consistent. Its first fourteen fields repeat those of DailyReadingDetail by name and
 * type, but the two classes share no supertype, so one cannot be passed where the other is
 * expected.
 */
package com.galronor.spainlandict.entity.read;

import java.io.Serializable;
import java.util.List;

public class DailyAnswerDetail implements Serializable{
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
     * Spelled rigntPercent and used as it stands. Being an Integer, it is null until set, and no
     * range is enforced, so values outside 0 to 100 are stored as given.
     */
    private Integer rigntPercent;
    /**
     * The getter and setter pass this list by reference, so an edit made through either side
     * changes the same list.
     */
    private List<ReadingQuestion> dailyReadingQuestion;
    /**
     * Nothing here ties the size or order of answerRes to dailyReadingQuestion; whoever sets both
     * must keep them aligned.
     */
    private List<Integer> answerRes;
    private Integer sumWord;//每日阅读总词汇量
    /**
     * Unlike the Integer fields, this is an int that defaults to 0, so an unset state reads the
     * same as a stored 0.
     */
    private int is_evaluate;//评估状态

    /**
     * Returns int, so it needs no null check before arithmetic, in contrast to getSumWord, which
     * can return null.
     */
    public int getIs_evaluate() {
        return is_evaluate;
    }

    public void setIs_evaluate(int is_evaluate) {
        this.is_evaluate = is_evaluate;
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

    public List<ReadingQuestion> getDailyReadingQuestion() {
        return dailyReadingQuestion;
    }

    public void setDailyReadingQuestion(List<ReadingQuestion> dailyReadingQuestion) {
        this.dailyReadingQuestion = dailyReadingQuestion;
    }

    public List<Integer> getAnswerRes() {
        return answerRes;
    }

    public void setAnswerRes(List<Integer> answerRes) {
        this.answerRes = answerRes;
    }

    public Integer getRigntPercent() {
        return rigntPercent;
    }

    public void setRigntPercent(Integer rigntPercent) {
        this.rigntPercent = rigntPercent;
    }

    public Integer getSumWord() {
        return sumWord;
    }

    public void setSumWord(Integer sumWord) {
        this.sumWord = sumWord;
    }
}
