/*
 * Sets a LiftCallerManagerSettingsFragment's presenter field to the given CardConfigPresenter,
 * writing the field directly from within the same package.
 */
package com.syvevan.admin.mvp.lc.fragment;

import com.syvevan.admin.elevator.presenter.CardConfigPresenter;

public final class LiftCallerManagerSettingsFragmentInjector {
    public static void injectPresenter(LiftCallerManagerSettingsFragment target, CardConfigPresenter presenter) {
        target.presenter = presenter;
    }
}
