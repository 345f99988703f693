/*
 * Sets a LiftControllerSendKeyFragment's presenter field to the given LiftAuthPresenter by writing
 * it directly within the package.
 */
package com.syvevan.admin.mvp.lc.fragment;

import com.syvevan.admin.elevator.presenter.LiftAuthPresenter;

public final class LiftControllerSendKeyFragmentInjector {
    public static void injectPresenter(LiftControllerSendKeyFragment target, LiftAuthPresenter presenter) {
        target.presenter = presenter;
    }
}
