/*
 * Reads a weather description string into a WeatherType, and maps each type to an icon drawable
 * and a background color resource. parseWeather produces the type the other two methods take; all
 * three are stateless.
 */
package com.draradex.rrgf.help;

import com.dorvovel.home.R;
import com.draradex.rrgf.constant.Type.WeatherType;

public class WeatherHelper {
	/**
	 * 根据weather type 取对应的图标
	 */
	public static int getImageResForWeatherDesc(WeatherType type) {
		// THUNDER shares the thunder-rain icon; UNKNOW and any type without a case get 0, meaning
		// no image.
		switch (type) {
		case THUNDER_RAIN:
		case THUNDER:
			return R.drawable.ic_weather_thunder_rain;
		case RAIN:
			return R.drawable.ic_weather_rain;
		case CLOUD:
			return R.drawable.ic_weather_cloud;
		case SUN:
			return R.drawable.ic_weather_sun;
		case OVERCAST:
			return R.drawable.ic_weather_overcast;
		case FOG:
			return R.drawable.ic_weather_fog;
		case SNOW:
			return R.drawable.ic_weather_snow;
		case THUNDER_SNOW:
			return R.drawable.ic_weather_thunder_snow;
		default:
			return 0;
		}
	}
	
	/**
	 * 根据weather type 取对应的颜色
	 */
	public static int getBgColorForWeather(WeatherType type){
		// Returns a color resource id, not a color value, so callers resolve it through Resources;
		// THUNDER_RAIN shares the rain color, and anything unmatched gets weather_unknow.
		switch (type) {
		case THUNDER_RAIN:
		case RAIN:
			return R.color.weather_rain;
		case THUNDER:
			return R.color.weather_thunder;
		case CLOUD:
			return R.color.weather_cloud;
		case SUN:
			return R.color.weather_sun;
		case OVERCAST:
			return R.color.weather_overcast;
		case FOG:
			return R.color.weather_fog;
		case SNOW:
			return R.color.weather_snow;
		case THUNDER_SNOW:
			return R.color.weather_thunder_snow;
		default:
			return R.color.weather_unknow;
		}
	}

	/**
	 * 解析出 WeatherType @param desc 端口给过来的天气描述
	 */
	public static WeatherType parseWeather(String desc) {
		// Matches by substring in this order and returns on the first hit, so "icons/clouds_b.png"
		// gives CLOUD and "drizzle_b.png" gives RAIN. It never yields THUNDER_RAIN, OVERCAST or
		// THUNDER_SNOW, and null or an unmatched string gives UNKNOW.
		if(desc == null){
			return WeatherType.UNKNOW;
		}
		else if (desc.contains("unknown_b.png")) {
			return WeatherType.UNKNOW;

		}
		else if (desc.contains("clouds_b.png")) {
			return WeatherType.CLOUD;

		}
		else if (desc.contains("clear_b.png")) {
			return WeatherType.SUN;

		} else if (desc.contains("fog_b.png")) {
			return WeatherType.FOG;

		} else if (desc.contains("snow_b.png")) {
			return WeatherType.SNOW;

		} else if (desc.contains("rain_b.png")) {
			return WeatherType.RAIN;

		} else if (desc.contains("drizzle_b.png")) {
			return WeatherType.RAIN;

		} else if (desc.contains("thunder_b.png")) {
			return WeatherType.THUNDER;
		} else {
			return WeatherType.UNKNOW;
		}
	}
}
