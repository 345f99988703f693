/*
 * Wires the statistics screen by hand. A StatViewModule supplies the view and an AppComponent
 * supplies the API service, and inject gives the fragment a new StatPresenter built from both.
 * Callers must set both parts on the Builder before build; after that, each inject call makes its
 * own presenter.
 */
package com.syvevan.admin.feature.stat;

import com.syvevan.admin.AppComponent;
import com.syvevan.admin.feature.stat.presenter.StatPresenter;
import com.syvevan.admin.mvp.stat.fragment.StatFragment;
import com.syvevan.admin.mvp.stat.fragment.StatFragment_MembersInjector;

import dagger.internal.Preconditions;

/**
 * Builds a fresh StatPresenter from the module's view and the app component's API service for each
 * injected fragment.
 */
public final class StatComponent {
    private final StatViewModule module;

    private final AppComponent appComponent;

    private StatComponent(StatViewModule module, AppComponent appComponent) {
        this.module = module;
        this.appComponent = appComponent;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Makes a new presenter on every call with nothing cached, so two injected fragments never
     * share paging or view state. A null view or API service throws at once, with the quoted
     * message.
     */
    private StatPresenter statPresenter() {
        return new StatPresenter(Preconditions.checkNotNull(module.provideStatView(), "Cannot return null from a non-@Nullable @Provides method"), Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
    }

    public void inject(StatFragment fragment) {
        StatFragment_MembersInjector.injectPresenter(fragment, statPresenter());
    }

    public static final class Builder {
        private StatViewModule statViewModule;

        private AppComponent appComponent;

        private Builder() {
        }

        public Builder statViewModule(StatViewModule statViewModule) {
            // Rejects null here, so a missing part can only come from never calling this setter.
            this.statViewModule = Preconditions.checkNotNull(statViewModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public StatComponent build() {
            // build fails with an exception naming the class whose setter was never called, before
            // any component exists.
            Preconditions.checkBuilderRequirement(statViewModule, StatViewModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new StatComponent(statViewModule, appComponent);
        }
    }
}
