/*
 * Holds a server response of weekly inverter readings for charting. Each ListEntity carries either
 * a full timestamp in time or a day in date. getXIndex places the entry on a Monday-first weekly
 * axis, and getXValue formats the same string as an "MM/dd HH:mm" label. DateComparator sorts
 * entries by their timestamp.
 */
package com.draradex.rrgf.net.retbean.online;

import com.draradex.rrgf.chart.ChartModelImpl;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.rrgf.util.DateTimeUtil;
import com.draradex.rrgf.util.ExceptionUtil;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class GetInverterDetailDataWeekRetBean extends BaseResponseBean {
    @Deprecated
    private String device_id;
    private String sensor;
    private String data;
    private List<ListEntity> list;

    public String getSensor() {
        return sensor;
    }

    public void setSensor(String sensor) {
        this.sensor = sensor;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public List<ListEntity> getList() {
        return list;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    public static class DateComparator implements Comparator<ListEntity> {

        @Override
        public int compare(ListEntity listEntity1, ListEntity listEntity2) {
            // Only entries whose time is set are compared by full timestamp; date-only entries and
            // parse failures compare as equal (0).
            if (listEntity1.getTime() != null && listEntity2.getTime() != null) {
                try {
                    return DateTimeUtil.compare(listEntity1.getTime(), "yyyy-MM-dd HH:mm:ss", listEntity2.getTime(), "yyyy-MM-dd HH:mm:ss");
                } catch (ParseException e) {
                    ExceptionUtil.handleException(e);
                }
            }
            return 0;
        }
    }

    public static class ListEntity implements ChartModelImpl {

        private String date;
        private float value;
        private String time;
        private float energy;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public float getValue() {
            return value;
        }

        public void setValue(float value) {
            this.value = value;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public float getEnergy() {
            return energy;
        }

        public void setEnergy(float energy) {
            this.energy = energy;
        }

        /**
         * Seconds since the start of the week (Monday first) for a timestamp,
         * or the weekday index when only a date is present.
         */
        @Override
        public int getXIndex() {
            int index = -1;
            if (time != null) {
                // The split must yield a date part and a clock part, and the clock must have
                // exactly three fields; any other shape leaves the index at -1.
                String[] dateTime = time.split(" ");
                if (dateTime != null && dateTime.length == 2) {
                    String[] times = dateTime[1].split(":");
                    if (times != null && times.length == 3) {
                        // parseInt throws NumberFormatException for non-numeric clock fields, and
                        // that exception is not caught here.
                        int hour = Integer.parseInt(times[0]);
                        int minute = Integer.parseInt(times[1]);
                        int second = Integer.parseInt(times[2]);
                        // Calendar DAY_OF_WEEK runs from Sunday=1 to Saturday=7. Subtracting 2
                        // gives Monday=0 through Saturday=5 and Sunday=-1, which the next check
                        // moves to 6 so the week starts on Monday.
                        int weekDay = DateTimeUtil.getFieldFromDate(time, "yyyy-MM-dd HH:mm", Calendar.DAY_OF_WEEK) - 2;
                        if (weekDay == -1) {
                            weekDay = 6;
                        }
                        // For a Wednesday at 13:45:30, weekDay is 2, so the index is 30 + 2700 +
                        // 46800 + 172800 = 222330. The largest value, Sunday at 23:59:59, is
                        // 604799, which fits in an int.
                        index = second + minute * 60 + hour * 60 * 60 + weekDay * 60 * 60 * 24;
                    }
                }
            } else if (date != null) {
                // A date-only entry yields just the weekday, 0 to 6, not seconds, so it is on a
                // different scale from the timestamp branch.
                int weekDay = DateTimeUtil.getFieldFromDate(date, "yyyy-MM-dd", Calendar.DAY_OF_WEEK) - 2;
                if (weekDay == -1) {
                    weekDay = 6;
                }
                index = weekDay;
            }
            return index;
        }

        @Override
        public String getXValue() {
            if (time != null || date != null) {
                // Time takes precedence over date. A colon in the string selects the pattern with
                // hours and minutes; otherwise the string is parsed as a day only. Both cases are
                // rendered as "MM/dd HH:mm", so a day-only input shows a midnight time.
                if (time != null && time.contains(":")) {
                    return DateTimeUtil.changeStringFormat(time, "yyyy-MM-dd HH:mm", "MM/dd HH:mm", Locale.getDefault(), AppUtil.getAppLocale());
                } else if (time != null && !time.contains(":")) {
                    return DateTimeUtil.changeStringFormat(time, "yyyy-MM-dd", "MM/dd HH:mm", Locale.getDefault(), AppUtil.getAppLocale());
                } else if (date != null && date.contains(":")) {
                    return DateTimeUtil.changeStringFormat(date, "yyyy-MM-dd HH:mm", "MM/dd HH:mm", Locale.getDefault(), AppUtil.getAppLocale());
                } else if (date != null && !date.contains(":")) {
                    return DateTimeUtil.changeStringFormat(date, "yyyy-MM-dd", "MM/dd HH:mm", Locale.getDefault(), AppUtil.getAppLocale());
                }
            }
            return null;
        }

        @Override
        public float getYValue() {
            // A value of 0 counts as missing and energy is returned unrounded; any non-zero value,
            // negative included, is returned as is.
            if (value == 0) {
                return energy;
            }
            return value;
        }

    }
}
