/*
 * Immutable name/value pair; the int argument is boxed into the Integer field, so getValue never
 * returns null.
 */
package com.galronor.baseframework.base.pojo;

/**
 * 列表选项：显示名称和对应的值
 */
public class ItemBean {

    private String name;
    private Integer value;

    public ItemBean(String name, int value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public Integer getValue() {
        return value;
    }
}
