/*
 * Holds one page of the user's current courses: four paging values and a list of course entries,
 * each reached through a plain getter and setter with no checks or conversion. The nested DataBean
 * is a separate flat record of per-course fields, all kept as strings. Nothing here validates,
 * parses or supplies defaults, so any field left unset stays null.
 */
package com.galronor.spainlandict.lt.model;

import com.galronor.spainlandict.entity.read.CourseBrief;

import java.util.List;

/**
 * 用户当前所有课程
 */

public class CurrentCourseModel {

    /**
     * The total count is text; a caller doing arithmetic must parse it and handle null or
     * non-numeric values itself.
     */
    private String total;
    /**
     * The page size is a string, like every other paging field.
     */
    private String per_page;
    /**
     * Page numbers are strings, so comparing current_page with last_page as text puts "10" before
     * "9"; parse both before deciding whether more pages remain.
     */
    private String current_page;
    private String last_page;
    /**
     * The entries are CourseBrief objects, not DataBean, and the list stays null until setData is
     * called.
     */
    private List<CourseBrief> data;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getPer_page() {
        return per_page;
    }

    public void setPer_page(String per_page) {
        this.per_page = per_page;
    }

    public String getCurrent_page() {
        return current_page;
    }

    public void setCurrent_page(String current_page) {
        this.current_page = current_page;
    }

    public String getLast_page() {
        return last_page;
    }

    public void setLast_page(String last_page) {
        this.last_page = last_page;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes items changes this model's
     * contents.
     */
    public List<CourseBrief> getData() {
        return data;
    }

    /**
     * Keeps the given reference rather than a copy, so later changes to the caller's list show
     * through getData.
     */
    public void setData(List<CourseBrief> data) {
        this.data = data;
    }

    /**
     * A per-course record in which every field is a String, including ids, times, counts and
     * flags; callers parse or compare as needed, and a missing value stays null.
     */
    public static class DataBean {

        private String id;
        private String user_id;
        private String reading_course_id;
        private String scheduled_course_id;
        private String course_daily_check_count;
        /**
         * Time fields are raw strings; no format is enforced here, so any parsing must cope with
         * whatever text was stored.
         */
        private String createtime;
        private String scheduled_course_name;
        private String sign_up_start_time;
        private String sign_up_end_time;
        private String course_start_time;
        private String course_status;
        private String qrcode_url;
        /**
         * cur_day_count and course_daily_check_count are counts held as text, so a numeric
         * comparison needs parsing first.
         */
        private String cur_day_count;
        /**
         * Flag fields such as is_active and is_special_offer are strings, so tests must compare
         * text rather than booleans.
         */
        private String is_active;
        private String order_index;
        private String is_special_offer;
        private String course_type_id;
        /**
         * The accessor names below follow this field name exactly, so renaming the field means
         * renaming both accessors to keep them matched.
         */
        private String is_add_jt_poString;
        private String course_type;
        private String desc;
        private String course_desc_pic_url;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getReading_course_id() {
            return reading_course_id;
        }

        public void setReading_course_id(String reading_course_id) {
            this.reading_course_id = reading_course_id;
        }

        public String getScheduled_course_id() {
            return scheduled_course_id;
        }

        public void setScheduled_course_id(String scheduled_course_id) {
            this.scheduled_course_id = scheduled_course_id;
        }

        public String getCourse_daily_check_count() {
            return course_daily_check_count;
        }

        public void setCourse_daily_check_count(String course_daily_check_count) {
            this.course_daily_check_count = course_daily_check_count;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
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

        public String getCur_day_count() {
            return cur_day_count;
        }

        public void setCur_day_count(String cur_day_count) {
            this.cur_day_count = cur_day_count;
        }

        public String getIs_active() {
            return is_active;
        }

        public void setIs_active(String is_active) {
            this.is_active = is_active;
        }

        public String getOrder_index() {
            return order_index;
        }

        public void setOrder_index(String order_index) {
            this.order_index = order_index;
        }

        public String getIs_special_offer() {
            return is_special_offer;
        }

        public void setIs_special_offer(String is_special_offer) {
            this.is_special_offer = is_special_offer;
        }

        public String getCourse_type_id() {
            return course_type_id;
        }

        public void setCourse_type_id(String course_type_id) {
            this.course_type_id = course_type_id;
        }

        public String getIs_add_jt_poString() {
            return is_add_jt_poString;
        }

        public void setIs_add_jt_poString(String is_add_jt_poString) {
            this.is_add_jt_poString = is_add_jt_poString;
        }

        public String getCourse_type() {
            return course_type;
        }

        public void setCourse_type(String course_type) {
            this.course_type = course_type;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getCourse_desc_pic_url() {
            return course_desc_pic_url;
        }

        public void setCourse_desc_pic_url(String course_desc_pic_url) {
            this.course_desc_pic_url = course_desc_pic_url;
        }
    }
}
