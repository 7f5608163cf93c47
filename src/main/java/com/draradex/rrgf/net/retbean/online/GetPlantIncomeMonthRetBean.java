/*
 * Holds a server response of monthly plant income for charting. Each ListEntity pairs a "yyyy-MM"
 * month with a value. getCurrent totals those values with BigDecimal and ignores the current field
 * sent by the server. IncomeStaticMonthBeanComparator sorts entries by month, and getXIndex places
 * each one on a 0 to 11 month axis.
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

public class GetPlantIncomeMonthRetBean extends BaseResponseBean {
    private String date;
    private float current;
    private List<ListEntity> list;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public static class IncomeStaticMonthBeanComparator implements Comparator<ListEntity> {

        @Override
        public int compare(ListEntity incomeStaticMonthBean, ListEntity t1) {
            try {
                // Compares the month labels parsed as "yyyy-MM"; on a parse failure the exception
                // goes to ExceptionUtil and the pair compares as equal.
                return DateTimeUtil.compare(incomeStaticMonthBean.getXValue(), "yyyy-MM", t1.getXValue(), "yyyy-MM");
            } catch (ParseException e) {
                ExceptionUtil.handleException(e);
            }
            return 0;
        }
    }

    /**
     * Sum of all entry values; the stored current field is not used.
     */
    public NumStrParseUtil.FloatV getCurrent() {
        if (list != null && list.size() > 0) {
            BigDecimal bigDecimal = new BigDecimal("0");
            for (ListEntity listEntity : list) {
                // Each float passes through its string form, so BigDecimal receives the printed
                // decimal: 0.1f becomes 0.1, not its binary expansion. Values 1.5 and 2.25
                // therefore total exactly 3.75.
                BigDecimal monthValue = new BigDecimal(listEntity.getValue() + "");
                bigDecimal = monthValue.add(bigDecimal);
            }
            return new NumStrParseUtil.FloatV(bigDecimal.toPlainString(), true);
        } else {
            // A null or empty list yields the FloatV default rather than a zero sum.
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

        public String getMonth() {
            return this.month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public float getValue() {
            return this.value;
        }

        public void setValue(float value) {
            this.value = value;
        }

        @Override
        public String getXValue() {
            return month;
        }

        @Override
        public float getYValue() {
            return value;
        }

        @Override
        public int getXIndex() {
            if (month != null) {
                // Calendar.MONTH is zero-based, so month 03 gives 2 and month 12 gives 11.
                int monthIndex = DateTimeUtil.getFieldFromDate(month, "yyyy-MM", Calendar.MONTH);
                return monthIndex;
            }
            // A null month falls back to 0, the same index as January.
            return 0;
        }
    }
}
