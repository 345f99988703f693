/*
 * Screen contract for displaying a fetched super token, plus its context.
 */
package com.syvevan.admin.di.component;

import android.content.Context;

import com.syvevan.admin.bean.data.DataSuperToken;

public interface SuperTokenView {
    Context getContext();
    void showSuperToken(DataSuperToken dataSuperToken);
}
