/*
 * Receives lift lists, floor lists and text messages; the component pairs it with
 * LiftAuthPresenter.
 */
package com.syvevan.admin.lift.inject;

import android.content.Context;

import com.syvevan.admin.bean.Floor;
import com.syvevan.admin.bean.Lift;

import java.util.List;

public interface LiftSettingsView {
    void showLifts(List<Lift> lifts);

    Context getContext();

    void showFloors(List<Floor> floorList);

    void showMessage(String message);
}
