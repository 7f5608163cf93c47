/*
 * Converts raw collector values (signal readings, minute counts, mode and type codes, status
 * enums) into what the UI shows: signal levels, text with sized spans, localized labels, ARGB
 * colors and drawable ids. All methods are static and keep no state. Labels are read through
 * MyApplication.getAppContext(). The status methods each switch on Type.CollectorStatus, and a
 * status a method does not list falls through to its initial null or 0. Passing a null status
 * throws NullPointerException, because a Java switch on a null enum does.
 */
package com.draradex.rrgf.help;

import android.graphics.Color;
import android.text.SpannableStringBuilder;

import com.dorvovel.home.R;
import com.draradex.commonutil.apputil.TextSpanUtils;
import com.draradex.rrgf.base.MyApplication;
import com.draradex.rrgf.constant.Type;

public class CollectorHelper {


    /**
     * 信号值转换为信号等级
     */
    public static int convertSignal(int signalStr, Type.CollectorType type) {
        // The level comes from a modulo, not from scaling. For GPRS types, 10 gives 10 % 7 + 1 =
        // 4, so non-negative input lands in 1..7. For Wi-Fi types and any other type, 30 gives 30
        // % 25 + 1 = 6, so non-negative input lands in 1..25.
        switch (type) {
            case INNER_GPRS:
            case OUTSIDE_GPRS:
                return signalStr % 7 + 1;
            case INNER_WIFI:
            case OUTSIDE_WIFI:
                return signalStr % 25 + 1;

            default:
                return signalStr % 25 + 1;

        }
    }

    /**
     * 每天总发电时间
     */
    public static SpannableStringBuilder parseTotalWorkingTime(int date_time) {
        // The minutes are split into whole hours and leftover minutes, and the span offsets are
        // taken from those digit-string lengths. For example, 605 becomes "10" and "5", giving
        // "10h5mins". Size 25 covers [0,2), size 15 covers "h" at [2,3), size 25 covers [3,4), and
        // size 15 covers "min" at [4,7). The trailing "s" stays outside every span.
        String hour = date_time / 60 + "";
        String min = date_time % 60 + "";
        String totalStr = hour + "h" + min + 'm' + 'i' + 'n' + 's';

        TextSpanUtils.SpanDescBeanBuilder builder = new TextSpanUtils.SpanDescBeanBuilder();
        builder.append(25, 0, hour.length());
        builder.append(15, hour.length(), hour.length() + 1);
        builder.append(25, hour.length() + 1, (hour.length() + 1) + min.length());
        builder.append(15, (hour.length() + 1) + min.length(), (hour.length() + 1) + min.length() + 3);// h   m i n
        return TextSpanUtils.getTextSizeSpan(totalStr, builder.build());
    }

    /**
     * 收集器-本月在线
     */
    public static SpannableStringBuilder parseTotalOnlineTime(int date_time) {
        // Builds the same hour and minute layout as parseTotalWorkingTime, so both methods must
        // keep the same offset arithmetic.
        String hour = date_time / 60 + "";
        String min = date_time % 60 + "";
        String totalStr = hour + "h" + min + 'm' + 'i' + 'n' + '2';

        TextSpanUtils.SpanDescBeanBuilder builder = new TextSpanUtils.SpanDescBeanBuilder();
        builder.append(25, 0, hour.length());
        // Offsets come from the digit-string lengths, e.g. 605 gives "10h5min2"; the trailing
        // "2" is outside every span.
        builder.append(15, hour.length(), hour.length() + 1);
        builder.append(25, hour.length() + 1, (hour.length() + 1) + min.length());
        builder.append(15, (hour.length() + 1) + min.length(), (hour.length() + 1) + min.length() + 3);// h   m i n2
        return TextSpanUtils.getTextSizeSpan(totalStr, builder.build());
    }

    /**
     * 网关模式
     */
    public static String parseKitMode(int devWifiSts) {
        // Codes 0, 1 and 3 return fixed mode names. Codes 2 and 4 return localized strings. Any
        // other code returns an empty string rather than null.
        switch (devWifiSts) {
            case 0:
                return "AP";
            case 1:
                return "AP+STA";
            case 2:
                return MyApplication.getAppContext().getString(R.string.deviceutil_1);
            case 3:
                return "STA";
            case 4:
                return MyApplication.getAppContext().getString(R.string.deviceutil_2);
            default:
                return "";
        }
    }


    /**
     * Collector type codes 1 to 4 each have their own label. Every other code, including 0 and
     * negatives, gets the collectorhelper_18 fallback.
     */
    public static String parseCollectorStr(int collectorType) {
        switch (collectorType) {
            case 1:
                return MyApplication.getAppContext().getString(R.string.deviceutil_8);
            case 2:
                return MyApplication.getAppContext().getString(R.string.deviceutil_9);
            case 3:
                return MyApplication.getAppContext().getString(R.string.deviceutil_10);
            case 4:
                return MyApplication.getAppContext().getString(R.string.deviceutil_11);
            default:
                return MyApplication.getAppContext().getString(R.string.collectorhelper_18);
        }
    }


    /**
     * Only the alarm, offline and config states produce a tip. NORMAL, CONFIG_SUCCESS and any
     * unlisted status return null, so callers must treat null as "show no tip".
     */
    public static String parseCollectorStatusTips(Type.CollectorStatus collectorStatus) {
        String label = null;
        switch (collectorStatus) {
            case ALARM:
                label = MyApplication.getAppContext().getString(R.string.collectorhelper_12);
                break;
            case OFF_LINE:
                label = MyApplication.getAppContext().getString(R.string.collectorhelper_13);
                break;
            case CONFIG_FAILED:
                label = MyApplication.getAppContext().getString(R.string.collectorhelper_14);
                break;
            case CONFIG_WAIT_FOR_RESULT:
                label= MyApplication.getAppContext().getString(R.string.collectorhelper_15);
                break;
            case CONFIG_WAIT_TO_NET:
                label = MyApplication.getAppContext().getString(R.string.collectorhelper_16);
                break;
        }
        return label;
    }

    /**
     * Returns opaque ARGB colors. OFF_LINE and CONFIG_FAILED share the same grey. Any status
     * without a case, such as CONFIG_SUCCESS, returns 0, which as an ARGB int is fully
     * transparent.
     */
    public static int parseCollectorStatusColor(Type.CollectorStatus collectorStatus) {
        int color = 0;
        switch (collectorStatus) {
            case ALARM:
                color = Color.parseColor("#fff66f61");
                break;
            case NORMAL:
                color = Color.parseColor("#ff000000");
                break;
            case OFF_LINE:
                color = Color.parseColor("#ff888888");
                break;
            case CONFIG_FAILED:
                color = Color.parseColor("#ff888888");
                break;
            case CONFIG_WAIT_FOR_RESULT:
                color = Color.parseColor("#ffff6c00");
                break;
            case CONFIG_WAIT_TO_NET:
                color = Color.parseColor("#ffffa800");
                break;
        }
        return color;
    }

    /**
     * Uses the same RGB values as parseCollectorStatusColor but with a 0xaa alpha instead of 0xff.
     * NORMAL has no case here, so NORMAL and any other unlisted status give 0 (transparent).
     */
    public static int parseCollectorStatusColorForTip(Type.CollectorStatus collectorStatus) {
        int color = 0;
        switch (collectorStatus) {
            case ALARM:
                color = Color.parseColor("#aaf66f61");
                break;
            case OFF_LINE:
                color = Color.parseColor("#aa888888");
                break;
            case CONFIG_FAILED:
                color = Color.parseColor("#aa888888");
                break;
            case CONFIG_WAIT_FOR_RESULT:
                color = Color.parseColor("#aaff6c00");
                break;
            case CONFIG_WAIT_TO_NET:
                color = Color.parseColor("#aaffa800");
                break;
        }
        return color;
    }


    /**
     * Several states share one label. NORMAL and CONFIG_SUCCESS both use deviceutil_3. OFF_LINE,
     * CONFIG_FAILED and CONFIG_WAIT_FOR_RESULT all use deviceutil_4. Unlisted statuses return
     * null.
     */
    public static String parseCollectorStatus(Type.CollectorStatus collectorStatus) {
        String result = null;
        switch (collectorStatus) {
            case ALARM:
                result = MyApplication.getAppContext().getString(R.string.deviceutil_5);
                break;
            case NORMAL:
                result = MyApplication.getAppContext().getString(R.string.deviceutil_3);
                break;
            case OFF_LINE:
                result = MyApplication.getAppContext().getString(R.string.deviceutil_4);
                break;
            case CONFIG_FAILED:
                result = MyApplication.getAppContext().getString(R.string.deviceutil_4);
                break;
            case CONFIG_WAIT_FOR_RESULT:
                result = MyApplication.getAppContext().getString(R.string.deviceutil_4);
                break;
            case CONFIG_WAIT_TO_NET:
                result = MyApplication.getAppContext().getString(R.string.deviceutil_7);
                break;
            case CONFIG_SUCCESS:
                result = MyApplication.getAppContext().getString(R.string.deviceutil_3);
                break;
        }
        return result;
    }

    /**
     * The three offline-like states share the offline icon. CONFIG_SUCCESS and other unlisted
     * statuses return 0, which is not a valid resource id.
     */
    public static int parseCollectorStatusDrawableRes(Type.CollectorStatus collectorStatus) {
        int resId = 0;
        switch (collectorStatus) {
            case ALARM:
                resId = R.drawable.ic_station_status_warning;
                break;
            case NORMAL:
                resId = R.drawable.ic_station_status_ok;
                break;
            case OFF_LINE:
                resId = R.drawable.ic_station_status_offline;
                break;
            case CONFIG_FAILED:
                resId = R.drawable.ic_station_status_offline;
                break;
            case CONFIG_WAIT_FOR_RESULT:
                resId = R.drawable.ic_station_status_offline;
                break;
            case CONFIG_WAIT_TO_NET:
                resId = R.drawable.ic_station_status_waiting_connect;
                break;
        }
        return resId;
    }

}
