package com.syvevan.admin.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A floor served by a lift group: numbers is its code (sent as the room code of a card),
 * wiring_numbers its wiring terminal. selected is the screen's tick state only.
 */
public class Floor {

    private String name;
    /**
     * Kept as text, so leading zeros in the code survive.
     */
    private String numbers;
    @SerializedName("wiring_numbers")
    private int wiringNumbers;
    /**
     * transient, so Gson skips it and a reloaded list starts unticked.
     */
    private transient boolean selected;

    public String getName() {
        return name;
    }

    public String getNumbers() {
        return numbers;
    }

    public int getWiringNumbers() {
        return wiringNumbers;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
