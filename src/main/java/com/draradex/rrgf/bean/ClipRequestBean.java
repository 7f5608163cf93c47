/*
 * Carries a picture crop request between Android components as a Parcelable. A request is either
 * for a station picture (type, station id and picture index) or for a portrait (type and user id).
 * Fields that the chosen constructor leaves out stay 0 and are still written to the parcel.
 */
package com.draradex.rrgf.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ClipRequestBean implements Parcelable{
	
	public static final Creator<ClipRequestBean> CREATOR = new Creator<ClipRequestBean>() {
		@Override
		public ClipRequestBean createFromParcel(Parcel in) {
			return new ClipRequestBean(in);
		}

		@Override
		public ClipRequestBean[] newArray(int size) {
			return new ClipRequestBean[size];
		}
	};

	private int type;
	private long stationId;
	private int reqPicIndex;
	private long uid;

	/**
	 * These are the values stored in type; neither constructor checks that the type matches the
	 * ids it is given.
	 */
	public static class Type{
		public static final int STATION_PIC = 0;
		public static final int PORTRAIT = 1;
	}

	public ClipRequestBean(int type, long stationId, int reqPicIndex) {
		this.type = type;
		this.stationId = stationId;
		this.reqPicIndex = reqPicIndex;
	}

	public ClipRequestBean(int type, long uid) {
		this.type = type;
		this.uid = uid;
	}

	/**
	 * Reads int, long, int, long in exactly the order writeToParcel writes them; changing either
	 * side alone shifts every later field.
	 */
	protected ClipRequestBean(Parcel in) {
		type = in.readInt();
		stationId = in.readLong();
		reqPicIndex = in.readInt();
		uid = in.readLong();
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public long getStationId() {
		return stationId;
	}

	public void setStationId(long stationId) {
		this.stationId = stationId;
	}

	public int getReqPicIndex() {
		return reqPicIndex;
	}

	public void setReqPicIndex(int reqPicIndex) {
		this.reqPicIndex = reqPicIndex;
	}

	public long getUid() {
		return uid;
	}

	public void setUid(long uid) {
		this.uid = uid;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(type);
		dest.writeLong(stationId);
		dest.writeInt(reqPicIndex);
		dest.writeLong(uid);
	}
}
