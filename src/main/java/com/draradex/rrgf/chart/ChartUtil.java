/*
 * Static helpers for charts built from ChartModelImpl points: picking a Y-axis divisor from the
 * largest Y value, min and max lookups, X-axis label lists for a day, week, year and month, and
 * bar spacing. The scale methods all rest on getMaxValue, and each label builder returns a new
 * XEntry list whose x values are either seconds or plain indexes.
 */
package com.draradex.rrgf.chart;

import com.github.mikephil.charting.components.XEntry;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.rrgf.util.DateTimeUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class ChartUtil {

    /**
     * 获取Y轴比例
     *
     * @param list
     * @return
     */
    public static int parseValueScale(List<? extends ChartModelImpl> list) {
        // Thresholds are strict, so a max of exactly 1000 returns 0, meaning no scaling, while
        // 1500 returns 1000; a null or empty list also returns 0.
        float maxValue = getMaxValue(list);
        if (maxValue > 1000000000f) {
            return 1000000000;
        } else if (maxValue > 1000000f) {
            return 1000000;
        } else if (maxValue > 1000f) {
            return 1000;
        } else
            return 0;
    }

    /**
     * 获取Y轴比例
     *
     * @param list
     * @return
     */
    public static int parseMoneyValueScaleZh(List<? extends ChartModelImpl> list) {
        // Steps of 10000, 1000000 and 100000000; e.g. a max of 250000 returns 10000.
        float maxValue = getMaxValue(list);
        if (maxValue > 100000000f) {
            return 100000000;
        } else if (maxValue > 1000000f) {
            return 1000000;
        } else if (maxValue > 10000f) {
            return 10000;
        } else
            return 0;
    }

    /**
     * 获取Y轴比例
     *
     * @param list
     * @return
     */
    public static int parseMoneyValueScale(List<? extends ChartModelImpl> list) {
        // Only two steps: above 10000 returns 10000, and above 100000000 the returned divisor is
        // 1000000000, so a max of 500000000 yields 1000000000.
        float maxValue = getMaxValue(list);
        if (maxValue > 100000000f) {
            return 1000000000;
        } else if (maxValue > 10000f) {
            return 10000;
        } else
            return 0;
    }

    /**
     * 获取数据列表最小值
     *
     * @param list
     * @return
     */
    public static float getMinValue(List<? extends ChartModelImpl> list) {
        // Null or empty gives 0 rather than throwing; otherwise Float.compare orders by Y, which
        // ranks NaN above every number.
        if (list == null || list.size() == 0)
            return 0;

        return Collections.min(list, new Comparator<ChartModelImpl>() {
            @Override
            public int compare(ChartModelImpl o, ChartModelImpl t1) {
                return Float.compare(o.getYValue(), t1.getYValue());
            }
        }).getYValue();
    }

    /**
     * 获取数据列表最大值
     *
     * @param list
     * @return
     */
    public static float getMaxValue(List<? extends ChartModelImpl> list) {
        // Same ordering as getMinValue, so a NaN Y value would be returned as the maximum.
        if (list == null || list.size() == 0)
            return 0;

        return Collections.max(list, new Comparator<ChartModelImpl>() {
            @Override
            public int compare(ChartModelImpl o, ChartModelImpl t1) {
                return Float.compare(o.getYValue(), t1.getYValue());
            }
        }).getYValue();
    }

    /**
     * 按天生成X轴数据：0:00 ~ 21:00，每3小时
     *
     * @return
     */
    public static List<XEntry> createDayXEntrys() {
        List<XEntry> lables = new ArrayList<>();
        // Eight labels at 0, 3, ..., 21 hours; x is the hour in seconds, so 21:00 gets 75600.
        for (int i = 0; i < 24; i += 3) {// XLabels
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, i);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            // The "HH:ss" pattern prints hour and seconds; seconds are zeroed above, so the label
            // reads like 03:00.
            lables.add(new XEntry(DateTimeUtil.getStringFromDate(calendar.getTime(), "HH:ss"), i * 3600));
        }
        return lables;
    }

    /**
     * 按周生成X轴数据：周一 ~ 周日
     * 单位:秒
     *
     * @return
     */
    public static List<XEntry> createWeekXEntrysInSecUnit(Date selectDate) {
        int dayOfWeek = DateTimeUtil.getFieldFromDate(selectDate, Calendar.DAY_OF_WEEK);
        // Steps back one day at a time, at most six times, so selectDate ends on the Monday of its
        // week.
        while (dayOfWeek != Calendar.MONDAY) {
            selectDate = DateTimeUtil.add(selectDate, -1, Calendar.DAY_OF_YEAR);
            dayOfWeek = DateTimeUtil.getFieldFromDate(selectDate, Calendar.DAY_OF_WEEK);
        }
        List<XEntry> lables = new ArrayList<>();
        for (int i = 0; i < 7; i++) {// XLabels
            Calendar calendar = Calendar.getInstance();
            // i 0 to 5 map to MONDAY (2) through SATURDAY (7) and i 6 to SUNDAY (1), so this
            // calendar only supplies the localized weekday name, while the MM/dd part comes from
            // that Monday plus i days.
            calendar.set(Calendar.DAY_OF_WEEK, i == 6 ? Calendar.SUNDAY : (i + 2));
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            String day = DateTimeUtil.getStringFromDate(calendar.getTime(), "EE", AppUtil.getAppLocale());
            String week = DateTimeUtil.getStringFromDate(DateTimeUtil.add(selectDate, i, Calendar.DAY_OF_YEAR), "MM/dd");
            // x is noon of day i in seconds from Monday midnight, e.g. Wednesday (i 2) is 216000,
            // placing each label mid-day.
            lables.add(new XEntry(week + "\n" + day, 86400 * i + 12 * 3600));
        }
        return lables;
    }

    /**
     * 按周生成X轴数据：周一 ~ 周日
     * 单位:天
     *
     * @return
     */
    public static List<XEntry> createWeekXEntrysInDayUnit(Date selectDate) {
        int dayOfWeek = DateTimeUtil.getFieldFromDate(selectDate, Calendar.DAY_OF_WEEK);
        // Same Monday walk as createWeekXEntrysInSecUnit; only the x values differ, here plain
        // indexes 0 to 6.
        while (dayOfWeek != Calendar.MONDAY) {
            selectDate = DateTimeUtil.add(selectDate, -1, Calendar.DAY_OF_YEAR);
            dayOfWeek = DateTimeUtil.getFieldFromDate(selectDate, Calendar.DAY_OF_WEEK);
        }
        List<XEntry> lables = new ArrayList<>();
        for (int i = 0; i < 7; i++) {// XLabels
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.DAY_OF_WEEK, i == 6 ? Calendar.SUNDAY : (i + 2));
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            String day = DateTimeUtil.getStringFromDate(calendar.getTime(), "EE", AppUtil.getAppLocale());
            String week = DateTimeUtil.getStringFromDate(DateTimeUtil.add(selectDate, i, Calendar.DAY_OF_YEAR), "MM/dd");
            lables.add(new XEntry(week + "\n" + day, i));
        }
        return lables;
    }

    /**
     * 按年生成X轴数据：1月 ~ 12月
     *
     * @return
     */
    public static List<XEntry> createMonthXEntrys() {
        List<XEntry> lables = new ArrayList<>();
        for (int i = 0; i < 12; i++) {// XLabels
            Calendar calendar = Calendar.getInstance();
            // Day 1 keeps each month within itself, since a current day such as 31 with February
            // would roll into March.
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.set(Calendar.MONTH, i);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            // The label is the two-digit month number and x the month index 0 to 11.
            String month = DateTimeUtil.getStringFromDate(calendar.getTime(), "MM", AppUtil.getAppLocale());
            lables.add(new XEntry(month, i));
        }
        return lables;
    }

    /**
     * 按月生成X轴数据：1 ~ 当月天数，每3天一个标签
     *
     * @return
     */
    public static List<XEntry> createMonthXEntrysInSpace(Date date) {
        List<XEntry> lables = new ArrayList<>();
        int dayInMonth = DateTimeUtil.getDayInMonth(date);
        // One entry per day keeps x indexes continuous, but only i 0 and multiples of 3 get text:
        // a 30-day month shows 01, 04, ..., 28 and leaves the rest empty.
        for (int i = 0; i < dayInMonth; i++) {// XLabels
            Calendar calendar = Calendar.getInstance();
            int field = DateTimeUtil.getFieldFromDate(date, Calendar.MONTH);
            // The month comes from date, but the year stays that of the current time.
            calendar.set(Calendar.MONTH, field);
            calendar.set(Calendar.DAY_OF_MONTH, i + 1);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            if (i == 0) {
                String day = DateTimeUtil.getStringFromDate(calendar.getTime(), "dd", AppUtil.getAppLocale());
                lables.add(new XEntry(day, i));
            } else {
                if (i % 3 == 0) {
                    String day = DateTimeUtil.getStringFromDate(calendar.getTime(), "dd", AppUtil.getAppLocale());
                    lables.add(new XEntry(day, i));
                } else {
                    lables.add(new XEntry("", i));
                }
            }
        }
        return lables;
    }

    /**
     * 为直方图柱之间空隙比例
     *
     * @param xWidth X轴步长
     * @return
     */
    public static int getSpacePercent(int xWidth) {
        // Narrower X steps get wider spacing: 1 gives 90, 2 gives 80, 3 gives 70, and anything
        // else, including 0 or negatives, gives 50.
        int percent = 50;
        switch (xWidth) {
            case 1:
                percent = 90;
                break;
            case 2:
                percent = 80;
                break;
            case 3:
                percent = 70;
                break;
            default:
                percent = 50;
        }
        return percent;
    }

    /**
     * Casts both Y values to int before subtracting, so 1.2 and 1.9 compare equal.
     */
    public static class PowerStaticDayBeanValueComparator implements Comparator<ChartModelImpl> {
        @Override
        public int compare(ChartModelImpl o, ChartModelImpl t1) {
            return (int) o.getYValue() - (int) t1.getYValue();
        }
    }

    public static class ChartYAxisComparator implements Comparator<ChartModelImpl> {
        @Override
        public int compare(ChartModelImpl o, ChartModelImpl t1) {
            // The BigDecimal difference is truncated toward zero by intValue, so 2.5 against 2.0
            // gives 0 and such points count as equal.
            return BigDecimal.valueOf(o.getYValue()).subtract(BigDecimal.valueOf(t1.getYValue())).intValue();
        }
    }
}
