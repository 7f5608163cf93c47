/*
 * A response bean for per-day chart data within a month, holding an update time and a list of
 * daily figures. Each ListBean shows its date string unchanged as the x label, maps it to a
 * zero-based day-of-month x index, and gives its data as the y value. Dates may use either "-" or
 * "/" as the separator. Both getXIndex and DateComparator choose the parse pattern by looking for
 * that separator.
 */
package com.draradex.rrgf.net.retbean.online;

import com.draradex.rrgf.chart.ChartModelImpl;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.util.DateTimeUtil;
import com.draradex.rrgf.util.ExceptionUtil;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;

public class GetInverterDetailDataMonth2RetBean extends BaseResponseBean {

    private String updateTime;

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements ChartModelImpl {

        private String time;
        private float data;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public float getData() {
            return data;
        }

        public void setData(float data) {
            this.data = data;
        }

        @Override
        public String getXValue() {
            return time;
        }

        /**
         * Returns the day of the month minus one, so "2015-11-12" or "2015/11/12" gives 11 and the
         * first of the month gives 0. A null time, or one with neither separator, returns -1. The
         * dash is checked first, so a string containing both separators is parsed as yyyy-MM-dd.
         */
        @Override
        public int getXIndex() {
            if (time == null) {
                return -1;
            }
            if (time.contains("-")) {
                return DateTimeUtil.getFieldFromDate(time, "yyyy-MM-dd", Calendar.DAY_OF_MONTH) - 1;
            } else if (time.contains("/")) {
                return DateTimeUtil.getFieldFromDate(time, "yyyy/MM/dd", Calendar.DAY_OF_MONTH) - 1;
            } else {
                return -1;
            }
        }

        @Override
        public float getYValue() {
            return data;
        }
    }

    public static class DateComparator implements Comparator<GetInverterDetailDataMonth2RetBean.ListBean> {
        /**
         * Chooses the pattern from lhs alone and parses rhs with it, so both entries must use the
         * same separator. Null times, an unrecognised separator, or a ParseException all yield 0,
         * which treats the pair as equal.
         */
        @Override
        public int compare(ListBean lhs, ListBean rhs) {
            if (lhs.getTime() == null || rhs.getTime() == null)
                return 0;
            try {
                if (lhs.getTime().contains("-")) {
                    return DateTimeUtil.compare(lhs.getTime(), "yyyy-MM-dd", rhs.getTime(), "yyyy-MM-dd");
                } else if (lhs.getTime().contains("/")) {
                    return DateTimeUtil.compare(lhs.getTime(), "yyyy/MM/dd", rhs.getTime(), "yyyy/MM/dd");
                } else {
                    return 0;
                }
            } catch (ParseException e) {
                ExceptionUtil.handleException(e);
            }
            return 0;
        }
    }
}
