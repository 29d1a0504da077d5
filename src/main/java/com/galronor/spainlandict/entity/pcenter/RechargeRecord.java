/*
 * Represents one point top-up entry, with its id, the points added and the transaction time, as
 * plain mutable properties.
 */
package com.galronor.spainlandict.entity.pcenter;

import java.io.Serializable;

public class RechargeRecord implements Serializable {
    /**
     id: 用户积分充值记录表ID
     jt_point: 充值积分
     add_time: 交易时间
     */
    private Integer id;
    private Integer jt_point;
    /**
     * Stored as text without parsing, so any date arithmetic needs conversion first.
     */
    private String add_time;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getJt_point() {
        return jt_point;
    }

    public void setJt_point(Integer jt_point) {
        this.jt_point = jt_point;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }
}
