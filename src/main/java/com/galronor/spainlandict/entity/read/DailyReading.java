/*
 * Describes one day's entry in a reading schedule by pairing a ReadingInfo and a DailyCheck with
 * display flags, a date and a time kept as strings, and two progress counters. All members are
 * bare field accessors, so nothing keeps flags such as isBlank, isBeforeReading and isFeeReading
 * consistent with each other. Any combination of them can be stored.
 */
package com.galronor.spainlandict.entity.read;

import java.io.Serializable;

public class DailyReading implements Serializable{
    private ReadingInfo reading;
    private boolean istoday;
    private String date;
    private String time;//每天阅读时间
    private boolean isok;//是否阅读完成
    /**
     * index and newindex are primitive ints that start at 0, so a freshly built entry cannot tell
     * "not set" from a stored 0.
     */
    private int index;// 当前用户已到第几章
    private int newindex;// 课程已到第几天
    private DailyCheck check;// 每日打卡记录
    private boolean isBlank;// 空白占位布局
    private boolean isBeforeReading;// 课程开始时间之前的课程
    /**
     * Fields named with an is prefix get accessors such as isFeeReading and setFeeReading. istoday
     * and isok have no such prefix, so their getters are isIstoday and isIsok.
     */
    private boolean isFeeReading;// 付费才能阅读的内容

    public boolean isIstoday() {
        return istoday;
    }

    public void setIstoday(boolean istoday) {
        this.istoday = istoday;
    }

    public int getNewindex() {
        return newindex;
    }

    public void setNewindex(int newindex) {
        this.newindex = newindex;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isIsok() {
        return isok;
    }

    public void setIsok(boolean isok) {
        this.isok = isok;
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

    public ReadingInfo getReading() {
        return reading;
    }

    public void setReading(ReadingInfo reading) {
        this.reading = reading;
    }

    public DailyCheck getCheck() {
        return check;
    }

    public void setCheck(DailyCheck check) {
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
