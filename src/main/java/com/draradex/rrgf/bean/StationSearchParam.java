/*
 * Holds the filters for a station search and moves them between Android components as a
 * Parcelable. The filters are page, city, map type, sort, coordinates, name, load and grid type,
 * and a capacity range. Only setCityName reports its change to the registered listener; every
 * other setter updates silently. copy and the parcel constructor carry all twelve data fields, but
 * the listener is never parcelled.
 */
package com.draradex.rrgf.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.draradex.rrgf.constant.Type;
import com.draradex.rrgf.util.Variant;

public class StationSearchParam implements Parcelable{

	/**
	 * This field is not written to the parcel, so an unparcelled instance has no listener until
	 * setOnFiedlChangedListener is called on it.
	 */
	private onFieldChangedListener listener;

	public static final Creator<StationSearchParam> CREATOR = new Creator<StationSearchParam>() {
		@Override
		public StationSearchParam createFromParcel(Parcel in) {
			return new StationSearchParam(in);
		}

		@Override
		public StationSearchParam[] newArray(int size) {
			return new StationSearchParam[size];
		}
	};

	/**
	 * The defaults describe a first query: page 1, mapType "google", and a capacity range from 0
	 * to 1000.
	 */
	private int pageNum = 1;// 页

	private String cityCode;

	private String mapType = "google";

	private int sortType = 0;// 排序类型
	private float longtitude = 0;// 经度
	private float latitude = 0;// 纬度
	private String name = "";// 电站名称
	private int stationType = -1;// 负载类型
	private int gridType = Type.InstallationType.ALL.toNum();// 是否是并网电站
	private int upperCapacity = 1000;// 上限容量
	private int lowCapacity = 0;// 下限容量
	private String cityName;

	public StationSearchParam(){

	}

	/**
	 * Reads the fields in the same order writeToParcel writes them; cityCode, name and cityName
	 * come back null if they were written as null.
	 */
	protected StationSearchParam(Parcel in) {
		pageNum = in.readInt();
		cityCode = in.readString();
		mapType = in.readString();
		sortType = in.readInt();
		longtitude = in.readFloat();
		latitude = in.readFloat();
		name = in.readString();
		stationType = in.readInt();
		gridType = in.readInt();
		upperCapacity = in.readInt();
		lowCapacity = in.readInt();
		cityName = in.readString();
	}

	public void setOnFiedlChangedListener(onFieldChangedListener listener){
		this.listener = listener;
	}

	public interface onFieldChangedListener{
		/**
		 *
		 * @param fieldName 变更的字段名称
		 */
		void onFieldChanged(String fieldName, Variant var);
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		// The field is updated before the listener fires, so a listener that calls getCityName
		// sees the new value; the change is sent under the key "cityName", wrapped in a Variant.
		this.cityName = cityName;
		if(listener != null) {
			listener.onFieldChanged("cityName",new Variant(cityName));
		}
	}

	public int getSortType() {
		return sortType;
	}

	public void setSortType(int sortType) {
		this.sortType = sortType;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getStationType() {
		return stationType;
	}

	public void setStationType(int stationType) {
		this.stationType = stationType;
	}

	public int getGridType() {
		return gridType;
	}

	public void setGridType(int gridType) {
		this.gridType = gridType;
	}

	public int getUpperCapacity() {
		return upperCapacity;
	}

	public void setUpperCapacity(int upperCapacity) {
		this.upperCapacity = upperCapacity;
	}

	public int getLowCapacity() {
		return lowCapacity;
	}

	public void setLowCapacity(int lowCapacity) {
		this.lowCapacity = lowCapacity;
	}

	public float getLongtitude() {
		return longtitude;
	}

	public void setLongtitude(float longtitude) {
		this.longtitude = longtitude;
	}

	public float getLatitude() {
		return latitude;
	}

	public void setLatitude(float latitude) {
		this.latitude = latitude;
	}

	public int getPageNum() {
		return pageNum;
	}

	public void setPageNum(int pageNum) {
		this.pageNum = pageNum;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getMapType() {
		return mapType;
	}

	public void setMapType(String mapType) {
		this.mapType = mapType;
	}

	/**
	 * Copies every data field from param; the strings are shared references. The receiver keeps
	 * its own listener, and that listener is not notified even when cityName changes.
	 */
	public void copy(StationSearchParam param){
		this.pageNum = param.pageNum;
		this.cityCode = param.cityCode;
		this.mapType = param.mapType;
		this.sortType = param.sortType;
		this.longtitude = param.longtitude;
		this.latitude = param.latitude;
		this.name = param.name;
		this.stationType = param.stationType;
		this.gridType = param.gridType;
		this.upperCapacity = param.upperCapacity;
		this.lowCapacity = param.lowCapacity;
		this.cityName = param.cityName;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This order must match the Parcel constructor field by field, because parcel data carries
		// no field names.
		dest.writeInt(pageNum);
		dest.writeString(cityCode);
		dest.writeString(mapType);
		dest.writeInt(sortType);
		dest.writeFloat(longtitude);
		dest.writeFloat(latitude);
		dest.writeString(name);
		dest.writeInt(stationType);
		dest.writeInt(gridType);
		dest.writeInt(upperCapacity);
		dest.writeInt(lowCapacity);
		dest.writeString(cityName);
	}
}
