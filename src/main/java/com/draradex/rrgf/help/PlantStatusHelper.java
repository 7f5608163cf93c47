/*
 * Turns an integer station status code into a StationStatus, and maps that status to the label
 * text, status icon, tip text and color values shown for a station. Each mapper is a stateless
 * switch that starts from a preset value, so a status without its own case keeps that value. Text
 * comes from string resources read through MyApplication's application context. Passing a null
 * status to any mapper throws NullPointerException from the enum switch.
 */
package com.draradex.rrgf.help;

import android.graphics.Color;

import com.dorvovel.home.R;
import com.draradex.rrgf.base.MyApplication;
import com.draradex.rrgf.constant.Type.StationStatus;

public class PlantStatusHelper {
	/**
	 * 转换电站状态的文字描述
	 */
	public static String parseStationStatus(StationStatus status, boolean showStatusNormal){
		// Stays null for NORMAL when showStatusNormal is false, so the caller gets no label
		// instead of the normal one.
		String result = null;
		switch (status) {
		case NORMAL:
			result =  showStatusNormal ? (MyApplication.getAppContext().getString(R.string.stationutil_12)) : null;
			break;
		case ALARM:
			result =  MyApplication.getAppContext().getString(R.string.stationutil_10);
			break;
		case OFF_LINE:
				result =  MyApplication.getAppContext().getString(R.string.stationutil_13);
				break;
		case NO_DEVCIE_CONNECTED:{
				result =  MyApplication.getAppContext().getString(R.string.stationutil_11);
				break;
		}
		case TRANSFERING:{
			result =  MyApplication.getAppContext().getString(R.string.plantstatushelper_17);
			break;
		}
		}
		
		return result;
	}
	
	/**
	 * 解析出电站状态图标
	 */
	public static int parseStationStatusDrawableRes(StationStatus status, boolean showStatusNormal) {
		// 0 means no icon; it is returned for NORMAL when showStatusNormal is false, matching the
		// null label from parseStationStatus.
		int drawableRes = 0;
		switch (status) {
		case NORMAL:
			drawableRes = showStatusNormal ? R.drawable.ic_station_status_ok : 0;
			break;
		case ALARM:
			drawableRes =  R.drawable.ic_station_status_warning;
			break;
		case OFF_LINE:
				drawableRes =  R.drawable.ic_station_status_offline;
				break;
		case NO_DEVCIE_CONNECTED:
		{
				drawableRes =  R.drawable.ic_station_status_waiting_connect;
				break;
		}
		case TRANSFERING:
		{
			// TRANSFERING reuses the NORMAL icon; only its label and tip text tell the two apart.
			drawableRes =  R.drawable.ic_station_status_ok;
			break;
		}
		}
		
		return drawableRes;
	}
	
	/**
	 * 转换电站状态的颜色
	 */
	public static int parseStationStatusColorForCircle(StationStatus status) {
		// TRANSFERING has no case here, so it keeps this starting value and is drawn like NORMAL.
		// Each string is #AARRGGBB with an opaque ff alpha pair.
		int colorCode = Color.parseColor("#ff0084ff");;
		switch (status) {
		case NORMAL:
			colorCode = Color.parseColor("#ff0084ff");
			break;
		case ALARM:
			colorCode =  Color.parseColor("#fffa1b30");
			break;
		case OFF_LINE:
				colorCode =  Color.parseColor("#ff888888");
				break;
		case NO_DEVCIE_CONNECTED:
		{
				colorCode =  Color.parseColor("#ffffa800");
				break;
		}

		}
		return colorCode;
	}
	
	/**
	 * 转换电站状态的颜色, 电站tip
	 */
	public static int parseStationStatusColorForTip(StationStatus status) {
		// Same RGB digits as the circle colors but with alpha pair aa instead of ff, so tips are
		// partly transparent; here TRANSFERING has a case and shares the OFF_LINE color.
		int colorCode = Color.parseColor("#aa0084ff");;
		switch (status) {
		case NORMAL:
			colorCode = Color.parseColor("#aa0084ff");
			break;
		case ALARM:
			colorCode =  Color.parseColor("#aafa1b30");
			break;
		case OFF_LINE:
			colorCode =  Color.parseColor("#aa888888");
			break;
		case NO_DEVCIE_CONNECTED:
		{
			colorCode =  Color.parseColor("#aaffa800");
			break;
		}
		
		case TRANSFERING:
		{
			colorCode =  Color.parseColor("#aa888888");
			break;
		}
		
		}
		
		return colorCode;
	}
	
	/**
	 * 转换电站状态的颜色, power title处
	 */
	public static int parseStationStatusColorForPower(StationStatus status) {
		// TRANSFERING has no case and keeps this starting value, the same as NORMAL.
		int colorCode = Color.parseColor("#ff0084ff");;
		switch (status) {
		case NORMAL:
			colorCode = Color.parseColor("#ff0084ff");
			break;
		case ALARM:
			// ALARM uses the NORMAL value here, unlike the circle and tip colors, where it
			// differs.
			colorCode =  Color.parseColor("#ff0084ff");
			break;
		case OFF_LINE:
				colorCode =  Color.parseColor("#ff888888");
				break;
		case NO_DEVCIE_CONNECTED:
		{
				colorCode =  Color.parseColor("#ff000000");
				break;
		}

		}
		return colorCode;
	}
	
	/**
	 * 解析出电站的状态提示语
	 */
	public static String parsePlantStatusTips(StationStatus status){
		// NORMAL leaves this null, so a normal station gets no tip text.
		String result = null;
		switch (status) {
		case NORMAL:
			break;
		case ALARM:
			result =  MyApplication.getAppContext().getString(R.string.plantstatushelper_15);
			break;
		case OFF_LINE:
				result =  MyApplication.getAppContext().getString(R.string.plantstatushelper_14);
				break;
		case NO_DEVCIE_CONNECTED:
		{
				result =  MyApplication.getAppContext().getString(R.string.plantstatushelper_16);
				break;
		}
		case TRANSFERING:{
			result =  MyApplication.getAppContext().getString(R.string.plantstatushelper_18);
			break;
		}
		}
		
		return result;
	}
	
	/**
	 * Codes map as 1 NORMAL, 2 OFF_LINE, 3 ALARM, 4 NO_DEVCIE_CONNECTED, 5 TRANSFERING; any other
	 * value, such as 0 or 6, reaches default and returns NORMAL instead of failing.
	 */
	public static StationStatus parsePlantStatus(int status){
		StationStatus result = StationStatus.NORMAL;
		switch (status) {
		case 1:
			result = StationStatus.NORMAL;
			break;
		case 2:
			result = StationStatus.OFF_LINE;
			break;
		case 3:
			result = StationStatus.ALARM;
			break;
		case 4:
			result = StationStatus.NO_DEVCIE_CONNECTED;
			break;
		case 5:
			result = StationStatus.TRANSFERING;
			break;
		default:
			break;
		}
		
		return result;
	}
}
