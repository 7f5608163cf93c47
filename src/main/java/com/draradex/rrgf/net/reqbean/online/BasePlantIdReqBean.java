/*
 * Adds a plant_id to BaseUidReqBean; the constructor sets it, and a setter can replace it later.
 */
package com.draradex.rrgf.net.reqbean.online;

public class BasePlantIdReqBean extends BaseUidReqBean {

	public BasePlantIdReqBean(long plant_id) {
		this.plant_id = plant_id;
	}

	private long plant_id;

	public long getPlant_id() {
		return plant_id;
	}

	public void setPlant_id(long plant_id) {
		this.plant_id = plant_id;
	}
}
