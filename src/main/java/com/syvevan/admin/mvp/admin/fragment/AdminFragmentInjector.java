/*
 * Assigns the given AdminListPresenter straight into the fragment's presenter field and does
 * nothing else.
 */
package com.syvevan.admin.mvp.admin.fragment;

import com.syvevan.admin.admin.presenter.AdminListPresenter;

public final class AdminFragmentInjector {
    public static void injectPresenter(final  AdminFragment fragment, final AdminListPresenter presenter){
        fragment.presenter = presenter;
    }
}
