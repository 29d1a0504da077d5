/*
 * Holds the intent key and page codes that CommonActivity switches on to pick a fragment.
 */
package com.galronor.spainlandict.controller.common;

/**
 * @description: 根据标识切换Fragment
 **/

public class FragmentConfig {
    public static final String LABEL = "label";
    public static final int PAGE_SEARCH = 1001;//搜索
    public static final int PAGE_DAILY_READING = 1002;//每日课程
}
