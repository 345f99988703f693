/*
 * Wraps the floor list of a response, read from the "fl_list" key.
 */
package com.syvevan.admin.bean.data;

import com.google.gson.annotations.SerializedName;
import com.syvevan.admin.bean.ApartmentRoomTop;

import java.util.List;

public class DataApartmentFloor {

    /**
     * Uses the same ApartmentRoomTop element type as buildings and units, and is null when the
     * response omits the key.
     */
    @SerializedName("fl_list")
    private List<ApartmentRoomTop> apartmentFloorList;

    public List<ApartmentRoomTop> getApartmentFloorList() {
        return apartmentFloorList;
    }

    public void setApartmentFloorList(List<ApartmentRoomTop> apartmentFloorList) {
        this.apartmentFloorList = apartmentFloorList;
    }
}
