/*
 * Builds and shows the history trend chart for one inverter. On each update it takes four JSON
 * selector strings from the host activity's device data: one shared by the day and week views, and
 * one each for month, year and total. It parses them into selector entities, skipping keys listed
 * in R.array.inverter_hide_keys. If any list is non-empty, it replaces the container's content
 * with a new DeviceChartView, initialised from a DeviceChartPickerStruct. That struct pairs
 * per-parameter descriptors, each with a name, resource index, unit key and date action, with a
 * fixed list of five period options. isFirst lets onHiddenChanged build the chart later if no
 * update has managed to.
 */
package com.draradex.rrgf.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.dorvovel.home.R;
import com.draradex.rrgf.base.AbstractFragment;
import com.draradex.rrgf.activity.InverterDetailNewActivity;
import com.draradex.rrgf.bean.InverterParamBean;
import com.draradex.rrgf.bean.chart.DeviceChartSelectorEntity;
import com.draradex.rrgf.constant.Type;
import com.draradex.rrgf.net.retbean.online.GetInverterDetailNewRetBean;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.rrgf.util.DateTimeUtil;
import com.draradex.rrgf.util.ExceptionUtil;
import com.draradex.rrgf.util.UnitUtil;
import com.draradex.rrgf.view.chart.DeviceChartView;
import com.draradex.rrgf.view.devicechartpicker.bean.DeviceChartPickerStruct;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * @Description: 逆变器历史曲线
 */

public class InverterHistoryFragment extends AbstractFragment<InverterDetailNewActivity> {

    @BindView(R.id.lyChart)
    FrameLayout lyChart;

    /**
     * Replaced on every chart build; it holds the descriptors of all periods in day, week, month,
     * year, total order.
     */
    private List<DeviceChartPickerStruct.PDescriptor> pDescriptorList;

    private GetInverterDetailNewRetBean.DeviceWapperBean deviceWapperBean;
    private Map<String, InverterParamBean> inverterParamsMaps;


    /**
     * Raw selector strings copied from the device data by updateUI; formatChartPickerStruct parses
     * them again, so they must be set before it runs, and the day string also feeds the week view.
     */
    private String paramDayAndWeekSelectors;
    private String paramMonthSelectors;
    private String paramYearSelectors;
    private String paramAllSelectors;

    /**
     * Stays true until a chart has been built once; onHiddenChanged uses it to retry updateUI when
     * the fragment is shown.
     */
    private boolean isFirst = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.inverter_history_fragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        // Without the host activity there is no device data or dictionary to read, so the update
        // is skipped and isFirst stays true.
        if(mPActivity == null){
            return;
        }
        deviceWapperBean = mPActivity.getDeviceWapperBean();
        inverterParamsMaps = mPActivity.getInverterParamsMaps();
        updateUI();
    }

    private void updateUI() {
        // A detached fragment or missing device data leaves the existing chart in place.
        if (deviceWapperBean != null && !isDetached()) {
            //获取日和星期，月，年，总量曲线参数
            paramDayAndWeekSelectors = deviceWapperBean.getParamDaySelectors();
            paramMonthSelectors = deviceWapperBean.getParamMonthSelectors();
            paramYearSelectors = deviceWapperBean.getParamYearSelectors();
            paramAllSelectors = deviceWapperBean.getParamAllSelectors();

            //历史曲线的趋势
            List<DeviceChartSelectorEntity> dayAndWeekList = parseChartSelector(paramDayAndWeekSelectors);
            // These parses only decide whether anything is chartable; the lists are discarded and
            // formatChartPickerStruct rebuilds them from the same fields.
            List<DeviceChartSelectorEntity> monthlist = parseChartSelector(paramMonthSelectors);
            List<DeviceChartSelectorEntity> yearlist = parseChartSelector(paramYearSelectors);
            List<DeviceChartSelectorEntity> alllist = parseChartSelector(paramAllSelectors);

            // A chart is built once at least one period has a visible parameter; if every list is
            // empty the old chart stays and isFirst remains true.
            if (!isDetached() && (!dayAndWeekList.isEmpty() || !monthlist.isEmpty() || !yearlist.isEmpty() || !alllist.isEmpty())) {
                // 历史曲线趋势图的显示
                upDateChartView();

                // Cleared only after a build, so later shows of the fragment no longer trigger a
                // rebuild.
                isFirst = false;
            }
        }

    }

    private void upDateChartView() {

        // Today's date, converted with the device's default time zone, is handed to the chart as
        // its date.
        final Date dateToday = DateTimeUtil.changeStringFormat(DateTimeUtil.getCurrentDate(), TimeZone.getDefault());
        //历史曲线的趋势图
        DeviceChartView deviceChartView = new DeviceChartView(mPActivity, null, mPActivity.plantId);
        // A new chart view is created on every rebuild, so clearing the container first keeps
        // exactly one chart in it.
        lyChart.removeAllViews();
        lyChart.addView(deviceChartView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The struct lists the selectable parameters and periods; the inverter id is passed with
        // it, and the remaining flag and numeric arguments are fixed.
        deviceChartView.init(formatChartPickerStruct(), mPActivity.getInverterId(), false, 0, 0, 0, dateToday);


    }

    //历史曲线的构造
    private DeviceChartPickerStruct formatChartPickerStruct() {
        // A fresh list per call keeps repeated rebuilds from piling up descriptors from earlier
        // charts.
        pDescriptorList = new ArrayList<>();
        List<DeviceChartSelectorEntity> dayAndWeeklist = parseChartSelector(paramDayAndWeekSelectors);
        List<DeviceChartSelectorEntity> monthlist = parseChartSelector(paramMonthSelectors);
        List<DeviceChartSelectorEntity> yearlist = parseChartSelector(paramYearSelectors);
        List<DeviceChartSelectorEntity> alllist = parseChartSelector(paramAllSelectors);

        // The day-and-week list is used for two periods, so every parameter offered for day is
        // also offered for week.
        if (dayAndWeeklist != null && !dayAndWeeklist.isEmpty()) {
            //日的参数
            pDescriptorList.addAll(formatPDescriptorList(dayAndWeeklist, Type.PlantChartDate.DAY));
        }
        if (dayAndWeeklist != null && !dayAndWeeklist.isEmpty()) {
            //周的参数
            pDescriptorList.addAll(formatPDescriptorList(dayAndWeeklist, Type.PlantChartDate.WEEK));
        }
        if (monthlist != null && !monthlist.isEmpty()) {
            //月的参数
            pDescriptorList.addAll(formatPDescriptorList(monthlist, Type.PlantChartDate.MONTH));
        }

        if (yearlist != null && !yearlist.isEmpty()) {
            //年的参数
            pDescriptorList.addAll(formatPDescriptorList(yearlist, Type.PlantChartDate.YEAR));
        }
        if (alllist != null && !alllist.isEmpty()) {
            //总的参数
            pDescriptorList.addAll(formatPDescriptorList(alllist, Type.PlantChartDate.TOTAL));
        }
        // The period options from formatDDescriptorList are always all five, no matter which
        // parameter lists were empty.
        return new DeviceChartPickerStruct(pDescriptorList, formatDDescriptorList());
    }

    private List<DeviceChartPickerStruct.PDescriptor> formatPDescriptorList(List<DeviceChartSelectorEntity> list, Type.PlantChartDate chartDate) {
        List<DeviceChartPickerStruct.PDescriptor> orderedChartParams = new ArrayList<>();
        // Each entry's position and the list size choose its resource index, so the order of
        // entries in the JSON affects the result.
        for (int i = 0; i < list.size(); i++) {
            // formatPDescriptor returns null only for a null selector, and such entries are left
            // out.
            if (formatPDescriptor(list.get(i), i, list.size(), chartDate) != null) {
                DeviceChartPickerStruct.PDescriptor getMPVItem = formatPDescriptor(list.get(i), i, list.size(), chartDate);
                orderedChartParams.add(getMPVItem);
            }
        }
        return orderedChartParams;
    }

    /**
     * Builds a one-parameter descriptor. It combines a resource index from the entry's position,
     * the parsed unit key and raw unit text from the selector, and a TypeParam that carries the
     * name, key, date action and unit-conversion flag.
     */
    private DeviceChartPickerStruct.PDescriptor formatPDescriptor(DeviceChartSelectorEntity chartSelectorBean, int index,
                                                                  int totalCount, Type.PlantChartDate chartDate) {
        DeviceChartPickerStruct.PDescriptor result = null;
        if (chartSelectorBean != null) {
            int resourceIndex = formatChartItemResourceItem(index, totalCount);
            int unitKey = chartSelectorBean.getUnitKey();
            String unitKeyString = chartSelectorBean.getUnit();
            String name = "";
            String key = chartSelectorBean.getKey();
            //利用Key去取固定的名称
            InverterParamBean inverterParamBean = null;
            // With no dictionary or no key the name stays empty, and the selector's own name is
            // used instead, which may itself be null or empty.
            if (inverterParamsMaps != null && key != null) {
                inverterParamBean = inverterParamsMaps.get(key);
                if (inverterParamBean != null) {
                    name = inverterParamBean.getName();

                }
            }
            // 优先使用字典表中的name,如果拿不到,使用服务器返回的name
            if (name == null || name.equals("")) {
                name = chartSelectorBean.getName();
            }
            List<DeviceChartPickerStruct.PDescriptor.TypeParam> typeParams = new ArrayList<>();

            // The conversion flag is derived from the selector's numeric unit key, not from its
            // unit text.
            DeviceChartPickerStruct.PDescriptor.TypeParam typeParam = forTypeParam(name, chartSelectorBean.getKey(), chartDate, checkIsCanConvertUnitFromUnitKey(unitKey));
            typeParams.add(typeParam);
            result = new DeviceChartPickerStruct.PDescriptor(typeParams, resourceIndex, unitKey, unitKeyString, chartDate);
        }
        return result;
    }

    private DeviceChartPickerStruct.PDescriptor.TypeParam forTypeParam(String name, String key,
                                                                       Type.PlantChartDate chartDate,
                                                                       boolean isConvertUnit) {
        // The name goes into a one-entry map keyed by the current language code from
        // AppUtil.getLan, and the key is passed for both key arguments.
        return new DeviceChartPickerStruct.PDescriptor.TypeParam(
                formatItemMap(AppUtil.getLan(mPActivity),name),
                key,
                formatActionList(chartDate),
                isConvertUnit, key);
    }

    /**
     * Produces exactly one date action for each of the five periods; any other value gives an
     * empty list.
     */
    private List<DeviceChartPickerStruct.PDescriptor.TypeParam.DateAction> formatActionList(Type.PlantChartDate chartDate) {
        List<DeviceChartPickerStruct.PDescriptor.TypeParam.DateAction> actions = new ArrayList<>();
        if (chartDate == Type.PlantChartDate.DAY) {
            actions.add(formatDayDateAction());
        } else if (chartDate == Type.PlantChartDate.WEEK) {
            actions.add(formatWeekDateAction());
        } else if (chartDate == Type.PlantChartDate.MONTH) {
            actions.add(formatMonthDateAction());
        } else if (chartDate == Type.PlantChartDate.YEAR) {
            actions.add(formatYearDateAction());
        } else if (chartDate == Type.PlantChartDate.TOTAL) {
            actions.add(formatAllDateAction());
        }
        return actions;
    }

    /**
     * Day and week actions share their first four arguments and differ only in the last; month,
     * year and total use 2 as the first argument and also differ only in the last.
     */
    private DeviceChartPickerStruct.PDescriptor.TypeParam.DateAction formatDayDateAction() {
        return new DeviceChartPickerStruct.PDescriptor.TypeParam.DateAction(1,
                false, false, 900, 1);
    }

    private DeviceChartPickerStruct.PDescriptor.TypeParam.DateAction formatWeekDateAction() {
        return new DeviceChartPickerStruct.PDescriptor.TypeParam.DateAction(1,
                false, false, 900, 2);
    }

    private DeviceChartPickerStruct.PDescriptor.TypeParam.DateAction formatMonthDateAction() {
        return new DeviceChartPickerStruct.PDescriptor.TypeParam.DateAction(2,
                false, false, 900, 5);
    }

    private DeviceChartPickerStruct.PDescriptor.TypeParam.DateAction formatYearDateAction() {
        return new DeviceChartPickerStruct.PDescriptor.TypeParam.DateAction(2,
                false, false, 900, 4);
    }

    private DeviceChartPickerStruct.PDescriptor.TypeParam.DateAction formatAllDateAction() {
        return new DeviceChartPickerStruct.PDescriptor.TypeParam.DateAction(2,
                false, false, 900, 0);
    }

    /**
     * A single-entry map from language code to text, the same shape as the period label maps
     * below.
     */
    private Map<String, String> formatItemMap(String key, String value) {
        Map<String, String> names = new HashMap<>();
        names.put(key, value);
        return names;
    }

    //日、周、月、年、总的选择项
    private List<DeviceChartPickerStruct.DDescriptor> formatDDescriptorList() {
        // Built in fixed order day, week, month, year, total, and each label map holds only the
        // current language's string.
        List<DeviceChartPickerStruct.DDescriptor> list = new ArrayList<>();

        DeviceChartPickerStruct.DDescriptor dDescriptor = new DeviceChartPickerStruct.DDescriptor(
                formatDayDateMap(),
                Type.PlantChartDate.DAY);

        DeviceChartPickerStruct.DDescriptor wDescriptor = new DeviceChartPickerStruct.DDescriptor(
                formatWeekDateMap(),
                Type.PlantChartDate.WEEK);

        DeviceChartPickerStruct.DDescriptor mDescriptor = new DeviceChartPickerStruct.DDescriptor(
                formatMonthDateMap(),
                Type.PlantChartDate.MONTH);

        DeviceChartPickerStruct.DDescriptor yDescriptor = new DeviceChartPickerStruct.DDescriptor(
                formatYearDateMap(),
                Type.PlantChartDate.YEAR);

        DeviceChartPickerStruct.DDescriptor tDescriptor = new DeviceChartPickerStruct.DDescriptor(
                formatTotalDateMap(),
                Type.PlantChartDate.TOTAL);

        list.add(dDescriptor);
        list.add(wDescriptor);
        list.add(mDescriptor);
        list.add(yDescriptor);
        list.add(tDescriptor);
        return list;
    }

    private Map<String, String> formatDayDateMap() {
        Map<String, String> dates = new HashMap<>();
        dates.put(AppUtil.getLan(mPActivity), mAppContext.getResources().getString(R.string.station_chart_param_picker_1));
        return dates;
    }

    private Map<String, String> formatWeekDateMap() {
        Map<String, String> dates = new HashMap<>();
        dates.put(AppUtil.getLan(mPActivity), mAppContext.getResources().getString(R.string.station_chart_param_picker_2));
        return dates;
    }

    /**
     * Month, year and total use the picker_5, picker_3 and picker_4 strings respectively, so the
     * resource numbers do not follow display order.
     */
    private Map<String, String> formatMonthDateMap() {
        Map<String, String> dates = new HashMap<>();
        dates.put(AppUtil.getLan(mPActivity), mAppContext.getResources().getString(R.string.station_chart_param_picker_5));
        return dates;
    }

    private Map<String, String> formatYearDateMap() {
        Map<String, String> dates = new HashMap<>();
        dates.put(AppUtil.getLan(mPActivity), mAppContext.getResources().getString(R.string.station_chart_param_picker_3));
        return dates;
    }

    private Map<String, String> formatTotalDateMap() {
        Map<String, String> dates = new HashMap<>();
        dates.put(AppUtil.getLan(mPActivity), mAppContext.getResources().getString(R.string.station_chart_param_picker_4));
        return dates;
    }

    /**
     * Null input yields an empty list. A JSONException is passed to ExceptionUtil, and the entries
     * parsed before it are still returned, so a normal return is never null.
     */
    private List<DeviceChartSelectorEntity> parseChartSelector(String selectors) {
        if (selectors == null) {
            return new ArrayList<>();
        }
        List<DeviceChartSelectorEntity> chartSelectorBeans = new ArrayList<>();
        try {
            JSONArray array = JSON.parseArray(selectors);
            if (array == null || array.isEmpty()) {
                return chartSelectorBeans;
            }
            for (int i = 0; i < array.size(); i++) {
                JSONObject object = array.getJSONObject(i);
                // Entries whose key is null or listed as hidden are skipped before any other field
                // is read.
                if (!checkIsShowHistory(object.getString("key"))){
                    continue;
                }
                // The raw unit text, possibly null, goes to UnitUtil for the numeric unit key,
                // while the stored unit text replaces null with an empty string.
                DeviceChartSelectorEntity selector = new DeviceChartSelectorEntity(
                        object.getString("key"),
                        object.getString("name"),
                        UnitUtil.parseUnitKeyByStr(object.getString("unit"),mPActivity),
                        object.getString("unit")==null?"":object.getString("unit"),
                        object.getString("value"));
                chartSelectorBeans.add(selector);
            }
        } catch (JSONException e) {
            ExceptionUtil.handleException(e);
        }
        return chartSelectorBeans;
    }

    /**
     * Hidden keys come from the inverter_hide_keys array resource, read on every call; an empty
     * array hides nothing, and a null key is always hidden.
     */
    private boolean checkIsShowHistory(String key){
        if (key ==null){
            return false;
        }
        String [] s= getResources().getStringArray(R.array.inverter_hide_keys);

        if (s ==null || s.length == 0){
            return true;
        }
        if (Arrays.asList(s).contains(key)){
            return false;
        }
        return true;
    }
    /**
     * Public and static, so it needs no fragment instance; it returns true exactly for unit keys
     * 1, 2, 3, 10 and 11.
     */
    public static boolean checkIsCanConvertUnitFromUnitKey(int unitKey) {
        boolean result = false;
        if (unitKey == 1
                || unitKey == 2
                || unitKey == 3
                || unitKey == 10
                || unitKey == 11) {
            result = true;
        }
        return result;
    }
    /**
     * Maps a parameter's position to a ChartItemResource index. With at least as many resources as
     * parameters the position is used as is; otherwise the first half of the parameters cycles
     * through the lower resources and the second half through the upper ones. With six resources
     * and ten parameters, midIndex is 5 and middleValue 3: index 2 stays 2, index 7 gives 7 % 5 %
     * 6 = 2 and is raised to 5, and index 5 gives 0 and is raised to 3.
     */
    private int formatChartItemResourceItem(int index, int totalCount) {
        int chartPickerItemResourceLength = Type.ChartItemResource.values().length;
        // With no resources at all, every position maps to 0.
        if (chartPickerItemResourceLength == 0) {
            return 0;
        }
        if (chartPickerItemResourceLength >= totalCount) {
            return index;
        }
        // midIndex rounds up, so with an odd count the middle parameter falls in the first half;
        // for nine parameters midIndex is 5 and indices 0 to 4 take the lower branch.
        int midIndex = (int) Math.ceil(totalCount / 2d);
        int middleValue = chartPickerItemResourceLength / 2;
        if (index >= midIndex) {
            index = index % midIndex % chartPickerItemResourceLength;
            if (index < middleValue) {
                index = index + middleValue;
            }
        } else {
            index = index % middleValue;
        }
        return index;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment becomes visible and no chart has been built yet, updateUI is retried
        // with the data stored by the last onUpdate, without reading the activity again.
        if (!hidden) {
            if (isFirst) {
                updateUI();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
