/*
 * Converts epoch-millisecond timestamps and durations into display strings, and parses date
 * strings back into timestamps. Each timestamp formatter builds a fresh SimpleDateFormat per call,
 * mostly with the default locale and time zone, and getDateFomat(Long, String) is the shared
 * helper that the many short pattern wrappers delegate to. Duration formatters split a millisecond
 * or second count into day, hour, minute and second parts by integer division and remainder, then
 * zero-pad or label each part. Parsing goes the other way through getDateLine and getH, which
 * report failure as -1. The class keeps only final constants, so its static methods can be called
 * in any order.
 */
package com.galronor.spainlandict;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;

/**
 * 时间工具类
 */
public class DateUtil {

    /**
     * One day in milliseconds, 86,400,000; the trailing L makes the product a long.
     */
    public static final long ONE_DAY_MS = 24 * 3600 * 1000L;


    /**
     * 48 hours in milliseconds, 172,800,000, which still fits in an int; moreThanFortyeight
     * compares a long difference against it.
     */
    private static final int FORTY_EIGHT = 48 * 3600 * 1000;

    public DateUtil() {
    }

    /**
     * 格式化时间：String CurrentTime = getDateTitle( new Date().getTime());
     */
    public static String getDateTitle(long timecurrent) {
        // The timestamp is rendered in the device's default time zone, as in the other
        // SimpleDateFormat methods that set no zone.
        Date datetime = new Date(timecurrent);
        SimpleDateFormat _SimpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日HH:mm", Locale.getDefault());
        String _SimpleDateFormatString = _SimpleDateFormat.format(datetime);

        return _SimpleDateFormatString;
    }

    /**
     * eg: yyyy年MM月dd日 HH:mm:ss
     */
    public static String getDate(long timecurrent) {
        Date datetime = new Date(timecurrent);
        // The pattern begins with a space, so every result starts with a leading blank.
        SimpleDateFormat _SimpleDateFormat = new SimpleDateFormat(" yyyy年MM月dd日 HH:mm:ss", Locale.getDefault());
        String _SimpleDateFormatString = _SimpleDateFormat.format(datetime);

        return _SimpleDateFormatString;
    }

    public static String getData2(long timecurrent) {
        Date datetime = new Date(timecurrent);
        // The literal 前 is part of the pattern, so the output ends with that character after the
        // minutes.
        SimpleDateFormat _SimpleDateFormat = new SimpleDateFormat("MM月dd日HH:mm前", Locale.getDefault());
        String _SimpleDateFormatString = _SimpleDateFormat.format(datetime);

        return _SimpleDateFormatString;
    }

    public static long getDateForMonth(long timecurrent) {

        // Calendar.getInstance uses the default time zone, so the month start is local midnight:
        // any instant on the 15th of a month maps to the 1st of that month at 00:00:00.000 local
        // time.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(timecurrent));

        calendar.set(Calendar.DAY_OF_MONTH, 1);// 设为当前月的1号
        calendar.set(Calendar.HOUR_OF_DAY, 0);// 将小时至0
        calendar.set(Calendar.MINUTE, 0);// 将分钟至0
        calendar.set(Calendar.SECOND, 0);// 将秒至0
        calendar.set(Calendar.MILLISECOND, 0);// 将毫秒至0

        return calendar.getTimeInMillis();
    }

    public static String getFilePrefix(long timecurrent) {
        Date datetime = new Date(timecurrent);
        // The trailing underscore lets a caller append a name directly after the timestamp part.
        SimpleDateFormat _SimpleDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss_", Locale.getDefault());
        String _SimpleDateFormatString = _SimpleDateFormat.format(datetime);

        return _SimpleDateFormatString;
    }

    /**
     * 格式化时间（时间格式)
     */
    public static String getL1TimeFormat(long timecurrent) {
        Date datetime = new Date(timecurrent);
        SimpleDateFormat _SimpleDateFormat = new SimpleDateFormat("yyyyMMdd_HHmm", Locale.getDefault());
        String _SimpleDateFormatString = _SimpleDateFormat.format(datetime);

        return _SimpleDateFormatString;
    }

    public static String getL1TimeFormat2(long timecurrent) {
        Date datetime = new Date(timecurrent);
        SimpleDateFormat _SimpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        String _SimpleDateFormatString = _SimpleDateFormat.format(datetime);

        return _SimpleDateFormatString;
    }

    public static String getL1TimeFormat3(long timecurrent) {
        Date datetime = new Date(timecurrent);
        SimpleDateFormat _SimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String _SimpleDateFormatString = _SimpleDateFormat.format(datetime);

        return _SimpleDateFormatString;
    }

    /**
     * 格式化通知的时间显示（时间格式）
     */
    public static String getNotificationWhen(long timecurrent) {
        Date datetime = new Date(timecurrent);
        // 24-hour clock with no date, so two instants on different days can give the same text.
        SimpleDateFormat _SimpleDateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        return _SimpleDateFormat.format(datetime);
    }

    /**
     * 时间转换处理
     * <p/>
     * mode 转换模式 2= 小时模式 3=分钟模式
     * level 精度模式 1= 到小时模式 2=到分钟模式 3=到秒模式
     * msec 时间单位为毫秒
     */
    public static String formatDuration2(final long msec, int mode, int level) {
        // 定义毫秒转换
        Integer ss = 1000;
        // Unit sizes in milliseconds: mi is 60,000, hh is 3,600,000 and dd is 86,400,000; all fit
        // in an Integer.
        Integer mi = ss * 60;
        Integer hh = mi * 60;
        Integer dd = hh * 24;

        // 计算差多少天
        Long day = msec / dd;
        // Each unit is taken from what remains after subtracting the larger units, so for
        // 90,061,000 ms this gives day 1, hour 1, minute 1 and second 1.
        Long hour = (msec - day * dd) / hh;
        Long minute = (msec - day * dd - hour * hh) / mi;
        Long second = (msec - day * dd - hour * hh - minute * mi) / ss;
        Long milliSecond = msec - day * dd - hour * hh - minute * mi - second * ss;

        StringBuffer sb = new StringBuffer();
        // Mode 2 folds whole days into the hour count, so 90,061,000 ms becomes hour 25 with no
        // day prefix.
        if (mode == 2) {
            hour = day * 24 + hour;
            day = 0L;
        }
        // Mode 3 folds both days and hours into minutes: 90,061,000 ms gives 1440 + 60 + 1 = 1501
        // minutes.
        if (mode == 3) {
            minute = day * 1440 + hour * 60 + minute;
            day = 0L;
            hour = 0L;
        }


        // The day prefix ignores level; with any mode other than 2 or 3 and level 3, 90,061,000 ms
        // gives "1天01:01:01".
        if (day > 0) {
            sb.append(day + "天");
        }

        if (hour >= 0 && level >= 1) {
            // Hour and minute always end with a colon and are padded to two digits; values of 100
            // or more print in full.
            sb.append((hour < 10 ? "0" + hour : "" + hour) + ":");
        }

        if (minute >= 0 && level >= 2) {
            sb.append((minute < 10 ? "0" + minute : "" + minute) + ":");
        }

        if (second >= 0 && level >= 3) {
            sb.append(second < 10 ? "0" + second : ""
                    + second);
        }

        return sb.toString();

    }

    /**
     * 时间转换处理
     * <p/>
     * mode 转换模式 2= 小时模式 3=分钟模式
     * level 精度模式 1= 到小时模式 2=到分钟模式 3=到秒模式
     * msec 时间单位为毫秒
     */
    public static String formatDuration(long msec, int mode, int level) {
        // 定义毫秒转换
        Integer ss = 1000;
        Integer mi = ss * 60;
        Integer hh = mi * 60;
        Integer dd = hh * 24;

        // 计算差多少天
        Long day = msec / dd;
        Long hour = (msec - day * dd) / hh;
        Long minute = (msec - day * dd - hour * hh) / mi;
        Long second = (msec - day * dd - hour * hh - minute * mi) / ss;
        Long milliSecond = msec - day * dd - hour * hh - minute * mi - second * ss;

        // Unlike formatDuration2, this variant labels each unit in Chinese and leaves out any part
        // that is zero.
        StringBuffer sb = new StringBuffer();
        if (mode == 2) {
            hour = day * 24 + hour;
            day = 0L;
        }
        if (mode == 3) {
            minute = day * 1440 + hour * 60 + minute;
            day = 0L;
            hour = 0L;
        }


        // With mode 1 and level 3, 90,061,000 ms gives "1天1小时1分钟1秒"; an input under one second
        // gives an empty string because every part is zero.
        if (day > 0) {
            sb.append(day + "天");
        }

        if (hour > 0 && level >= 1) {
            sb.append(hour + "小时");
        }

        if (minute > 0 && level >= 2) {
            sb.append(minute + "分钟");
        }

        if (second > 0 && level >= 3) {
            sb.append(second + "秒");
        }

        return sb.toString();

    }


    /**
     * 毫秒转换成小时/分钟/秒
     */
    public static String formatDuration(int Milliseconds) {
        // Three cases: under one minute shows only seconds, under one hour shows minutes and
        // seconds, otherwise hours with minutes and seconds; sub-second remainders are dropped by
        // integer division.
        if (Milliseconds / 1000 > 59) {
            // s holds total minutes here and f holds the leftover seconds, so 3,725,000 ms gives s
            // = 62 and f = 5.
            int s = Milliseconds / 1000 / 60;
            int f = Milliseconds / 1000 % 60;
            if (s > 59) {
                // After this split, 3,725,000 ms gives h = 1 and s = 2, which yields "1小时2分5秒";
                // 3,605,000 ms gives "1小时5秒" because the zero-minute case is left out.
                int h = s / 60;
                s = s % 60;
                if (s == 0) {
                    if (f == 0) {
                        return String.format("%d小时", h);
                    } else {
                        return String.format("%d小时%d秒", h, f);
                    }
                } else {
                    if (f == 0) {
                        return String.format("%d小时%d分钟", h, s);
                    } else {
                        return String.format("%d小时%d分%d秒", h, s, f);
                    }
                }
            } else {
                if (f == 0) {
                    return String.format("%d分钟", s);
                } else {
                    return String.format("%d分%d秒", s, f);
                }
            }
        } else {
            // Anything below 60,000 ms falls here, so 0 ms gives "0秒".
            return String.format("%d秒", Milliseconds / 1000);
        }
    }

    public static String formatTitleDuration(int Milliseconds) {
        int totalSeconds = Milliseconds / 1000;

        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        // Hours are not wrapped at 24, so 90,061,000 ms gives "25:01:01".
        int hours = totalSeconds / 3600;

        return String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
    }

    public static long getLongTime() {
        Date date = new Date();
        return date.getTime();
    }

    /**
     * 根据小时返回所属时段
     */
    private static String getDateParton(Date date) {
        String modifyDate = "";
        // Date.getHours reads the hour in the default time zone, from 0 to 23.
        int hour = date.getHours();

        // Buckets: 0 to 5 凌晨, 6 to 11 上午, 12 only 中午, 13 to 17 下午, 18 to 23 晚上; the empty default
        // is returned only if the hour falls outside 0 to 23.
        if (hour >= 0 && hour < 6) {
            modifyDate = "凌晨";
        } else if (hour >= 6 && hour < 12) {
            modifyDate = "上午";
        } else if (hour >= 12 && hour < 13) {
            modifyDate = "中午";
        } else if (hour >= 13 && hour < 18) {
            modifyDate = "下午";
        } else if (hour >= 18 && hour < 24) {
            modifyDate = "晚上";
        }
        return modifyDate;
    }


    /**
     * 将秒数转换为 xx分xx秒（分钟为0时只显示秒）
     */
    public static String second2HourMinSec(long second) {
        boolean b = false;
        if (second < 0) {
            b = true;
        }
        // The sign is recorded first so that the split works on a positive value and a minus is
        // put back at the end.
        second = Math.abs(second);
        long hour = second / 3600;
        second = second % 3600;
        // Hours are folded back into minutes, so 3725 s gives hour 1, then minute 60 + 2 = 62,
        // second 5 and "62分05秒".
        long minute = hour * 60 + second / 60;
        second = second % 60;
        String shortHour = hour < 10 ? "0" + hour : "" + hour;
        String shortMinute = minute < 10 ? "0" + minute : "" + minute;
        String shortSecond = second < 10 ? "0" + second : "" + second;
        String time = "";
        if (hour == 00 && minute == 00 && second == 00) {
            time = "00分00秒";
        } else if ("00".equalsIgnoreCase(shortMinute)) {
            time = shortSecond + "秒";
        } else {
            time = shortMinute + "分" + shortSecond + "秒";
        }
        if (b) {
            time = "-" + time;
        }
        return time;
    }

    /**
     * 将毫秒数转换为日时分秒
     */
    public static String ms2HourMinSec(long msec) {
        boolean b = false;
        if (msec < 0) {
            b = true;
        }
        msec = Math.abs(msec);
        // Hours are not capped at 24 and leftover milliseconds are dropped: 90,061,000 ms gives
        // "25:01:01".
        long hour = msec / (60 * 60 * 1000);
        long minute = (msec % (60 * 60 * 1000)) / (60 * 1000);
        long second = (msec % (60 * 1000)) / 1000;
        String shortHour = hour < 10 ? "0" + hour : "" + hour;
        String shortMinute = minute < 10 ? "0" + minute : "" + minute;
        String shortSecond = second < 10 ? "0" + second : "" + second;
        String time = "";
        if ("00".equalsIgnoreCase(shortHour) && "00".equalsIgnoreCase(shortMinute) && "00".equalsIgnoreCase(shortSecond)) {
            time = "00:00:00";
        } else {
            time = shortHour + ":" + shortMinute + ":" + shortSecond;
        }
        // The minus is added after formatting, so -500 ms rounds down to zero parts and gives
        // "-00:00:00".
        if (b) {
            time = "-" + time;
        }
        return time;
    }

    /**
     * 将毫秒数转换为日时分秒
     */
    public static String ms2HourMinSecWithSpace(long msec) {
        boolean b = false;
        if (msec < 0) {
            b = true;
        }
        msec = Math.abs(msec);
        long hour = msec / (60 * 60 * 1000);
        long minute = (msec % (60 * 60 * 1000)) / (60 * 1000);
        long second = (msec % (60 * 1000)) / 1000;
        String shortHour = hour < 10 ? "0" + hour : "" + hour;
        String shortMinute = minute < 10 ? "0" + minute : "" + minute;
        String shortSecond = second < 10 ? "0" + second : "" + second;
        String time = "";
        if ("00".equalsIgnoreCase(shortHour) && "00".equalsIgnoreCase(shortMinute) && "00".equalsIgnoreCase(shortSecond)) {
            time = "00 : 00 : 00";
        } else {
            // Same split as ms2HourMinSec, with a space on each side of every colon.
            time = shortHour + " : " + shortMinute + " : " + shortSecond;
        }
        if (b) {
            time = "-" + time;
        }
        return time;
    }

    /**
     * 将毫秒数转换为日时分秒
     */
    public static String ms2HourMinSecNoMinus(long msec) {
        boolean b = false;
        if (msec < 0) {
            b = true;
        }
        msec = Math.abs(msec);
        long hour = msec / (60 * 60 * 1000);
        long minute = (msec % (60 * 60 * 1000)) / (60 * 1000);
        long second = (msec % (60 * 1000)) / 1000;
        String shortHour = hour < 10 ? "0" + hour : "" + hour;
        String shortMinute = minute < 10 ? "0" + minute : "" + minute;
        String shortSecond = second < 10 ? "0" + second : "" + second;
        String time = "";
        if ("00".equalsIgnoreCase(shortHour) && "00".equalsIgnoreCase(shortMinute) && "00".equalsIgnoreCase(shortSecond)) {
            time = "00:00:00";
        } else {
            time = shortHour + ":" + shortMinute + ":" + shortSecond;
        }
        // Any negative input is shown as zero time rather than with a minus sign.
        if (b) {
            time = "00:00:00";
        }
        return time;
    }

    /**
     * 将毫秒数转换为日时分秒，保留具体秒数
     */
    public static String ms2HourMinSecExactly(long msec) {
        boolean b = false;
        if (msec < 0) {
            b = true;
        }
        msec = Math.abs(msec);
        long hour = msec / (60 * 60 * 1000);
        long minute = (msec % (60 * 60 * 1000)) / (60 * 1000);
        long second = (msec % (60 * 1000)) / 1000;
        String shortHour = hour < 10 ? "0" + hour : "" + hour;
        String shortMinute = minute < 10 ? "0" + minute : "" + minute;
        String shortSecond = second < 10 ? "0" + second : "" + second;
        String time = "";
        // Always three zero-padded fields, so 3,725,000 ms gives "01:02:05".
        time = shortHour + ":" + shortMinute + ":" + shortSecond;
        if (b) {
            time = "-" + time;
        }
        return time;
    }

    /**
     * 将毫秒数转换为日时分秒，保留具体秒数
     */
    public static String ms2HourMinSecExactly(String slong) {
        if (TextUtils.isEmpty(slong)) {
            return "00:00:00";
        }
        // Long.parseLong throws NumberFormatException for text that is not a decimal integer, and
        // this method does not catch it.
        long msec = Long.parseLong(slong);
        return ms2HourMinSecExactly(msec);
    }

    /**
     * 将时间转换为时间戳
     */
    public static long getDateLine(String s, SimpleDateFormat sdf) {
        // A null or empty string or a null formatter gives -1 without trying to parse.
        if (s == null || TextUtils.isEmpty(s) || sdf == null) {
            return -1;
        }
        Date date = null;
        try {
            // A ParseException is only printed; date stays null and the method falls through to
            // return -1.
            date = sdf.parse(s);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date != null) {
            return date.getTime();
        }
        return -1;
    }

    public static long getDateLine(String s) {
        // The pattern has no explicit locale or zone, so the text is read as local time in the
        // default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return getDateLine(s, sdf);

    }


    /**
     * 将毫秒数格式化为 H:mm:ss（不足一小时为 mm:ss）
     */
    public static String getDatePoint2(int currentTime) {
        StringBuilder sFormatBuilder = new StringBuilder();
        Formatter sFormatter = new Formatter(sFormatBuilder, Locale.getDefault());
        // Milliseconds under one second are dropped; hours are not wrapped, so 90,061,000 ms gives
        // "25:01:01".
        int totalSeconds = currentTime / 1000;

        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        sFormatBuilder.setLength(0);
        // The hour field appears only from one hour up and is not zero-padded: 3,725,000 ms gives
        // "1:02:05", while 125,000 ms gives "02:05".
        if (hours > 0) {
            return sFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            return sFormatter.format("%02d:%02d", minutes, seconds).toString();
        }
    }


    /**
     * 时间转换显示(时间格式)
     */
    public static String getDatePoint(long timecurrent) {
        Date date = new Date(timecurrent);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss", Locale.getDefault());
        String dateFormatString = dateFormat.format(date);

        return dateFormatString;
    }

    public static String getDatePoint02(long timecurrent) {

        Date date = new Date(timecurrent);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.getDefault());
        String dateFormatString = dateFormat.format(date);

        return dateFormatString;

    }

    public static String getDatePoint03(long timecurrent) {
        Date date = new Date(timecurrent);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
        String dateFormatString = dateFormat.format(date);

        return dateFormatString;
    }

    /**
     * 获取小时
     *
     * @param time 时间格式 yyyy-MM-dd HH:mm:ss
     * @return 返回时
     */
    public static int getH(String time) {
        int hour = -1;
        // Expects exactly the yyyy-MM-dd HH:mm:ss layout in the default time zone; text that does
        // not parse leaves hour at -1.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = simpleDateFormat.parse(time);
            hour = date.getHours();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return hour;

    }


    /**
     * 获取时间里的小时
     *
     * @param milliseconds 毫秒值
     */
    public static int getHour(long milliseconds) {
        int hour = -1;
        try {
            Date date = new Date(milliseconds);
            // Returns the hour from 0 to 23 in the default time zone.
            hour = date.getHours();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hour;
    }

    /**
     * 时间戳转为自己格式化形式
     */
    public static String getDateFomat(Long timestamp) {
        return getDateFomat(timestamp, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 时间戳转为带毫秒的格式化形式
     */
    public static String getDateFomatMill(Long timestamp) {
        return getDateFomat(timestamp, "yyyy-MM-dd HH:mm:ss.SSS");
    }

    /**
     * 时间戳转为自己格式化形式
     */
    public static String getDateFomat(Long timestamp, String pattern) {
        // Any exception is caught, including a bad pattern or a null timestamp that fails to unbox
        // inside the try, so the result is then "" instead of a thrown error.
        String str = "";
        try {
            // No locale is passed, so the default locale and time zone apply; wrappers such as
            // getDateFormat6 and getDateYear only choose the pattern.
            SimpleDateFormat format = new SimpleDateFormat(pattern);
            str = format.format(new Date(timestamp));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    // yyyy.MM.dd HH:mm:ss
    public static String getDateFomat2(Long timestamp) {
        return getDateFomat(timestamp, "yyyy.MM.dd HH:mm:ss");
    }

    // yyyy.MM.dd
    public static String getDateFomat3(Long timestamp) {
        return getDateFomat(timestamp, "yyyy.MM.dd");
    }

    // yyyy:MM:dd:HH:mm:ss
    public static String getDateFormat4(long timestamp) {
        return getDateFomat(timestamp, "yyyy:MM:dd:HH:mm:ss");
    }

    public static String getDateFormat5(long timestamp) {
        // Month and day only, e.g. "03/15" for the 15th of March in local time.
        return getDateFomat(timestamp, "MM/dd");
    }

    public static String getDateFormat6(long timestamp) {
        return getDateFomat(timestamp, "yyyy年MM月dd日");
    }

    public static String getDateFormat7(long timestamp) {
        return getDateFomat(timestamp, "yyyy.MM.dd HH:mm");
    }

    public static String getDateFormat8(long timestamp) {
        // Underscores instead of colons keep the text usable inside file names.
        return getDateFomat(timestamp, "HH_mm_ss");
    }

    public static String getDateFomat4(Long timestamp) {
        return getDateFomat(timestamp, "yyyy.MM.dd HH:mm:ss");
    }

    // 年
    public static String getDateYear(long time) {
        return getDateFomat(time, "yyyy");
    }

    // 月
    public static String getDateMonth(long time) {
        return getDateFomat(time, "MM");
    }

    // 日
    public static String getDateDay(long time) {
        return getDateFomat(time, "dd");
    }

    // 时
    public static String getDateHour(long time) {
        return getDateFomat(time, "HH");
    }

    // 分
    public static String getDateMinute(long time) {
        return getDateFomat(time, "mm");
    }

    // 秒
    public static String getDateSec(long time) {
        return getDateFomat(time, "ss");
    }

    /**
     * 测试函数
     */
    public static void main(String[] args) {
        // Passes the value straight to getDateFomat, which treats it as milliseconds since the
        // epoch.
        System.out.println(getDateFomat(1518341858L));
    }

    /**
     * 保留2位小数
     */
    public static String get2Scale(float num) {
        // new BigDecimal(float) keeps the float's exact binary value, so half-up works on that
        // value: 2.675f is stored just below 2.675 and rounds to 2.67.
        float num1 = new BigDecimal(num).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
        // The pattern gives at least one integer digit and exactly two decimals, so 0.5 becomes
        // "0.50" and 3.14159 becomes "3.14".
        DecimalFormat df = new DecimalFormat("##0.00");
        DecimalFormatSymbols dfs = new DecimalFormatSymbols();
        // The separator is forced to '.', so locales that use a comma still get a dot.
        dfs.setDecimalSeparator('.');
        df.setDecimalFormatSymbols(dfs);
        return df.format(num1);
    }


    /**
     * 保留2位小数
     */
    public static String get2Scale(String num) {
        // Float.valueOf throws NumberFormatException for non-numeric text, and this method does
        // not catch it.
        return get2Scale(Float.valueOf(num));
    }

    /**
     * 获取系统当前时间
     */
    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    /**
     * 拆分获取月份日期（始终返回空字符串）
     */
    public static String getMonthDate(String times) {
        if (!TextUtils.isEmpty(times)) {
            // Reads the string as epoch milliseconds; a non-numeric value throws
            // NumberFormatException before the return is reached.
            String str = DateUtil.getDateFomat(Long.parseLong(times));
            String[] srr = str.split("-");

        }
        return "";
    }

    /**
     * 播放器格式化时间
     * duration：毫秒
     * return:"HH:mm:ss"
     */
    public static String secToTime(long duration) {
        String timeStr = null;
        long hour = 0;
        long minute = 0;
        long second = 0;
        long ms = 0;
        // Zero and negative durations give "00:00:00" directly.
        if (duration <= 0) {
            return "00:00:00";
        } else {
            minute = duration / 1000 / 60;
            ms = duration % 1000;
            // Under one minute only the seconds field is filled, and under one hour hours stay 00;
            // otherwise 3,725,000 ms gives minute 62, then hour 1, minute 2 and second 3725 - 3600
            // - 120 = 5, so "01:02:05".
            if (duration / 1000 < 60) {
                second = duration / 1000;
                timeStr = "00:00:" + unitFormat(second);
            } else if (minute < 60) {
                second = (duration / 1000) % 60;
                timeStr = "00:" + unitFormat(minute) + ":" + unitFormat(second);
            } else {
                hour = minute / 60;
                minute = minute % 60;
                second = duration / 1000 - hour * 3600 - minute * 60;
                timeStr = unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second);
            }
        }
        return timeStr;
    }

    public static String unitFormat(long i) {
        String retStr = null;
        // Only 0 to 9 get a leading zero; negative values and values of 10 or more print
        // unchanged.
        if (i >= 0 && i < 10)
            retStr = "0" + Long.toString(i);
        else
            retStr = "" + i;
        return retStr;
    }

    /**
     * 按指定格式（Locale.US）格式化时间，格式为空时返回 null
     */
    public static String getDataStringForHead(long timeCurrent, String pattern) {
        // An empty or null pattern gives null, not an empty string.
        if (TextUtils.isEmpty(pattern)) {
            return null;
        }
        Date datetime = new Date(timeCurrent);
        // Locale.US makes month and weekday names come out in English whatever the device
        // language, while the time zone stays the default one.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.US);
        return simpleDateFormat.format(datetime);
    }

    /**
     * 判断给定的两个时间的差值是否大于48小时
     */
    public static boolean moreThanFortyeight(long oldTime, long newTime) {
        // Strictly greater: a gap of exactly 48 hours returns false, and a newTime earlier than
        // oldTime gives a negative gap and returns false.
        long time = newTime - oldTime;
        return time > FORTY_EIGHT;
    }

}
