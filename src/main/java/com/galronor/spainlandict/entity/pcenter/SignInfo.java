/*
 * Carries a user's check-in state: number of check-in days, points earned by checking in,
 * consecutive days and whether the user has checked in, as plain mutable properties.
 */
package com.galronor.spainlandict.entity.pcenter;

import java.io.Serializable;

public class SignInfo implements Serializable {
    /**
     * qiandao   签到天数
     * ct        签到所获积分
     * tqd       连续签到天数
     * type      是否签到
     */
    private int qiandao;//签到天数
    private Integer ct;//签到所获积分
    private Integer tqd;//连续签到天数
    /**
     * Only qiandao is a primitive; ct, tqd and this field are Integer and read null until set, and
     * the codes for this field are not defined here.
     */
    private Integer type;//是否签到

    public int getQiandao() {
        return qiandao;
    }

    public void setQiandao(int qiandao) {
        this.qiandao = qiandao;
    }

    public Integer getCt() {
        return ct;
    }

    public void setCt(Integer ct) {
        this.ct = ct;
    }

    public Integer getTqd() {
        return tqd;
    }

    public void setTqd(Integer tqd) {
        this.tqd = tqd;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
