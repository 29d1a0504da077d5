/*
 * Holds one exercise record as a plain Serializable bean with getters and setters and no logic of
 * its own. It carries much the same fields as ExerciseOldCheck, but stores prices as Integer and
 * the bought and over flags as primitive booleans. Unlike ExerciseOldCheck, it has no Parcelable
 * support and no nested exam info.
 */
package com.galronor.spainlandict.entity.exam;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class shape. Adding
 * or changing fields therefore makes instances serialized before the change unreadable.
 */
public class ExerciseOldDetail implements Serializable {

    private Integer id;
    private String name;
    private Integer exam_type;
    private Integer status;
    private Integer learning_count;
    /**
     * price, origin_price and second_price are Integer, so a fractional amount cannot be held
     * here.
     */
    private Integer price;
    private Long begin_time;
    private Integer test_days;
    private Integer cur_day_count;
    private String image_url;
    private Long sign_time;
    private Integer origin_price;
    private Integer second_index;
    private Integer second_price;
    /**
     * isbuy and isover are primitive booleans, so an object built with the implicit no-argument
     * constructor starts with both false. The boxed fields, by contrast, start as null.
     */
    private boolean isbuy;
    private boolean isover;

    /**
     * Boolean getters follow the JavaBeans is-prefix rule on top of the field names. The accessor
     * for isover is therefore named isIsover, and bean introspection reports the property as
     * isover.
     */
    public boolean isIsover() {
        return isover;
    }

    public void setIsover(boolean isover) {
        this.isover = isover;
    }

    public boolean isIsbuy() {
        return isbuy;
    }

    public void setIsbuy(boolean isbuy) {
        this.isbuy = isbuy;
    }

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

    public Integer getExam_type() {
        return exam_type;
    }

    public void setExam_type(Integer exam_type) {
        this.exam_type = exam_type;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getLearning_count() {
        return learning_count;
    }

    public void setLearning_count(Integer learning_count) {
        this.learning_count = learning_count;
    }

    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public Long getBegin_time() {
        return begin_time;
    }

    public void setBegin_time(Long begin_time) {
        this.begin_time = begin_time;
    }

    public Integer getTest_days() {
        return test_days;
    }

    public void setTest_days(Integer test_days) {
        this.test_days = test_days;
    }

    public Integer getCur_day_count() {
        return cur_day_count;
    }

    public void setCur_day_count(Integer cur_day_count) {
        this.cur_day_count = cur_day_count;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public Long getSign_time() {
        return sign_time;
    }

    public void setSign_time(Long sign_time) {
        this.sign_time = sign_time;
    }

    public Integer getOrigin_price() {
        return origin_price;
    }

    public void setOrigin_price(Integer origin_price) {
        this.origin_price = origin_price;
    }

    public Integer getSecond_index() {
        return second_index;
    }

    public void setSecond_index(Integer second_index) {
        this.second_index = second_index;
    }

    public Integer getSecond_price() {
        return second_price;
    }

    public void setSecond_price(Integer second_price) {
        this.second_price = second_price;
    }
}
