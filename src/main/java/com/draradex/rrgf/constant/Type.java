/*
 * Groups the enums the app uses for plant actions, chart ranges and series, device, battery, grid
 * and station states, message filters and company roles. Most are plain markers compared by
 * identity. The rest attach a fixed int to each constant: either a numeric code read through
 * getNum, toNum, getIndexRes or valueOf, or Android string and drawable resource ids from the
 * app's R class. Code and declaration order do not always match, so the accessor, not ordinal(),
 * gives the value.
 */
package com.draradex.rrgf.constant;

import com.dorvovel.home.R;

/**
 * @Project: IGENHome_Android
 * @Description: 类型枚举类
 * @ClassName: Type
 */
public class Type {
    public enum PlantAction {
        CREATE_INTENTION,
        EDIT_INTENTION,
        CREATE_STATION,
        EDIT_STATION,
        IMPLEMENT_INTENTION,
    }

    public enum AccountRelationshipInPlant {
        OWNER, // 所有人
        GUEST, // 客户
        AUTHORIZED_USER, // 授权用户
    }

    public enum ViewPagerDirection {
        TO_RIGHT,
        TO_LEFT,
    }

    // 屏幕显示方向
    public enum ScreenOrientation {
        LADNSCAPE, // 横屏
        PORTRIAT, // 竖屏
    }

    /**
     * Each constant carries a code equal to its declaration position, so DAY gives 0 and TOTAL
     * gives 3.
     */
    public enum ChartDate {
        DAY(0),
        WEEK(1),
        YEAR(2),
        TOTAL(3);

        private int num = 0;

        ChartDate(int num) {
            this.num = num;
        }

        public int getNum() {
            return num;
        }
    }

    /**
     * Each range maps to the string resource for its picker label. MONTH is declared after TOTAL,
     * so iterating values() lists it last.
     */
    public enum PlantChartDate {
        DAY(R.string.station_chart_param_picker_1),
        WEEK(R.string.station_chart_param_picker_2),
        YEAR(R.string.station_chart_param_picker_3),
        TOTAL(R.string.station_chart_param_picker_4),
        MONTH(R.string.station_chart_param_picker_5),;

        private int textRes;

        PlantChartDate(int textRes) {
            this.textRes = textRes;
        }

        public int getTextRes() {
            return textRes;
        }
    }

    /**
     * Each chart series holds two label string ids and a selector drawable id. INCOME passes the
     * same string id for both labels, so getTextRes1 and getTextRes2 return equal values for it.
     */
    public enum PlantChartItem {
        INCOME(R.string.plant_chart_item_production_0, R.string.plant_chart_item_production_0, R.drawable.selector_rg_tubiao_fense),
        PRODUCT(R.string.plant_chart_item_production_1, R.string.plant_chart_item_production_2, R.drawable.selector_rg_tubiao_power_lan),
        CONSUME(R.string.plant_chart_item_consume_1, R.string.plant_chart_item_consume_2, R.drawable.selector_rg_tubiao_lvse),
        IN_GRID(R.string.plant_chart_item_in_grid_1, R.string.plant_chart_item_in_grid_2, R.drawable.selector_rg_tubiao_zise),
        FROM_GRID(R.string.plant_chart_item_from_grid_1, R.string.plant_chart_item_from_grid_2, R.drawable.selector_rg_tubiao_lanse),
        CHARGE_BATTERY(R.string.plant_chart_item_charge_1, R.string.plant_chart_item_charge_2, R.drawable.selector_rg_tubiao_huangse),
        DISCHARGE_BATTERY(R.string.plant_chart_item_discharge_1, R.string.plant_chart_item_discharge_2, R.drawable.selector_rg_tubiao_qianlanse),
        SELF_CONSUME_PERCENT(R.string.plant_chart_item_percent_1, R.string.plant_chart_item_percent_2, R.drawable.selector_rg_tubiao_anhongse),;

        private int textRes1;

        private int textRes2;

        private int drawableRes;

        PlantChartItem(int textRes1, int textRes2, int drawableRes) {
            this.textRes1 = textRes1;
            this.textRes2 = textRes2;
            this.drawableRes = drawableRes;
        }

        public int getTextRes1() {
            return textRes1;
        }

        public int getTextRes2() {
            return textRes2;
        }

        public int getDrawableRes() {
            return drawableRes;
        }
    }


    public enum PowerGridStatus {
        IN, // 往电网放电
        BUY_FROM, // 从电网购电
        STATAIC, // 静置
        ERROR, // 错误
    }

    public enum BatteryStatus {
        CHARGING, // 正在充电
        DISCHARGING, // 正在放电
        STATIC, // 静置
        ERROR, // 错误
        NONE_BATTERY, // 没有电池
    }

    public enum LoggerChipType {
        LPB, A11;
    }

    public enum WeatherType {
        SUN, RAIN, SNOW, THUNDER, CLOUD, UNKNOW,
        THUNDER_SNOW, THUNDER_RAIN, OVERCAST, FOG;
    }

    /**
     * toNum returns 1 for AverageCapital and 2 for FixedPaymentMortgage.
     */
    public enum Repay {

        AverageCapital(1),//等额本金
        FixedPaymentMortgage(2);//等额本息

        private int num;

        Repay(int num) {
            this.num = num;
        }

        public int toNum() {
            return num;
        }
    }

    /**
     * ALL is declared first with code -1, so its ordinal is 0 while ALL_IN_DISTRIBUTED has ordinal
     * 1 and code 1; read codes through toNum.
     */
    public enum InstallationType {
        /*
         * 1：全额模式
		 * 2：剩余模式
		 * 3：谕安模式
		 * 4. 储能发电
		 * 5：地面发电
		 * -1:全部
		 */
        ALL(-1),
        ALL_IN_DISTRIBUTED(1),
        REMAIN_IN(2),
        NO_IN(3),
        STORAGE(4),
        ALL_IN_GROUND(5);

        private int num;

        InstallationType(int num) {
            this.num = num;
        }

        public int toNum() {
            return num;
        }
    }

    /**
     * Declaration order differs from code order: values() yields DOMESTIC(2), COMMERCIAL(3),
     * INDUSTRIAL(4), GROUND(1), ALL(-1). GROUND therefore has ordinal 3 but toNum 1, so use toNum,
     * not ordinal, to get the code.
     */
    public enum StationType {
	    /*
	     * 1:地面电站
		 * 2：家庭
		 * 3：商业
		 * 4：工商业
		 * -1:全部
		 */
        DOMESTIC(2),
        COMMERCIAL(3),
        INDUSTRIAL(4),
        GROUND(1),
        ALL(-1);

        private int num;

        StationType(int num) {
            this.num = num;
        }

        public int toNum() {
            return num;
        }
    }

    public enum MapType {
        AMAP, GMAP;
    }

    public enum InverterStatus {
        NORMAL, OFF_LINE, ALARM;
    }

    public enum CollectorStatus {
        NORMAL, // 正常
        OFF_LINE, // 离线
        ALARM, // 报警
        CONFIG_WAIT_TO_NET, // 待配网
        CONFIG_WAIT_FOR_RESULT, // 正在配网
        CONFIG_SUCCESS, // 配网成功
        CONFIG_FAILED, // 配网失败
        UNKNOW, // 未知
        ;
    }

    public enum StationStatus {
        OFF_LINE, // 离线
        ALARM, // 告警
        NORMAL, // 正常
        NO_DEVCIE_CONNECTED,// 未关联设备
        TRANSFERING; // 传输中
    }

    /**
     * MsgDao turns UNCHECKED and CHECKED into isChecked = false and true, while ALL drops the
     * isChecked condition.
     */
    public enum MsgCheckStatusType {
        CHECKED, UNCHECKED, ALL,
    }

    /**
     * MsgDao turns MSG_NOTICE and MSG_WARNING into type-code filters and MSG_ALL into no type
     * filter. MSG_FEEDBACK and MSG_CONFIG_RESULT have no case in its switches, so they get no
     * filter.
     */
    public enum MsgType {
        MSG_ALL,
        MSG_FEEDBACK,
        MSG_NOTICE,
        MSG_WARNING,
        MSG_CONFIG_RESULT;
    }

    public enum CollectorType {

        OUTSIDE_GPRS,// 外置GPRS
        INNER_GPRS,// 内置GPRS
        OUTSIDE_WIFI,// 外置WIFI
        INNER_WIFI;// 内置WIFI
    }

    /**
     * 设备和电站的图表的示值的 资源对应
     * résource correspondante de l'indexage du diagramme des appareils et des stations
     */
    public enum ChartItemResource {
        /**
         * Each entry's index equals its ordinal, from 0 for AN_HONG to 7 for ZI_SE.
         */
        AN_HONG(0),
        FEN_SE(1),
        HUANG_SE(2),
        JU_SE(3),
        LAN_SE(4),
        LV_SE(5),
        QIAN_LAN(6),
        ZI_SE(7);

        private int indexRes;

        ChartItemResource(int indexRes) {
            this.indexRes = indexRes;
        }

        public int getIndexRes() {
            return indexRes;
        }
    }

    /**
     * Codes run 1 to 4 in declaration order, so each code is ordinal plus one.
     */
    public enum CompanyType {
        PRODUCER(1), DISTRIBUTOR(2), INSTALLER(3), OPERATOR(4);

        private int value;

        private CompanyType(int value) {
            this.value = value;
        }

        /**
         * Instance method with no arguments, separate from the static valueOf(String) that every
         * enum gets. PRODUCER.valueOf() returns 1, while CompanyType.valueOf("PRODUCER") returns
         * the constant itself.
         */
        public int valueOf() {
            return this.value;
        }
    }
}
