/*
 * Assigns the given ModAdminPresenter straight into the fragment's presenter field and does
 * nothing else.
 */
package com.syvevan.admin.mvp.admin.fragment;

import com.syvevan.admin.admin.presenter.ModAdminPresenter;

public final class ModAdminFragmentInjector {
    public static void injectPresenter(final ModAdminFragment fragment, final ModAdminPresenter presenter){
        fragment.presenter = presenter;
    }
}
