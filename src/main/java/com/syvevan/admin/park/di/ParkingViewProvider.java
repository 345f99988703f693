/*
 * Supplies the module's parking view, throwing NullPointerException when the module was built with
 * only a key view.
 */
package com.syvevan.admin.park.di;

public final class ParkingViewProvider {

    public static ParkingListView provideParkingView(ParkModule instance) {
        return dagger.internal.Preconditions.checkNotNull(instance.getParkingView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
