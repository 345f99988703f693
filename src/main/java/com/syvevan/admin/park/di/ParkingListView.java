/*
 * Callbacks through which the parking presenter delivers parking pages, parking lot lists,
 * last-page and add results, and load failures to the screen.
 */
package com.syvevan.admin.park.di;

import android.content.Context;

import com.syvevan.admin.bean.Parking;
import com.syvevan.admin.bean.ParkingLot;

import java.util.List;

public interface ParkingListView {
    void appendParkings(List<Parking> parkings);

    Context getContext();

    void onLastPage();

    void onLoadError();

    void onAddError();

    void showParkings(List<Parking> parkings);

    void onAddSuccess();

    void showParkingLots(List<ParkingLot> lots);
}
