/*
 * Holds a server response of total or yearly inverter energy entries for charting. setList links
 * every entry back to this bean, so each ListEntity can reach its owner through
 * getGetInverterDetailDataTotalRetBean. getEnd reads the label of the first entry. DateComparator
 * orders entries. Each ListEntity gives the chart an x label taken from its time or year, and a y
 * value that falls back to energy when value is zero.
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
import java.util.Comparator;
import java.util.List;

public class GetInverterDetailDataTotalRetBean extends BaseResponseBean {
    private String data;
    /**
     * Excluded from JSON in both directions, so it keeps its default of 0 unless a caller sets it
     * after parsing.
     */
    @JSONField(deserialize = false, serialize = false)
    private int dury;
    /**
     * Also excluded from JSON; it stays null until a caller assigns it.
     */
    @JSONField(deserialize = false, serialize = false)
    private String item;
    private List<ListEntity> list;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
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
     * Reads the first entry rather than the last, preferring its time over its year; it returns
     * null when the list is empty or that entry has neither.
     */
    public String getEnd() {
        if (list.size() > 0) {
            if (list.get(0).getTime() != null) {
                return list.get(0).getTime();
            } else if (list.get(0).getYear() != null) {
                return list.get(0).getYear();
            }
        }
        return null;
    }

    public List<ListEntity> getList() {
        return list;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
        // Guards against a null list from the parser; the back-link below is then simply skipped.
        if (list != null) {
            for (ListEntity listEntity : list) {
                // Sets the owner reference on each entry, which the entry does not receive from
                // JSON because that field is excluded.
                listEntity.setGetInverterDetailDataTotalRetBean(this);
            }
        }
    }

    /**
     * Orders entries only when both carry a time; otherwise the pair counts as equal.
     */
    public static class DateComparator implements Comparator<ListEntity> {

        @Override
        public int compare(ListEntity listEntity1, ListEntity listEntity2) {
            if (listEntity1.getTime() != null && listEntity2.getTime() != null) {
                try {
                    return DateTimeUtil.compare(listEntity1.getYear(), "yyyy", listEntity2.getYear(), "yyyy");
                } catch (ParseException e) {
                    // A parse failure is handed to ExceptionUtil and the pair then falls through
                    // to 0, leaving its relative order unchanged.
                    ExceptionUtil.handleException(e);
                }
            }
            return 0;
        }
    }

    public static class ListEntity implements ChartModelImpl {
        private String year;
        private float energy;
        @JSONField(deserialize = false, serialize = false)
        private GetInverterDetailDataTotalRetBean getInverterDetailDataTotalRetBean;
        private String time;
        private float value;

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

        public GetInverterDetailDataTotalRetBean getGetInverterDetailDataTotalRetBean() {
            return getInverterDetailDataTotalRetBean;
        }

        public void setGetInverterDetailDataTotalRetBean(GetInverterDetailDataTotalRetBean getInverterDetailDataTotalRetBean) {
            this.getInverterDetailDataTotalRetBean = getInverterDetailDataTotalRetBean;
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

        @Override
        public int getXIndex() {
            // Always -1; this entry gives the chart no numeric x position, only the label from
            // getXValue.
            return -1;
        }

        @Override
        public String getXValue() {
            // Time wins over year when both are present; null results only when both are null.
            if (time == null && year != null) {
                return year;
            }
            if (time != null) {
                return time;
            }
            return null;
        }

        @Override
        public float getYValue() {
            // A value of exactly 0 is treated as missing, and energy is used instead, scaled to 2
            // decimal places from its string form. For example, value 0 and energy 3.5 give 3.5.
            if (value == 0) {
                try {
                    return BigDecimalUtils.scaled(energy + "", 2).floatValue();
                } catch (NumberFormatIncorrectException e) {
                    // If scaling fails, the method falls through and returns value, which is 0 on
                    // this path.
                    e.printStackTrace();
                }
            }
            return value;
        }
    }
}
