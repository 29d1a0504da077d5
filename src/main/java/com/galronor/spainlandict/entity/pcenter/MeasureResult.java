package com.galronor.spainlandict.entity.pcenter;

import java.io.Serializable;
import java.util.List;

/**
 * Result of the Spanish level test: vocabulary size, level, the share of learners beaten, and the
 * courses recommended for the level.
 */
public class MeasureResult implements Serializable {
    private Integer vocabulary;
    private String level;
    private String percentage;
    private List<MeasureCourse> course_list;

    public Integer getVocabulary() {
        return vocabulary;
    }

    public String getLevel() {
        return level;
    }

    public String getPercentage() {
        return percentage;
    }

    public List<MeasureCourse> getCourse_list() {
        return course_list;
    }

    /**
     * A recommended course, shown by its QR code image.
     */
    public static class MeasureCourse implements Serializable {
        private String qrcode_url;

        public String getQrcode_url() {
            return qrcode_url;
        }
    }
}
