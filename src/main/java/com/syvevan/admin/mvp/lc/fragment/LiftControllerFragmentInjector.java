/*
 * Sets a LiftControllerFragment's presenter field to the given EcGroupPresenter by writing it
 * directly within the package.
 */
package com.syvevan.admin.mvp.lc.fragment;

import com.syvevan.admin.elevator.presenter.EcGroupPresenter;

public final class LiftControllerFragmentInjector {
    public static void injectPresenter(LiftControllerFragment target, EcGroupPresenter presenter) {
        target.presenter = presenter;
    }
}
