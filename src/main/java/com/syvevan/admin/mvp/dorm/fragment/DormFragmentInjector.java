/*
 * Lets the dependency injector place a DormPresenter into DormFragment's package-private presenter
 * field.
 */
package com.syvevan.admin.mvp.dorm.fragment;

import com.syvevan.admin.mvp.dorm.presenter.DormPresenter;

public final class DormFragmentInjector {
    public static void injectPresenter(DormFragment instance, DormPresenter presenter) {
        instance.presenter = presenter;
    }
}
