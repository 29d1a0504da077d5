/*
 * Formats epoch milliseconds with a pattern by delegating to a helper of the same name.
 */
package com.galronor.baseframework.base.utils;

public class DateUtil {

    public static String longToString(long millis, String pattern) {
        return com.galronor.spainlandict.DateUtil.getDateFomat(millis, pattern);
    }
}
