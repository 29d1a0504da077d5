package com.galronor.spainlandict.entity.read;

import java.io.Serializable;

/**
 * Month header row of a plan's day list; built on the client.
 */
public class MonthDivideMenu implements Serializable {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
