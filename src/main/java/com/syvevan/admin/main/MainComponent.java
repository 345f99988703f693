/*
 * Declares one injection method for each of five fragments in the mvp.main package.
 * MainComponentImpl fills each fragment with a presenter built from a MainModule view and the
 * AppComponent's API service.
 */
package com.syvevan.admin.main;

import com.syvevan.admin.mvp.main.fragment.CorpListFragment;
import com.syvevan.admin.mvp.main.fragment.MainFragment;
import com.syvevan.admin.mvp.main.fragment.MineFragment;
import com.syvevan.admin.mvp.main.fragment.NotificationDetailsFragment;
import com.syvevan.admin.mvp.main.fragment.NotificationFragment;

public interface MainComponent {
    void injectMainFragment(MainFragment fragment);

    void injectNotificationFragment(NotificationFragment fragment);

    void injectNotificationDetailsFragment(NotificationDetailsFragment fragment);

    void injectMineFragment(MineFragment fragment);

    void injectCorpListFragment(CorpListFragment fragment);
}
