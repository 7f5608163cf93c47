/*
 * Models a weekly energy response: start and end dates and per-day entries whose month field holds
 * day text in "yyyy-MM-dd" form. The start and end getters widen the range to the Monday and
 * Sunday of their weeks. The total and scaled average are folded with BigDecimal as in the monthly
 * response, and entries chart by weekday index and sort by date.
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

public class GetStationPowerStaticWeeklyRetBean extends BaseResponseBean {

    /**
     * start : string
     * end : string
     * list : [{"month":"string","energy":"string"}]
     */

    private String start;
    private String end;
    private List<ListEntity> list;

    /**
     * Returns the Monday of the week holding start, not the stored value, and throws
     * ParseException when start does not fit "yyyy-MM-dd".
     */
    public String getStart() throws ParseException {
        return DateTimeUtil.getMondayInWeek(start, "yyyy-MM-dd", "yyyy-MM-dd");
    }

    public void setStart(String start) {
        this.start = start;
    }

    public List<ListEntity> getList() {
        return list;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    /**
     * Each float becomes a BigDecimal through its string form before adding; a null or empty list
     * yields FloatV.getDefalue().
     */
    public FloatV getEnergy() {
        if (list != null && list.size() > 0) {
            BigDecimal ener = new BigDecimal("0");
            for (ListEntity listEntity : list) {
                ener = new BigDecimal(listEntity.getEnergy() + "")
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
            for (ListEntity listEntity : list) {
                ener = new BigDecimal(listEntity.getEnergy() + "")
                        .add(ener);
            }
            // Total over 100 times the day count; for example, seven days totalling 700 divide by
            // 700. The earlier size check rules out a zero divisor.
            avg = BigDecimalUtils.divide(ener,
                    BigDecimal.valueOf(100 * list.size()), 4);
            return new FloatV(avg.toPlainString(), true);
        }
        return FloatV.getDefalue();
    }

    /**
     * Like getStart, but moves end to the Sunday of its week; callers must handle ParseException.
     */
    public String getEnd() throws ParseException {
        return DateTimeUtil.getSunDayInWeek(end, "yyyy-MM-dd", "yyyy-MM-dd");
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public static class ListEntity implements ChartModelImpl {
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
            // With Calendar.DAY_OF_WEEK numbering Sunday 1 through Saturday 7, Monday gives
            // (2+5)%7 = 0 and Sunday gives (1+5)%7 = 6. A null month falls back to 0, the same
            // index as Monday.
            if (month != null) {
                // Index is the position within the Monday-based week, so Monday gives 0 and
                // Sunday gives 6.
                return (DateTimeUtil.getFieldFromDate(month,
                        "yyyy-MM-dd", Calendar.DAY_OF_WEEK) + 5) % 7;
            } else {
                return 0;
            }
        }
    }

    public static class PowerStaticWeeklyBeanComparator implements Comparator<ListEntity> {

        @Override
        public int compare(ListEntity lhs, ListEntity rhs) {
            try {
                // Dates compare by day; unparsable entries are reported and counted as equal
                // rather than stopping the sort.
                return DateTimeUtil.compare(lhs.getXValue(),
                        "yyyy-MM-dd", rhs.getXValue(), "yyyy-MM-dd");
            } catch (ParseException e) {
                ExceptionUtil.handleException(e);
            }
            return 0;
        }
    }
}
