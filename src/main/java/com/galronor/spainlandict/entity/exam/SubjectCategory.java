/*
 * Holds a name and a menuRes value together as a Serializable pair.
 */
package com.galronor.spainlandict.entity.exam;

import java.io.Serializable;

public class SubjectCategory implements Serializable{
    private String name;
    private Integer menuRes;

    /**
     * This is the only constructor, so both values must be supplied up front. Neither argument is
     * checked, so either may be null.
     */
    public SubjectCategory(String name, Integer menuRes) {
        this.name = name;
        this.menuRes = menuRes;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getMenuRes() {
        return menuRes;
    }

    public void setMenuRes(Integer menuRes) {
        this.menuRes = menuRes;
    }
}
