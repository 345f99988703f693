/*
 * Screen contract for showing one floor's data and ending the loading state.
 */
package com.syvevan.admin.di.component;

import android.content.Context;

import com.syvevan.admin.bean.DataFloor;

public interface FloorView {
    Context getContext();
    void showFloor(DataFloor dataFloor);
    void finishLoading();
}
