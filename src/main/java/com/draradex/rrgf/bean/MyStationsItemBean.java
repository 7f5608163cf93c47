/*
 * Wraps one entry of the my-stations list for a multi-type adapter. At lvType 0 it is a summary
 * row holding total energy and income strings. At lvType 1 it is a station row holding a
 * GetMyStationRetBean list entity. Each constructor sets the lvType its row needs, so the other
 * kind's fields stay null.
 */
package com.draradex.rrgf.bean;

import com.draradex.rrgf.adapter.AdapterMultiTypeDataBean;
import com.draradex.rrgf.net.retbean.GetMyStationRetBean;

public class MyStationsItemBean extends AdapterMultiTypeDataBean{

	private String total_energy;
	private String tIncome;
	private String tEnergy;

	GetMyStationRetBean.ListEntity listEntity;

	public MyStationsItemBean(GetMyStationRetBean.ListEntity listEntity) {
		this.setLvType(1);
		this.listEntity = listEntity;
	}

	public MyStationsItemBean(String total_energy, String tIncome, String tEnergy) {
		this.setLvType(0);
		this.total_energy = total_energy;
		this.tIncome = tIncome;
		this.tEnergy = tEnergy;
	}

	public String getTotal_energy() {
		return total_energy;
	}

	public void setTotal_energy(String total_energy) {
		this.total_energy = total_energy;
	}

	public String gettIncome() {
		return tIncome;
	}

	public void settIncome(String tIncome) {
		this.tIncome = tIncome;
	}

	public String gettEnergy() {
		return tEnergy;
	}

	public void settEnergy(String tEnergy) {
		this.tEnergy = tEnergy;
	}

	public GetMyStationRetBean.ListEntity getListEntity() {
		return listEntity;
	}

	public void setListEntity(GetMyStationRetBean.ListEntity listEntity) {
		this.listEntity = listEntity;
	}
}
