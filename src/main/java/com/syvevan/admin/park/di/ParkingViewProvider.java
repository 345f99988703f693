package com.syvevan.admin.park.di;

public final class ParkingViewProvider implements d.a.a_2 {

    /**
     * Throws if the module was built for the key screen, since parkingView is then null.
     */
    public static ParkingListView provideParkingView(ParkModule instance) {
        return c.a.b_2.c(instance.getParkingView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
