/*
 * Holds the plants found by a search, one ListEntity each, and lets an entry travel between
 * Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel must write and
 * read the same fields in the same order and with the same types. A field added to one must be
 * added at the same place in the other, or every later value is read from the wrong slot. Only the
 * first picture survives the trip, rebuilt as a fresh Pics with just pic_1 set.
 */
package com.draradex.rrgf.net.retbean;

import android.os.Parcel;
import android.os.Parcelable;

import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.net.retbean.online.GetPlantPicsRetBean;
import com.draradex.rrgf.util.NumStrParseUtil;

import java.util.List;

/**
 * Plants found around a position.
 */
public class SearchStationsRetBean extends BaseResponseBean {

    private List<ListEntity> list;

    public List<ListEntity> getList() {
        return list;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    /**
     * A plant found, with its owner; the search screen hands the found ones back as Parcelables.
     */
    public static class ListEntity implements Parcelable {
        /**
         * Android looks up this exact public static field name to rebuild entries.
         */
        public static final Creator<ListEntity> CREATOR = new Creator<ListEntity>() {
            @Override
            public ListEntity createFromParcel(Parcel in) {
                // Starts from an empty entry and fills the private fields directly, which works
                // because the creator sits inside ListEntity.
                ListEntity entity = new ListEntity();
                entity.plant_id = in.readLong();
                entity.name = in.readString();
                entity.type = in.readInt();
                entity.capacity = in.readString();
                entity.distance = in.readString();
                entity.energy_hours = in.readString();
                entity.energy_total = in.readString();
                entity.owner = in.readString();
                // readLong here matches writeLong in writeToParcel; reading it as an int would
                // shift every value after it.
                entity.owner_id = in.readLong();
                entity.photo = in.readString();
                entity.signature = in.readString();
                entity.path = in.readString();
                // The last value written is the first picture or null. On null, url stays null, so
                // an entry with no pictures comes back with no Pics at all.
                String pic = in.readString();
                if (pic != null) {
                    entity.url = new GetPlantPicsRetBean.Pics();
                    entity.url.setPic_1(pic);
                }
                return entity;
            }

            @Override
            public ListEntity[] newArray(int size) {
                // Returns an array of nulls, to be filled by the platform.
                return new ListEntity[size];
            }
        };

        private long plant_id;
        private String name;
        private int type;
        private String capacity;
        private String distance;
        /**
         * energy_hours and energy_total are parsed by their getters on each call, while capacity
         * and distance are returned as plain text.
         */
        private String energy_hours;
        private String energy_total;
        private String owner;
        private long owner_id;
        private String photo;
        private String signature;
        private String path;
        private GetPlantPicsRetBean.Pics url;

        public long getPlant_id() {
            return plant_id;
        }

        public void setPlant_id(long plant_id) {
            this.plant_id = plant_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getCapacity() {
            return capacity;
        }

        public void setCapacity(String capacity) {
            this.capacity = capacity;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public NumStrParseUtil.FloatV getEnergy_hours() {
            return NumStrParseUtil.parseFloat(energy_hours);
        }

        public void setEnergy_hours(String energy_hours) {
            this.energy_hours = energy_hours;
        }

        public NumStrParseUtil.FloatV getEnergy_total() {
            return NumStrParseUtil.parseFloat(energy_total);
        }

        public void setEnergy_total(String energy_total) {
            this.energy_total = energy_total;
        }

        public String getOwner() {
            return owner;
        }

        public void setOwner(String owner) {
            this.owner = owner;
        }

        public long getOwner_id() {
            return owner_id;
        }

        public void setOwner_id(long owner_id) {
            this.owner_id = owner_id;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public GetPlantPicsRetBean.Pics getUrl() {
            return url;
        }

        public void setUrl(GetPlantPicsRetBean.Pics url) {
            this.url = url;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        @Override
        public int describeContents() {
            // 0 because the entry holds no file descriptors.
            return 0;
        }

        /**
         * Of the pictures only the first, the one the list shows, is kept.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This order is exactly the read order in createFromParcel.
            dest.writeLong(plant_id);
            dest.writeString(name);
            dest.writeInt(type);
            dest.writeString(capacity);
            dest.writeString(distance);
            dest.writeString(energy_hours);
            dest.writeString(energy_total);
            dest.writeString(owner);
            dest.writeLong(owner_id);
            dest.writeString(photo);
            dest.writeString(signature);
            dest.writeString(path);
            // Writes null both when url is null and when its first picture is null;
            // createFromParcel cannot tell these apart and leaves url null in both cases.
            dest.writeString(url != null ? url.getPic_1() : null);
        }
    }

}
