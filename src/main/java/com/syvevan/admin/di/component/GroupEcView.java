/*
 * Screen contract for showing a GroupEcBean or reporting an error.
 */
package com.syvevan.admin.di.component;

import android.content.Context;

import com.syvevan.admin.bean.GroupEcBean;

public interface GroupEcView {
    void showGroupEc(GroupEcBean groupEcBean);
    Context getContext();
    void showError();
}
