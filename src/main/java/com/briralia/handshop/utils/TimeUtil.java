/*
 * Static helpers that turn millisecond timestamps into display strings through the
 * SimpleDateFormat patterns held in the constants, parse strings back into milliseconds, and build
 * relative labels such as minutes ago or yesterday. Relative labels measure the gap against
 * serverTime(), which defers to Config.serverTime(). The today and yesterday windows come from
 * Calendar.getInstance() in the default zone instead. Every call builds its own SimpleDateFormat,
 * so no formatter state is shared between calls. Null or zero inputs mostly yield "-" or "", and
 * each method documents which.
 */
package com.briralia.handshop.utils;

import com.briralia.handshop.Config;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * 时间转换
 */

public class TimeUtil {
    public static long timeOffset=0;
    /**
     * 一天的时间
     */
    public static final long DAY = 86400000L;
    /**
     * 30 days in milliseconds: 30 × 86,400,000 = 2,592,000,000.
     */
    public static final long MONTN = 2592000000L;
    public static final String FORMAT_YEAR = "yyyy";
    /**
     * 年-月-日 小时-分钟-秒钟 *
     */
    public static final String FORMAT_1 = "yyyyMMddHHmmss";

    public static final String FORMAT_2 = "yyyyMMdd";

    public static final String FORMAT_3 = "yyyyMMddHHmm";

    public static final String FORMAT_4 = "yyyy-M-dd";

    public static final String FORMAT_5 = "yyyy-MM-dd HH:mm";
    /**
     * 年-月
     */
    public static final String FORMAT_6 = "yyyy年M月";
    /**
     * 月-日
     */
    public static final String FORMAT_7 = "MM月dd日";

    public static final String FORMAT_8 = "MM月dd日 HH:mm";
    /**
     * 小时-分钟
     */
    public static final String FORMAT_9 = "HHmm";

    public static final String FORMAT_10 = "HH:mm";

    public static final String FORMAT_11 = "MM-dd HH:mm";

    /**
     * 年-月-日
     */
    public static final String FORMAT_16 = "yyyy-MM-dd";
    public static final String FORMAT_16_1 = "yyyy.MM.dd";
    /**
     * 年-月-日 小时-分钟-秒钟 *
     */
    public static final String FORMAT_17 = "yyyy-MM-dd HH:mm:ss";

    public static final String FORMAT_18 = "yyyy-M-d";
    public static final String FORMAT_19 = "yyyy.MM.dd";
    public static final String FORMAT_20 = "yyyy年MM月dd日HH:mm:ss";
    /**
     * 月-日
     */
    public static final String FORMAT_21 = "M-dd";
    public static final String FORMAT_22 = "yyyy年MM月dd日";

    public static final String FORMAT_12 = "yyyy-M-dd HH:mm:ss";

    public static final String FORMAT_13 = "yyyy/M/d";

    public static final String FORMAT_14 = "yyyy-M-d HH:mm:ss";

    public static final String FORMAT_15 = "yyyy.M.d";


    /**
     * 时间戳转成 -- 年-月-日 时:分-60进制 ,
     */
    public static String formatTime(String stype, Long time) {
        // A null timestamp gives an empty string; zero is not special here and formats as the
        // epoch in the default zone.
        if (null == time) {
            return "";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(stype);
        return sdf.format(new Date(time));
    }

    /**
     * Parses time with pattern stype and re-emits it with pattern endtype. Any exception,
     * including a bad pattern or unparsable text, is printed and yields null.
     */
    public static String reFormatTime(String time, String stype, String endtype) {
        Date date = new Date();
        DateFormat dateFormat = new SimpleDateFormat(stype);
        DateFormat endFormat = new SimpleDateFormat(endtype);

        try {
            date = dateFormat.parse(time);
            String string = endFormat.format(date);

            return string;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 按给定的格式解析时间字符串，返回时间戳，解析失败返回0
     */
    public static long getLongTime(String timesString, String s) {
        SimpleDateFormat format = new SimpleDateFormat(s);
        Date date = null;
        try {
            date = format.parse(timesString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long timestamp = 0;
        if (null != date) {
            timestamp = date.getTime();
        }
        return timestamp;
    }

    /**
     * 获取剩余时间
     */
    public static String getResideTime(long timesInSeconds) {
        // Zero or negative input gives an empty string.
        if (timesInSeconds <= 0) {
            return "";
        }
        long[] times = getTime(timesInSeconds);
        String restTime;
        // The day part is dropped when it is zero. For example, 90,000,000 gives getTime → {1, 1,
        // 0} → "1天1小时0分", while 3,723,000 gives "0小时2分".
        if (times[0] != 0) {
            restTime = times[0] + "天" + times[1] + "小时" + times[2] + "分";
        } else {
            restTime = times[1] + "小时" + times[2] + "分";
        }
        return restTime;
    }

    /**
     * Splits the value into whole days, hours and minutes using millisecond divisors (DAY,
     * 3,600,000, 60,000), so the argument is treated as milliseconds. Leftover seconds are
     * dropped. Zero or negative input gives {0, 0, 0}. For example, 3,723,000 gives day 0, hour 1,
     * and 123,000 left over, so minute 2.
     */
    public static long[] getTime(long timesInSeconds) {
        long[] times = {0, 0, 0};
        if (timesInSeconds <= 0)
            return times;
        long day = timesInSeconds / DAY;
        long hour = (timesInSeconds - day * DAY) / (60 * 60 * 1000);
        long minute = (timesInSeconds - day * DAY - hour * (60 * 60 * 1000)) / (60 * 1000);
        times[0] = day;
        times[1] = hour;
        times[2] = minute;
        return times;
    }

    /**
     * 根据给定时间，转换成YYYY-MM-DD
     */

    public static String formatTimeHHMMDD(Long time) {
        // Null gives "-". Zero is not special here and formats as the epoch date.
        if (null == time) {
            return "-";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(FORMAT_16);
        return sdf.format(new Date(time));
    }

    public static String formatOrderTimeHHMM(Long time) {
        if (null == time) {
            return "-";
        }
        // Month-level label, for example "yyyy.MM" gives a four-digit year, a dot and a two-digit
        // month.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM");
        return sdf.format(new Date(time));
    }

    public static String formatTimeYYYY(Long time) {
        if (null == time) {
            return "-";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(FORMAT_YEAR);
        return sdf.format(new Date(time));
    }

    public static String formatOrderTime(Long time) {
        // Both null and zero count as no time and give "-". The same rule holds for the formatters
        // below.
        if (null == time || time == 0) {
            return "-";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(FORMAT_5);
        return sdf.format(new Date(time));
    }

    /**
     * Same parse as getLongTime but silent: a ParseException returns 0 without printing.
     */
    public static long formatToLong(String time, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date date = null;
        try {
            date = sdf.parse(time);
        } catch (ParseException e) {
            return 0;
        }
        return date.getTime();
    }

    public static String formatTimeYMDHMS(Long time) {
        if (null == time || time == 0) {
            return "-";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(FORMAT_17);
        return sdf.format(new Date(time));
    }

    public static String _formatTimeYMDHMS(Long time) {
        if (null == time || time == 0) {
            return "-";
        }
        // FORMAT_19 plus a time gives "yyyy.MM.dd HH:mm:ss".
        SimpleDateFormat sdf = new SimpleDateFormat(FORMAT_19+" HH:mm:ss");
        return sdf.format(new Date(time));
    }
    public static String formatTimeHHMMSS(Long time) {
        if (null == time || time == 0) {
            return "-";
        }
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        return sdf.format(new Date(time));
    }

    public static String formatToDate(Long time) {
        // Unlike its neighbours, this one gives an empty string rather than "-" for null or zero.
        if (null == time || time == 0) {
            return "";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(FORMAT_16);
        return sdf.format(new Date(time));
    }

    public static String formatMemberBirthDate(Long time) {
        if (null == time || time == 0) {
            return "-";
        }
        SimpleDateFormat sdf = new SimpleDateFormat("MM.dd");
        return sdf.format(new Date(time));
    }

    public static String formatMemberJoinDate(Long time) {
        if (null == time || time == 0) {
            return "-";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(FORMAT_16_1);
        return sdf.format(new Date(time));
    }


    public static String formatDateMMDD(Long time) {
        if (null == time || time == 0) {
            return "-";
        }
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
        return sdf.format(new Date(time));
    }

    public static String formatDateMMDDHHMM(Long time) {
        if (null == time || time == 0) {
            return "-";
        }
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
        return sdf.format(new Date(time));
    }


    /***
     * 获取好友圈时间显示（刚刚，3分钟前。。。。。2年前）
     *
     * @param time
     * @return
     */
    public static String getFriendCircleTime(long time) {
        // Zero yields "刚刚" via the final return, and a time after serverTime() yields "".
        if (time != 0) {
            long timeDiff = serverTime() - time;
            if (timeDiff < 0) {
                return "";
            }
            // Each unit is the whole count of the full gap, checked from years down, so the
            // largest non-zero unit wins. A year here is a fixed 365 days.
            Long year = timeDiff / (1000 * 60 * 60 * 24 * 365L);
            Long day = timeDiff / (1000 * 60 * 60 * 24L);
            Long hour = timeDiff / (1000 * 60 * 60L);
            Long minute = timeDiff / (1000 * 60L);
            if (year != 0) {
                return year + "年前";
            } else if (day != 0) {
                if (TimeUtil.isYesterday(time)){
                    return "昨天";
                }
                return day + "天前";
            } else if (hour != 0) {
                return hour + "小时前";
            } else if (minute != 0) {
                return minute + "分钟前";
            } else {
                return "刚刚";
            }
        }
        return "刚刚";
    }

    /**
     * 获取日期
     *
     * @param timestamp
     * @return
     */
    public static String getMMddCreateTime(long timestamp) {
        // The gap is computed first, but a timestamp of zero or below still returns "" before it
        // is used.
        long timeDiff = serverTime() - timestamp;
        if (timestamp <= 0) {
            return "";
        }
        //不到一小时 的实际上 是滞后的，所以需要取消，需要取秒，分是向上取整的
        if (timeDiff < 0) {
            return "";
        }


        // Seconds round up, so 1,500 ms shows "2秒前". A 59,500 ms gap rounds to 60 seconds and
        // falls through to minutes, where ceil(59,500 / 60,000) = 1 gives "1分钟前".
        int second = (int) Math.ceil((double) timeDiff / 1000);

        if (second < 60) {
            return second + "秒前";
        }
        int minute = (int) Math.ceil((double) timeDiff / (1000 * 60));

        if (minute < 60) {
            return minute + "分钟前";
        }

        // Hours are rounded up from the already rounded minutes. For example, 61 minutes gives 2
        // hours. 1,380 minutes gives "23小时前", while 1,381 minutes gives 24 and switches to a date.
        int hour = (int) Math.ceil((double) minute / (60));
        if (hour < 24) {
            return hour + "小时前";
        } else {
            //大于 一天的显示格式
            String timeString;
            // The year is shown only when the timestamp's year differs from the year of
            // serverTime().
            if (!formatTime(FORMAT_YEAR, timestamp).equals(formatTime(FORMAT_YEAR, serverTime()))) {
                timeString = "yyyy/MM/dd";
            } else {
                timeString = "MM/dd";
            }
            return formatTime(timeString, timestamp);
        }

    }

    /**
     * 获取日期
     *
     * @param timestamp
     * @return
     */
    public static String getDynamicCreateTime(long timestamp) {
        // Future timestamps and timestamps at zero or below both give "".
        long timeDiff = serverTime() - timestamp;
        if (timeDiff < 0)
            return "";
        if (timestamp <= 0) {
            return "";
        }
        // Minutes round up, and anything under 5 minutes, including a zero gap, shows "刚刚".
        int minute = (int) Math.ceil((double) timeDiff / (1000 * 60));

        if (minute < 60) {
            if (minute < 5) {
                return "刚刚";
            }
            return minute + "分钟前";
        }

        int hour = (int) Math.ceil((double) minute / (60));
        if (hour < 24) {
            return hour + "小时前";
        } else {
            //大于 一天的显示格式
            String timeString = TimeUtil.FORMAT_11;
            // Beyond 24 rounded hours the label carries month, day and time but never the year.
            return formatTime(timeString, timestamp);
        }

    }

    /**
     * Every relative label in this class measures against this value, not the device clock.
     */
    public static long serverTime() {

        return Config.serverTime();
    }

    /**
     * Both bounds are exclusive, so exactly 00:00:00.000 and 23:59:59.999 of yesterday return
     * false. The window follows the device calendar, not serverTime().
     */
    public static boolean isYesterday(long unixwTime) {
        TimeInfo info = getYesterdayStartAndEndTime();
        if (unixwTime > info.getStartTime() && unixwTime < info.getEndTime()) {
            return true;
        } else {
            return false;
        }
    }



    public static boolean isSameYear(long s, long e) {
        // A zero on either side gives false. Otherwise the four-digit years from formatTimeYYYY
        // are compared as strings.
        if (s!=0&&e!=0&& formatTimeYYYY(s).equals(formatTimeYYYY(e))) {
            return true;
        }
        return false;
    }
    /**
     * The current year is taken from serverTime(), not from the device clock.
     */
    public static boolean isCurrentYear(long unixwTime){
        String cs = formatTimeYYYY(TimeUtil.serverTime());
        String ds = formatTimeYYYY(unixwTime);
        if (cs.equals(ds)) {
            return true;
        }
        return false;
    }

    public static boolean isSameDay(long s, long e) {
        // A zero on either side gives false. Otherwise the "MM-dd" strings from formatDateMMDD are
        // compared, so only month and day take part.
        if (s!=0&&e!=0&& formatDateMMDD(s).equals(formatDateMMDD(e))) {
            return true;
        }
        return false;
    }

    public static boolean isToday(long timestamp) {
        // Today is the calendar day of serverTime() in the default zone.
        return formatTime(FORMAT_2, timestamp).equals(formatTime(FORMAT_2, serverTime()));
    }

    /**
     * Pads the day of month to two digits, for example "5" becomes "05", while "12" is returned as
     * is.
     */
    public static String getDay(long timestamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("d");
        StringBuilder sb = new StringBuilder("0");
        String d = sdf.format(new Date(timestamp));
        if (d.length() == 1) {
            sb.append(d);
            return sb.toString();
        } else {
            return d;
        }
    }

    /**
     * The month is not padded, so a single-digit month comes back as one character.
     */
    public static String getMonth(long timestamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("M");
        return sdf.format(new Date(timestamp));
    }

    /**
     * Today is decided by isSameDay(long) and yesterday by isYesterday, both using device-calendar
     * windows. Anything else shows the full date with the time.
     */
    public static String formartCircleDetail(Date date) {
        SimpleDateFormat sdf;
        long timestamp = date.getTime();
        if (isSameDay(timestamp)) {
            Calendar curTime = GregorianCalendar.getInstance();
            curTime.setTime(date);
            curTime.get(Calendar.HOUR_OF_DAY);
            sdf = new SimpleDateFormat("今天 HH:mm", Locale.CHINA);
        } else if (isYesterday(timestamp)) {
            sdf = new SimpleDateFormat("昨天 HH:mm", Locale.CHINA);

        } else {
            sdf = new SimpleDateFormat("yyyy/M/d HH:mm", Locale.CHINA);
        }
        return sdf.format(date);
    }

    /**
     * 通知聊天时间戳
     *
     * @param date
     * @return 一个特定的字符串表示
     */
    public static String getTimeStamp(Date date) {
        SimpleDateFormat sdf = null;
        long timestamp = date.getTime();
        if (isSameDay(timestamp)) {
            Calendar curTime = GregorianCalendar.getInstance();
            curTime.setTime(date);
            curTime.get(Calendar.HOUR_OF_DAY);
            sdf = new SimpleDateFormat("- HH:mm -", Locale.CHINA);
        } else if (isYesterday(timestamp)) {
            sdf = new SimpleDateFormat("- 昨天 HH:mm -", Locale.CHINA);

        } else if (isCurrentYear(timestamp)){
            sdf = new SimpleDateFormat("- MM.dd HH:mm -", Locale.CHINA);
        }else {
            sdf = new SimpleDateFormat("- yyyy.MM.dd HH:mm -", Locale.CHINA);
        }
        return sdf.format(date);
    }

    /**
     * Both bounds are exclusive, so the first and last millisecond of today return false.
     */
    public static boolean isSameDay(long timestamp) {
        TimeInfo today = getTodayStartAndEndTime();
        if (timestamp > today.getStartTime() && timestamp < today.getEndTime()) {
            return true;
        }
        return false;
    }


    public static String countDown(long millisecond) {
        long days = millisecond / (1000 * 60 * 60 * 24);

        long hours = (millisecond - (days * (1000 * 60 * 60 * 24))) / (1000 * 60 * 60);

        long minutes = (millisecond - (days * (1000 * 60 * 60 * 24)) - (hours * (1000 * 60 * 60))) / (1000 * 60);

        long second = (millisecond - (days * (1000 * 60 * 60 * 24)) - (hours * (1000 * 60 * 60)) - (minutes * (1000 * 60))) / 1000;
        StringBuilder stringBuilder = new StringBuilder();
        String formatHours = "";
        String formatMinutes = "";
        String formatSecond = "";
        if (hours >= 0 && hours < 10) {
            formatHours = "0" + hours;
        } else {
            formatHours = "" + hours;
        }
        if (minutes >= 0 && minutes < 10) {
            formatMinutes = "0" + minutes;
        } else {
            formatMinutes = "" + minutes;
        }
        if (second >= 0 && second < 10) {
            formatSecond = "0" + second;
        } else {
            formatSecond = "" + second;
        }
        // Example: 90,061,000 ms gives "1天 01:01:01", and 125,000 ms gives "02:05". The hours
        // field is shown when it or the days field is above 0. Minutes and seconds are always two digits.
        if (days > 0) {
            stringBuilder.append(days).append("天 ");
        }
        if (days > 0 || hours > 0) {
            stringBuilder.append(formatHours).append(":");
        }

        stringBuilder.append(formatMinutes).append(":").append(formatSecond);
        return stringBuilder.toString();
    }

    /**
     * Two separate Calendar instances are both moved back one day. One is set to 00:00:00.000 and
     * the other to 23:59:59.999 of that day, in the default zone.
     */
    public static TimeInfo getYesterdayStartAndEndTime() {

        Calendar todayStart = Calendar.getInstance();
        todayStart.add(Calendar.DATE, -1);
        todayStart.set(Calendar.HOUR_OF_DAY, 0);
        todayStart.set(Calendar.MINUTE, 0);
        todayStart.set(Calendar.SECOND, 0);
        todayStart.set(Calendar.MILLISECOND, 0);

        long start = todayStart.getTime().getTime();
        Calendar todayEnd = Calendar.getInstance();
        todayEnd.add(Calendar.DATE, -1);
        todayEnd.set(Calendar.HOUR_OF_DAY, 23);
        todayEnd.set(Calendar.MINUTE, 59);
        todayEnd.set(Calendar.SECOND, 59);
        todayEnd.set(Calendar.MILLISECOND, 999);
        long end = todayEnd.getTime().getTime();


        TimeInfo timeInfo = new TimeInfo();
        timeInfo.setStartTime(start);
        timeInfo.setEndTime(end);

        return timeInfo;
    }

    /**
     * Same construction as the yesterday window but without the day shift, so the window covers
     * the current device day.
     */
    public static TimeInfo getTodayStartAndEndTime() {
        Calendar todayStart = Calendar.getInstance();
        todayStart.set(Calendar.HOUR_OF_DAY, 0);
        todayStart.set(Calendar.MINUTE, 0);
        todayStart.set(Calendar.SECOND, 0);
        todayStart.set(Calendar.MILLISECOND, 0);

        long start = todayStart.getTime().getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss S");
        Calendar todayEnd = Calendar.getInstance();
        todayEnd.set(Calendar.HOUR_OF_DAY, 23);
        todayEnd.set(Calendar.MINUTE, 59);
        todayEnd.set(Calendar.SECOND, 59);
        todayEnd.set(Calendar.MILLISECOND, 999);
        long end = todayEnd.getTime().getTime();

        TimeInfo timeInfo = new TimeInfo();
        timeInfo.setStartTime(start);
        timeInfo.setEndTime(end);

        return timeInfo;
    }


    /**
     * 获取n天前日期（当天零点）
     *
     * @param dateNum 日期
     * @param distanceDay 前几天，不大于0时原样返回dateNum
     * @return
     */
    public static long getBeforeDate(long dateNum, long distanceDay) {
        // Formatting to yyyyMMdd and parsing back cuts dateNum to local midnight. A fixed
        // distanceDay × 86,400,000 is then subtracted. For example, distanceDay 2 gives that
        // midnight minus 172,800,000. The sum is built as a string and read back with
        // Long.parseLong.
        if (distanceDay > 0) {

            String nDate = getLongTime(formatTime(FORMAT_2, dateNum), FORMAT_2) - distanceDay * 24 * 60 * 60 * 1000+"";

            return Long.parseLong(nDate);
        }
        return dateNum;
    }


    /*传入时间和获取时间*/
    public static long getLastMonth(long currentTime) {
        // Calendar months count from 0, so January is 0 and December is 11.
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(currentTime);
        System.out.println("currentYear--->" + c.get(Calendar.YEAR) + "currentMonth--->" + c.get(Calendar.MONTH) + " day--->" + c.get(Calendar.DAY_OF_MONTH));
        int currentYear = c.get(Calendar.YEAR);
        int currentMonth = c.get(Calendar.MONTH);
        int previousYear = currentYear;
        int previousMonth = 0;
        // January wraps to December of the previous year. Every other month just steps back by one
        // in the same year.
        if (currentMonth == 0) {//1月的话之前应该为12月
            previousYear = currentYear - 1;
            previousMonth = 11;
        } else {
            previousMonth = currentMonth - 1;
        }
        // This set overload changes only year, month, day, hour and minute. SECOND and MILLISECOND
        // are then cleared separately.
        c.set(previousYear, previousMonth, 1, 0, 0);//获取上个月的第一天
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        System.out.println("currentYear--->" + c.get(Calendar.YEAR) + "currentMonth--->" + c.get(Calendar.MONTH) + " day--->" + c.get(Calendar.DAY_OF_MONTH));
        // The result is 00:00:00.000 on day 1 of the previous month, in the default zone.
        long time = c.getTimeInMillis();
        return time;
    }

    /**
     * 判断时间是否在本周
     *
     * @return
     */
    public static boolean isCurrentWeek(long time, long currentTime) {
        // True when time is later than Monday 00:00 of currentTime's week, as computed by
        // getMondayTime. The comparison is strict.
        if (time > getMondayTime(currentTime)) {
            return true;
        }
        return false;
    }

    /**
     * 获取本周一时间
     */
    public static long getMondayTime(long timestamp) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timestamp);
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, and MONDAY is 2. For example,
        // Wednesday (4) moves by 2 − 4 = −2 days, and Sunday, remapped to 8, moves by −6.
        int i = cal.get(Calendar.DAY_OF_WEEK);
        //西方周日为每周的第一天, 而国人周日为每周的最后一天, 所以在国人看来, 周日需要减6
        if (i == 1) {
            i = 8;
        }
        cal.add(Calendar.DATE, cal.getFirstDayOfWeek() - i);
        // Sets the time to 00:00:00.000.
        cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), 0, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        long time = cal.getTimeInMillis();
        return time;
    }

    /**
     * 计算两个时间差并且转成天（形参为时间戳）
     */

    public static long daysBetween(long smdate, long bdate) {
        // Integer division truncates toward zero: a gap of 1.9 days gives 1. If bdate is earlier
        // than smdate the result is negative.
        long between_days = (bdate - smdate) / DAY;

        return between_days;
    }

    /**
     * 判断两个时间 毫秒值 的差值是否在10分钟内
     */
    public static boolean isCloseEnough(long time1, long time2) {
        // The absolute gap must be under 600,000 ms, so a gap of exactly 10 minutes gives false.
        long diff = time1 - time2;

        if (diff < 0) {
            diff = -diff;
        }
        return diff < 10 * 60 * 1000;
    }

}
