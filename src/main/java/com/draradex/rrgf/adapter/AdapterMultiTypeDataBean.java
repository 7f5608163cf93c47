/*
 * Holds the row-type code that the multi-type list adapters read to choose a row view; the
 * no-argument constructor leaves the type at 0.
 */
package com.draradex.rrgf.adapter;

/**
 * 用于在AbsMultiTypeLvAdapter中构造多类型ListView的数据
 */
public class AdapterMultiTypeDataBean {

	private int lvType;
	
	public AdapterMultiTypeDataBean() {
		
	}
	
	public AdapterMultiTypeDataBean(int type) {
		this.lvType = type;
	}
	
	public int getLvType() {
		return lvType;
	}

	public void setLvType(int lvType) {
		this.lvType = lvType;
	}
}
