/*
 * Holds the shared minute-precision formatter and turns a date value into a weekday name.
 */
package com.gartario.yixi.utils;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * 日期：接口时间格式与星期
 */
public class CalendarUtils {

    public static final DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm");

    private static final String[] WEEKS = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    /**
     * date 形如 2019.08.24 或 2019-08-24，返回“周六”；无法解析时返回空串
     */
    public static String getWeek(Object date) {
        if (date == null) {
            return "";
        }
        try {
            DateTime time = DateTimeFormat.forPattern("yyyy-MM-dd")
                    .parseDateTime(String.valueOf(date).trim().replace(".", "-").split(" ")[0]);
            // Joda numbers Monday 1 to Sunday 7, so Saturday (6) picks index 5.
            return WEEKS[time.getDayOfWeek() - 1];
        } catch (IllegalArgumentException e) {
            return "";
        }
    }
}
