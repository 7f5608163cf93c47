/*
 * Helpers for the device chart screens. They map a series index to a drawable or color resource,
 * pick a display name for the current language, and step a chart date back or forward by day,
 * week, month or year, then format the period as a label. They also turn a numeric value into a
 * unit label or styled text by an integer type code. parseUnit and parseValue both switch on that
 * one code; for example, 9 selects currency in parseUnit and toMoney in parseValue.
 * parseDeviceCurrentValue reads one keyed value out of a JSON message and hands it to parseValue.
 */
package com.draradex.rrgf.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.SpannableStringBuilder;

import com.alibaba.fastjson.annotation.JSONField;
import com.dorvovel.home.R;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.commonutil.unitutil.CurrencyUtils;
import com.draradex.commonutil.unitutil.CurrencykConvertOperator;
import com.draradex.rrgf.base.MyApplication;
import com.draradex.rrgf.constant.SharedPreKey;
import com.draradex.rrgf.constant.Type.PlantChartDate;
import com.draradex.rrgf.net.retbean.online.InverterDataEntityForAll;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class DeviceChartUtil {

    /**
     * Maps a series index from 0 to 7 to one of eight selector drawables. Any other index throws
     * IllegalArgumentException, so an index of 8 or more is rejected rather than cycled.
     */
    public static int parseIvTagResource(int id) throws IllegalArgumentException {
        switch (id) {
            case 0:
                return R.drawable.selector_rg_tubiao_anhongse;
            case 1:
                return R.drawable.selector_rg_tubiao_fense;
            case 2:
                return R.drawable.selector_rg_tubiao_huangse;
            case 3:
                return R.drawable.selector_rg_tubiao_juse;
            case 4:
                return R.drawable.selector_rg_tubiao_lanse;
            case 5:
                return R.drawable.selector_rg_tubiao_lvse;
            case 6:
                return R.drawable.selector_rg_tubiao_qianlanse;
            case 7:
                return R.drawable.selector_rg_tubiao_zise;

            default:
                throw new IllegalArgumentException();
        }
    }

    /**
     * Takes the same index range as parseIvTagResource and returns a color resource, so index i
     * picks the i-th entry of both lists. Any other index throws IllegalArgumentException.
     */
    public static int parseChartColorResource(int id) throws IllegalArgumentException {
        switch (id) {
            case 0:
                return R.color.device_chart_anhong;
            case 1:
                return R.color.device_chart_fense;
            case 2:
                return R.color.device_chart_huangse;
            case 3:
                return R.color.device_chart_juse;
            case 4:
                return R.color.device_chart_lanse;
            case 5:
                return R.color.device_chart_lvse;
            case 6:
                return R.color.device_chart_qianlan;
            case 7:
                return R.color.device_chart_zise;

            default:
                throw new IllegalArgumentException();
        }
    }


    /**
     * Looks up the name for the device locale's language code, such as "de". If that entry is null
     * it falls back to "en", then to "zh". It returns an empty string when the map is null or none
     * of these keys has a non-null value.
     */
    public static String parseShowNameWithLanEnv(Context context, Map<String, String> enum_names) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        Locale locale = configuration.locale;
        String lngFlag = locale.getLanguage();
        // A null map stops here and yields "". An entry for the current language is returned
        // directly.
        if (enum_names == null || enum_names.get(lngFlag) != null) {
            return enum_names == null ? "" : enum_names.get(lngFlag);
        } else if (enum_names.get("en") != null) {
            return enum_names.get("en");
        } else if (enum_names.get("zh") != null) {
            return enum_names.get("zh");
        }
        return "";
    }


    /**
     * Steps the date one unit forward. For WEEK the step starts from
     * DateTimeUtil.getSunDayInWeek(date), so any day inside one week gives the same result. TOTAL,
     * or any other value not listed, falls through to null.
     */
    public static Date rollNextDate(Date date, PlantChartDate plantChartDate) {
        switch (plantChartDate) {
            case DAY:
                return DateTimeUtil.add(date, 1, Calendar.DAY_OF_YEAR);
            case WEEK:
                return DateTimeUtil.add(DateTimeUtil.getSunDayInWeek(date), 7,
                        Calendar.DAY_OF_YEAR);
            case MONTH:
                return DateTimeUtil.add(date, 1, Calendar.MONTH);
            case YEAR:
                return DateTimeUtil.roll(date, 1, Calendar.YEAR);
        }

        return null;
    }

    /**
     * Mirror of rollNextDate with negative steps; TOTAL also yields null here.
     */
    public static Date rollPrevDate(Date date, PlantChartDate plantChartDate) {
        switch (plantChartDate) {
            case DAY:
                return DateTimeUtil.add(date, -1, Calendar.DAY_OF_YEAR);
            case WEEK:
                return DateTimeUtil.add(DateTimeUtil.getSunDayInWeek(date), -7,
                        Calendar.DAY_OF_YEAR);
            case MONTH:
                return DateTimeUtil.add(date, -1, Calendar.MONTH);
            case YEAR:
                return DateTimeUtil.roll(date, -1, Calendar.YEAR);
        }

        return null;
    }


    /**
     * True when one step forward still gives a date strictly before DateTimeUtil.getCurrentDate(),
     * so a period that has not yet started is never offered as next.
     */
    public static boolean hasNextDate(Date date, PlantChartDate plantChartDate)
            throws IllegalArgumentException {
        // For TOTAL this is null, but that case reaches the default branch and throws before
        // resultDate is read.
        Date resultDate = DeviceChartUtil.rollNextDate(date, plantChartDate);
        switch (plantChartDate) {
            case DAY:
            case WEEK:
            case MONTH:
            case YEAR:
                return resultDate.before(DateTimeUtil.getCurrentDate());

            default:
                throw new IllegalArgumentException();
        }
    }


    /**
     * Builds the period label. A day is yyyy/MM/dd, a week is a start - end pair of those, a month
     * is yyyy/MM and a year is yyyy. TOTAL gives one year or a year range. Only startDate is read
     * except for WEEK and TOTAL.
     */
    public static String converStartEndDate(Date startDate, Date endDate,
                                            PlantChartDate plantChartDate) throws IllegalArgumentException {
        switch (plantChartDate) {
            case DAY:
                return DateTimeUtil.getStringFromDate(startDate, "yyyy/MM/dd");
            case WEEK:
                return DateTimeUtil.getStringFromDate(startDate, "yyyy/MM/dd") + " - " +
                        DateTimeUtil.getStringFromDate(endDate, "yyyy/MM/dd");
            case MONTH:
                return DateTimeUtil.getStringFromDate(startDate, "yyyy/MM");
            case YEAR:
                return DateTimeUtil.getStringFromDate(startDate, "yyyy");
            case TOTAL:
                // TOTAL collapses to a single year when both dates fall in the same calendar year,
                // which avoids a range whose two ends are equal.
                if (DateTimeUtil.isSameField(startDate, endDate, Calendar.YEAR)) {
                    return DateTimeUtil.getStringFromDate(startDate, "yyyy");
                }
                return DateTimeUtil.getStringFromDate(startDate, "yyyy") + " - " +
                        DateTimeUtil.getStringFromDate(endDate, "yyyy");
        }
        // Reached only by enum values that no case above handles.
        throw new IllegalArgumentException();
    }


    /**
     * Returns the unit label for a value of the given type.
     *
     * @param type    value type
     * @param v       value, used to pick the unit's magnitude
     * @param context context for resources and preferences
     * @return the unit label, or an empty string for unknown types
     */
    public static String parseUnit(int type, float v, Context context) {
        // Codes 1, 2, 3, 8, 10 and 11 get a unit scaled to v through UnitUtil. Codes 4 to 6 and 12
        // are fixed labels. Unknown codes give "".
        switch (type) {
            case 1:
                return UnitUtil.parseUnitFromPower(v, context);
            case 2:
                return UnitUtil.parseUnitFromEnergy(v, context);
            case 3:
                return UnitUtil.parseUnitFromCapacity(v, context);
            case 4:
                return context.getString(R.string.devicechartutil_32);
            case 5:
                return context.getString(R.string.devicechartutil_33);
            case 6:
                return context.getString(R.string.devicechartutil_34);
            case 7:
                // The temperature unit comes from the stored TEMP_UNIT flag, not from v. A value
                // of 0, which is also the default when unset, picks chartutil_30; any other value
                // picks chartutil_31. This case reads preferences and strings through the
                // application context, not the context argument.
                int tempFlag = SharedPrefUtil.getInt(MyApplication.getAppContext(), SharedPreKey.TEMP_UNIT, 0);
                if (tempFlag == 0) {
                    return MyApplication.getAppContext().getString(R.string.chartutil_30);
                } else {
                    return MyApplication.getAppContext().getString(R.string.chartutil_31);
                }
            case 8:
                return UnitUtil.parseUnitFromWeight(v, context);
            case 9:
                // The currency code comes from preferences, with CNY as the default. The code and
                // v then go to CurrencyUtils.parseCurrency.
                String currencyTmp = SharedPrefUtil.getString(context, SharedPreKey.CURRENCY_TMP,
                        "CNY");
                CurrencykConvertOperator currencykConvertOperator = new CurrencykConvertOperator();
                currencykConvertOperator.setCurrency(currencyTmp);
                return CurrencyUtils.parseCurrency(context, v, currencykConvertOperator);
            case 10:
                return UnitUtil.parseUnitFromApparentPower(v, context);
            case 11:
                return UnitUtil.parseUnitFromUselessPower(v, context);
            case 12:
                return "%";
        }
        return "";
    }

    public static SpannableStringBuilder parseDeviceCurrentValue(String web_msg, String TARGET_KEY, int type) {
        Map<String, String> translate_str = new HashMap<>();
        InverterDataEntityForAll data_bean = JsonUtil.parseObject(web_msg, InverterDataEntityForAll.class, false, false);
        // Only fields declared on the entity class itself are seen, not inherited ones.
        Field[] fields = data_bean.getClass().getDeclaredFields();
        for (int i = 0, num = fields.length; i < num; ++i) {
            Field field = fields[i];
            JSONField annotation = field.getAnnotation(JSONField.class);
            if (annotation != null && annotation.deserialize()) {
                try {
                    field.setAccessible(true);
                    Object object = field.get(data_bean);
                    String key = annotation.name();
                    // Each collected field value is cast to String; a null value is stored in the
                    // map as null.
                    String value = (String) object;

                    translate_str.put(key, value);
                } catch (IllegalArgumentException e) {
                    ExceptionUtil.handleException(e);
                } catch (IllegalAccessException e) {
                    ExceptionUtil.handleException(e);
                }
            }
        }

        // A key that is not in the map gives null here, and that null goes straight to
        // NumStrParseUtil.parseFloat.
        String v = translate_str.get(TARGET_KEY);
        return parseValue(NumStrParseUtil.parseFloat(v), type, 15, 13, null);
    }


    /**
     * Parses the string with NumStrParseUtil.parseFloat and delegates to the FloatV overload,
     * passing every other argument through.
     */
    public static SpannableStringBuilder parseValue(String v, int type, int xSize, int ySize, String dealUnit) {
        NumStrParseUtil.FloatV floatV = NumStrParseUtil.parseFloat(v);
        return parseValue(floatV, type, xSize, ySize, dealUnit);
    }

    /**
     * Same as the overload above, with dealUnit fixed to null.
     */
    public static SpannableStringBuilder parseValue(String v, int type, int xSize, int ySize) {
        NumStrParseUtil.FloatV floatV = NumStrParseUtil.parseFloat(v);
        return parseValue(floatV, type, xSize, ySize, null);
    }

    /**
     * Chooses the FloatV formatter by type code. Codes 1, 2, 4 to 7 and 9 to 12 line up with
     * parseUnit's codes, 13 and 15 are extra formatters and 14 formats as an integer. Codes 0, 3,
     * 8, 99 and any unknown code use toDefault. xSize and ySize are passed unchanged to whichever
     * formatter is chosen.
     */
    public static SpannableStringBuilder parseValue(NumStrParseUtil.FloatV v, int type, int xSize, int ySize, String dealUnit) {
        switch (type) {
            case 0:
                return v.toDefault(xSize, ySize);

            case 14:
                return v.toInt(xSize, ySize);

            case 1:
                return v.toPowerSpanStr(xSize, ySize);

            case 2:
                return v.toEnergySpanStr(xSize, ySize);

            case 3:
                return v.toDefault(xSize, ySize);

            case 4:
                return v.toISpanStr(xSize, ySize);

            case 5:
                return v.toUSpanStr(xSize, ySize);

            case 6:
                return v.toHzSpanStr(xSize, ySize);

            case 7:
                return v.toTempSpanStr(xSize, ySize);

            case 8:
                return v.toDefault(xSize, ySize);

            case 9:
                return v.toMoney(xSize, ySize);

            case 10:
                return v.toApparentPowerSpanStr(xSize, ySize);

            case 11:
                return v.toUselessPowerSpanStr(xSize, ySize);

            case 12:
                return v.toPercentSpanStr(xSize, ySize);

            case 13:
                return v.toMinSpanStr(xSize, ySize);

            case 15:
                return v.toHourSpanStr(xSize, ySize);

            case 99:
                return v.toDefault(xSize, ySize);
        }
        return v.toDefault(xSize, ySize);
    }

}
