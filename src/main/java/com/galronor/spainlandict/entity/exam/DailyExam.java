/*
 * Holds one dated entry: date and time as text, the ExamInfo for that entry, a check value and
 * five boolean flags. The flags are primitives that start false, while check and exam start null
 * until set.
 */
package com.galronor.spainlandict.entity.exam;

import java.io.Serializable;

public class DailyExam implements Serializable {
    private boolean isok;
    private boolean istoday;
    /**
     * Date and time are kept as plain strings with no parsing or format check here, so callers
     * must agree on the format.
     */
    private String time;
    private String date;
    private ExamInfo exam;
    private Integer check;
    /**
     * The accessors are isBlank and setBlank, so bean tools name this property blank; the two
     * reading flags below follow the same pattern.
     */
    private boolean isBlank;
    private boolean isBeforeReading;
    private boolean isFeeReading;

    public boolean isIsok() {
        return isok;
    }

    public void setIsok(boolean isok) {
        this.isok = isok;
    }

    public boolean isIstoday() {
        return istoday;
    }

    public void setIstoday(boolean istoday) {
        this.istoday = istoday;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public ExamInfo getExam() {
        return exam;
    }

    public void setExam(ExamInfo exam) {
        this.exam = exam;
    }

    public Integer getCheck() {
        return check;
    }

    public void setCheck(Integer check) {
        this.check = check;
    }

    public boolean isBlank() {
        return isBlank;
    }

    public void setBlank(boolean blank) {
        isBlank = blank;
    }

    public boolean isBeforeReading() {
        return isBeforeReading;
    }

    public void setBeforeReading(boolean beforeReading) {
        isBeforeReading = beforeReading;
    }

    public boolean isFeeReading() {
        return isFeeReading;
    }

    public void setFeeReading(boolean feeReading) {
        isFeeReading = feeReading;
    }
}
