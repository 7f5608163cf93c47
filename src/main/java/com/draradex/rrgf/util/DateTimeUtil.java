/*
 * Static date and time helpers built on Calendar and SimpleDateFormat: reading parts of the
 * current time, parsing a string in one pattern and printing it in another, day-of-year and
 * Monday-to-Sunday week arithmetic, time zone shifts and duration text. Each call creates its own
 * Calendar and formatter, working in the device's default zone unless a TimeZone is passed. Many
 * parsing helpers pass a ParseException to ExceptionUtil.handleException and return a fallback
 * such as 0, null or false, while others declare ParseException for the caller. Duration text
 * comes from string resources through MyApplication's context, and calculateDiffTimeMutilField
 * keeps running totals in four static fields shared by every caller.
 */
package com.draradex.rrgf.util;

import com.dorvovel.home.R;
import com.draradex.rrgf.base.MyApplication;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class DateTimeUtil {
    /**
     * 获取当前的时间
     *
     * @return 时间
     */
    public static Date getCurrentDate() {
        return Calendar.getInstance().getTime();
    }

    /**
     * 获取当前的时间
     *
     * @return 时间字符串
     */
    public static String getCurrentDateStr(String format) {
        // Formats the current moment in the default locale, which affects month and weekday names
        // in the pattern.
        return new SimpleDateFormat(format, Locale.getDefault()).format(getCurrentDate());
    }

    /**
     * @return 当前时间小时数
     */
    public static int getCurrentTimeHH() {
        // HOUR_OF_DAY is the 24-hour field, 0 to 23.
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    /**
     * @return 当前时间分钟数
     */
    public static int getCurrentTimeMM() {
        return Calendar.getInstance().get(Calendar.MINUTE);
    }

    /**
     * 获取当前年从1月1日到12月31日的每一天
     *
     * @return MM-ddEE 格式的日期列表（当前年）
     */
    public static List<String> getCurYearDays() {
        List<String> list = new ArrayList<String>();
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        // Day 0 of January is read leniently as 31 December of the previous year, so the first add
        // in the loop lands on 1 January and the last of 365 or 366 steps on 31 December; the time
        // of day stays at the current time.
        calendar.set(currentYear, 0, 0);
        // 当前的年份是否为闰年
        boolean isNowYearLeap = isLeap(currentYear);
        // 判断当前年份是平年还是闰年 365 366
        int day = 365;
        if (isNowYearLeap) {
            day = 366;
        }
        for (int i = 0; i < day; i++) {
            calendar.add(Calendar.DAY_OF_YEAR, 1);
            SimpleDateFormat formatter = new SimpleDateFormat("MM-ddEE", Locale.CHINESE);
            // EE with Locale.CHINESE appends a Chinese weekday name after the month and day
            // digits.
            list.add(formatter.format(calendar.getTime()));
        }
        return list;
    }

    private static boolean isLeap(int year) {
        // The cast needs the default Calendar to be a GregorianCalendar; isLeapYear then applies
        // Gregorian rules, so 2000 is leap and 1900 is not.
        GregorianCalendar calendar = (GregorianCalendar) Calendar.getInstance();
        boolean flag = calendar.isLeapYear(year);
        if (flag) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * @return 返回今天是今年的第几天
     */
    public static int getNowDayOfYear() {
        return Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
    }

    /**
     * @param date 目标日期 YYYY-MM-DD
     * @return 返回参数日期是改年的第几天
     */
    public static int getTargetDayOfYear(String date) {
        // Parsed in the default zone; "2024-03-01" gives 61 (31 + 29 + 1), and an unparseable
        // string falls back to today's day of year.
        SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date parse_date = s.parse(date);
            Calendar instance = Calendar.getInstance();
            instance.setTime(parse_date);
            return instance.get(Calendar.DAY_OF_YEAR);
        } catch (ParseException e) {
            ExceptionUtil.handleException(e);
            return getNowDayOfYear();
        }
    }

    /**
     * @return 当前的年份
     */

    public static int getCurYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * @return 当前的月份
     */
    public static int getCurMonth() {
        // MONTH is zero-based: January is 0 and December 11.
        return Calendar.getInstance().get(Calendar.MONTH);
    }


    /**
     * @return 获得当前的日
     */
    public static int getCurDay() {
        // DATE is the day of the month, 1 to 31.
        return Calendar.getInstance().get(Calendar.DATE);
    }

    /**
     * 获取 HH:mm 格式的时间的时
     */
    public static int getHHFromHHMM(String HHMM) {
        SimpleDateFormat srcFormat = new SimpleDateFormat("HH:mm");
        SimpleDateFormat format = new SimpleDateFormat("HH");
        try {
            // Parses the whole time and prints only the hour: "09:30" gives 9; a failure returns
            // 0, the same value as a real hour of 00.
            return Integer.parseInt(format.format(srcFormat.parse(HHMM)));
        } catch (NumberFormatException e) {
            ExceptionUtil.handleException(e);
        } catch (ParseException e) {
            ExceptionUtil.handleException(e);
        }
        return 0;
    }

    /**
     * 获取 yyyy-MM-dd 格式中的年月日数字
     */
    public static int getDateTimePartFromStr(String dataDrt, String format1, String format2) {
        // ("2024-03-05", "yyyy-MM-dd", "MM") gives 3; a string that does not parse makes
        // changeStringFormat return null, and parseInt then throws NumberFormatException, which is
        // not caught here.
        String dataString = changeStringFormat(dataDrt, format1, format2);
        int value = Integer.parseInt(dataString);
        return value;
    }

    /**
     * 获取 HH:mm 格式的时间的分
     */
    public static int getMMFromHHMM(String HHMM) {
        SimpleDateFormat srcFormat = new SimpleDateFormat("HH:mm");
        SimpleDateFormat format = new SimpleDateFormat("mm");
        try {
            // Same steps as getHHFromHHMM but prints the minutes: "09:05" gives 5.
            return Integer.parseInt(format.format(srcFormat.parse(HHMM)));
        } catch (NumberFormatException e) {
            ExceptionUtil.handleException(e);
        } catch (ParseException e) {
            ExceptionUtil.handleException(e);
        }
        return 0;
    }

    /**
     * 检测一个 时间是否是今天的时间
     * @param date yyyy-MM-dd HH:mm
     */
    public static boolean checkDateIsToday(String date){
        SimpleDateFormat fromFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        SimpleDateFormat toFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // Both the given date and now are printed as yyyy-MM-dd and compared as text, so the
            // time part is ignored; a parse failure gives false.
            String toDate = toFormat.format(fromFormat.parse(date));
            toFormat.getCalendar();
            String  calendar3 = toFormat.format(Calendar.getInstance().getTime());
            return toDate.equals(calendar3);
        } catch (ParseException e) {
            ExceptionUtil.handleException(e);
        }
        return false;
    }

    /**
     * @param date   需要对比的日期
     * @param format 需要对比的日期格式
     * @return 是昨天-1 否则当天不是返回今天和当年的index差值，抛异常 366 天
     */
    public static int isYestoday(String date, String format) {
        int i1;
        int i2;
        try {
            SimpleDateFormat toFormat = new SimpleDateFormat(format);
            Calendar calendar = Calendar.getInstance();
            Date nowTime = calendar.getTime();
            calendar.setTime(nowTime);
            i1 = calendar.get(Calendar.DAY_OF_YEAR);
            int year = calendar.get(Calendar.YEAR);
            // The same Calendar now holds the target date; today's day of year and year were read
            // before this.
            calendar.setTime(toFormat.parse(date));
            i2 = calendar.get(Calendar.DAY_OF_YEAR);
            // The days of each earlier year count too, so 31 December is yesterday on 1 January.
            for (; calendar.get(Calendar.YEAR) < year; calendar.add(Calendar.YEAR, 1)) {
                // Each pass subtracts the length of the year the calendar is in and steps a year
                // forward: for 31 December 2024 seen on 1 January 2025, i2 goes from 366 to 0 and
                // the result is 1 - 0 = 1. Only earlier years are adjusted this way.
                i2 -= calendar.getActualMaximum(Calendar.DAY_OF_YEAR);
            }
        } catch (ParseException e) {
            ExceptionUtil.handleException(e);
            return 366;
        }
        // A positive 1 means yesterday.
        return i1 - i2;
    }

    /**
     * 判断两个时间是时候在相同的field
     */
    public static boolean isSameField(String date1, String format1, String date2, String format2, int field) {
        SimpleDateFormat format_1 = new SimpleDateFormat(format1);
        SimpleDateFormat format_2 = new SimpleDateFormat(format2);
        try {
            Date date_1 = format_1.parse(date1);
            Date date_2 = format_2.parse(date2);
            // Both strings are parsed with their own patterns; a failure in either gives false.
            return isSameField(date_1, date_2, field);
        } catch (ParseException e) {
            ExceptionUtil.handleException(e);
        }
        return false;
    }

    /**
     * 判断两个时间是时候在相同的field
     */
    public static boolean isSameField(Date date1, Date date2, int field) {
        Calendar instance_1 = Calendar.getInstance();
        Calendar instance_2 = Calendar.getInstance();
        instance_1.setTime(date1);
        int dayofDate_1 = instance_1.get(field);
        instance_2.setTime(date2);
        int dayofDate_2 = instance_2.get(field);
        // Only the one field is compared, not the larger ones: with Calendar.DAY_OF_MONTH, 5 March
        // and 5 April match, and with Calendar.YEAR any two dates in the same year match.
        if (dayofDate_1 == dayofDate_2) {
            return true;
        }
        return false;
    }


    public static String changeStringFormat(String source, String format1, String format2) {
        return changeStringFormat(source, format1, format2, Locale.getDefault(), Locale.getDefault());
    }

    public static String changeStringFormat(String source, String format1, String format2,
                                            Locale locale1, Locale locale2) {
        // Returns null both for a null source and for one that does not parse, so callers cannot
        // tell the two apart.
        if (source == null) return null;
        SimpleDateFormat srcFormat = new SimpleDateFormat(format1, locale1);
        SimpleDateFormat format = new SimpleDateFormat(format2, locale2);
        try {
            return format.format(srcFormat.parse(source));
        } catch (ParseException e) {
            ExceptionUtil.handleException(e);
        }
        return null;
    }

    /**
     * 将时间从一个时区转换成另外一个时区
     *
     * @throws ParseException
     */
    public static String changeStringFormat(String srcStr, String format,
                                            TimeZone tz1,
                                            String format2, TimeZone tz2) throws ParseException {
        SimpleDateFormat xformat = new SimpleDateFormat(format);
        xformat.setTimeZone(tz1);
        SimpleDateFormat format1 = new SimpleDateFormat(format2);
        format1.setTimeZone(tz2);
        // The text is read as wall-clock time in tz1 and printed in tz2: "2024-01-01 08:00" read
        // in UTC+8 and printed in UTC with the same pattern gives "2024-01-01 00:00". A
        // ParseException is passed to the caller.
        return format1.format(xformat.parse(srcStr));
    }

    /**
     * 将时间从一个时区转换成另外一个时区
     */
    public static Date changeStringFormat(Date date,TimeZone tz){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        sdf.setTimeZone(tz);
        // The Date's wall-clock time in tz is printed and then read back in the default zone, so
        // the returned Date is shifted: with the default at UTC+8 and tz UTC, 12:00 local becomes
        // 04:00 local, eight hours earlier. Milliseconds are lost to the pattern.
        return getDateFromTimeStr(sdf.format(date),"yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 根据Date 获得格式化的string
     */
    public static String getStringFromDate(Date date, String format) {
        return getStringFromDate(date, format, Locale.getDefault());
    }

    public static String getStringFromDate(Date date, String format, Locale locale) {
        // The locale only affects names such as months and weekdays; the time is shown in the
        // default zone.
        return new SimpleDateFormat(format, locale).format(date);
    }

    /**
     * 根据给定的TimeStr 和格式获得Date
     */
    public static Date getDateFromTimeStr(String timeStr, String format) {
        Date date = null;
        SimpleDateFormat s = new SimpleDateFormat(format);
        try {
            date = s.parse(timeStr);

        } catch (ParseException e) {
            ExceptionUtil.handleException(e);
        }
        // A string that does not parse yields null, which changeStringFormat(Date, TimeZone)
        // returns as is and getFieldFromDate hands to Calendar.setTime.
        return date;
    }

    /**
     * 根据给定的TimeStr、格式和时区获得Date
     */
    public static Date getDateFromTimeStr(String timeStr, String format, TimeZone tz) {
        Date date = null;
        SimpleDateFormat s = new SimpleDateFormat(format);
        // The zone says how to read the wall-clock text; "00:00" read in UTC and in UTC+8 gives
        // instants eight hours apart.
        s.setTimeZone(tz);
        try {
            date = s.parse(timeStr);

        } catch (ParseException e) {
            ExceptionUtil.handleException(e);
        }
        return date;
    }


    /**
     * 获取系统当前的时区
     */
    public static String getCurDisplayTimezone() {
        // The standard-time long name in the default locale.
        return TimeZone.getDefault().getDisplayName();
    }

    /**
     * 获取当前系统时区的时差偏移值
     */
    public static int getCurTimeOffset() {
        // Whole hours of the standard offset: daylight saving is left out, and integer division
        // drops a half hour, so UTC+5:30 gives 5 and UTC-3:30 gives -3.
        return TimeZone.getDefault().getRawOffset() / (60 * 60 * 1000);
    }

    public static int getCurTimeOffset(String timezoneId) {
        // An id TimeZone does not know maps to GMT and so gives 0.
        return TimeZone.getTimeZone(timezoneId).getRawOffset() / (60 * 60 * 1000);
    }

    /**
     * 判断给定的时间点是否是当前的时间点之前(这里为了方便，只对比Hour和minute)
     *
     * @param time 给定的时间，格式为hh:mm
     */
    public static boolean isBeforeNowTime(String time) throws ParseException {
        // HH is the 24-hour field, so both sides are read as hour of day.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        Date timeDate = format.parse(time);
        int hourOfDay = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        int minute = Calendar.getInstance().get(Calendar.MINUTE);
        // Now is printed and parsed with the same pattern as time, so both Dates fall on 1 January
        // 1970 and only hour and minute differ; before is strict, so the current minute itself
        // gives false.
        Date nowTimeDate = format.parse(String.format("%02d:%02d", hourOfDay, minute));
        // 给定时间在当前时间之前
        return timeDate.before(nowTimeDate);
    }

    public static int compare(String data1, String format1, String data2, String format2) throws ParseException {
        SimpleDateFormat format_1 = new SimpleDateFormat(format1);
        SimpleDateFormat format_2 = new SimpleDateFormat(format2);
        Date date1 = format_1.parse(data1);
        Date date2 = format_2.parse(data2);
        // Fields missing from a pattern default to 1 January 1970 at 00:00, so comparing "10:00"
        // in HH:mm with a full date compares against 1970. The sign follows Date.compareTo.
        return date1.compareTo(date2);
    }

    public static Date roll(Date date, int amount, int field) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // roll changes only this field and does not carry: rolling 31 December by +1 on
        // DAY_OF_MONTH gives 1 December of the same year, whereas add below gives 1 January of the
        // next year.
        c.roll(field, amount);
        return c.getTime();
    }

    public static Date add(Date date, int amount, int field) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(field, amount);
        return c.getTime();
    }

    public static String roll(Date date, int amount, int field, String format) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.roll(field, amount);
        return getStringFromDate(c.getTime(), format);
    }

    public static String roll(String date, String format1, int amount, int field, String format2) throws ParseException {
        // Same no-carry roll, applied to a date parsed with format1 and printed with format2; a
        // ParseException goes to the caller.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format1);
        Date date_1 = simpleDateFormat.parse(date);
        Calendar c = Calendar.getInstance();
        c.setTime(date_1);
        c.roll(field, amount);
        return getStringFromDate(c.getTime(), format2);
    }

    /**
     * @param timeInMillis TimyInMillis
     * @param field        Calenar.X 格式
     */
    public static int getFieldFromTimeInMillis(long timeInMillis, int field) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMillis);
        // The field is read in the default zone, so HOUR_OF_DAY for the same millis differs
        // between zones.
        return calendar.get(field);
    }

    /**
     * 时间戳转时间
     */
    public static String getDateTimeFromTimeInMillis(long timeInMillis, String format) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMillis);

        calendar.getTime();
        SimpleDateFormat ft = new SimpleDateFormat(format);
        // The millis are printed as wall-clock time in the default zone.
        return ft.format(calendar.getTime());
    }

    public static int getFieldFromDate(Date date, int field) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(field);
    }

    /**
     * @param field Calenar.X 格式
     */
    public static int getFieldFromDate(String date, String formate, int field) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(getDateFromTimeStr(date, formate));
        return calendar.get(field);
    }


    /**
     * 指定时间距离1970年的毫秒值
     * 1970-1-1 08:00:000
     */
    public static long getMillisFromString(String timeString, String format) {
        SimpleDateFormat s = new SimpleDateFormat(format);
        try {
            Date parse = s.parse(timeString);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(parse);
            // Parsed in the default zone, so the same text gives different millis on devices in
            // different zones; a parse failure returns 0, the epoch itself.
            return calendar.getTimeInMillis();
        } catch (ParseException e) {
            ExceptionUtil.handleException(e);
        }
        return 0;
    }

    /**
     * @param date    格式化的时间
     * @param format1 date 时间的格式
     * @param format2 返回值的格式
     * @return 指定格式的 date 所在的周的 日
     */
    public static String getSunDayInWeek(String date, String format1, String format2) throws ParseException {
        SimpleDateFormat dateFormat = new SimpleDateFormat(format1);
        Date date1 = dateFormat.parse(date);
        return getSunDayInWeek(date1, format2);
    }

    public static String getSunDayInWeek(Date date, String format) {
        Date sunDayInWeek = getSunDayInWeek(date);
        return getStringFromDate(sunDayInWeek, format);
    }


    /**
     * @param dateTime 指定时间
     * @return dateTime 所在的周的 日
     */
    public static Date getSunDayInWeek(Date dateTime) {
        int i = getFieldFromDate(dateTime, Calendar.DAY_OF_WEEK);
        // DAY_OF_WEEK runs from Sunday 1 to Saturday 7, so Monday (2) moves 6 days ahead and
        // Saturday (7) 1 day; Sunday ends the week and is returned unchanged, time of day
        // included.
        if (i != 1) {
            int rolArg = 8 - i; // 下一个周的 周日与当前周的天数差
            // add carries into the year, so a week that crosses 31 December gives a Sunday in the
            // next year.
            Date sunDayInWeek = add(dateTime, rolArg, Calendar.DAY_OF_YEAR);
            return sunDayInWeek;
        } else {
            return dateTime;
        }
    }

    /**
     * @param date    格式化的时间
     * @param format1 date 时间的格式
     * @param format2 返回值的格式
     * @return 指定格式的 date 所在的周的 周一
     */
    public static String getMondayInWeek(String date, String format1, String format2) throws ParseException {
        SimpleDateFormat dateFormat = new SimpleDateFormat(format1);
        Date date1 = dateFormat.parse(date);
        return getMondayInWeek(date1, format2);
    }

    public static String getMondayInWeek(Date date, String format) {
        Date mondayInWeek = getMondayInWeek(date);
        return getStringFromDate(mondayInWeek, format);
    }

    /**
     * @param dateTime 指定时间
     * @return dateTime 所在的周的 周一
     */
    public static Date getMondayInWeek(Date dateTime) {
        int i = getFieldFromDate(dateTime, Calendar.DAY_OF_WEEK);
        Date mondayInWeek;
        if (i != 2) { // 周一
            int rolArg = 2 - i; // 与周一的差值
            // Tuesday (3) moves back 1 day and Saturday (7) back 5; Sunday (1) would give +1 here,
            // so it moves back 6 instead and joins the week that getSunDayInWeek ends with it.
            if (i != 1) { // 周日
                mondayInWeek = add(dateTime, rolArg, Calendar.DAY_OF_YEAR);
            } else {
                mondayInWeek = add(dateTime, -6, Calendar.DAY_OF_YEAR);
            }
        } else {
            mondayInWeek = dateTime;
        }
        return mondayInWeek;
    }

    /**
     * Running totals for calculateDiffTimeMutilField: set as its recursion strips each unit and
     * cleared before it returns, shared by all callers.
     */
    private static int days = 0;
    private static int hours = 0;
    private static int minutes = 0;
    private static int seconds = 0;

    /**
     * 多级时间差计算：按天、时、分、秒拼接，为0的级别不显示
     */
    public static String calculateDiffTimeMutilField(long timeInterval) {
        long oneDay = (24 * 60 * 60 * 1000);
        long oneHour = (60 * 60 * 1000);
        long oneMinute = (60 * 1000);
        long oneSecond = 1000;
        // Each level strips the largest unit present and recurses on the rest: 90061000 ms sets
        // days 1, then 3661000 sets hours 1, 61000 sets minutes 1, 1000 sets seconds 1, and 0 ends
        // the recursion. Any remainder under a second is dropped, and 0 or a negative interval
        // gives an empty string.
        if (timeInterval / oneDay >= 1) {
            days = (int) (timeInterval / oneDay);
            // 24L makes the product long: as an int, 25 days is 2160000000, past
            // Integer.MAX_VALUE. The smaller units below stay under a day and fit in an int.
            return calculateDiffTimeMutilField(timeInterval - days * 24L * 60 * 60 * 1000);
        } else if (timeInterval / oneHour >= 1) {
            hours = (int) (timeInterval / oneHour);
            return calculateDiffTimeMutilField(timeInterval - hours * 60 * 60 * 1000);
        } else if (timeInterval / oneMinute >= 1) {
            minutes = (int) (timeInterval / oneMinute);
            return calculateDiffTimeMutilField(timeInterval - minutes * 60 * 1000);
        } else if (timeInterval / oneSecond >= 1) {
            seconds = (int) (timeInterval / oneSecond);
            return calculateDiffTimeMutilField(timeInterval - seconds * 1000);
        }
        // A unit is shown only when non-zero, with its suffix from string resources, so 1 hour 5
        // seconds prints only those two parts.
        String daysMsg = days == 0 ? "" : (days + MyApplication.getAppContext().getString(R.string.datetimeutil_1));
        String hoursMsg = hours == 0 ? "" : (hours + MyApplication.getAppContext().getString(R.string.datetimeutil_2));
        String minutesMsg = minutes == 0 ? "" : (minutes + MyApplication.getAppContext().getString(R.string.datetimeutil_3));
        String secondsMsg = seconds == 0 ? "" : (seconds + MyApplication.getAppContext().getString(R.string.datetimeutil_4));
        String msg = String.format("%s%s%s%s", daysMsg, hoursMsg, minutesMsg, secondsMsg);
        // 重置静态字段
        seconds = 0;
        // Without this reset a unit set by an earlier call and not reached by this one would leak
        // into the next result.
        minutes = 0;
        hours = 0;
        days = 0;
        return msg;
    }

    /**
     * 单级时间间隔计算: 只显示最高的非零级别
     * @return 间隔描述，小于1秒时返回null
     */
    public static String calculateDiffTimeSingleFeild(long timeInterval) {
        long oneDay = (24 * 60 * 60 * 1000);
        long oneHour = (60 * 60 * 1000);
        long oneMinute = (60 * 1000);
        long oneSecond = 1000;

        int tmpDays = 0;
        int tmpHours = 0;
        int tmpMinutes = 0;
        int tmpSeconds = 0;
        // Only the largest non-zero unit is kept and floored: 7199999 ms gives 1 hour, not 2.
        // Under a second, or a negative interval, returns null.
        if (timeInterval / oneDay >= 1) {
            tmpDays = (int) (timeInterval / oneDay);
        } else if (timeInterval / oneHour >= 1) {
            tmpHours = (int) (timeInterval / oneHour);
        } else if (timeInterval / oneMinute >= 1) {
            tmpMinutes = (int) (timeInterval / oneMinute);
        } else if (timeInterval / oneSecond >= 1) {
            tmpSeconds = (int) (timeInterval / oneSecond);
        } else {
            return null;
        }
        String daysMsg = tmpDays == 0 ? "" : (tmpDays + MyApplication.getAppContext().getString(R.string.datetimeutil_5));
        // A count of 1 takes a singular resource and other counts another; days use one resource
        // for all counts.
        String hoursMsg = tmpHours == 0 ? "" : (tmpHours == 1?(tmpHours + MyApplication.getAppContext().getString(R.string.datetimeutil_6)):(tmpHours + MyApplication.getAppContext().getString(R.string.datetimeutil_9)));
        String minutesMsg = tmpMinutes == 0 ? ""  : (tmpMinutes == 1?(tmpMinutes + MyApplication.getAppContext().getString(R.string.datetimeutil_7)):(tmpMinutes + MyApplication.getAppContext().getString(R.string.datetimeutil_10)));
        String secondsMsg = tmpSeconds == 0 ? ""  : (tmpSeconds == 1?(tmpSeconds + MyApplication.getAppContext().getString(R.string.datetimeutil_8)):(tmpSeconds + MyApplication.getAppContext().getString(R.string.datetimeutil_11)));
        String msg = String.format("%s%s%s%s", daysMsg, hoursMsg, minutesMsg, secondsMsg);
        return msg;
    }

    /**
     * 根据月历的date 推算 月历的最大天数
     * eg 2015-12-05  => 31
     */
    public static int getDayInMonth(Date d) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);
        // getActualMaximum follows the month and year, so any date in February 2024 gives 29.
        int maxDate = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        return maxDate;

    }

    /**
     * 时间戳转时间
     */
    public static String getDateTimeFromTimeInMillis(long timeInMillis,String format,TimeZone fromTZ,TimeZone toTZ){
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(fromTZ);
        // The instant comes from timeInMillis alone; the output is that instant's wall-clock time
        // in toTZ, e.g. 0 ms printed in UTC+8 shows 08:00 on 1 January 1970.
        calendar.setTimeInMillis(timeInMillis);

        SimpleDateFormat ft = new SimpleDateFormat(format);
        ft.setTimeZone(toTZ);
        return ft.format(calendar.getTime());
    }
}
