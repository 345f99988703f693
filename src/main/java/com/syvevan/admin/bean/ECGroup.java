package com.syvevan.admin.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A lift group ("ec group") with its group number and its number of lift controllers.
 */
public class ECGroup {

    private String id;
    private String name;
    private int group_number;
    @SerializedName("elevator_count")
    private int elevatorCount;

    public int getElevatorCount() {
        return elevatorCount;
    }

    public int getGroup_number() {
        return group_number;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
