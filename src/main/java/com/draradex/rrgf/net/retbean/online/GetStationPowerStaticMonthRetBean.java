/*
 * Models a per-month energy response: a date and month entries, each implementing ChartModelImpl
 * with its month text as label and its energy as value. The outer getters fold the entries into a
 * total and a scaled average with BigDecimal, and a comparator sorts entries by month.
 */
package com.draradex.rrgf.net.retbean.online;

import com.draradex.commonutil.javautil.BigDecimalUtils;
import com.draradex.rrgf.chart.ChartModelImpl;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.util.DateTimeUtil;
import com.draradex.rrgf.util.ExceptionUtil;
import com.draradex.rrgf.util.NumStrParseUtil.FloatV;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;

public class GetStationPowerStaticMonthRetBean extends BaseResponseBean {

    /**
     * date : string
     * list : [{"month":"string","energy":"string"}]
     */

    private String date;
    private List<ArrayEntity> list;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Sums through a BigDecimal built from each float's string form, so 1.5 and 2.25 give exactly
     * "3.75". A null or empty list returns FloatV.getDefalue() instead.
     */
    public FloatV getEnergy() {
        if (list != null && list.size() > 0) {
            BigDecimal ener = new BigDecimal("0");
            for (ArrayEntity arrayEntity : list) {
                ener = new BigDecimal(arrayEntity.getEnergy() + "")
                        .add(ener);
            }
            return new FloatV(ener.toPlainString(), true);
        }
        return FloatV.getDefalue();
    }

    public FloatV getCurrentPercent() {
        if (list != null && list.size() > 0) {
            BigDecimal avg;
            BigDecimal ener = new BigDecimal("0");
            for (ArrayEntity arrayEntity : list) {
                ener = new BigDecimal(arrayEntity.getEnergy() + "")
                        .add(ener);
            }
            // Divides the total by 100 times the entry count, passing 4 to BigDecimalUtils.divide.
            // For example, three entries totalling 300 divide by 300. The size check above keeps
            // the divisor above zero.
            avg = BigDecimalUtils.divide(ener,
                    BigDecimal.valueOf(100 * list.size()), 4);
            return new FloatV(avg.toPlainString(), true);
        }
        return FloatV.getDefalue();
    }

    public List<ArrayEntity> getList() {
        return list;
    }

    public void setList(List<ArrayEntity> list) {
        this.list = list;
    }

    public static class ArrayEntity implements ChartModelImpl {
        /**
         * month : string
         * energy : string
         */

        private String month;
        private float energy;

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public float getEnergy() {
            return energy;
        }

        public void setEnergy(float energy) {
            this.energy = energy;
        }

        @Override
        public String getXValue() {
            return month;
        }

        @Override
        public float getYValue() {

            return energy;
        }

        @Override
        public int getXIndex() {
            // An entry without a month indexes at 0; otherwise DateTimeUtil reads the
            // Calendar.MONTH field from the "yyyy-MM" text.
            if (month != null) {
                return DateTimeUtil.getFieldFromDate(month, "yyyy-MM", Calendar.MONTH);
            } else {
                return 0;
            }
        }
    }

    public static class PowerStaticMonthBeanComparator implements Comparator<ArrayEntity> {

        @Override
        public int compare(ArrayEntity lhs, ArrayEntity rhs) {
            try {
                // Both months are parsed with pattern "yyyy-MM", matching the entries; parse
                // failures compare equal.
                return DateTimeUtil.compare(lhs.getXValue(),
                        "yyyy-MM", rhs.getXValue(), "yyyy-MM");
            } catch (ParseException e) {
                ExceptionUtil.handleException(e);
            }
            return 0;
        }
    }

}
