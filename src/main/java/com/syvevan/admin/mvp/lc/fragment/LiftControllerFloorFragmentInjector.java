/*
 * Sets a LiftControllerFloorFragment's presenter field to the given FloorPresenter by writing it
 * directly within the package.
 */
package com.syvevan.admin.mvp.lc.fragment;

import com.syvevan.admin.elevator.presenter.FloorPresenter;

public final class LiftControllerFloorFragmentInjector {
    public static void injectPresenter(LiftControllerFloorFragment target, FloorPresenter presenter) {
        target.presenter = presenter;
    }
}
