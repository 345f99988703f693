/*
 * Wires the user list screen by hand from a UserModule, which holds the view, and an AppComponent,
 * which supplies the API service. Both must be given to the Builder before build. Each inject call
 * then hands the fragment a freshly built UserPresenter.
 */
package com.syvevan.admin.feature.user;

import com.syvevan.admin.AppComponent;
import com.syvevan.admin.feature.user.presenter.UserPresenter;
import com.syvevan.admin.mvp.user.fragment.UserFragment;
import com.syvevan.admin.mvp.user.fragment.UserFragment_MembersInjector;

import dagger.internal.Preconditions;

/**
 * Builds a fresh UserPresenter from the module's view and the app component's API service for each
 * injected fragment.
 */
public final class UserComponent {
    private final UserModule module;

    private final AppComponent appComponent;

    private UserComponent(UserModule module, AppComponent appComponent) {
        this.module = module;
        this.appComponent = appComponent;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * No instance is kept, so each inject produces a presenter with its own paging counters. A
     * null view or API service throws with the quoted message.
     */
    private UserPresenter userPresenter() {
        return new UserPresenter(Preconditions.checkNotNull(module.provideUserView(), "Cannot return null from a non-@Nullable @Provides method"), Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
    }

    public void inject(UserFragment fragment) {
        UserFragment_MembersInjector.injectPresenter(fragment, userPresenter());
    }

    public static final class Builder {
        private UserModule userModule;

        private AppComponent appComponent;

        private Builder() {
        }

        public Builder userModule(UserModule userModule) {
            // Null is refused at the setter, so build's requirement check only catches a setter
            // that was never called.
            this.userModule = Preconditions.checkNotNull(userModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public UserComponent build() {
            // Both checks run before construction, so a half-built component never exists.
            Preconditions.checkBuilderRequirement(userModule, UserModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new UserComponent(userModule, appComponent);
        }
    }
}
