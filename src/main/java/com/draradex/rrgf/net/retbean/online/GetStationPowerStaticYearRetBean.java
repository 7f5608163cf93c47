/*
 * Holds a yearly energy response: start and end strings plus a list of per-year entries, each of
 * which gives its year as the chart X value and its energy as the Y value. getTotal and
 * getCurrentPercent each walk the list, add up the energies as BigDecimal, and wrap the result in
 * a FloatV. A null or empty list gives FloatV.getDefalue() instead. PowerStaticYearBeanComparator
 * orders entries by parsing their year strings with the pattern "yyyy".
 */
package com.draradex.rrgf.net.retbean.online;

import com.draradex.commonutil.javautil.BigDecimalUtils;
import com.draradex.rrgf.chart.ChartModelImpl;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.util.DateTimeUtil;
import com.draradex.rrgf.util.ExceptionUtil;
import com.draradex.rrgf.util.NumStrParseUtil;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.Comparator;
import java.util.List;

public class GetStationPowerStaticYearRetBean extends BaseResponseBean {

    private String start;
    private String end;
    private List<ArrayEntity> list;

    public NumStrParseUtil.FloatV getTotal(){
        if(list == null || list.size() <= 0){
            return NumStrParseUtil.FloatV.getDefalue();
        }
        BigDecimal tmp = new BigDecimal("0");

        for (ArrayEntity entity : this.list) {
            // Each float is appended to "" first, so BigDecimal parses the digits Float.toString
            // prints: 0.1f adds as 0.1 rather than the long binary expansion new
            // BigDecimal(double) would give. An energy of NaN or Infinity yields a string that the
            // BigDecimal constructor rejects with NumberFormatException.
            tmp = new BigDecimal(entity.getEnergy()+"").add(tmp);
        }

        // toPlainString writes the sum without an exponent, so a large total such as 1E+3 reaches
        // FloatV as "1000".
        return new NumStrParseUtil.FloatV(tmp.toPlainString(),true);
    }

    public NumStrParseUtil.FloatV getCurrentPercent(){
        if(list == null || list.size() <= 0){
            return NumStrParseUtil.FloatV.getDefalue();
        }
        BigDecimal total = new BigDecimal("0");

        for (ArrayEntity entity : this.list) {
            total = new BigDecimal(entity.getEnergy()+"").add(total);
        }


        // Divides the sum by the entry count times 100, with 4 passed to BigDecimalUtils.divide as
        // the third argument. For example, energies 100 and 300 give 400 / (2 * 100) = 2.
        BigDecimal out = BigDecimalUtils.divide(total
                , BigDecimal.valueOf(list.size() * 100)
                , 4);

        return new NumStrParseUtil.FloatV(out.toPlainString(),true);

    }


    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public List<ArrayEntity> getList() {
        return list;
    }

    public void setList(List<ArrayEntity> list) {
        this.list = list;
    }

    public static class ArrayEntity implements ChartModelImpl {

        private String year;
        private float energy;

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public float getEnergy() {
            return energy;
        }

        public void setEnergy(float energy) {
            this.energy = energy;
        }

        @Override
        public String getXValue() {
            return year;
        }

        @Override
        public float getYValue() {
            return energy;
        }

        @Override
        public int getXIndex() {
            // Always -1, so an entry carries no position of its own; only the year and the energy
            // describe it.
            return -1;
        }
    }

    public static class PowerStaticYearBeanComparator implements Comparator<ArrayEntity>{

        @Override
        public int compare(ArrayEntity o1, ArrayEntity o2) {
            // Both years are parsed with "yyyy". If either fails, the ParseException goes to
            // ExceptionUtil and the pair counts as equal, so entries with unparseable years get no
            // defined order among themselves.
            try {
                return DateTimeUtil.compare(o1.getXValue(),"yyyy"
                            ,o2.getXValue(),"yyyy");
            } catch (ParseException e) {
                ExceptionUtil.handleException(e);
                return 0;
            }
        }
    }
}
