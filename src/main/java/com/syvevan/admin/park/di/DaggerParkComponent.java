/*
 * Fills the presenter field of the two park fragments. The Builder needs both a ParkModule and an
 * AppComponent before build. After that, each inject call creates a fresh presenter from the
 * module's view and the app component's API service. The kind of view the module holds decides
 * which fragment can be injected, because the providers reject a null view.
 */
package com.syvevan.admin.park.di;

import com.syvevan.admin.AppComponent;
import com.syvevan.admin.park.presenter.KeyPresenter;
import com.syvevan.admin.park.presenter.ParkingPresenter;
import com.syvevan.admin.mvp.park.fragment.ParkDetailFragment;
import com.syvevan.admin.mvp.park.fragment.ParkDetailFragmentInjector;
import com.syvevan.admin.mvp.park.fragment.ParkFragment;
import com.syvevan.admin.mvp.park.fragment.ParkFragmentInjector;

public final class DaggerParkComponent implements ParkComponent {
    private final ParkModule module;
    private final AppComponent appComponent;

    public static Builder builder() {
        return new Builder();
    }

    private DaggerParkComponent(ParkModule module,
                                AppComponent appComponent) {
        this.module = module;
        this.appComponent = appComponent;
    }

    /**
     * A new KeyPresenter is made on every injection and nothing is cached, so two injected
     * fragments never share a presenter.
     */
    private KeyPresenter createKeyPresenter() {
        return new KeyPresenter(
                KeyViewProvider.provideKeyView(module),
                dagger.internal.Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
    }

    private ParkingPresenter createParkingPresenter() {
        return new ParkingPresenter(
                ParkingViewProvider.provideParkingView(module),
                dagger.internal.Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Throws NullPointerException if the module was built with a ParkingListView, because
     * KeyViewProvider rejects the null key view.
     */
    private ParkDetailFragment injectParkDetailFragment(ParkDetailFragment instance) {
        ParkDetailFragmentInjector.injectPresenter(instance, createKeyPresenter());
        return instance;
    }

    /**
     * Needs a module built with a ParkingListView; one built with a key view fails in
     * ParkingViewProvider.
     */
    private ParkFragment injectParkFragment(ParkFragment instance) {
        ParkFragmentInjector.injectPresenter(instance, createParkingPresenter());
        return instance;
    }

    @Override
    public void inject(ParkFragment fragment) {
        injectParkFragment(fragment);
    }

    @Override
    public void inject(ParkDetailFragment fragment) {
        injectParkDetailFragment(fragment);
    }

    public static final class Builder {
        private ParkModule module;
        private AppComponent appComponent;

        private Builder() {
        }

        public Builder setModule(ParkModule module) {
            this.module = dagger.internal.Preconditions.checkNotNull(module);
            return this;
        }

        public Builder setAppComponent(AppComponent appComponent) {
            this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * checkBuilderRequirement throws IllegalStateException when either setter was never
         * called, so a missing dependency is caught at build time.
         */
        public ParkComponent build() {
            dagger.internal.Preconditions.checkBuilderRequirement(module, ParkModule.class);
            dagger.internal.Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerParkComponent(module, appComponent);
        }
    }
}
