package com.syvevan.admin.park.di;

// Holds the view of whichever park screen created it; the other view stays null.
public class ParkModule {
    ParkingListView parkingView;

    KeyListView keyView;

    /**
     * Use for the parking list screen; keyView stays null.
     */
    public ParkModule(ParkingListView parkingView) {
        this.parkingView = parkingView;
    }

    /**
     * Use for the key screen; parkingView stays null.
     */
    public ParkModule(KeyListView keyView) {
        this.keyView = keyView;
    }

    KeyListView getKeyView() {
        return keyView;
    }

    ParkingListView getParkingView() {
        return parkingView;
    }
}
