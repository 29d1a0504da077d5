package com.galronor.spainlandict.lt.model;

import java.util.List;

/**
 * One page of a course's chapters (fastjson). In DataBean, is_money "0" marks a free chapter and
 * "1" a paid one; chapterType 1 marks a chapter read to the end; number is the chapter's place, set
 * on the client.
 */
public class CourseDetailListModel {
    private int total;
    private List<DataBean> data;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private int id;
        private String is_money;
        private int chapterType;
        private String desc;
        private int number;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getIs_money() {
            return is_money;
        }

        public void setIs_money(String is_money) {
            this.is_money = is_money;
        }

        public int getChapterType() {
            return chapterType;
        }

        public void setChapterType(int chapterType) {
            this.chapterType = chapterType;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }
    }
}
