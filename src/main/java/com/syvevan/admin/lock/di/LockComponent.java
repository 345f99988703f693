/*
 * Injection entry points, one per fragment. In DaggerLockComponent each sets a new presenter, and
 * it works only when the module holds that fragment's view.
 */
package com.syvevan.admin.lock.di;

import com.syvevan.admin.mvp.lock.fragment.AddLockFragment;
import com.syvevan.admin.mvp.lock.fragment.DetailListFragment;
import com.syvevan.admin.mvp.lock.fragment.LockFragment;
import com.syvevan.admin.mvp.lock.fragment.UserDetailFragment;

public interface LockComponent {
    void injectLockFragment(LockFragment fragment);

    void injectDetailListFragment(DetailListFragment fragment);

    void injectAddLockFragment(AddLockFragment fragment);

    void injectUserDetailFragment(UserDetailFragment fragment);
}
