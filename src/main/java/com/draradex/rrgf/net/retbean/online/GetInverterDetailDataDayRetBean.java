/*
 * A response bean for one day of readings from a sensor: a summary string and a list of
 * timestamped values. Each ListEntity turns its "yyyy-MM-dd HH:mm:ss" time into a chart point,
 * using the HH:mm part as the x label and seconds since midnight as the x index. DateComparator
 * orders entries by that full timestamp. getEnd reads the date of the first entry, so its result
 * depends on the list's current order.
 */
package com.draradex.rrgf.net.retbean.online;

import com.draradex.rrgf.chart.ChartModelImpl;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.util.DateTimeUtil;
import com.draradex.rrgf.util.ExceptionUtil;

import java.text.ParseException;
import java.util.Comparator;
import java.util.List;

public class GetInverterDetailDataDayRetBean extends BaseResponseBean {

    /**
     * sensor : 8
     * data : 25.5
     * list : [{"value":"0","time":"2015-11-26 01:00:00"},{"value":"17","time":"2015-11-26 00:00:00"}]
     * device_id : 2
     */

    private String sensor;
    private String data;
    private List<ListEntity> list;
    @Deprecated
    private String device_id;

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

    /**
     * Returns null for a null or empty list. Otherwise it converts the first entry's time from the
     * pattern "yyyy-MM-dd HH:mm" to the date-only "yyyy-MM-dd", dropping the clock part.
     */
    public String getEnd() {
        if (list == null || list.size() == 0) {
            return null;
        }
        return DateTimeUtil.changeStringFormat(list.get(0).getTime(), "yyyy-MM-dd HH:mm", "yyyy-MM-dd");
    }

    public List<ListEntity> getList() {
        return list;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    public static class ListEntity implements ChartModelImpl {


        /**
         * 点数据
         */
        private float value;
        /**
         * 时间 yyyy-MM-dd HH:mm:ss
         */
        private String time;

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
         * Splits on the single space and keeps the first five characters of the clock part, so
         * "2015-11-26 01:00:00" gives "01:00". A null time, or a string that does not split into
         * exactly two parts, yields null.
         */
        @Override
        public String getXValue() {
            if (time == null) {
                return null;
            }
            String[] result = time.split(" ");
            if (result == null || result.length != 2) {
                return null;
            }
            return result[1].substring(0, 5);
        }

        @Override
        public float getYValue() {
            return value;
        }

        /**
         * Gives seconds since midnight for the clock part: "01:00:00" gives 1*3600 + 0*60 + 0 =
         * 3600, so one day spans 0 to 86399. Returns -1 when the time is null, does not split into
         * exactly two parts on a space, or its clock part lacks three colon-separated fields.
         */
        @Override
        public int getXIndex() {
            if (time == null) {
                return -1;
            }

            String[] result = time.split(" ");
            if (result == null || result.length != 2) {
                return -1;
            }

            int index = -1;
            // This local array shadows the field named time for the rest of the method.
            String[] time = result[1].split(":");
            if (time != null && time.length == 3) {
                // Integer.parseInt throws NumberFormatException for a non-numeric hour, minute or
                // second, and nothing here catches it.
                index = Integer.parseInt(time[0]) * 60 * 60 + Integer.parseInt(time[1]) * 60 + Integer.parseInt(time[2]);
            }
            return index;
        }
    }

    public static class DateComparator implements Comparator<GetInverterDetailDataDayRetBean.ListEntity> {
        /**
         * Pairs in which either time is null compare as equal. A timestamp that fails to parse is
         * passed to ExceptionUtil and the pair is also treated as equal, leaving such entries
         * unordered relative to the rest.
         */
        @Override
        public int compare(ListEntity lhs, ListEntity rhs) {
            if (lhs.getTime() == null || rhs.getTime() == null)
                return 0;
            try {
                return DateTimeUtil.compare(lhs.getTime(), "yyyy-MM-dd HH:mm:ss", rhs.getTime(), "yyyy-MM-dd HH:mm:ss");
            } catch (ParseException e) {
                ExceptionUtil.handleException(e);
            }
            return 0;
        }
    }
}
