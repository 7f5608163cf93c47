/*
 * Bundles a plant move into one request: the plant id, the new point, and four strings about where
 * and how the point was picked. The constructor takes all seven values in field order. Callers
 * must therefore pass them by position, and neighbouring Strings such as map_type and rectangle
 * can be swapped without a compile error.
 */
package com.draradex.rrgf.net.reqbean.online;

/**
 * Moves a plant: its position, area code, the map it was picked on, the map's visible rectangle and the address.
 */
public class ModifyPlantLocationReqBean extends BaseUidReqBean {

    private long plant_id;
    private double latitude;
    private double longitude;
    /**
     * Area code held as text, which keeps any leading zeros a numeric type would drop.
     */
    private String city_code;
    private String map_type;
    /**
     * An opaque string; this class neither parses nor checks its format.
     */
    private String rectangle;
    /**
     * Readable address sent beside the coordinates; nothing here ties the two together.
     */
    private String addr;

    public ModifyPlantLocationReqBean(long plant_id, double latitude, double longitude, String city_code, String map_type, String rectangle, String addr) {
        this.plant_id = plant_id;
        this.latitude = latitude;
        this.longitude = longitude;
        this.city_code = city_code;
        this.map_type = map_type;
        this.rectangle = rectangle;
        this.addr = addr;
    }

    public long getPlant_id() {
        return plant_id;
    }

    public void setPlant_id(long plant_id) {
        this.plant_id = plant_id;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getCity_code() {
        return city_code;
    }

    public void setCity_code(String city_code) {
        this.city_code = city_code;
    }

    public String getMap_type() {
        return map_type;
    }

    public void setMap_type(String map_type) {
        this.map_type = map_type;
    }

    public String getRectangle() {
        return rectangle;
    }

    public void setRectangle(String rectangle) {
        this.rectangle = rectangle;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }
}
