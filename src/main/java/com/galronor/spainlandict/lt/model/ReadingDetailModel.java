/*
 * Holds the detail of one reading item as plain fields with getters and setters and no logic.
 * readable and question_id are ints and read as 0 when never set, while every other field is a
 * String that stays null until set.
 */
package com.galronor.spainlandict.lt.model;

/**
 * 用户阅读详情
 */

public class ReadingDetailModel {

    private String article_id;
    /**
     * An int, unlike most fields, so an unset value reads as 0 rather than null.
     */
    private int readable;
    /**
     * money is text, so any arithmetic on the amount must parse it first.
     */
    private String money;
    /**
     * next_id and up_id are strings and stay null when unset, so check for null before using
     * either one.
     */
    private String next_id;
    private String up_id;
    private int question_id;
    private String desc;
    private String title;
    private String book_name;
    private String status;
    /**
     * sound_url is stored exactly as given; nothing checks that it is a usable URL.
     */
    private String sound_url;

    public String getSound_url() {
        return sound_url;
    }

    public void setSound_url(String sound_url) {
        this.sound_url = sound_url;
    }

    public String getArticle_id() {
        return article_id;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }

    public int getReadable() {
        return readable;
    }

    public void setReadable(int readable) {
        this.readable = readable;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getNext_id() {
        return next_id;
    }

    public void setNext_id(String next_id) {
        this.next_id = next_id;
    }

    public String getUp_id() {
        return up_id;
    }

    public void setUp_id(String up_id) {
        this.up_id = up_id;
    }

    public int getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(int question_id) {
        this.question_id = question_id;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBook_name() {
        return book_name;
    }

    public void setBook_name(String book_name) {
        this.book_name = book_name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
