/*
 * Holds one course listing as a plain serializable bean: identifiers, sign-up and start times kept
 * as unparsed strings, Integer status flags, a nested ReadCourse and two primitive booleans.
 * Nothing is computed or validated, and every accessor reads or writes its field directly, so the
 * meaning of the flag values is decided by the code that fills and reads them. No serialVersionUID
 * is declared, so the runtime derives one from the class shape. Adding, removing or retyping a
 * field therefore makes earlier serialized copies unreadable.
 */
package com.galronor.spainlandict.entity.read;

import java.io.Serializable;

public class CourseInfo implements Serializable {
    /**
     * A primitive, so it starts false and can never be null, unlike the Integer fields below,
     * which stay null until set.
     */
    private boolean tui;
    private Integer id;
    private String scheduled_course_name;
    /**
     * The three time fields are stored as strings with no parsing or format check here, so any
     * comparing or ordering of them is left to the caller.
     */
    private String sign_up_start_time;
    private String sign_up_end_time;
    private String course_start_time;
    private Integer reading_course_id;
    private String course_status;
    private String qrcode_url;
    /**
     * Integer rather than int, so null means the value was never set, and unboxing a null into an
     * int throws NullPointerException.
     */
    private Integer cur_day_count;
    private Integer is_active;
    private Integer order_index;
    private Integer is_special_offer;
    private Integer course_type_id;
    private Integer is_add_jt_point;
    private Integer isbuy;
    /**
     * The is prefix gives the bean accessors the names isChecked and setChecked, not isIsChecked.
     */
    private boolean isChecked;
    /**
     * getReadCourse returns this same object rather than a copy, so changes made through it show
     * up in this CourseInfo too.
     */
    private ReadCourse readCourse;

    public boolean isTui() {
        return tui;
    }

    public void setTui(boolean tui) {
        this.tui = tui;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getScheduled_course_name() {
        return scheduled_course_name;
    }

    public void setScheduled_course_name(String scheduled_course_name) {
        this.scheduled_course_name = scheduled_course_name;
    }

    public String getSign_up_start_time() {
        return sign_up_start_time;
    }

    public void setSign_up_start_time(String sign_up_start_time) {
        this.sign_up_start_time = sign_up_start_time;
    }

    public String getSign_up_end_time() {
        return sign_up_end_time;
    }

    public void setSign_up_end_time(String sign_up_end_time) {
        this.sign_up_end_time = sign_up_end_time;
    }

    public String getCourse_start_time() {
        return course_start_time;
    }

    public void setCourse_start_time(String course_start_time) {
        this.course_start_time = course_start_time;
    }

    public Integer getReading_course_id() {
        return reading_course_id;
    }

    public void setReading_course_id(Integer reading_course_id) {
        this.reading_course_id = reading_course_id;
    }

    public String getCourse_status() {
        return course_status;
    }

    public void setCourse_status(String course_status) {
        this.course_status = course_status;
    }

    public String getQrcode_url() {
        return qrcode_url;
    }

    public void setQrcode_url(String qrcode_url) {
        this.qrcode_url = qrcode_url;
    }

    public Integer getCur_day_count() {
        return cur_day_count;
    }

    public void setCur_day_count(Integer cur_day_count) {
        this.cur_day_count = cur_day_count;
    }

    public Integer getIs_active() {
        return is_active;
    }

    public void setIs_active(Integer is_active) {
        this.is_active = is_active;
    }

    public Integer getOrder_index() {
        return order_index;
    }

    public void setOrder_index(Integer order_index) {
        this.order_index = order_index;
    }

    public Integer getIs_special_offer() {
        return is_special_offer;
    }

    public void setIs_special_offer(Integer is_special_offer) {
        this.is_special_offer = is_special_offer;
    }

    public Integer getCourse_type_id() {
        return course_type_id;
    }

    public void setCourse_type_id(Integer course_type_id) {
        this.course_type_id = course_type_id;
    }

    public Integer getIs_add_jt_point() {
        return is_add_jt_point;
    }

    public void setIs_add_jt_point(Integer is_add_jt_point) {
        this.is_add_jt_point = is_add_jt_point;
    }

    public Integer getIsbuy() {
        return isbuy;
    }

    public void setIsbuy(Integer isbuy) {
        this.isbuy = isbuy;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public ReadCourse getReadCourse() {
        return readCourse;
    }

    public void setReadCourse(ReadCourse readCourse) {
        this.readCourse = readCourse;
    }
}
