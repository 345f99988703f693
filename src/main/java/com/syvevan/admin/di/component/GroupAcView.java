/*
 * Screen contract for showing a GroupAcBean and ending the loading state.
 */
package com.syvevan.admin.di.component;

import android.content.Context;

import com.syvevan.admin.bean.GroupAcBean;

public interface GroupAcView {
    void showGroupAc(GroupAcBean groupAcBean);
    Context getContext();
    void finishLoading();
}
