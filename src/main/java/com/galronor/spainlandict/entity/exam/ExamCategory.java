package com.galronor.spainlandict.entity.exam;

import java.io.Serializable;

/**
 * One cell of the exam tab's category grid, built by DataFactory, not parsed from JSON. iconRes is
 * either an image URL (String) or a drawable id (Integer); cl is the screen a tap opens, or null
 * for a category with no screen yet.
 */
public class ExamCategory implements Serializable {
    private String name;
    private Object iconRes;
    private Class<?> cl;

    public ExamCategory(String name, Object iconRes, Class<?> cl) {
        this.name = name;
        this.iconRes = iconRes;
        this.cl = cl;
    }

    public String getName() {
        return name;
    }

    public Object getIconRes() {
        return iconRes;
    }

    public Class<?> getCl() {
        return cl;
    }
}
