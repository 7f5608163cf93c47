/*
 * Models a day's power response for a station. Total energy and current power are stored as text
 * and parsed to FloatV when read, alongside time-stamped points that implement ChartModelImpl.
 * Each point gives a clock label, a chart value and a seconds-since-midnight index taken from its
 * time string, and a comparator orders points by timestamp.
 */
package com.draradex.rrgf.net.retbean.online;

import com.draradex.rrgf.chart.ChartModelImpl;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.util.DateTimeUtil;
import com.draradex.rrgf.util.ExceptionUtil;
import com.draradex.rrgf.util.NumStrParseUtil;
import com.draradex.rrgf.util.NumStrParseUtil.FloatV;

import java.text.ParseException;
import java.util.Comparator;
import java.util.List;

public class GetStationPowerStaticDayRetBean extends BaseResponseBean {

    /**
     * energy : string
     * current : string
     * date : string
     * list : [{"time":"string","power":"string"}]
     */

    private String energy;
    private String current;
    private String date;
    private List<ListEntity> list;

    /**
     * Parses on every call; the string is kept as received, and NumStrParseUtil decides how null
     * or bad text is represented.
     */
    public FloatV getEnergy() {
        return NumStrParseUtil.parseFloat(energy);
    }

    public void setEnergy(String energy) {
        this.energy = energy;
    }

    public FloatV getCurrent() {
        return NumStrParseUtil.parseFloat(current);
    }

    public void setCurrent(String current) {
        this.current = current;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<ListEntity> getList() {
        return list;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    public static class ListEntity implements ChartModelImpl {
        /**
         * time : string
         * power : string
         */

        private String time;
        /**
         * -1 marks an unset reading; getYValue relies on it to choose between power and value.
         */
        private float power = -1;
        private float value = -1;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public float getPower() {
            return power;
        }

        public void setPower(float power) {
            this.power = power;
        }

        public float getValue() {
            return value;
        }

        public void setValue(float value) {
            this.value = value;
        }

        @Override
        public String getXValue() {
            // For a date part followed by "08:30:15", splitting on the space gives two parts and
            // the label becomes "08:30". Any other number of parts returns null, and the time part
            // must hold at least five characters.
            String[] split = time.split(" ");
            if (split != null && split.length == 2) {
                return split[1].substring(0, 5);
            } else {
                return null;
            }

        }

        @Override
        public float getYValue() {
            // While power is still -1, the point falls back to value, so a series filled only
            // through value still charts.
            if (power == -1) {
                return this.value;
            }
            return power;
        }

        @Override
        public int getXIndex() {
            // seconds since midnight of the "HH:mm:ss" part
            int xindex = 0;
            String[] split = time.split(" ");
            if (split != null && split.length == 2) {
                String[] split1 = split[1].split(":");
                if (split1 != null && split1.length == 3) {
                    int hour = Integer.parseInt(split1[0]);
                    int minute = Integer.parseInt(split1[1]);
                    int second = Integer.parseInt(split1[2]);
                    // Worked example: "08:30:15" gives 3600*8 + 60*30 + 15 = 30615. Times without
                    // a date part or without three colon fields keep 0.
                    xindex = 3600 * hour + 60 * minute + second;
                }
            }
            return xindex;
        }
    }

    public static class PowerStaticDayBeanComparator implements Comparator<ListEntity> {

        @Override
        public int compare(ListEntity lhs, ListEntity rhs) {
            // Parses both times with the minute-level pattern. A ParseException is reported and
            // the pair is treated as equal, so a bad entry does not abort sorting.
            try {
                return DateTimeUtil.compare(lhs.getTime(), "yyyy-MM-dd HH:mm",
                        rhs.getTime(), "yyyy-MM-dd HH:mm");
            } catch (ParseException e) {
                ExceptionUtil.handleException(e);
            }
            return 0;
        }
    }
}
