/*
 * Static helpers for error-level logging, a connectivity check, and date strings in the device's
 * default time zone. The last two methods convert between "yyyy-MM-dd HH:mm:ss" text and the
 * "/Date(ms+0800)/" form.
 */
package com.gw.gdsystem.workguangdongmanagersys.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils {
    private static final String DATE2 = "yyyy-MM-dd HH:mm:ss";

    public static void log(String msg) {
        // Every message goes out at error level, and the one-argument form always uses the tag
        // "TAG".
        Log.e("TAG", msg);
    }

    public static void log(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, which counts as
        // unavailable.
        return info != null && info.isConnected();
    }

    //今天 yyyy-MM-dd
    public static String getDate() {
        // A new SimpleDateFormat is built on every call because that class is not thread-safe.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    //本月1日 yyyy-MM-dd
    public static String getDate1Day2() {
        // '0' and '1' are not pattern letters, so only year and month are filled in and the day is
        // always "01", whatever today's date is.
        return new SimpleDateFormat("yyyy-MM-01", Locale.CHINA).format(new Date());
    }

    //现在 yyyy-MM-dd HH:mm:ss
    public static String getDate2() {
        return new SimpleDateFormat(DATE2, Locale.CHINA).format(new Date());
    }

    //"/Date(ms+0800)/" -> yyyy-MM-dd HH:mm:ss
    public static String numToDate2(String num) {
        if (TextUtils.isEmpty(num)) return "";
        // The group takes the signed digits after the first '(' and drops the "+0800" offset, so
        // "/Date(1500000000000+0800)/" yields "1500000000000".
        Matcher m = Pattern.compile("\\((-?\\d+)").matcher(num);
        if (!m.find()) return "";
        return TimeStampUtils.timeStamp2Date(m.group(1), DATE2);
    }

    //yyyy-MM-dd HH:mm:ss -> "/Date(ms+0800)/"
    public static String dateToNum2(String date) {
        try {
            // getTime gives milliseconds for the text read in the device's zone, and the suffix is
            // always "+0800" no matter what that zone is; unparsable text returns "".
            return "/Date(" + new SimpleDateFormat(DATE2, Locale.CHINA).parse(date).getTime() + "+0800)/";
        } catch (ParseException e) {
            return "";
        }
    }
}
