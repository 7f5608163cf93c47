/*
 * Holds a sort type and a scope as plain ints; the only constructor requires both, and setters can
 * change them later.
 */
package com.draradex.rrgf.bean;

public class StationReqParamBean{

	private int sortType;
	private int scope;
	
	public StationReqParamBean(int sortType, int scope) {
		this.sortType = sortType;
		this.scope = scope;
	}

	public int getSortType() {
		return sortType;
	}

	public void setSortType(int sortType) {
		this.sortType = sortType;
	}

	public int getScope() {
		return scope;
	}

	public void setScope(int scope) {
		this.scope = scope;
	}
	
}
