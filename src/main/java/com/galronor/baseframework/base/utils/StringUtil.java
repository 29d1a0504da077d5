package com.galronor.baseframework.base.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {

    /**
     * Matches a literal backslash, then u, then exactly four hex digits; the doubled escaping
     * serves both the Java string and the regex.
     */
    private static final Pattern UNICODE = Pattern.compile("\\\\u([0-9a-fA-F]{4})");

    /**
     * 把字符串中的\\uXXXX转义还原为字符，其余内容不变；null原样返回
     */
    public static String unicodeToString(String str) {
        if (str == null) {
            return null;
        }
        Matcher matcher = UNICODE.matcher(str);
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            char ch = (char) Integer.parseInt(matcher.group(1), 16);
            // quoteReplacement stops a decoded backslash or dollar sign from being read as a group
            // reference.
            matcher.appendReplacement(sb, Matcher.quoteReplacement(String.valueOf(ch)));
        }
        matcher.appendTail(sb);
        return sb.toString();
    }

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static int charToAscii(char ch) {
        return ch;
    }

    /**
     * 字符编码（十进制字符串）转为字符，例如"65"为"A"
     */
    public static String asciiToChar(String ascii) {
        // Non-numeric input throws NumberFormatException, and values above 65535 keep only their
        // low 16 bits when cast to char.
        return String.valueOf((char) Integer.parseInt(ascii.trim()));
    }

    /**
     * 数字字符串保留两位小数（四舍五入），例如"12.5"为"12.50"；不是数字时原样返回
     */
    public static String getFloat2String(String number) {
        try {
            // For example, "2.345" rounds half-up to "2.35", and toPlainString avoids exponent
            // notation such as "1E+3".
            return new BigDecimal(number.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (RuntimeException e) {
            return number;
        }
    }
}
