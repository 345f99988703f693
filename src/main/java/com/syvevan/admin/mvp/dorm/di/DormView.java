/*
 * Callbacks for the dorm list screen: dorm and building results, their errors, and a finished dorm
 * creation.
 */
package com.syvevan.admin.mvp.dorm.di;

import android.content.Context;

import com.syvevan.admin.bean.Dorm;
import com.syvevan.admin.bean.DormBuilding;

import java.util.List;

public interface DormView {

    Context getContext();

    void showDorms(List<Dorm> items);

    void showError();

    void showBuildingError();

    void showBuildings(List<DormBuilding> items);

    void onDormAdded();
}
