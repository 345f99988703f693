/*
 * Wraps the building list of a response, which Gson reads from the "bldg_list" key into
 * ApartmentRoomTop items.
 */
package com.syvevan.admin.bean.data;

import com.google.gson.annotations.SerializedName;
import com.syvevan.admin.bean.ApartmentRoomTop;

import java.util.List;

public class DataApartmentBuilding {

    /**
     * Buildings share the ApartmentRoomTop element type with the floor and unit wrappers; the
     * field stays null if the key is missing.
     */
    @SerializedName("bldg_list")
    private List<ApartmentRoomTop> apartmentBuildingList;

    public List<ApartmentRoomTop> getApartmentBuildingList() {
        return apartmentBuildingList;
    }

    public void setApartmentBuildingList(List<ApartmentRoomTop> apartmentBuildingList) {
        this.apartmentBuildingList = apartmentBuildingList;
    }
}
