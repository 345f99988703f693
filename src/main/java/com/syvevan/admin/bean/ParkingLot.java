package com.syvevan.admin.bean;

import java.util.List;

/**
 * A parking lot with the names of its areas (zones).
 */
public class ParkingLot {

    private String id;
    private String name;
    /**
     * Null, not empty, when the reply has no areas key.
     */
    private List<String> areas;

    public List<String> getAreas() {
        return areas;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
