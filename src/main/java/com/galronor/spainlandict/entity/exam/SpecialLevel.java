/*
 * Pairs an exam type id and a nested LevelInfo name with a checkTag int that the class only stores
 * and returns.
 */
package com.galronor.spainlandict.entity.exam;

import java.io.Serializable;

public class SpecialLevel implements Serializable {

    /**
     * checkTag is a primitive int, so it reads 0 until set, while exam_type_id and info start
     * null.
     */
    private int checkTag;

    private Integer exam_type_id;
    private LevelInfo info;

    public Integer getExam_type_id() {
        return exam_type_id;
    }

    public void setExam_type_id(Integer exam_type_id) {
        this.exam_type_id = exam_type_id;
    }

    public LevelInfo getInfo() {
        return info;
    }

    public void setInfo(LevelInfo info) {
        this.info = info;
    }

    public int getCheckTag() {
        return checkTag;
    }

    public void setCheckTag(int checkTag) {
        this.checkTag = checkTag;
    }

    /**
     * LevelInfo is a non-static inner class, so each instance is tied to an enclosing
     * SpecialLevel.
     */
    public class LevelInfo implements Serializable {

        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
