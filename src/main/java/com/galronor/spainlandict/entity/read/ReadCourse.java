/*
 * Describes a reading course: its book name, type, prices, description, picture link and level.
 * Every member is a direct field accessor with no checks or conversion. Prices are strings, so
 * arithmetic or numeric comparison needs parsing first. Plain string comparison would put "100"
 * before "9".
 */
package com.galronor.spainlandict.entity.read;

import java.io.Serializable;

public class ReadCourse implements Serializable {
    private Integer id;
    private String book_name;//书的名字
    private Integer course_type;
    /**
     * origin_price and cur_price are independent, and nothing here requires the current price to
     * be at or below the original.
     */
    private String origin_price;//原价
    private String cur_price;//当前价格
    private String jt_point;
    private String desc;
    private String course_name;
    /**
     * is_active and reading_level are Integer, so a null must be handled before comparing. Using
     * == between two Integer objects compares references, which can fail for equal values outside
     * the cached range of -128 to 127.
     */
    private Integer is_active;
    private Integer reading_level;//阅读等级
    private String course_desc_pic_url;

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

    public Integer getCourse_type() {
        return course_type;
    }

    public void setCourse_type(Integer course_type) {
        this.course_type = course_type;
    }

    public String getOrigin_price() {
        return origin_price;
    }

    public void setOrigin_price(String origin_price) {
        this.origin_price = origin_price;
    }

    public String getCur_price() {
        return cur_price;
    }

    public void setCur_price(String cur_price) {
        this.cur_price = cur_price;
    }

    public String getJt_point() {
        return jt_point;
    }

    public void setJt_point(String jt_point) {
        this.jt_point = jt_point;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getCourse_name() {
        return course_name;
    }

    public void setCourse_name(String course_name) {
        this.course_name = course_name;
    }

    public Integer getIs_active() {
        return is_active;
    }

    public void setIs_active(Integer is_active) {
        this.is_active = is_active;
    }

    public String getCourse_desc_pic_url() {
        return course_desc_pic_url;
    }

    public void setCourse_desc_pic_url(String course_desc_pic_url) {
        this.course_desc_pic_url = course_desc_pic_url;
    }

    public Integer getReading_level() {
        return reading_level;
    }

    public void setReading_level(Integer reading_level) {
        this.reading_level = reading_level;
    }
}
