/*
 * Assigns the given AddAdminPresenter straight into the fragment's presenter field and does
 * nothing else.
 */
package com.syvevan.admin.mvp.admin.fragment;

import com.syvevan.admin.admin.presenter.AddAdminPresenter;

public final class AddAdminFragmentInjector {
    public static void injectPresenter(final  AddAdminFragment fragment, final AddAdminPresenter presenter){
        fragment.presenter = presenter;
    }
}
