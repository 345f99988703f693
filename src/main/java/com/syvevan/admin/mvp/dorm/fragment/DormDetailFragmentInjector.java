/*
 * Lets the dependency injector place a DormKeysPresenter into a DormDetailFragment's
 * package-private presenter field.
 */
package com.syvevan.admin.mvp.dorm.fragment;

import com.syvevan.admin.mvp.dorm.presenter.DormKeysPresenter;

public final class DormDetailFragmentInjector {
    public static void injectPresenter(DormDetailFragment instance, DormKeysPresenter presenter) {
        instance.presenter = presenter;
    }
}
