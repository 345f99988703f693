/*
 * Builds presenters for five fragments and injects each one through that fragment's Injector
 * class. A Builder collects a MainModule and an AppComponent. Each create method pairs one view
 * taken from the module with the app component's API service, and each inject call creates a new
 * presenter. A MainModule holds only the view it was constructed with, so an inject call succeeds
 * only for the fragment whose view type the module carries. Any other inject call fails in the
 * provide factory with NullPointerException.
 */
package com.syvevan.admin.main;

import com.syvevan.admin.AppComponent;
import com.syvevan.admin.home.presenter.CorpPresenter;
import com.syvevan.admin.home.presenter.KeyRequestPresenter;
import com.syvevan.admin.home.presenter.NotificationPresenter;
import com.syvevan.admin.home.presenter.UpdatePresenter;
import com.syvevan.admin.home.presenter.UserPresenter;
import com.syvevan.admin.mvp.main.fragment.CorpListFragment;
import com.syvevan.admin.mvp.main.fragment.CorpListFragmentInjector;
import com.syvevan.admin.mvp.main.fragment.MainFragment;
import com.syvevan.admin.mvp.main.fragment.MainFragmentInjector;
import com.syvevan.admin.mvp.main.fragment.MineFragment;
import com.syvevan.admin.mvp.main.fragment.MineFragmentInjector;
import com.syvevan.admin.mvp.main.fragment.NotificationDetailsFragment;
import com.syvevan.admin.mvp.main.fragment.NotificationDetailsFragmentInjector;
import com.syvevan.admin.mvp.main.fragment.NotificationFragment;
import com.syvevan.admin.mvp.main.fragment.NotificationFragmentInjector;

public final class MainComponentImpl implements MainComponent {
    private final MainModule module;

    private final AppComponent appComponent;

    /**
     * Private; instances come only from Builder.build, after both parts have been checked.
     */
    private MainComponentImpl(MainModule module, AppComponent appComponent) {
        this.module = module;
        this.appComponent = appComponent;
    }

    public static MainComponentImpl.Builder builder() {
        return new MainComponentImpl.Builder();
    }

    /**
     * CorpListFragment gets a CorpPresenter on the module's CorpListView. checkNotNull throws
     * NullPointerException with the given message if getApiService returns null.
     */
    private CorpPresenter createCorpListPresenter() {
        return new CorpPresenter(MainModuleProvideCorpListViewFactory.provideCorpListView(module), dagger.internal.Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * MainFragment gets an UpdatePresenter on the module's MainView.
     */
    private UpdatePresenter createMainPresenter() {
        return new UpdatePresenter(MainModuleProvideMainViewFactory.provideMainView(module), dagger.internal.Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * MineFragment gets a UserPresenter on the module's MineView.
     */
    private UserPresenter createMinePresenter() {
        return new UserPresenter(MainModuleProvideMineViewFactory.provideMineView(module), dagger.internal.Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * NotificationDetailsFragment gets a KeyRequestPresenter on the module's
     * NotificationDetailsView.
     */
    private KeyRequestPresenter createNotificationDetailsPresenter() {
        return new KeyRequestPresenter(MainModuleProvideNotificationDetailsViewFactory.provideNotificationDetailsView(module), dagger.internal.Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * NotificationFragment gets a NotificationPresenter on the module's NotificationView.
     */
    private NotificationPresenter createNotificationPresenter() {
        return new NotificationPresenter(MainModuleProvideNotificationViewFactory.provideNotificationView(module), dagger.internal.Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * The presenter is created first, so a missing view throws before the injector touches the
     * fragment.
     */
    private CorpListFragment injectCorpListMembers(CorpListFragment instance) {
        CorpListFragmentInjector.injectPresenter(instance, createCorpListPresenter());
        return instance;
    }

    private MainFragment injectMainMembers(MainFragment instance) {
        MainFragmentInjector.injectPresenter(instance, createMainPresenter());
        return instance;
    }

    private MineFragment injectMineMembers(MineFragment instance) {
        MineFragmentInjector.injectPresenter(instance, createMinePresenter());
        return instance;
    }

    private NotificationDetailsFragment injectNotificationDetailsMembers(NotificationDetailsFragment instance) {
        NotificationDetailsFragmentInjector.injectPresenter(instance, createNotificationDetailsPresenter());
        return instance;
    }

    private NotificationFragment injectNotificationMembers(NotificationFragment instance) {
        NotificationFragmentInjector.injectPresenter(instance, createNotificationPresenter());
        return instance;
    }

    @Override
    public void injectMainFragment(MainFragment fragment) {
        injectMainMembers(fragment);
    }

    @Override
    public void injectNotificationFragment(NotificationFragment fragment) {
        injectNotificationMembers(fragment);
    }

    @Override
    public void injectNotificationDetailsFragment(NotificationDetailsFragment fragment) {
        injectNotificationDetailsMembers(fragment);
    }

    @Override
    public void injectMineFragment(MineFragment fragment) {
        injectMineMembers(fragment);
    }

    @Override
    public void injectCorpListFragment(CorpListFragment fragment) {
        injectCorpListMembers(fragment);
    }

    public static final class Builder {
        private MainModule module;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Throws IllegalStateException naming the missing type when setModule or setAppComponent
         * was never called.
         */
        public MainComponent build() {
            dagger.internal.Preconditions.checkBuilderRequirement(module, MainModule.class);
            dagger.internal.Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new MainComponentImpl(module, appComponent);
        }

        /**
         * Null is rejected here with NullPointerException rather than at build time.
         */
        public MainComponentImpl.Builder setModule(MainModule module) {
            this.module = dagger.internal.Preconditions.checkNotNull(module);
            return this;
        }

        public MainComponentImpl.Builder setAppComponent(AppComponent appComponent) {
            this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
