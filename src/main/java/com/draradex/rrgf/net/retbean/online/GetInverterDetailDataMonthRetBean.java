/*
 * A response bean for monthly chart data. Each entry carries a value, an energy figure, and either
 * a full "yyyy-MM-dd HH:mm" time or just a "yyyy-MM" month. setList links every entry back to this
 * bean, so an entry can reach the dury and item fields, which fastjson neither reads nor writes.
 * Entries become chart points with a two-digit month label, a zero-based month index, and a y
 * value that falls back to energy when value is zero. DateComparator orders entries by time, or by
 * month when a time is missing.
 */
package com.draradex.rrgf.net.retbean.online;

import com.alibaba.fastjson.annotation.JSONField;
import com.draradex.commonutil.exception.NumberFormatIncorrectException;
import com.draradex.commonutil.javautil.BigDecimalUtils;
import com.draradex.rrgf.chart.ChartModelImpl;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.util.DateTimeUtil;
import com.draradex.rrgf.util.ExceptionUtil;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;

public class GetInverterDetailDataMonthRetBean extends BaseResponseBean {

    /**
     * sensor : 8
     * data : 0.6
     * list : [{"value":"20","month":"2015-11","time":"2015-11-12 00:00"},{"value":"20","month":"2015-11","time":"2015-11-11 00:00"},{"value":"20","month":"2015-11","time":"2015-11-10 00:00"},{"value":"20","month":"2015-11","time":"2015-11-13 00:00"},{"value":"20","month":"2015-11","time":"2015-11-14 00:00"},{"value":"20","month":"2015-11","time":"2015-11-15 00:00"},{"value":"20","month":"2015-11","time":"2015-11-16 00:00"},{"value":"20","month":"2015-11","time":"2015-11-17 00:00"},{"value":"20","month":"2015-11","time":"2015-11-18 00:00"},{"value":"20","month":"2015-11","time":"2015-11-19 00:00"},{"value":"34","month":"2015-11","time":"2015-11-12 00:00"},{"value":"2","month":"2015-11","time":"2015-11-12 00:00"}]
     * device_id : 2
     */

    private String data;
    private List<ListEntity> list;
    /**
     * 为了计算时间段
     * 1:按天查看
     * 2:按月查看
     */
    @JSONField(serialize = false, deserialize = false)
    private int dury;

    /**
     * Like dury, item is excluded from JSON in both directions. It stays null until code calls
     * setItem.
     */
    @JSONField(serialize = false, deserialize = false)
    private String item;


    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    /**
     * getStart uses the first entry's date and getEnd the last entry's date. With no data they
     * fall back to today's date.
     */
    public String getStart() {
        // A first entry timed "2015-11-12 00:00" gives "2015-11-12". An empty or null list yields
        // the current date rather than null, so callers always receive a date string.
        if (list == null || list.size() == 0)
            return DateTimeUtil.getCurrentDateStr("yyyy-MM-dd");
        return DateTimeUtil.changeStringFormat(list.get(0).getTime(), "yyyy-MM-dd HH:mm", "yyyy-MM-dd");
    }

    /**
     * Reads the last entry, so getStart and getEnd span the data only after the list has been
     * sorted, for example with DateComparator. Otherwise they are simply the first and last
     * entries received.
     */
    public String getEnd() {
        if (list == null || list.size() == 0)
            return DateTimeUtil.getCurrentDateStr("yyyy-MM-dd");
        return DateTimeUtil.changeStringFormat(list.get(list.size() - 1).getTime(), "yyyy-MM-dd HH:mm", "yyyy-MM-dd");
    }


    public int getDury() {
        return dury;
    }

    public void setDury(int dury) {
        this.dury = dury;
    }

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    /**
     * Returns the first entry's month string in yyyy-MM form, unchanged. It returns null when the
     * list is empty or that entry has no month.
     */
    public String getDate() {
        if (list.size() > 0 && list.get(0).getMonth() != null) {
            return list.get(0).getMonth();
        }
        return null;
    }

    public List<ListEntity> getList() {
        return list;
    }

    /**
     * Back-links each entry to this bean whenever this setter runs. Entries added later through
     * getList() get no link. The link field is excluded from JSON, so serializing an entry does
     * not recurse into the bean and back.
     */
    public void setList(List<ListEntity> list) {
        this.list = list;
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setGetInverterDetailDataMonthRetBean(this);
            }
        }
    }

    public static class ListEntity implements ChartModelImpl {


        /**
         * 点数据
         */
        private float value;
        /**
         * 时间 yyyy-mm-dd hh:MM
         */
        private String time;

        /**
         * 月份   yyyy-mm
         */
        private String month;

        private float energy;

        /**
         * A back-reference set only by the owning bean's setList. It stays null for an entry that
         * was never passed through setList.
         */
        @JSONField(serialize = false, deserialize = false)
        private GetInverterDetailDataMonthRetBean getInverterDetailDataMonthRetBean;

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

        public GetInverterDetailDataMonthRetBean getGetInverterDetailDataMonthRetBean() {
            return getInverterDetailDataMonthRetBean;
        }

        public void setGetInverterDetailDataMonthRetBean(GetInverterDetailDataMonthRetBean getInverterDetailDataMonthRetBean) {
            this.getInverterDetailDataMonthRetBean = getInverterDetailDataMonthRetBean;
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

        /**
         * A month-only entry "2015-11" gives "11". When time is present it takes priority, so
         * "2015-11-12 00:00" also gives "11". Returns null when both are null.
         */
        @Override
        public String getXValue() {
            if (time == null && month != null) {
                return DateTimeUtil.changeStringFormat(month, "yyyy-MM", "MM");
            } else {
                if (time != null) {
                    return DateTimeUtil.changeStringFormat(time, "yyyy-MM-dd HH:mm", "MM");
                }
            }
            return null;
        }

        /**
         * Any nonzero value is returned as is. Only a value of exactly 0 falls back to energy,
         * which is turned into a string and passed with 2 to BigDecimalUtils.scaled; the result is
         * 0 if that string fails to parse. An entry whose real value is 0 therefore shows its
         * energy instead.
         */
        @Override
        public float getYValue() {
            if (value == 0) {
                try {
                    return BigDecimalUtils.scaled(energy + "", 2).floatValue();
                } catch (NumberFormatIncorrectException e) {
                    e.printStackTrace();
                    return 0;
                }
            }
            return value;
        }

        /**
         * Calendar.MONTH is zero-based, so "2015-11-12 00:00" or "2015-11" gives 10 and January
         * gives 0. Time takes priority over month, and -1 means neither is set.
         */
        @Override
        public int getXIndex() {
            if (time != null) {
                return DateTimeUtil.getFieldFromDate(time, "yyyy-MM-dd HH:mm", Calendar.MONTH);
            } else if (month != null) {
                return DateTimeUtil.getFieldFromDate(month, "yyyy-MM", Calendar.MONTH);
            } else {
                return -1;
            }
        }
    }

    public static class DateComparator implements Comparator<GetInverterDetailDataMonthRetBean.ListEntity> {
        /**
         * When both entries have a time, they compare by "yyyy-MM-dd HH:mm". If either time is
         * missing, the pair falls back to comparing months. A missing month, or a ParseException
         * logged through ExceptionUtil, makes the pair equal.
         */
        @Override
        public int compare(ListEntity lhs, ListEntity rhs) {
            try {
                if (lhs.getTime() != null && rhs.getTime() != null)
                    return DateTimeUtil.compare(lhs.getTime(), "yyyy-MM-dd HH:mm", rhs.getTime(), "yyyy-MM-dd HH:mm");
                if (lhs.getMonth() == null || rhs.getMonth() == null)
                    return 0;
                return DateTimeUtil.compare(lhs.getMonth(), "yyyy-MM", rhs.getMonth(), "yyyy-MM");
            } catch (ParseException e) {
                ExceptionUtil.handleException(e);
            }
            return 0;
        }
    }
}
