/*
 * Wires the three admin fragments to their presenters. builder() collects an AdminModule and an
 * AppComponent, and build() checks that both were supplied. Each inject call then constructs a new
 * presenter from the module's view and the AppComponent's API service, and hands it to that
 * fragment's injector. Presenters are not cached, so every injection gets its own instance. The
 * module must have been created with the view type that the fragment's presenter needs; otherwise
 * the provider factory throws during injection.
 */
package com.syvevan.admin.admin.di;

import com.syvevan.admin.AppComponent;
import com.syvevan.admin.admin.presenter.AddAdminPresenter;
import com.syvevan.admin.admin.presenter.AdminListPresenter;
import com.syvevan.admin.admin.presenter.ModAdminPresenter;
import com.syvevan.admin.mvp.admin.fragment.AddAdminFragment;
import com.syvevan.admin.mvp.admin.fragment.AddAdminFragmentInjector;
import com.syvevan.admin.mvp.admin.fragment.AdminFragment;
import com.syvevan.admin.mvp.admin.fragment.AdminFragmentInjector;
import com.syvevan.admin.mvp.admin.fragment.ModAdminFragment;
import com.syvevan.admin.mvp.admin.fragment.ModAdminFragmentInjector;

import dagger.internal.Preconditions;

public final class DaggerAdminComponent implements AdminInjector {
    @Override
    public void injectAdminFragment(AdminFragment fragment) {
        injectAdminFragmentMembers(fragment);
    }

    @Override
    public void injectModAdminFragment(ModAdminFragment fragment) {
        injectModAdminFragmentMembers(fragment);
    }

    @Override
    public void injectAddAdminFragment(AddAdminFragment fragment) {
        injectAddAdminFragmentMembers(fragment);
    }

    /**
     * Only reachable through AdminComponentBuilder.build, which has already rejected a missing
     * module or AppComponent.
     */
    private DaggerAdminComponent(AdminModule adminModuleParam, AppComponent appComponent) {
        module = adminModuleParam;
        component = appComponent;
    }

    private final AdminModule module;
    private final AppComponent component;

    /**
     * Call adminModule and appComponent on the returned builder, in either order, before build.
     */
    public static AdminComponentBuilder builder() {
        return new AdminComponentBuilder();
    }

    /**
     * Requires a module built from a PermissionView. The API service is fetched from the
     * AppComponent on every call, and a null service makes checkNotNull throw NullPointerException
     * with the given message.
     */
    private AddAdminPresenter getAddAdminPresenter() {
        return new AddAdminPresenter(
            ProvidePermissionViewFactory.providePermissionView(module),
            Preconditions.checkNotNull(component.getApiService(), "Cannot return null from a non-@Nullable component method")
        );
    }

    /**
     * Requires a module built from an AdminListView; otherwise ProvideAdminListViewFactory throws
     * before the presenter is constructed.
     */
    private AdminListPresenter getAdminPresenter() {
        return new AdminListPresenter(
            ProvideAdminListViewFactory.provideAdminListView(module),
            Preconditions.checkNotNull(component.getApiService(), "Cannot return null from a non-@Nullable component method")
        );
    }

    /**
     * Requires a module built from a ModAdminView, with the same non-null rule for the API
     * service.
     */
    private ModAdminPresenter getModAdminPresenter() {
        return new ModAdminPresenter(
            ProvideModAdminViewFactory.provideModAdminView(module),
            Preconditions.checkNotNull(component.getApiService(), "Cannot return null from a non-@Nullable component method")
        );
    }

    /**
     * Returns the instance only for chaining; the public inject methods ignore the return value.
     */
    private AddAdminFragment injectAddAdminFragmentMembers(AddAdminFragment instance) {
        AddAdminFragmentInjector.injectPresenter(instance, getAddAdminPresenter());
        return instance;
    }

    private AdminFragment injectAdminFragmentMembers(AdminFragment instance) {
        AdminFragmentInjector.injectPresenter(instance, getAdminPresenter());
        return instance;
    }

    private ModAdminFragment injectModAdminFragmentMembers(ModAdminFragment instance) {
        ModAdminFragmentInjector.injectPresenter(instance, getModAdminPresenter());
        return instance;
    }

    /**
     * Each setter rejects null immediately, and calling a setter twice keeps the last value.
     */
    public static final class AdminComponentBuilder {
        private AdminModule adminModule;
        private AppComponent appComponent;

        private AdminComponentBuilder() {
        }

        public AdminComponentBuilder adminModule(AdminModule adminModule) {
            this.adminModule = Preconditions.checkNotNull(adminModule);
            return this;
        }

        /**
         * Throws IllegalStateException if either dependency was never set, so a half-configured
         * component is never created.
         */
        public AdminInjector build() {
            Preconditions.checkBuilderRequirement(adminModule, AdminModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerAdminComponent(adminModule, appComponent);
        }

        public AdminComponentBuilder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
