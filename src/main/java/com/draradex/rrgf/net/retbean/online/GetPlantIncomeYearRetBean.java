/*
 * Models the response of a plant's yearly income and feeds it to charts. Each ListEntity is a
 * ChartModelImpl point with the year as its X label and the income as its Y value. getCurrent adds
 * all years into one total, and IncomeStaticYearBeanComparator sorts entries by parsing their
 * years with the pattern "yyyy".
 */
package com.draradex.rrgf.net.retbean.online;

import com.draradex.rrgf.chart.ChartModelImpl;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.util.DateTimeUtil;
import com.draradex.rrgf.util.ExceptionUtil;
import com.draradex.rrgf.util.NumStrParseUtil;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.Comparator;
import java.util.List;

/**
 * Response bean for a plant's income year by year, one entry per year.
 */
public class GetPlantIncomeYearRetBean extends BaseResponseBean {

    private List<ListEntity> list;

    /**
     * Sum of all years' income; the FloatV default for a null or empty list.
     */
    public NumStrParseUtil.FloatV getCurrent() {
        if (list == null || list.isEmpty()) {
            return NumStrParseUtil.FloatV.getDefalue();
        }
        // The sum is kept in BigDecimal, and each float is turned into text first, so 0.1f enters
        // as 0.1 rather than as its binary expansion; values 1.5 and 2.25 give "3.75". A NaN or
        // infinite value makes the BigDecimal constructor throw NumberFormatException.
        BigDecimal sum = new BigDecimal("0");
        for (ListEntity listEntity : list) {
            sum = new BigDecimal(listEntity.getValue() + "").add(sum);
        }
        return new NumStrParseUtil.FloatV(sum.toPlainString(), true);
    }

    public List<ListEntity> getList() {
        return list;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    /**
     * Orders entries by year.
     */
    public static class IncomeStaticYearBeanComparator implements Comparator<ListEntity> {
        @Override
        public int compare(ListEntity o1, ListEntity o2) {
            try {
                // A year that fails to parse makes the pair compare as equal, so one bad year does
                // not throw out of compare.
                return DateTimeUtil.compare(o1.getXValue(), "yyyy", o2.getXValue(), "yyyy");
            } catch (ParseException e) {
                ExceptionUtil.handleException(e);
                return 0;
            }
        }
    }

    /**
     * One chart point: the year is the X label and the income is the Y value.
     */
    public static class ListEntity implements ChartModelImpl {
        private String year;
        private float value;

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public float getValue() {
            return value;
        }

        public void setValue(float value) {
            this.value = value;
        }

        @Override
        public String getXValue() {
            return year;
        }

        @Override
        public float getYValue() {
            return value;
        }

        @Override
        public int getXIndex() {
            // Returns the same -1 for every entry, whatever its year.
            return -1;
        }
    }
}
