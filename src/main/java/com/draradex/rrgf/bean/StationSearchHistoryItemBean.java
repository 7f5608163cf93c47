/*
 * Models one row of a station search list. A row is either a live result wrapping a
 * SearchStationsRetBean entity, or a saved search keyword with its time that ORMLite persists in
 * station_search_history. Results are built in bulk from a server result list. History rows come
 * from the two-string constructor or from the table. getSearchOrHistory tells the kinds apart, and
 * the nested comparator orders history newest first by its "yyyy-MM-dd HH:mm" time.
 */
package com.draradex.rrgf.bean;

import com.draradex.rrgf.adapter.AdapterMultiTypeDataBean;
import com.draradex.rrgf.net.retbean.SearchStationsRetBean;
import com.draradex.rrgf.util.DateTimeUtil;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

@DatabaseTable(tableName = "station_search_history")
public class StationSearchHistoryItemBean extends AdapterMultiTypeDataBean implements Serializable{

	private static final long serialVersionUID = 1L;
	@DatabaseField(generatedId = true,canBeNull=false,useGetSet=true)
	private int id;
	@DatabaseField(canBeNull=false,useGetSet=true)
	private String dateTime;
	@DatabaseField(canBeNull=false,useGetSet=true)
	private String searchKey;

	/**
	 * This is not a database column, so rows read from the table have listEntity null and count as
	 * history.
	 */
	private SearchStationsRetBean.ListEntity listEntity;

	/**
	 * Returns null for a null list; otherwise it makes one result item per entity, in input order.
	 */
	public static List<StationSearchHistoryItemBean> bulidWithStationSearchEntity(List<SearchStationsRetBean.ListEntity> ret){

		if(ret == null) return null;
		List<StationSearchHistoryItemBean> retBeans = new ArrayList<>();

		for(SearchStationsRetBean.ListEntity item:ret){
			retBeans.add(new StationSearchHistoryItemBean(item));
		}
		return retBeans;
	}

	public StationSearchHistoryItemBean(SearchStationsRetBean.ListEntity listEntity) {
		this.listEntity = listEntity;
	}

	public StationSearchHistoryItemBean() {
	}

	public StationSearchHistoryItemBean(int lvType){
		super(lvType);
	}

	public StationSearchHistoryItemBean(String dateTime, String searchKey) {
		this.setDateTime(dateTime);
		this.setSearchKey(searchKey);
	}

	/**
	 * Any non-null listEntity marks a search result (0); every other item, including rows loaded
	 * from the table, counts as history (1).
	 */
	public int getSearchOrHistory(){

		if(listEntity != null){
			return 0;
		}

		return 1;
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
	public String getSearchKey() {
		return searchKey;
	}
	public void setSearchKey(String searchKey) {
		this.searchKey = searchKey;
	}

    public SearchStationsRetBean.ListEntity getListEntity() {
        return listEntity;
    }

    public void setListEntity(SearchStationsRetBean.ListEntity listEntity) {
        this.listEntity = listEntity;
    }

    public static class StationSearchHistoryCompartor implements Comparator<StationSearchHistoryItemBean> {

        public StationSearchHistoryCompartor(){}

        @Override
        public int compare(StationSearchHistoryItemBean o1, StationSearchHistoryItemBean o2) {
            // Negating the comparison reverses the ascending order of the parsed times.
            return (-DateTimeUtil.getDateFromTimeStr(o1.getDateTime(),"yyyy-MM-dd HH:mm").compareTo(DateTimeUtil.getDateFromTimeStr(o2.getDateTime(),"yyyy-MM-dd HH:mm")));
        }

    };
}
