package com.galronor.spainlandict.entity.home;

import java.io.Serializable;

/**
 * A group of the user's word book (fastjson and Gson lists of the group requests).
 */
public class WordGroup implements Serializable {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
