/*
 * Immutable row data read by CustomLabelListView, which hides the icon when it equals -1 and
 * otherwise loads it as a drawable resource.
 */
package com.galronor.baseframework.base.pojo;

/**
 * CustomLabelListView的一行：图标和名称
 */
public class LabelBean {

    private String name;
    private int icon;

    /**
     * @param icon 图标资源id，-1为不显示图标
     */
    public LabelBean(String name, int icon) {
        this.name = name;
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }
}
