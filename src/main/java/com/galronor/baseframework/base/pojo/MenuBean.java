/*
 * Immutable description of one bottom-menu entry. The icon is typed Object, so callers must check
 * whether it is an Integer or a String before using it.
 */
package com.galronor.baseframework.base.pojo;

/**
 * 菜单项：menuIcon为图片资源id（Integer）或图片地址（String）
 */
public class MenuBean {

    private String menuName;
    private Object menuIcon;
    private int menuColor;
    /**
     * Selects the entry's role, either a selectable menu button or a click-only image button,
     * matching the two callbacks of OnBottomMenuClickListener.
     */
    private boolean menu;

    /**
     * @param menuColor 文字颜色（ColorStateList）资源id
     * @param menu      true为可选中的菜单按钮，false为只响应点击的图片按钮
     */
    public MenuBean(String menuName, Object menuIcon, int menuColor, boolean menu) {
        this.menuName = menuName;
        this.menuIcon = menuIcon;
        this.menuColor = menuColor;
        this.menu = menu;
    }

    public String getMenuName() {
        return menuName;
    }

    public Object getMenuIcon() {
        return menuIcon;
    }

    public int getMenuColor() {
        return menuColor;
    }

    public boolean isMenu() {
        return menu;
    }
}
