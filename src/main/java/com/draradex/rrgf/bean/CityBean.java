/*
 * Describes a city or area as stored in the ORMLite city table and as built from server residence
 * entries. Each bean carries a display name, a map code, a lowercase full spelling and a first
 * letter. Both entity constructors choose the name by app language and the code by whichever map
 * code is present, then derive the first letter from the spelling. AlphabetGroupBean and
 * HotAreasBean group these beans, and CityBeanCompartor sorts them by first letter.
 */
package com.draradex.rrgf.bean;

import com.draradex.rrgf.base.MyApplication;
import com.draradex.rrgf.net.retbean.online.GetResidenceRetBean;
import com.draradex.rrgf.util.AppUtil;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Comparator;
import java.util.List;

@DatabaseTable(tableName = "city")
public class CityBean{
    
	@DatabaseField(generatedId = true,canBeNull=false,useGetSet=true)
	private int id;
	@DatabaseField(canBeNull=false,useGetSet=true)
	private long areaId;
	@DatabaseField(canBeNull=false,useGetSet=true)
	private String cityNameStr;
	@DatabaseField(canBeNull=true,useGetSet=true)
	private String cityCode;
	@DatabaseField(canBeNull=true,useGetSet=true)
	private String cityQuanPin;
	/**
	 * Starts as the empty string rather than null, and neither entity constructor changes it.
	 */
	@DatabaseField(canBeNull=true,useGetSet=true)
	private String cityJianPin="";
	@DatabaseField(canBeNull=true,useGetSet=true)
	private String firstAlphabet;

	/**
	 * Groups the cities that share one first letter, alongside a HotAreasBean that holds a
	 * separate city list.
	 */
	public static class AlphabetGroupBean{
		
		private String alphabetStr;
		private List<CityBean> cityBeans;
		private CityBean.HotAreasBean hotAreasBean;

		public AlphabetGroupBean(String alphabetStr, List<CityBean> cityBeans, CityBean.HotAreasBean hotAreasBean) {
			this.alphabetStr = alphabetStr;
			this.cityBeans = cityBeans;
			this.hotAreasBean = hotAreasBean;
		}
		
		public String getAlphabetStr() {
			return alphabetStr;
		}

		public void setAlphabetStr(String alphabetStr) {
			this.alphabetStr = alphabetStr;
		}

		public List<CityBean> getCityBeans() {
			return cityBeans;
		}

		public void setCityBeans(List<CityBean> cityBeans) {
			this.cityBeans = cityBeans;
		}

		public CityBean.HotAreasBean getHotAreasBean() {
			return this.hotAreasBean;
		}

		public void setHotAreasBean(CityBean.HotAreasBean hotAreasBean) {
			this.hotAreasBean = hotAreasBean;
		}
		
	}

	public static class HotAreasBean{
		
		private List<CityBean> cityBeans;

		public HotAreasBean(List<CityBean> cityBeans) {
			this.cityBeans = cityBeans;
		}

		public List<CityBean> getCityBeans() {
			return cityBeans;
		}

		public void setCityBeans(List<CityBean> cityBeans) {
			this.cityBeans = cityBeans;
		}
	}

	public CityBean() {
	}

	/**
	 * When the app language is "zh" the name comes from the entity's name; for any other language
	 * the google code becomes the display name. The code field prefers the gaode code and falls
	 * back to the google code only when the gaode code is the empty string.
	 */
	public CityBean(GetResidenceRetBean.ArealistEntity arealistEntity) {
		this.areaId = arealistEntity.getId();
		if(AppUtil.getLan(MyApplication.getAppContext()).equals("zh")) {
			this.cityNameStr = arealistEntity.getName();
		}else{
			this.cityNameStr = arealistEntity.getGoogle_code();
		}
		this.cityCode = arealistEntity.getGaode_code().equals("") ? arealistEntity.getGoogle_code():arealistEntity.getGaode_code();
		// The lowercased google code becomes the full spelling, and its first character becomes
		// the first letter; for example "Shanghai" gives "shanghai" and "s". When the google code
		// is empty, firstAlphabet stays null.
		this.cityQuanPin = arealistEntity.getGoogle_code().toLowerCase();
		if(!this.cityQuanPin.equals("")) {
			this.firstAlphabet = this.cityQuanPin.substring(0, 1);
		}
	}

	/**
	 * Applies the same language, code and first-letter derivation as the area entity constructor,
	 * but to a favourite entry.
	 */
	public CityBean(GetResidenceRetBean.FavorlistEntity favorlistEntity) {
		this.areaId = favorlistEntity.getId();
		if(AppUtil.getLan(MyApplication.getAppContext()).equals("zh")) {
			this.cityNameStr = favorlistEntity.getName();
		}else{
			this.cityNameStr = favorlistEntity.getGoogle_code();
		}
		this.cityCode = favorlistEntity.getGaode_code().equals("") ? favorlistEntity.getGoogle_code():favorlistEntity.getGaode_code();
		this.cityQuanPin = favorlistEntity.getGoogle_code().toLowerCase();
		if(!this.cityQuanPin.equals("")) {
			this.firstAlphabet = this.cityQuanPin.substring(0, 1);
		}

	}

	public long getAreaId() {
		return areaId;
	}

	public void setAreaId(long areaId) {
		this.areaId = areaId;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getCityNameStr() {
		return cityNameStr;
	}

	public void setCityNameStr(String cityNameStr) {
		this.cityNameStr = cityNameStr;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getCityQuanPin() {
		return cityQuanPin;
	}

	public void setCityQuanPin(String cityQuanPin) {
		this.cityQuanPin = cityQuanPin;
	}

	public String getCityJianPin() {
		return cityJianPin;
	}

	public void setCityJianPin(String cityJianPin) {
		this.cityJianPin = cityJianPin;
	}

	/**
	 * Requires firstAlphabet to be non-null, which the entity constructors guarantee only when the
	 * google code is non-empty.
	 */
	public String getFirstAlphabetLowerCase() {
		return firstAlphabet.toLowerCase();
	}

	public String getFirstAlphabetUpperCase() {
		return firstAlphabet.toUpperCase();
	}
	public String getFirstAlphabet() {
		return firstAlphabet;
	}

	public void setFirstAlphabet(String firstAlphabet) {
		this.firstAlphabet = firstAlphabet;
	}


	public static class CityBeanCompartor implements Comparator<CityBean> {
		
		public CityBeanCompartor(){}
		
		@Override
		public int compare(CityBean o1, CityBean o2) {
			// Compares only the first letter, ignoring case, so cities with the same initial
			// compare equal and keep their prior relative order under a stable sort.
			return (o1.getFirstAlphabetLowerCase().compareToIgnoreCase(o2.getFirstAlphabetLowerCase()));
		}

	}
}
