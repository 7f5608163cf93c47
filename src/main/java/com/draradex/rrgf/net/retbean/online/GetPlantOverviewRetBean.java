/*
 * Holds one plant's overview as returned by the server and filled by JSON binding. It has plant
 * identity and owner fields at the top level, plus nested objects for generated output, income,
 * grid exchange, battery, self-consumption, load, bypass and currency. Most members are plain
 * stored values, and many numbers are kept as strings so the text arrives unchanged. Three status
 * readings are stored raw and turned into enums only when read: the plant state through
 * PlantStatusHelper, and the grid and battery states by a switch over the parsed code. The output
 * object reuses the day-chart point type, so its point list can be charted and sorted like a day
 * series.
 */
package com.draradex.rrgf.net.retbean.online;

import com.alibaba.fastjson.annotation.JSONField;
import com.draradex.rrgf.constant.Type;
import com.draradex.rrgf.help.PlantStatusHelper;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.util.ExceptionUtil;
import com.draradex.rrgf.util.StringUtil;

import java.util.List;

public class GetPlantOverviewRetBean extends BaseResponseBean {

	/**
	 * uid : 0 nikename : string type : 0 installation : 0 capacity : string name :
	 * string about : string date : string power_out :
	 * {"power":"string","rate":"string","average_hours":"string"} income :
	 * {"income":"string","income_accu":"string","saving":"string"}
	 * power_net : {"power":"string","state":"string"} battery :
	 * {"soc":"string","power":"string","battery_in":"string","battery_out":"string","state":"string"}
	 * usage_self : {"rate":"string","rate_day":"string","rate_month":"string"}
	 * power_in : {"power":"string","energy_useage_day":"string","energy_useage_month":"string","energy_useage_total":"string"}
	 */

	private long uid;
	private String nikename;
	private int type;

	@Deprecated
	private int is_admin;

	private String owner_name;

	private int installation;
	/**
	 * Capacity stays a string and is never parsed here, so callers convert it and must cope with
	 * null or non-numeric text.
	 */
	private String capacity;
	private int energy_type;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	private String name;
	private String about;
	private String date;
	private PowerOutEntity power_out;
	private IncomeEntity income;
	private PowerNetEntity power_net;
	private BatteryEntity battery;

	private String path;
	private String url;

	private CurrencyEntity currency;
	private UsageSelfEntity usage_self;
	private PowerInEntity power_in;
	private String photo;
	/**
	 * fastjson fills this field from the response key power_bypass rather than from a key named
	 * bypass.
	 */
	@JSONField(name = "power_bypass")
	private BypassEntity bypass;
	private String sig;

	public int getEnergy_type() {
		return energy_type;
	}

	public void setEnergy_type(int energy_type) {
		this.energy_type = energy_type;
	}

	public int getOwner_type() {
		return owner_type;
	}

	public void setOwner_type(int owner_type) {
		this.owner_type = owner_type;
	}

	private int owner_type;//创建者是否是本账号或是否是安装商

	public String getOwner_name() {
		return owner_name;
	}

	public void setOwner_name(String owner_name) {
		this.owner_name = owner_name;
	}

	/**
	 * Raw status code from the response; it is kept as an int and mapped to a StationStatus only
	 * inside getState, so the setter and getter deal in different types.
	 */
	private int state;
	/**
	 * Converts on every call rather than caching, so a later setState shows up at once.
	 */
	public Type.StationStatus getState() {
		return PlantStatusHelper.parsePlantStatus(state);
	}

	public void setState(int state) {
		this.state = state;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getSig() {
		return sig;
	}

	public void setSig(String sig) {
		this.sig = sig;
	}

	public BypassEntity getBypass() {
		return bypass;
	}

	public void setBypass(BypassEntity bypass) {
		this.bypass = bypass;
	}

	public CurrencyEntity getCurrency() {
		return currency;
	}

	public void setCurrency(CurrencyEntity currency) {
		this.currency = currency;
	}

	public PowerNetEntity getPower_net() {
		return power_net;
	}

	public void setPower_net(PowerNetEntity power_net) {
		this.power_net = power_net;
	}

	public BatteryEntity getBattery() {
		return battery;
	}

	public void setBattery(BatteryEntity battery) {
		this.battery = battery;
	}

	public UsageSelfEntity getUsage_self() {
		return usage_self;
	}

	public void setUsage_self(UsageSelfEntity usage_self) {
		this.usage_self = usage_self;
	}

	public PowerInEntity getPower_in() {
		return power_in;
	}

	public void setPower_in(PowerInEntity power_in) {
		this.power_in = power_in;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public long getUid() {
		return uid;
	}

	public void setUid(long uid) {
		this.uid = uid;
	}

	public String getNikename() {
		return nikename;
	}

	public void setNikename(String nikename) {
		this.nikename = nikename;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getInstallation() {
		return installation;
	}

	public void setInstallation(int installation) {
		this.installation = installation;
	}

	public String getCapacity() {
		return capacity;
	}

	public void setCapacity(String capacity) {
		this.capacity = capacity;
	}

	public String getAbout() {
		return about;
	}

	public void setAbout(String about) {
		this.about = about;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public PowerOutEntity getPower_out() {
		return power_out;
	}

	public void setPower_out(PowerOutEntity power_out) {
		this.power_out = power_out;
	}

	public IncomeEntity getIncome() {
		return income;
	}

	public void setIncome(IncomeEntity income) {
		this.income = income;
	}

	/**
	 * Generated-output figures (current power, rate, average hours, daily and cumulative energy)
	 * all as unparsed strings, plus a time zone, an update time and the day's power points.
	 */
	public static class PowerOutEntity {
		/**
		 * power : string rate : string average_hours : string
		 */

		private String power;
		private String rate;
		private String average_hours;
		private String energy_day;
		private String energy_accu;
		private String energy_accu_real;
		private String time_zone;
		@Deprecated
		private String time_zone_display;//调整时区显示
		private String update_time;
		/**
		 * Typed as the day response's point class, so these points carry the same x/y chart
		 * behaviour and can be ordered with PowerStaticDayBeanComparator.
		 */
		private List<GetStationPowerStaticDayRetBean.ListEntity> power_list;

		public String getUpdate_time() {
			return update_time;
		}

		public void setUpdate_time(String update_time) {
			this.update_time = update_time;
		}

		public String getTime_zone() {
			return time_zone;
		}

		public void setTime_zone(String time_zone) {
			this.time_zone = time_zone;
		}

		public String getPower() {
			return power;
		}

		public void setPower(String power) {
			this.power = power;
		}

		public String getRate() {
			return rate;
		}

		public void setRate(String rate) {
			this.rate = rate;
		}

		public String getAverage_hours() {
			return average_hours;
		}

		public void setAverage_hours(String average_hours) {
			this.average_hours = average_hours;
		}

		public String getEnergy_day() {
			return energy_day;
		}

		public void setEnergy_day(String energy_day) {
			this.energy_day = energy_day;
		}

		public String getEnergy_accu() {
			return energy_accu;
		}

		public String getEnergy_accu_real() {
			return energy_accu_real;
		}

		public void setEnergy_accu_real(String energy_accu_real) {
			this.energy_accu_real = energy_accu_real;
		}

		public void setEnergy_accu(String energy_accu) {
			this.energy_accu = energy_accu;
		}

		public List<GetStationPowerStaticDayRetBean.ListEntity> getPower_list() {
			return power_list;
		}

		public void setPower_list(List<GetStationPowerStaticDayRetBean.ListEntity> power_list) {
			this.power_list = power_list;
		}
	}

	/**
	 * Income figures as strings; income_accu and income_accu_real are separate fields and neither
	 * is derived from the other here.
	 */
	public static class IncomeEntity {
		/**
		 * income : string income_accu : string saving : string
		 */

		private String income;


		private String income_accu;
		private String income_accu_real;
		private String saving;

		public String getIncome_accu_real() {
			return income_accu_real;
		}

		public void setIncome_accu_real(String income_accu_real) {
			this.income_accu_real = income_accu_real;
		}

		public String getIncome() {
			return income;
		}

		public void setIncome(String income) {
			this.income = income;
		}

		public String getIncome_accu() {
			return income_accu;
		}

		public void setIncome_accu(String income_accu) {
			this.income_accu = income_accu;
		}

		public String getSaving() {
			return saving;
		}

		public void setSaving(String saving) {
			this.saving = saving;
		}
	}

	/**
	 * Grid exchange: current power, a textual state code, and daily and monthly amounts sold and
	 * bought, all held as strings.
	 */
	public static class PowerNetEntity {
		/**
		 * power : string state : string
		 */
		private String energy_sal_day;
		private String energy_sal_month;
		private String energy_buy_day;
		private String energy_buy_month;

		private String power;
		private String state;

		public String getPower() {
			return power;
		}

		public void setPower(String power) {
			this.power = power;
		}

		/**
		 * Maps the textual state code to a PowerGridStatus: "0" gives STATAIC, "1" gives IN, "2"
		 * gives BUY_FROM, and any other integer, -1 included, gives ERROR.
		 */
		public Type.PowerGridStatus getState() {
			try {
				// Text rejected by StringUtil.isStringValueValid skips parsing and falls through
				// to ERROR below without raising anything.
				if (StringUtil.isStringValueValid(state)) {
					// Non-numeric text such as "abc" makes parseInt throw NumberFormatException,
					// which the catch turns into ERROR.
					int type = Integer.parseInt(state);
					switch (type) {
						case 0:
							return Type.PowerGridStatus.STATAIC;
						case 1:
							return Type.PowerGridStatus.IN;
						case 2:
							return Type.PowerGridStatus.BUY_FROM;
						// -1 shares the default branch, so it and every unknown code map to ERROR
						// alike.
						case -1:
						default:
							return Type.PowerGridStatus.ERROR;
					}

				}
			} catch (Exception e) {
				// The failure is passed to ExceptionUtil and not rethrown, so callers never see a
				// parse error from this getter.
				ExceptionUtil.handleException(e);
			}
			// Reached for invalid text or after a caught exception; every path out of this method
			// yields a non-null status.
			return Type.PowerGridStatus.ERROR;
		}

		public void setState(String state) {
			this.state = state;
		}

		public String getEnergy_sal_day() {
			return energy_sal_day;
		}

		public void setEnergy_sal_day(String energy_sal_day) {
			this.energy_sal_day = energy_sal_day;
		}

		public String getEnergy_sal_month() {
			return energy_sal_month;
		}

		public void setEnergy_sal_month(String energy_sal_month) {
			this.energy_sal_month = energy_sal_month;
		}

		public String getEnergy_buy_day() {
			return energy_buy_day;
		}

		public void setEnergy_buy_day(String energy_buy_day) {
			this.energy_buy_day = energy_buy_day;
		}

		public String getEnergy_buy_month() {
			return energy_buy_month;
		}

		public void setEnergy_buy_month(String energy_buy_month) {
			this.energy_buy_month = energy_buy_month;
		}
	}

	/**
	 * Battery readings: state of charge, power, charge and discharge amounts and a state code, all
	 * as strings.
	 */
	public static class BatteryEntity {
		/**
		 * soc : string power : string battery_in : string battery_out : string state :
		 * string
		 */

		private String soc;
		private String power;
		private String battery_in;
		private String battery_out;
		private String state;

		public String getSoc() {
			return soc;
		}

		public void setSoc(String soc) {
			this.soc = soc;
		}

		public String getPower() {
			return power;
		}

		public void setPower(String power) {
			this.power = power;
		}

		public String getBattery_in() {
			return battery_in;
		}

		public void setBattery_in(String battery_in) {
			this.battery_in = battery_in;
		}

		public String getBattery_out() {
			return battery_out;
		}

		public void setBattery_out(String battery_out) {
			this.battery_out = battery_out;
		}

        /**
         * Same shape as the grid decoding: "0" gives STATIC, "1" gives CHARGING, "2" gives
         * DISCHARGING, and -1, any other integer, invalid text or a parse failure give ERROR.
         */
        public Type.BatteryStatus getState() {
        	try {
				if (StringUtil.isStringValueValid(state)) {
							int type = Integer.parseInt(state);
							switch (type) {
								case 0:
									return Type.BatteryStatus.STATIC;
								case 1:
									return Type.BatteryStatus.CHARGING;
								case 2:
									return Type.BatteryStatus.DISCHARGING;
								case -1:
								default:
									return Type.BatteryStatus.ERROR;
							}

						}
				} catch (Exception e) {
					// Errors are reported, not rethrown, so the method still returns ERROR below.
					ExceptionUtil.handleException(e);
			}
        	return Type.BatteryStatus.ERROR;
		}

		public void setState(String state) {
			this.state = state;
		}
	}

	/**
	 * Self-consumption rates overall, for the day and for the month, kept as strings.
	 */
	public static class UsageSelfEntity {
		/**
		 * rate : string rate_day : string rate_month : string
		 */

		private String rate;
		private String rate_day;
		private String rate_month;

		public String getRate() {
			return rate;
		}

		public void setRate(String rate) {
			this.rate = rate;
		}

		public String getRate_day() {
			return rate_day;
		}

		public void setRate_day(String rate_day) {
			this.rate_day = rate_day;
		}

		public String getRate_month() {
			return rate_month;
		}

		public void setRate_month(String rate_month) {
			this.rate_month = rate_month;
		}
	}

	/**
	 * Load side: current power and energy used per day, per month and in total, as strings.
	 */
	public static class PowerInEntity {
		/**
		 * power : string energy_useage_day : string energy_useage_month : string energy_useage_total : string
		 */

		private String power;
		private String energy_useage_day;
		private String energy_useage_month;
		private String energy_useage_total;

		public String getPower() {
			return power;
		}

		public void setPower(String power) {
			this.power = power;
		}

		public String getEnergy_useage_day() {
			return energy_useage_day;
		}

		public void setEnergy_useage_day(String energy_useage_day) {
			this.energy_useage_day = energy_useage_day;
		}

		public String getEnergy_useage_month() {
			return energy_useage_month;
		}

		public void setEnergy_useage_month(String energy_useage_month) {
			this.energy_useage_month = energy_useage_month;
		}

		public String getEnergy_useage_total() {
			return energy_useage_total;
		}

		public void setEnergy_useage_total(String energy_useage_total) {
			this.energy_useage_total = energy_useage_total;
		}
	}

	/**
	 * Holds only the bypass power, filled from the power_bypass object of the response.
	 */
	public static class BypassEntity {
		private String power;

		public String getPower() {
			return power;
		}

		public void setPower(String power) {
			this.power = power;
		}
	}

	/**
	 * Currency description as sent by the server; numericCode is kept as text while id is an int.
	 */
	public static class CurrencyEntity {
		private String currencyCode;
		private String displayName;
		private int id;
		private String numericCode;
		private String symbol;

		public String getCurrencyCode() {
			return currencyCode;
		}

		public void setCurrencyCode(String currencyCode) {
			this.currencyCode = currencyCode;
		}

		public String getDisplayName() {
			return displayName;
		}

		public void setDisplayName(String displayName) {
			this.displayName = displayName;
		}

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public String getNumericCode() {
			return numericCode;
		}

		public void setNumericCode(String numericCode) {
			this.numericCode = numericCode;
		}

		public String getSymbol() {
			return symbol;
		}

		public void setSymbol(String symbol) {
			this.symbol = symbol;
		}
	}
}
