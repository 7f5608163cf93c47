/*
 * Carries a point and an owner id for the plant list request; the constructor sets all three
 * together, and nothing here checks that the coordinates lie in range.
 */
package com.draradex.rrgf.net.reqbean.online;

/**
 * Lists a user's plants, nearest to the given position first.
 */
public class GetMyPlantReqBean extends BaseUidReqBean {

    /**
     * Degrees as a double; with longitude it is the point that distances are measured from.
     */
    private double latitude;
    private double longitude;
    /**
     * Id of the user whose plants are listed.
     */
    private long owner_id;

    public GetMyPlantReqBean(double latitude, double longitude, long owner_id) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.owner_id = owner_id;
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

    public long getOwner_id() {
        return owner_id;
    }

    public void setOwner_id(long owner_id) {
        this.owner_id = owner_id;
    }
}
