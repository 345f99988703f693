/*
 * Wraps a list of DormBuilding objects read from the "dorm_building" key.
 */
package com.syvevan.admin.bean.data;

import com.google.gson.annotations.SerializedName;
import com.syvevan.admin.bean.DormBuilding;

import java.util.List;

public class DataBuilding {

    /**
     * A bare array with no pagination, and null if the key is missing.
     */
    @SerializedName("dorm_building")
    private List<DormBuilding> dormBuilding;

    public List<DormBuilding> getDormBuilding() {
        return dormBuilding;
    }

    public void setDormBuilding(List<DormBuilding> dormBuilding) {
        this.dormBuilding = dormBuilding;
    }
}
