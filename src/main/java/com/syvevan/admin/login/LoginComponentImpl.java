/*
 * Wires the login fragment by hand. The Builder must be given a LoginModule and an AppComponent
 * before build. Each injectLoginFragment call then creates a new LoginPresenter from the module's
 * LoginView and the app component's HTTP service. It hands that presenter to
 * LoginFragmentInjector.
 */
package com.syvevan.admin.login;

import com.syvevan.admin.AppComponent;
import com.syvevan.admin.login.presenter.LoginPresenter;
import com.syvevan.admin.mvp.login.fragment.LoginFragment;
import com.syvevan.admin.mvp.login.fragment.LoginFragmentInjector;

public final class LoginComponentImpl implements LoginComponent {
  private final LoginModule module;

  private final AppComponent appComponent;

  private LoginComponentImpl(LoginModule module, AppComponent appComponent) {
    this.module = module;
    this.appComponent = appComponent;
  }

  public static LoginComponentImpl.Builder builder() {
    return new LoginComponentImpl.Builder();
  }

  private LoginPresenter createLoginPresenter() {
    // checkNotNull throws NullPointerException with this message if getHttpService returns null.
    return new LoginPresenter(LoginModuleProvideViewFactory.provideView(module), dagger.internal.Preconditions.checkNotNull(appComponent.getHttpService(), "Cannot return null from a non-@Nullable component method"));
  }

  private LoginFragment injectLoginMembers(LoginFragment instance) {
    LoginFragmentInjector.injectPresenter(instance, createLoginPresenter());
    return instance;
  }

  @Override
  public void injectLoginFragment(LoginFragment loginFragment) {
    injectLoginMembers(loginFragment);
  }

  public static final class Builder {
    private LoginModule module;

    private AppComponent appComponent;

    private Builder() {
    }

    public LoginComponent build() {
      // Throws IllegalStateException naming the missing type when setModule or setAppComponent was
      // never called.
      dagger.internal.Preconditions.checkBuilderRequirement(module, LoginModule.class);
      dagger.internal.Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new LoginComponentImpl(module, appComponent);
    }

    public LoginComponentImpl.Builder setModule(LoginModule module) {
      // A null module is rejected here with NullPointerException, not later at build time.
      this.module = dagger.internal.Preconditions.checkNotNull(module);
      return this;
    }

    public LoginComponentImpl.Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
