/*
 * Models one row of an area search list. A row is either a live search result that wraps a
 * CityBean, or a saved history entry that ORMLite persists in area_search_history. Search results
 * are built in bulk from city lists and keep only the wrapped bean. History entries copy the
 * city's name and code into stored columns, together with the area id and a "yyyy-MM-dd HH:mm"
 * time. getSearchOrHistory tells the two kinds apart, and the nested comparator orders history
 * rows by their time string.
 */
package com.draradex.rrgf.bean;

import com.draradex.rrgf.adapter.AdapterMultiTypeDataBean;
import com.draradex.rrgf.util.DateTimeUtil;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

@DatabaseTable(tableName = "area_search_history")
public class AreaSearchItemBean extends AdapterMultiTypeDataBean{

	/**
	 * The database assigns id on insert, and useGetSet makes ORMLite read and write every column
	 * through the getters and setters below.
	 */
	@DatabaseField(generatedId = true,canBeNull=false,useGetSet=true)
	private int id;
	@DatabaseField(canBeNull=false,useGetSet=true)
	private String cityNameStr;
	@DatabaseField(canBeNull=false,useGetSet=true)
	private String cityCode;
	@DatabaseField(canBeNull=false,useGetSet=true)
	private String dateTime;
	@DatabaseField(canBeNull=false,useGetSet=true)
	private long areaId;

	/**
	 * This is not a database column, so rows loaded from the table come back with cityBean null.
	 */
	private CityBean cityBean;

	/**
	 * Returns null, not an empty list, for a null input; otherwise each city becomes one
	 * search-result item, in input order.
	 */
	public static List<AreaSearchItemBean> bulidWithCityBeans(List<CityBean> cityBeans){

		if(cityBeans == null){
			return null;
		}

		List<AreaSearchItemBean> areaSearchItemBeans = new ArrayList<>();

		for(CityBean bean : cityBeans){
			areaSearchItemBeans.add(new AreaSearchItemBean(bean));
		}

		return areaSearchItemBeans;
	}

	public AreaSearchItemBean(CityBean bean){
		this.cityBean = bean;
	}

	public AreaSearchItemBean(int lvType){
		super(lvType);
	}

	public AreaSearchItemBean() {
	}

	public AreaSearchItemBean(long areaId,String dateTime, CityBean cityBean) {
		this.cityBean = cityBean;
		this.setCityNameStr(cityBean.getCityNameStr());
		this.setCityCode(cityBean.getCityCode());
		this.setDateTime(dateTime);
		this.setAreaId(areaId);
	}
	
	/**
	 * Returns 0 for search results and 1 for history. An item built from a CityBean alone has
	 * cityBean set and cityNameStr null, so it gives 0. The four-argument constructor copies the
	 * name, and a row loaded from the table has no cityBean, so both give 1.
	 */
	public int getSearchOrHistory(){

		if(cityBean != null && cityNameStr == null){
			return 0;
		}

		return 1;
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
	public String getDateTime() {
		return dateTime;
	}
	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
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

	public CityBean getCityBean() {
		return cityBean;
	}

	public void setCityBean(CityBean cityBean) {
		this.cityBean = cityBean;
	}

	public static class AreaSearchItemCompartor implements Comparator<AreaSearchItemBean> {

		public AreaSearchItemCompartor(){}
		
		@Override
		public int compare(AreaSearchItemBean o1, AreaSearchItemBean o2) {
			// Both times are parsed with the "yyyy-MM-dd HH:mm" pattern, and negating the result
			// reverses ascending order so the latest entry sorts first.
			return (-DateTimeUtil.getDateFromTimeStr(o1.getDateTime(),"yyyy-MM-dd HH:mm").compareTo(DateTimeUtil.getDateFromTimeStr(o2.getDateTime(),"yyyy-MM-dd HH:mm")));
		}

	};
}
