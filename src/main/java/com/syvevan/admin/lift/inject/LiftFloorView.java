/*
 * Receives floor lists; the component gives it to FloorPresenter.
 */
package com.syvevan.admin.lift.inject;

import android.content.Context;

import com.syvevan.admin.bean.Floor;

import java.util.List;

public interface LiftFloorView {
    Context getContext();

    void showFloors(List<Floor> floorList);
}
