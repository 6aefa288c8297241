/*
 * Formats timestamps and turns the gap between two times into a short Chinese text of days, hours,
 * minutes or seconds. The string overload parses both times and ends in compareTime(long, long),
 * as compareNowTime does.
 */
package com.talnolin.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {

    /**
     * One formatter instance is shared by every call, including the file names built in
     * SDCardUtils.mkFile.
     */
    public static SimpleDateFormat DATE_FORMATTER_YMD_HMS = new SimpleDateFormat("yyyyMMddHHmmss");

    public static String getyyyyMMddHHmmss(long timesamp) {
        return DATE_FORMATTER_YMD_HMS.format(new Date(timesamp));
    }

    public static String getLocaleTime() {
        Date date = new Date();
        return date.toLocaleString();
    }

    /**
     * 比较当前时间与startTime之间的差值：--天--小时--分
     *
     * @param startTime 起始时间
     * @return 返回差值，string
     */
    public static String compareNowTime(long startTime) {
        return compareTime(startTime, new Date().getTime());
    }

    /**
     * 比较endTime与startTime之间的差值：--天--小时--分
     *
     * @param startTime 小时间
     * @param endTime   大时间
     * @return 返回差值，string
     */
    public static String compareTime(long startTime, long endTime) {
        // Works in whole seconds, so milliseconds are dropped. For example, a gap of 90061 s gives
        // day 1, hour 1, minute 1 and second 1, shown as "1天1小时1分".
        long cha = (endTime - startTime) / 1000;
        long day = cha / (24 * 3600);
        long hour = cha % (24 * 3600) / 3600;
        long minute = cha / 60 % 60;
        long second = cha - 24 * day * 60 * 60 - 60 * hour * 60 - 60
                * minute;// 变成秒
        // Seconds appear only when the gap is under a minute, so 45 s gives "45秒". With zero days
        // the day part is left out, and with zero days and hours both are.
        return day == 0 ? (hour == 0 ? (minute == 0 ? second + "秒" : (minute + "分")) : (hour + "小时" + minute + "分"))
                : (day + "天" + hour + "小时" + minute + "分");
    }

    public static String compareTime(String startTime, String endTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String paseTime = "";
        try {
            Date sd = sdf.parse(startTime);

            Date ed = sdf.parse(endTime);

            paseTime = compareTime(sd.getTime(), ed.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Stays "" when either string does not parse as yyyy-MM-dd HH:mm.
        return paseTime;
    }
}
