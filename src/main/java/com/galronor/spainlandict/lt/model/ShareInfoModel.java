package com.galronor.spainlandict.lt.model;

import java.util.List;

/**
 * The invite screen's data (fastjson): the invitees (list) and the coins one invite earns (num).
 */
public class ShareInfoModel {
    private List<String> list;
    private Integer num;

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }

    public Integer getNum() {
        return num;
    }

    public void setNum(Integer num) {
        this.num = num;
    }
}
