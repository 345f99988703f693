/*
 * Sets a LiftControllerManagerFragment's presenter field to the given LiftPresenter by writing it
 * directly within the package.
 */
package com.syvevan.admin.mvp.lc.fragment;

import com.syvevan.admin.elevator.presenter.LiftPresenter;

public final class LiftControllerManagerFragmentInjector {
    public static void injectPresenter(LiftControllerManagerFragment target, LiftPresenter presenter) {
        target.presenter = presenter;
    }
}
