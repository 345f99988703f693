package com.syvevan.admin.bean;

/**
 * One level above the rooms of an apartment: a building, a unit or a floor. selected is the
 * screen's choice only.
 */
public class ApartmentRoomTop extends androidx.databinding.BaseObservable {

    private int id;
    private String name;
    /**
     * transient, so Gson skips it and every parsed level starts unselected.
     */
    private transient boolean selected;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * This notifies on every call, even when the value does not change.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
        // 8 is the "selected" property id that RoomTopRadioBinding listens for
        notifyPropertyChanged(8);
    }
}
