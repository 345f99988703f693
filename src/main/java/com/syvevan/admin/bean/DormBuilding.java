package com.syvevan.admin.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A dormitory building; floor_num is its number of floors, shown as floors 1 to floor_num.
 */
public class DormBuilding {

    private String id;
    private String name;
    /**
     * A floor_num of 0 gives the building no floors to show.
     */
    @SerializedName("floor_num")
    private int floorNum;

    public int getFloorNum() {
        return floorNum;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
