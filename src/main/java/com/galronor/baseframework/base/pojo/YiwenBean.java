/*
 * Mutable option with public fields, so a dialog can flip isSelect in place.
 */
package com.galronor.baseframework.base.pojo;

/**
 * 可单选的选项，供MyDialog.createYiwenDialog使用
 */
public class YiwenBean {

    public String name;
    public boolean isSelect;

    public YiwenBean(String name, boolean isSelect) {
        this.name = name;
        this.isSelect = isSelect;
    }
}
