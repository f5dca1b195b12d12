/*
 * Converts between seconds and player time text, parses date text into millisecond timestamps
 * using several patterns, reformats date-like tags, and turns a timestamp into a relative chat
 * label. The chat label is measured against the current clock in the default time zone.
 */
package com.jalromex.module_base.base_util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

    /**
     * The patterns are tried in order. Parsing may stop before the end of the text, so longer
     * patterns come first; otherwise a date-only pattern would accept a full date-time and drop
     * the time.
     */
    private static final String[] DATE_PATTERNS = {
            "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy/MM/dd HH:mm:ss", "yyyy.MM.dd"
    };

    /**
     * 秒数转播放时间：不足一小时 mm:ss（125 -> 02:05），否则 HH:mm:ss
     */
    public static String getPlayerTime(int seconds) {
        // Negative input is shown as 00:00.
        if (seconds < 0) {
            seconds = 0;
        }
        // For 3725 seconds: the hour is 1, 3725 % 3600 = 125 gives minute 2, and the second is 5,
        // so the result is "01:02:05". Hours do not wrap at 24.
        int hour = seconds / 3600;
        int minute = seconds % 3600 / 60;
        int second = seconds % 60;
        if (hour > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hour, minute, second);
        }
        return String.format(Locale.US, "%02d:%02d", minute, second);
    }

    /**
     * 播放时间文字转秒数："01:02:03" -> 3723，"02:05" -> 125；无法解析时为 0
     */
    public static int convertPlayerTime(String time) {
        if (time == null || time.trim().isEmpty()) {
            return 0;
        }
        int seconds = 0;
        // Each part multiplies the running total by 60, so "5:7" gives 5 × 60 + 7 = 307, and a
        // single part is plain seconds. Any non-numeric part, including the empty part in "1::2",
        // makes the result 0.
        for (String part : time.trim().split(":")) {
            try {
                seconds = seconds * 60 + Integer.parseInt(part.trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return seconds;
    }

    /**
     * 日期时间文字（如 2023-05-01 12:30:00）转毫秒时间戳；无法解析时为 0
     */
    public static long getTimeString2(String time) {
        if (time == null) {
            return 0;
        }
        for (String pattern : DATE_PATTERNS) {
            try {
                // A new formatter is made for each try because SimpleDateFormat is not
                // thread-safe. The default time zone applies, and lenient parsing rolls
                // out-of-range fields over instead of rejecting them.
                Date date = new SimpleDateFormat(pattern, Locale.CHINA).parse(time.trim());
                if (date != null) {
                    return date.getTime();
                }
            } catch (ParseException ignored) {
            }
        }
        return 0;
    }

    /**
     * 标签文字：空为 ""；日期形式（2019-05-12 ...）显示为 2019.05.12，其余原样
     */
    public static String getFormatTag(String tag) {
        if (tag == null) {
            return "";
        }
        String t = tag.trim();
        // A month or day of one or two digits is kept as written, not padded. The date part ends
        // at the first space or T.
        if (t.matches("\\d{4}-\\d{1,2}-\\d{1,2}.*")) {
            String date = t.split("[ T]")[0];
            return date.replace('-', '.');
        }
        return t;
    }

    /**
     * 消息时间：刚刚、x分钟前、x小时前、昨天 HH:mm、MM-dd、yyyy-MM-dd。参数为秒或毫秒时间戳。
     */
    public static String getChatTime(long time) {
        // Values below 100000000000 are taken as seconds and scaled to milliseconds.
        long millis = time < 100000000000L ? time * 1000 : time;
        long now = System.currentTimeMillis();
        long diff = now - millis;
        // A future time gives a negative diff and so also reads as "just now".
        if (diff < 60 * 1000L) {
            return "刚刚";
        }
        if (diff < 60 * 60 * 1000L) {
            // Minutes are rounded down: 119 seconds ago gives 1.
            return diff / (60 * 1000L) + "分钟前";
        }
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(now);
        // A time within 24 hours but on another calendar day falls through to the yesterday check.
        if (diff < 24 * 60 * 60 * 1000L && then.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)) {
            return diff / (60 * 60 * 1000L) + "小时前";
        }
        // Cloning leaves today unchanged. Adding -1 day rolls back correctly across the end of a
        // month or year.
        Calendar yesterday = (Calendar) today.clone();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        if (then.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR)
                && then.get(Calendar.DAY_OF_YEAR) == yesterday.get(Calendar.DAY_OF_YEAR)) {
            return "昨天 " + new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(millis));
        }
        // For anything older than yesterday, a time in the same year leaves out the year;
        // otherwise the full date is shown.
        if (then.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
            return new SimpleDateFormat("MM-dd", Locale.CHINA).format(new Date(millis));
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
    }
}
