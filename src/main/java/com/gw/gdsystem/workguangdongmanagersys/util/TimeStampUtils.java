/*
 * Converts between millisecond epoch timestamps held as strings and formatted date strings, using
 * the device's default time zone and locale.
 */
package com.gw.gdsystem.workguangdongmanagersys.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间戳工具类
 */

public class TimeStampUtils {

    /**
     * 时间戳转换为字符串
     *
     * @param s              时间戳参数
     */
    public static String timeStamp2Date(String s, String format_pattern) {

        // The text "null" counts as missing; any other non-numeric text makes Long.valueOf throw
        // NumberFormatException.
        if (s == null || s.isEmpty() || s.equals("null")) {
            return "";
        }
        String format = format_pattern;
        if (format == null || format.isEmpty()) {
            format = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Date(Long.valueOf(s)));
    }

    /**
     * 字符串转换为时间戳
     */
    public static String date2TimeStamp(String date_str, String format_pattern) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format_pattern);
            // E.g. "1970-01-01" with "yyyy-MM-dd" gives "0" in a UTC time zone; a parse failure,
            // or a null or invalid pattern, gives "".
            return String.valueOf(sdf.parse(date_str).getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


}
