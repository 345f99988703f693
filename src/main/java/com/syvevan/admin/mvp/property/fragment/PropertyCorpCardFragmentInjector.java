/*
 * Assigns a LockManagePresenter to a PropertySettingsFragment's presenter field from outside that
 * class.
 */
package com.syvevan.admin.mvp.property.fragment;

import com.syvevan.admin.di.presenter.LockManagePresenter;

public final class PropertyCorpCardFragmentInjector {
    public static void injectPresenter(PropertySettingsFragment fragment, LockManagePresenter lockManagePresenter) {
        fragment.presenter = lockManagePresenter;
    }
}
