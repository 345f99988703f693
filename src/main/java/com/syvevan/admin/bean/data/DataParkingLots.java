package com.syvevan.admin.bean.data;

import com.google.gson.annotations.SerializedName;
import com.syvevan.admin.bean.ParkingLot;

import java.util.List;

/**
 * The parking lots come as a plain list under parking_lot_list, with no pagination.
 */
public class DataParkingLots {

    /**
     * Null, not empty, when the parking_lot_list key is missing.
     */
    @SerializedName("parking_lot_list")
    private List<ParkingLot> parkingLotList;

    public List<ParkingLot> getParkingLotList() {
        return parkingLotList;
    }
}
