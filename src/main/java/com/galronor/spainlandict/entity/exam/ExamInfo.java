/*
 * Plain data holder for one exam, with a getter and setter for each of its ten fields. Gson fills
 * it by field name, so renaming a field, underscores included, stops that key from parsing.
 */
package com.galronor.spainlandict.entity.exam;

import java.io.Serializable;

/**
 * An exam paper or a check-in day's exam. Parsed by Gson and by fastjson (inside DailyExam) and
 * passed between screens as the Serializable extra "exam". article_id 0 means the day's key points
 * are the web page at article_url.
 */
public class ExamInfo implements Serializable {
    /**
     * Boxed fields stay null when the JSON lacks their key. ExamNormalSubjectActivity builds an
     * ExamInfo with only the name set, so id, type, index and the rest are null there, and callers
     * must null-check before unboxing.
     */
    private Integer id;
    private String name;
    private Integer type;
    private Integer index;
    /**
     * Kept as text, as in ExamDocument, so it must be parsed before any numeric comparison.
     */
    private String price;
    private Integer status;
    private Integer num;
    private Integer learning_count;
    /**
     * A primitive, so a missing key reads as 0, which the class comment treats as "show the page
     * at article_url".
     */
    private int article_id;
    private String article_url;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getIndex() {
        return index;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getNum() {
        return num;
    }

    public void setNum(Integer num) {
        this.num = num;
    }

    public Integer getLearning_count() {
        return learning_count;
    }

    public void setLearning_count(Integer learning_count) {
        this.learning_count = learning_count;
    }

    public int getArticle_id() {
        return article_id;
    }

    public void setArticle_id(int article_id) {
        this.article_id = article_id;
    }

    public String getArticle_url() {
        return article_url;
    }

    public void setArticle_url(String article_url) {
        this.article_url = article_url;
    }
}
