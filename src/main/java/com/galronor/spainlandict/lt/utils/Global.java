package com.galronor.spainlandict.lt.utils;

/**
 * PrefsUtil keys of the reading screen's settings.
 */
public class Global {
    /** 播放顺序 */
    public static String sequence = "sequence";
    /** 语速 */
    public static String speed = "speed";
    /** 字号 */
    public static String textsize = "textsize";
    /** 背景色 */
    public static String backgroud = "backgroud";
    /** 定时关闭 */
    public static String timing = "timing";
    /** 发音 */
    public static String sound = "sound";
}
