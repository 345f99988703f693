/*
 * Wraps the unit list of a response, read from the "unit_list" key.
 */
package com.syvevan.admin.bean.data;

import com.google.gson.annotations.SerializedName;
import com.syvevan.admin.bean.ApartmentRoomTop;

import java.util.List;

public class DataApartmentUnit {

    /**
     * Same ApartmentRoomTop type as the building and floor lists, and null when absent.
     */
    @SerializedName("unit_list")
    private List<ApartmentRoomTop> apartmentUnitList;

    public List<ApartmentRoomTop> getApartmentUnitList() {
        return apartmentUnitList;
    }

    public void setApartmentUnitList(List<ApartmentRoomTop> apartmentUnitList) {
        this.apartmentUnitList = apartmentUnitList;
    }
}
