/*
 * Assigns a LockRemovePresenter to a PropertySendCardDetailActivity's package-private field
 * through one static setter.
 */
package com.syvevan.admin.mvp.property.activity;

import com.syvevan.admin.di.presenter.LockRemovePresenter;

public final class SendCardDetailBinder {

    public static void setPresenter(PropertySendCardDetailActivity activity , LockRemovePresenter presenter){
        activity.lockRemovePresenter  = presenter;
    }
}
