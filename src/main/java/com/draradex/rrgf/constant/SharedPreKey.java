/*
 * Holds string keys under which values are stored and read; every field is a non-final static, so
 * any code can reassign one. The strings, not the field names, identify the stored data: changing
 * a value leaves whatever was saved under the old string unreachable through the constant.
 */
package com.draradex.rrgf.constant;

public class SharedPreKey {

	public static   String PUSH_SN = "push_sn";

	public static  String NOTICE_ID_STR = "notice_id_str";

	public static  String DATAlOGGER_SN = "datalogger_sn";

	/**
	 * Three separate language keys; LAN_OLD's "lan" and LAN's "language" are different strings, so
	 * data stored under one is unaffected by the other.
	 */
	public static String LAN = "language";

	public static String LAN_DEFAULT = "language_default";

	public static String LAN_OLD = "lan";

	public static String CURRENCY_TMP = "currency_tmp";
	
	public static String TEMP_UNIT = "tempUnit";


	/**
	 * The stored string is spelled "cur_accout_ciphertext"; reading data saved earlier depends on
	 * this exact spelling.
	 */
	public static  String CUR_ACCOUNT_CIPHERTEXT = "cur_accout_ciphertext";

    public static  String LAST_COMMAND = "last_command";

    public static  String LAST_RESULT = "last_result";

    public static  String LAST_DATE = "last_date";

	/*
	 * 调试界面 接口 数据
	 */
	public static String CHECK_API = "check_api";
	/**
	 * CHECK_API, API_TYPE and DEBUG_API are separate keys, each different from every other key in
	 * this class.
	 */
	public static String API_TYPE = "api_type";
	public static String DEBUG_API = "debug_api";
	
	/*
	 * 屏幕横竖屏
	 */
	public static String ORIENTATION = "orientation";
	public static String COLLECTOR_LIST_DIRTY = "is_collectorlist_dirty";

	public static String INVERTER_LIST_DIRTY = "is_inverterlist_dirty";

	public static String IS_PLANTOVERVIEW_DIRTY = "is_plantoverview_dirty";

	public static String IS_PLANTINTRO_DIRTY = "is_plantintro_dirty";

	public static String IS_PLANT_PHOTO_DIRTY = "is_plant_photo_dirty";

	public static String MESSAGE_LIST_IS_DIRTY = "message_list_is_dirty";

	/**
	 * 是否展开solarman id的key
	 */
	public static String IS_SHOW_SOLARMAN_ID = "is_show_solarman_id";

	/**
	 * 与公司绑定的提示弹窗关闭提示的key
	 */
	public static String IS_SHOW_BIND_COMPANY_TIP = "IS_SHOW_BIND_COMPANY_TIP";

	/**
	 * 电站基础信息编辑的提示弹窗的key
	 */
	public static String IS_SHOW_PLANT_BUILD_TIP = "is_show_plant_build_tip";

    /**
     * 用户信息是否有修改，有修改则需要重新请求接口
     */
    public static String USER_INFO_IS_MODIFYED = "user_info_is_modifyed";
	/**
	 * 展示当只有一个PlANT时是否跳转到PlantMainActivty
	 */
	public static String TO_PLANT_MAIN_ACTIVITY_WHEN_ONLY_ONE_PLALNT = "to_plant_main_activity_when_only_one_plant";

	/**
	 * 最近是否有新的电站创建
	 */
	public static String HAVE_UPDATE_PLANTS_RECENTLY = "have_create_new_plant_recently";

	/**
	 * 最近是否有新的意向创建
	 */
	public static String HAVE_UPDATE_INTENTIONS_RECENTLY = "have_create_new_intention_recently";

	/**
	 * Where the data logger answers, as "host:port": its TCP port for local control and its UDP
	 * command port for Wi-Fi configuration. Unset, the logger's address on its own access point
	 * is used.
	 */
	public static String LOGGER_TCP_ADDRESS = "logger_tcp_address";

	public static String LOGGER_UDP_ADDRESS = "logger_udp_address";
}
