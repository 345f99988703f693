/*
 * View that TongxinDelKeyPresenter is built with; it is told the deleted position or that deletion
 * failed.
 */
package com.syvevan.admin.binding;

import android.content.Context;

/**
 * 视图 列表界面
 */

public interface PageView {

    Context getContext();

    void onPasswordDeleted(int position);

    void onDeletePasswordFailed();
}
