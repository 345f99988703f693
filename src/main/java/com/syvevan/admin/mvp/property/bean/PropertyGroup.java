/*
 * Holds a named property group with an optional floor and the list of rooms that belong to it. Its
 * getters never return null: missing strings come back as "" and a missing room list as an empty
 * list. The adapters can use these values without null checks.
 */
package com.syvevan.admin.mvp.property.bean;

import java.util.ArrayList;
import java.util.List;

public class PropertyGroup {
    private int id;
    private String name;
    private String floor;
    private List<Room> items;

    public int getId() {
        return id;
    }

    public String getName() {
        // Turns a null name into "" so callers such as setText never get null.
        return name == null ? "" : name;
    }

    public String getFloor() {
        return floor == null ? "" : floor;
    }

    public List<Room> getItems() {
        // When items is null this returns a new empty list each time and does not store it. Adding
        // to that returned list does not change the group. Use setItems to attach rooms.
        return items == null ? new ArrayList<>() : items;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public void setItems(List<Room> items) {
        this.items = items;
    }

    /**
     * One room in a group, given by its display name and code. Both getters also turn null into
     * "".
     */
    public static class Room {
        private String name;
        private String code;

        public String getName() {
            return name == null ? "" : name;
        }

        public String getCode() {
            return code == null ? "" : code;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }
}
