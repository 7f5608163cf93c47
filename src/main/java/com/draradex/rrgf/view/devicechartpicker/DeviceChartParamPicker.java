/*
 * Builds a chart-parameter picker from a DeviceChartPickerStruct, made of a row of date-mode radio
 * buttons, a grid of type/param items filtered to the chosen date mode, and a date label that
 * opens a wheel date picker. init stores the struct and starting positions, then updateDateView
 * builds the date row and calls updateParamView, which builds the items and reports the first
 * selection. User changes funnel into notifyListener. It combines the checked date descriptor, the
 * current item's descriptor, its sub-option position and currentDate into a DeviceChartParam for
 * ParamChoosedListener. Generated view ids lead back to descriptors and positions through the id
 * maps, which each rebuild clears and refills.
 */
package com.draradex.rrgf.view.devicechartpicker;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.dorvovel.home.R;
import com.draradex.basecomponent.view.AbsFrameLayout;
import com.draradex.commonutil.apputil.SpanUtils;
import com.draradex.commonutil.viewutil.MeasureUtils;
import com.draradex.commonutil.viewutil.SizeUtils;
import com.draradex.rrgf.bean.chart.DeviceChartParam;
import com.draradex.rrgf.constant.Type;
import com.draradex.rrgf.dialog.CustomAlertDialog;
import com.draradex.rrgf.util.DateTimeUtil;
import com.draradex.rrgf.util.DeviceChartUtil;
import com.draradex.rrgf.util.ViewIdGenerator;
import com.draradex.rrgf.view.devicechartpicker.bean.DeviceChartPickerStruct;
import com.draradex.rrgf.widget.ERadioButton;
import com.draradex.rrgf.widget.RadioGroupLinear;
import com.yingzhen.mutilspinner.SpinnerGroup;
import com.yingzhen.mutilspinner.SpinnerItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows no rows until init supplies data; before that only the date label's click listener is
 * active.
 */
public class DeviceChartParamPicker extends AbsFrameLayout<Activity> {

    private RadioGroupLinear rgDate;                         // 日期选择
    private TextView tvDateChoose;                           // 根据日期选择显示日期文字
    private SpinnerGroup rgItem;
    private LinearLayout ly1, ly2;

    private ParamChoosedListener paramChoosedListener;

    /**
     * Source of every descriptor; it is read on each rebuild, so init must set it before
     * updateDateView runs.
     */
    private DeviceChartPickerStruct struct;
    private int typeParamFirstCheckIdPos;
    /**
     * Position of the date button checked when the row is built; a value outside the list leaves
     * curDateParamCheckId unchanged.
     */
    private int dateParamFirstCheckIdPos;
    /**
     * Generated view id of the checked date button; 0 means none, which skips the initial check in
     * updateDateView.
     */
    private int curDateParamCheckId;
    private int curTypeParamCheckId;         // 名字是TypeParamCheckId，实为指定Type,Param处Item Id
    /**
     * Item id that was current before a multi-option item was chosen; only the choice listener
     * writes it.
     */
    private int lastTypeParamCheckId;

    /**
     * Keyed by generated view ids, these maps turn a clicked view back into its descriptor or its
     * position in the source list; updateDateView refills the date maps and updateParamView the
     * param maps.
     */
    private Map<Integer, DeviceChartPickerStruct.DDescriptor> idDDescriptorMap = new HashMap<>();
    private Map<Integer, DeviceChartPickerStruct.PDescriptor> idPDescriptorMap = new HashMap<>();
    private Map<Integer, Integer> idPosDateMap = new HashMap<>();
    private Map<Integer, Integer> posIdDateMap = new HashMap<>();
    private Map<Integer, Integer> idPosTypeParamMap = new HashMap<>();

    /**
     * Index into the current item's typeParams that notifyListener reports; init sets it, and
     * choosing a single-option item resets it to 0.
     */
    private int curTypePopChoosedPos = 0;
    /**
     * Date the chart is anchored at: the date picker sets it, and a change of date mode resets it
     * to today.
     */
    private Date currentDate;

    /**
     * Decides which type descriptors are shown and which wheel the date picker uses.
     */
    private Type.PlantChartDate currentPlantChartDate = Type.PlantChartDate.DAY;  // 默认为按日模式

    public DeviceChartParamPicker(Context context, AttributeSet attrs) {
        super(context, attrs, -1);
        inflate(getContext(), R.layout.device_chart_param_picker_layout, this);
        rgDate = (RadioGroupLinear) findViewById(R.id.rgDate);
        tvDateChoose = (TextView) findViewById(R.id.tvDateChoose);
        rgItem = (SpinnerGroup) findViewById(R.id.rgItem);
        ly1 = (LinearLayout) findViewById(R.id.ly1);
        ly2 = (LinearLayout) findViewById(R.id.ly2);
        // Seeded with today so the label's picker has a date even before init supplies one.
        currentDate = DateTimeUtil.getCurrentDate();
        tvDateChoose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built on each click so the wheel matches the mode and date current at that
                // moment; TOTAL mode yields null and nothing opens.
                TimePickerView timePicker = createTimePicker(currentPlantChartDate, currentDate);
                if (timePicker != null) {
                    timePicker.show(v);
                }
            }
        });
    }

    /**
     * 创建时间选择器，累计模式不创建
     *
     * @param type        PlantChartDate
     * @param currentDate 选择器初始显示的日期
     */
    private TimePickerView createTimePicker(Type.PlantChartDate type, Date currentDate) {
        TimePickerView.Type pickerType;
        // DAY and WEEK both pick a full date, MONTH drops the day, and YEAR keeps only the year.
        switch (type) {
            case DAY:
                pickerType = TimePickerView.Type.YEAR_MONTH_DAY;
                break;
            case WEEK:
                pickerType = TimePickerView.Type.YEAR_MONTH_DAY;
                break;
            case MONTH:
                pickerType = TimePickerView.Type.YEAR_MONTH;
                break;
            case YEAR:
                pickerType = TimePickerView.Type.YEAR;
                break;
            case TOTAL:
            default:
                return null;
        }

        // The selectable range runs from 2000-01-01 to today, and the wheel opens at the given
        // date.
        Calendar startCal = Calendar.getInstance();
        startCal.setTime(DateTimeUtil.getDateFromTimeStr("2000-01-01", "yyyy-MM-dd"));
        Calendar endCal = Calendar.getInstance();
        endCal.setTime(DateTimeUtil.getCurrentDate());
        Calendar currentCal = Calendar.getInstance();
        currentCal.setTime(currentDate);
        return new TimePickerView.Builder(getContext(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // A picked date keeps the current mode and item, so nothing is rebuilt; the true
                // flag marks the date as an explicitly chosen one.
                DeviceChartParamPicker.this.currentDate = date;
                notifyListener(false, true, false);
            }
        })
                .setType(pickerType)
                .setLabel("", "", "", "", "", "")
                .setDividerColor(Color.DKGRAY)
                .setContentSize(15)
                .setDate(currentCal)
                .setRangDate(startCal, endCal)
                .build();
    }

    /**
     * Must run before the picker shows anything: it stores the struct, the starting positions and
     * the callback, then builds both rows, ending with a first report if the current mode has
     * items.
     */
    public void init(
            DeviceChartPickerStruct struct,
            int dateParamFirstCheckIdPos,
            int typeParamFirstCheckIdPos,
            int curTypePopChoosedPos, Date currentDate,
            ParamChoosedListener paramChoosedListener) {
        this.struct = struct;
        this.typeParamFirstCheckIdPos = typeParamFirstCheckIdPos;
        this.dateParamFirstCheckIdPos = dateParamFirstCheckIdPos;
        this.curTypePopChoosedPos = curTypePopChoosedPos;
        this.currentDate = currentDate;
        this.paramChoosedListener = paramChoosedListener;
        updateDateView();
    }

    /**
     * 根据数据构造日期数据部分视图
     * 每项点选都会调用参数刷新
     */
    private void updateDateView() {
        // Views and maps are cleared together because every rebuild generates fresh ids, and stale
        // ids would map to removed buttons.
        rgDate.removeAllViews();
        idDDescriptorMap.clear();
        idPosDateMap.clear();
        posIdDateMap.clear();
        List<DeviceChartPickerStruct.DDescriptor> dateParamdescriptors = struct.getDateParamdescriptors();
        if (dateParamdescriptors == null) {
            return;
        }
        // Zero width with weight 1 gives every date button an equal share of the row.
        LinearLayout.LayoutParams rb = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
        for (int i = 0; i < dateParamdescriptors.size(); i++) {
            DeviceChartPickerStruct.DDescriptor dateParamdescriptor = dateParamdescriptors.get(i);
            ERadioButton rbDate = (ERadioButton) inflate(mAppContext, R.layout.station_chart_date_item_layout, null);
            Map<String, String> showName = dateParamdescriptor.getShowName();
            rbDate.setText(DeviceChartUtil.parseShowNameWithLanEnv(getContext(), showName));
            rbDate.setTextColor(getResources().getColorStateList(R.color.selector_text_color_blue_and_light_black));
            int rbDateId = ViewIdGenerator.generateViewId();
            rbDate.setId(rbDateId);
            // For example, with descriptors DAY, MONTH, YEAR and dateParamFirstCheckIdPos 1, the
            // MONTH button's id becomes current.
            if (i == dateParamFirstCheckIdPos) {
                curDateParamCheckId = rbDateId;
            }
            idPosDateMap.put(rbDateId, i);
            posIdDateMap.put(i, rbDateId);
            idDDescriptorMap.put(rbDateId, dateParamdescriptor);
            rgDate.addView(rbDate, rb);
        }
        // The check happens before the change listener below is attached, which is why the mode is
        // copied from the descriptor by hand here.
        if (curDateParamCheckId != 0) {
            rgDate.checkBySet(curDateParamCheckId, false);
            if (idDDescriptorMap.get(curDateParamCheckId) != null) {
                currentPlantChartDate = idDDescriptorMap.get(curDateParamCheckId).getDateParam();
            }
        }
        rgDate.setOnCheckedChangeListener(new RadioGroupLinear.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroupLinear radioGroup, int checkedId) {
                // Switching mode resets the date to today and rebuilds the item grid for the new
                // mode; without a callback the mode is still stored but nothing is rebuilt.
                curDateParamCheckId = checkedId;
                if (idDDescriptorMap != null && idDDescriptorMap.get(curDateParamCheckId) != null) {
                    currentPlantChartDate = idDDescriptorMap.get(curDateParamCheckId).getDateParam();
                    if (paramChoosedListener != null) {
                        currentDate = DateTimeUtil.getCurrentDate();
                        notifyListener(false, false, true);
                    }
                }
            }
        });
        // Builds the items for the mode set above and reports the initial choice.
        updateParamView(true);
    }

    /**
     * 根据数据构造参数部分选择菜单
     */
    private void updateParamView(boolean notifyAtLast) {
        ly1.removeAllViews();
        ly2.removeAllViews();
        // Each item is half the screen wide.
        int layoutWidth = MeasureUtils.getScreenWidth(mAppContext) / 2;
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(layoutWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(layoutWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        idPDescriptorMap.clear();
        idPosTypeParamMap.clear();
        if (struct.getTypeParamDescriptors() == null) {
            return;
        }
        List<DeviceChartPickerStruct.PDescriptor> showDescriptor = new ArrayList<>();
        for (int i = 0; i < struct.getTypeParamDescriptors().size(); i++) {
            DeviceChartPickerStruct.PDescriptor typeParamDescriptor = struct.getTypeParamDescriptors().get(i);
            // Only descriptors whose date mode equals the current one are shown, so a mode switch
            // replaces the whole item set.
            if (typeParamDescriptor.getDateParam() == currentPlantChartDate) {
                showDescriptor.add(typeParamDescriptor);
            }
        }
        // With no items for this mode the listener is not called even when notifyAtLast is true,
        // and curTypeParamCheckId keeps an id that no longer maps to a descriptor.
        if (showDescriptor.isEmpty()) {
            return;
        }
        for (int i = 0; i < showDescriptor.size(); i++) {
            DeviceChartPickerStruct.PDescriptor typeParamDescriptor = showDescriptor.get(i);
            SpinnerItem rbType = (SpinnerItem) inflate(mAppContext, R.layout.device_chart_param_item_view_layout, null);
            ImageView ivTag = (ImageView) rbType.findViewById(R.id.ivTag);
            ImageView ivTip = (ImageView) rbType.findViewById(R.id.ivTip);
            // 仅13ah/13ag参数显示提示图标
            if (typeParamDescriptor.getTypeParams() != null&&typeParamDescriptor.getTypeParams().size()>0&&typeParamDescriptor.getTypeParams().get(0)!=null) {
                if ("13ah".equals(typeParamDescriptor.getTypeParams().get(0).getParam()) || "13ag".equals(typeParamDescriptor.getTypeParams().get(0).getParam())) {
                    ivTip.setVisibility(View.VISIBLE);
                    ivTip.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The context is cast to Activity, so the view must sit in an Activity
                            // for the tip dialog to open.
                            Activity activity = (Activity) getContext();
                            // Five resource lines with a blank line after the second and the
                            // fourth; lines one, three and five are bold italic, and all are black
                            // at size 14 with a 14 dip line height.
                            SpannableStringBuilder builder = new SpanUtils(activity)
                                    .appendLine(activity.getResources().getString(R.string.solarmanpro_buchogn_1))
                                    .setBoldItalic()
                                    .setForegroundColor(ContextCompat.getColor(activity, R.color.black))
                                    .setFontSize(14, true)
                                    .setLineHeight(SizeUtils.dip2px(activity, 14))
                                    .appendLine(activity.getResources().getString(R.string.solarmanpro_buchogn_2))
                                    .setForegroundColor(ContextCompat.getColor(activity, R.color.black))
                                    .setFontSize(14, true)
                                    .setLineHeight(SizeUtils.dip2px(activity, 14))
                                    .appendLine()
                                    .appendLine(activity.getResources().getString(R.string.solarmanpro_buchogn_3))
                                    .setForegroundColor(ContextCompat.getColor(activity, R.color.black))
                                    .setFontSize(14, true)
                                    .setBoldItalic()
                                    .setLineHeight(SizeUtils.dip2px(activity, 14))
                                    .appendLine(activity.getResources().getString(R.string.solarmanpro_buchogn_4))
                                    .setForegroundColor(ContextCompat.getColor(activity, R.color.black))
                                    .setFontSize(14, true)
                                    .setLineHeight(SizeUtils.dip2px(activity, 14))
                                    .appendLine()
                                    .appendLine(activity.getResources().getString(R.string.solarmanpro_buchogn_5))
                                    .setForegroundColor(ContextCompat.getColor(activity, R.color.black))
                                    .setFontSize(14, true)
                                    .setBoldItalic()
                                    .setLineHeight(SizeUtils.dip2px(activity, 14))
                                    .create();
                            new CustomAlertDialog.Builder(activity)
                                    .setMessage(builder)
                                    .setPositiveButton(activity.getString(R.string.plant_income_view_8), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    })
                                    .create().show();
                        }
                    });

                } else {
                    ivTip.setVisibility(View.GONE);
                }
            }
            TextView rbTypeTV = (TextView) rbType.findViewById(R.id.tv);
            // The same colour index later picks the chart colour in notifyListener.
            int checkButtonResId = DeviceChartUtil.parseIvTagResource(typeParamDescriptor.getDrawableColorResIndex());
            ivTag.setImageResource(checkButtonResId);
            if (typeParamDescriptor.getTypeParams() != null && typeParamDescriptor.getTypeParams().size() > 0) {
                Map<String, String> showName = typeParamDescriptor.getTypeParams().get(0).getShowName();
                // The label starts as the first sub-option's name; notifyListener replaces it with
                // the chosen sub-option's name.
                rbTypeTV.setText(DeviceChartUtil.parseShowNameWithLanEnv(getContext(), showName));
            }
            int rbTypeId = ViewIdGenerator.generateViewId();
            rbType.setId(rbTypeId);
            // Every rebuild, a mode switch included, therefore makes the first shown item current.
            if (i == 0) {  // 恒选0
                curTypeParamCheckId = rbTypeId;
            }
            idPosTypeParamMap.put(rbTypeId, i);
            idPDescriptorMap.put(rbTypeId, typeParamDescriptor);
            // size / 2 is integer division, so Math.ceil changes nothing. With 6 items, positions
            // 0 to 2 go to ly1 and 3 to 5 to ly2; with 7 the odd branch tests i > 3, so ly1 gets 0
            // to 3 and ly2 gets 4 to 6. Four or fewer all go to ly1.
            if (showDescriptor.size() > 4) {//item超过4个是平铺两列显示
                if (showDescriptor.size() % 2 == 0) {
                    if (i >= Math.ceil(showDescriptor.size() / 2)) {
                        ly2.addView(rbType, lp2);
                    } else {
                        ly1.addView(rbType, lp1);
                    }
                } else {
                    if (i > Math.ceil(showDescriptor.size() / 2)) {
                        ly2.addView(rbType, lp2);
                    } else {
                        ly1.addView(rbType, lp1);
                    }
                }
            } else {//1行显示
                ly1.addView(rbType, lp1);
            }
        }
        // Registers the items of both containers with the spinner group so it can track which one
        // is chosen.
        rgItem.addAllComponentButton(ly1);
        rgItem.addAllComponentButton(ly2);
        // Marks the first built item as chosen.
        if (curTypeParamCheckId != 0) {
            rgItem.setChoosedIdBySet(curTypeParamCheckId);
        }
        rgItem.setOnChoosedChangeListener(new SpinnerGroup.OnChoosedChangeListener() {
            @Override
            public void onChoosedChanged(SpinnerGroup group, int checkedId) {
                DeviceChartPickerStruct.PDescriptor pDescriptor = idPDescriptorMap.get(checkedId);
                // An item with more than one sub-option only has its id recorded here, with no
                // report from this listener. A single-option item resets the sub-option index to 0
                // and reports without a rebuild.
                if (paramChoosedListener == null || pDescriptor == null || pDescriptor.getTypeParams().size() > 1) {
                    lastTypeParamCheckId = curTypeParamCheckId;
                    curTypeParamCheckId = checkedId;
                } else {
                    curTypeParamCheckId = checkedId;
                    curTypePopChoosedPos = 0;
                    notifyListener(false, false, false);
                }
            }
        });
        rgItem.setOnSpinnerStateChangedListener(new SpinnerGroup.OnSpinnerStateChangedListener() {
            @Override
            public void onUnchoosedItemSpinnerStateChanged(View view, View spinner, boolean isOpening) {

            }

            @Override
            public void onItemConfirmedChanged(View view, View checkItemBtn, boolean isChoosed) {

            }

            @Override
            public void onSpinnerStateChanged(View previewCheckedItem, View checkedItem, boolean isClosing) {
            }
        });

        // Because updateParam is true, notifyListener rebuilds the grid once more; its call passes
        // false, which stops the rebuild from recursing.
        if (notifyAtLast) {
            notifyListener(true, false, true);
        }
    }

    /**
     * 显示解析后的起止日期范围
     */
    public void updateDate(Date startDate, Date endDate, Type.PlantChartDate plantChartDate) {
        // Only the label changes; DeviceChartUtil formats the range text according to the mode.
        String converTime = DeviceChartUtil.converStartEndDate(startDate, endDate, plantChartDate);
        tvDateChoose.setText(converTime);
    }

    /**
     * @param isInitial             是否为初始化构造视图时触发
     * @param shouldUseAppointedEnd 是否为指定结束日期
     * @param updateParam           是否需要刷新参数
     */
    private void notifyListener(boolean isInitial, boolean shouldUseAppointedEnd, boolean updateParam) {
        // A rebuild makes the first item current again, so pDescriptor below is that item whenever
        // updateParam is true.
        if (updateParam) {
            updateParamView(false);
        }
        // The label is disabled in TOTAL mode, the mode in which createTimePicker returns no
        // picker.
        if (currentPlantChartDate == Type.PlantChartDate.TOTAL) {
            tvDateChoose.setEnabled(false);
        } else {
            tvDateChoose.setEnabled(true);
        }
        DeviceChartPickerStruct.DDescriptor dDescriptor = idDDescriptorMap.get(curDateParamCheckId);
        DeviceChartPickerStruct.PDescriptor pDescriptor = idPDescriptorMap.get(curTypeParamCheckId);
        // Nothing is reported unless the current id maps to a descriptor. Past this check,
        // dDescriptor and the listener must be non-null, curTypePopChoosedPos must index
        // typeParams, and the chosen sub-option needs at least one date action.
        if (pDescriptor != null && pDescriptor.getTypeParams() != null) {
            DeviceChartPickerStruct.PDescriptor.TypeParam choosedTypeParam = pDescriptor.getTypeParams().get(curTypePopChoosedPos);
            // Relabels the item view with the chosen sub-option's name.
            SpinnerItem rbItem = (SpinnerItem) findViewById(curTypeParamCheckId);
            TextView tv = (TextView) rbItem.findViewById(R.id.tv);
            tv.setText(DeviceChartUtil.parseShowNameWithLanEnv(getContext(), choosedTypeParam.getShowName()));
            // Only the first date action supplies the chart type and the fill, circle and x-axis
            // settings.
            DeviceChartPickerStruct.PDescriptor.TypeParam.DateAction DateAction = choosedTypeParam.getDateActions().get(0);
            DeviceChartPickerStruct.PDescriptor.TypeParam typeParam = pDescriptor.getTypeParams().get(curTypePopChoosedPos);
            DeviceChartParam deviceChartParam = new DeviceChartParam(pDescriptor.getUnitKey(), typeParam.getShowName(), dDescriptor.getDateParam(), DateAction.getChartType(), DeviceChartUtil.parseChartColorResource(pDescriptor.getDrawableColorResIndex()), DateAction.isEnableFilled(), DateAction.isEnableCircle(), DateAction.getxAxisType(), typeParam.getParam(), typeParam.getKeyValueProtocolName(), typeParam.isEnableUnitConvert(), currentDate);
            // True only when the report comes from the date picker.
            deviceChartParam.setAppointedDate(shouldUseAppointedEnd);
            paramChoosedListener.onParamChoosed(deviceChartParam, isInitial);
        }
    }

    public int getCurrentDatePos() {
        // The map holds Integer values, so an id without an entry makes unboxing throw; call this
        // only after a date button is checked.
        return idPosDateMap.get(curDateParamCheckId);
    }

    public int getCurrentTypePos() {
        // The same rule holds here: the current item id must belong to the last built grid.
        return idPosTypeParamMap.get(curTypeParamCheckId);
    }

    public int getCurrentTypeParamPos() {
        // This is the sub-option's index within the current item, not a view position.
        return curTypePopChoosedPos;
    }

    /**
     * Receives each assembled selection; isInitial is true only for the report at the end of
     * updateDateView's build.
     */
    public interface ParamChoosedListener {
        void onParamChoosed(DeviceChartParam param, boolean isInitial);
    }
}
