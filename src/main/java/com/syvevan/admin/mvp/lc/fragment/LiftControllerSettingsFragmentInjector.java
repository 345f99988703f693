/*
 * Sets a LiftControllerSettingsFragment's presenter field to the given DevicePresenter by writing
 * it directly within the package.
 */
package com.syvevan.admin.mvp.lc.fragment;

import com.syvevan.admin.elevator.presenter.DevicePresenter;

public final class LiftControllerSettingsFragmentInjector {
    public static void injectPresenter(LiftControllerSettingsFragment target, DevicePresenter presenter) {
        target.presenter = presenter;
    }
}
