/*
 * Holds a server response of weekly plant income for charting. Despite the field name month, each
 * ListEntity holds a "yyyy-MM-dd" day and a value. getCurrent sums those values with BigDecimal
 * instead of using the stored current. getEnd passes the stored end through DateTimeUtil.
 * IncomeStaticWeeklyBeanComparator sorts entries by day.
 */
package com.draradex.rrgf.net.retbean.online;

import com.draradex.rrgf.chart.ChartModelImpl;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.util.DateTimeUtil;
import com.draradex.rrgf.util.ExceptionUtil;
import com.draradex.rrgf.util.NumStrParseUtil;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;

public class GetPlantIncomeWeeklyRetBean extends BaseResponseBean {
    private String start;
    private String end;
    private float current;
    private List<ListEntity> list;

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    /**
     * Derives the result through getSunDayInWeek, with input and output both in "yyyy-MM-dd". A
     * malformed end raises ParseException to the caller instead of being handled here.
     */
    public String getEnd() throws ParseException {
        return DateTimeUtil.getSunDayInWeek(end, "yyyy-MM-dd", "yyyy-MM-dd");
    }

    public void setEnd(String end) {
        this.end = end;
    }

    /**
     * Sum of all entry values; the stored current field is not used.
     */
    public NumStrParseUtil.FloatV getCurrent() {
        if (list != null && list.size() > 0) {
            BigDecimal bigDecimal = new BigDecimal("0");
            for (ListEntity listEntity : list) {
                // Adds values through their string forms, as the monthly bean does, so 0.1f counts
                // as exactly 0.1. A null or empty list returns the FloatV default.
                BigDecimal monthValue = new BigDecimal(listEntity.getValue() + "");
                bigDecimal = monthValue.add(bigDecimal);
            }
            return new NumStrParseUtil.FloatV(bigDecimal.toPlainString(), true);
        } else {
            return NumStrParseUtil.FloatV.getDefalue();
        }
    }

    public void setCurrent(float current) {
        this.current = current;
    }

    public List<ListEntity> getList() {
        return list;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    public static class ListEntity implements ChartModelImpl {
        private String month;
        private float value;

        public float getValue() {
            return this.value;
        }

        public String getMonth() {
            return this.month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public void setValue(float value) {
            this.value = value;
        }

        @Override
        public String getXValue() {
            return month;
        }

        @Override
        public int getXIndex() {
            if (month != null) {
                // DAY_OF_MONTH starts at 1, so subtracting 1 makes day 15 index 14 and day 1 index
                // 0.
                int dayIndex = DateTimeUtil.getFieldFromDate(month, "yyyy-MM-dd", Calendar.DAY_OF_MONTH);
                return dayIndex - 1;
            }
            // A null day also returns 0, the same index as the first of the month.
            return 0;
        }

        @Override
        public float getYValue() {
            return value;
        }
    }

    public static class IncomeStaticWeeklyBeanComparator implements Comparator<ListEntity> {

        @Override
        public int compare(ListEntity incomeStaticMonthBean, ListEntity t1) {
            try {
                // Parses both day labels as "yyyy-MM-dd"; a parse failure is reported to
                // ExceptionUtil and the pair compares as equal.
                return DateTimeUtil.compare(incomeStaticMonthBean.getXValue(), "yyyy-MM-dd", t1.getXValue(), "yyyy-MM-dd");
            } catch (ParseException e) {
                ExceptionUtil.handleException(e);
            }
            return 0;
        }
    }

}
