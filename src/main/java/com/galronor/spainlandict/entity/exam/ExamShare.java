/*
 * Bundles share figures for one user: a day value, a total count, a today count and that user's
 * UserInfo, matching the keys in the field sample comment. All four fields are boxed numbers or
 * objects, so any of them may be null until set.
 */
package com.galronor.spainlandict.entity.exam;

import com.galronor.spainlandict.entity.pcenter.UserInfo;

import java.io.Serializable;

public class ExamShare implements Serializable {
    /**
     * day : 1
     * totalcount : 2
     * todaycount : 3
     * userinfo : {"sex":1,"userid":1,"avatar":"avatar","nickname":"nickname"}
     */



    private Integer day;
    private Integer totalcount;
    private Integer todaycount;
    /**
     * Java serialization of an ExamShare also serializes this UserInfo, so that class must be
     * serializable when the field is set.
     */
    private UserInfo userinfo;

    public UserInfo getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(UserInfo userinfo) {
        this.userinfo = userinfo;
    }

    public Integer getTodaycount() {
        return todaycount;
    }

    public void setTodaycount(Integer todaycount) {
        this.todaycount = todaycount;
    }

    public Integer getTotalcount() {
        return totalcount;
    }

    public void setTotalcount(Integer totalcount) {
        this.totalcount = totalcount;
    }

    public Integer getDay() {
        return day;
    }

    public void setDay(Integer day) {
        this.day = day;
    }
}
