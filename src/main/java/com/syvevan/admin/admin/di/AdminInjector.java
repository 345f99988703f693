package com.syvevan.admin.admin.di;

import com.syvevan.admin.mvp.admin.fragment.AddAdminFragment;
import com.syvevan.admin.mvp.admin.fragment.AdminFragment;
import com.syvevan.admin.mvp.admin.fragment.ModAdminFragment;

/**
 * Presenter和各个Fragment之间的插入器
 */
public interface AdminInjector {

    /**
     * 为 AdminFragment 插入 AdminListPresenter
     *
     * @see com.syvevan.admin.admin.presenter.AdminListPresenter
     * @param fragment  AdminFragment
     */
    void injectAdminFragment(AdminFragment fragment);

    /**
     * 为 ModAdminFragment 插入 ModAdminPresenter
     *
     * @see com.syvevan.admin.admin.presenter.ModAdminPresenter
     * @param fragment ModAdminFragment
     */
    void injectModAdminFragment(ModAdminFragment fragment);

    /**
     * 为 AddAdminFragment 插入 AddAdminPresenter
     *
     * @see com.syvevan.admin.admin.presenter.AddAdminPresenter
     * @param fragment AddAdminFragment
     */
    void injectAddAdminFragment(AddAdminFragment fragment);
}
