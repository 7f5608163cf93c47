/*
 * Extends the image request with a station id, a picture index and a disk-cache key for one
 * station picture. The three-argument constructor sets the index, the placeholder and the target
 * view. The station id and key come only from setters, and the no-argument form leaves the index
 * at 0.
 */
package com.draradex.rrgf.image;

import android.widget.ImageView;

public class PlantPicViewPagerImageReqBean extends ImageRequestBean {
	private long stationId;
	private int picIndex; 
	private String diskcacheKey;
	
	public String getDiskcacheKey() {
		return diskcacheKey;
	}

	public void setDiskcacheKey(String diskcacheKey) {
		this.diskcacheKey = diskcacheKey;
	}

	public PlantPicViewPagerImageReqBean(int picIndex, int defaultPicResId, ImageView iv) {
		super(defaultPicResId, iv);
		
		this.picIndex = picIndex;
	}
	
	public PlantPicViewPagerImageReqBean() {
		super();
	}

	public long getStationId() {
		return stationId;
	}

	public void setStationId(long stationId) {
		this.stationId = stationId;
	}

	public int getPicIndex() {
		return picIndex;
	}

	public void setPicIndex(int picIndex) {
		this.picIndex = picIndex;
	}
}
