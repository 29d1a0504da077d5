/*
 * Wraps the list of books recommended after a test; each entry is a TestBean with a book name, a
 * Chinese name, an assessment image URL and a numeric id. The outer class only stores that list
 * and returns it by reference.
 */
package com.galronor.spainlandict.entity.pcenter;

import java.io.Serializable;
import java.util.List;

/**
 * 测评    推荐读物
 */
public class TestRecommendResult implements Serializable {
    private List<TestBean> data;

    public List<TestBean> getData() {
        return data;
    }

    public void setData(List<TestBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so a TestBean can be made without an outer TestRecommendResult; the
     * no-argument constructor leaves the Strings null and id 0, while the other sets all four
     * fields.
     */
    public static class TestBean {
        /**
         * book_name : 0~300 Սigueme el dedo
         * chinese_name : 跟着我的手指走(0-300)
         * id : 610
         */

        private String book_name;
        private String book_assessment_img_url;
        private String chinese_name;
        /**
         * A primitive long, so unlike the boxed ids in the other classes it cannot be null.
         */
        private long id;

        public TestBean() {
        }

        public TestBean(String book_name, String book_assessment_img_url, String chinese_name, long id) {
            this.book_name = book_name;
            this.book_assessment_img_url = book_assessment_img_url;
            this.chinese_name = chinese_name;
            this.id = id;
        }

        public String getBook_name() {
            return book_name;
        }

        public void setBook_name(String book_name) {
            this.book_name = book_name;
        }

        public String getBook_assessment_img_url() {
            return book_assessment_img_url;
        }

        public void setBook_assessment_img_url(String book_assessment_img_url) {
            this.book_assessment_img_url = book_assessment_img_url;
        }

        public String getChinese_name() {
            return chinese_name;
        }

        public void setChinese_name(String chinese_name) {
            this.chinese_name = chinese_name;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }
    }
}
