/*
 * Builds the presenters for the role-list and send-key-by-phone fragments and hands each fragment
 * its presenter. A KeyViewModule supplies the view the presenter reports to, and an AppComponent
 * supplies the API service. Both must be set on the Builder before build. Each inject call creates
 * a fresh presenter, so nothing is shared between fragments or between repeated calls.
 */
package com.syvevan.admin.key.inject;

import com.syvevan.admin.AppComponent;
import com.syvevan.admin.key.presenter.RolePresenter;
import com.syvevan.admin.key.presenter.SendKeyPresenter;
import com.syvevan.admin.mvp.key.fragment.RoleFragment;
import com.syvevan.admin.mvp.key.fragment.RoleFragmentInjector;
import com.syvevan.admin.mvp.key.fragment.SendKeyByPhoneFragment;
import com.syvevan.admin.mvp.key.fragment.SendKeyByPhoneFragmentInjector;

import dagger.internal.Preconditions;

public final class DaggerKeyFragmentComponent implements KeyFragmentComponent {
  private final KeyViewModule keyViewModule;

  private final AppComponent appComponent;

  /**
   * Private, so instances come only from Builder.build, which has already checked that both
   * arguments are present.
   */
  private DaggerKeyFragmentComponent(KeyViewModule keyViewModuleParam,
      AppComponent appComponentParam) {
    this.keyViewModule = keyViewModuleParam;
    this.appComponent = appComponentParam;

  }

  public static Builder builder() {
    return new Builder();
  }

  private RolePresenter getRolePresenter() {
    // The module must have been built with a RoleView. Otherwise the factory's null check throws
    // NullPointerException here, during injectRole.
    return new RolePresenter(KeyViewModule_ProvideRoleViewFactory.proxyProvideRoleView(keyViewModule), Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
  }

  private SendKeyPresenter getSendKeyPresenter() {
    // Needs a module built with a SendKeyView and a non-null API service; if either is null, a
    // NullPointerException is thrown.
    return new SendKeyPresenter(KeyViewModule_ProvideSendKeyViewFactory.proxyProvideSendKeyView(keyViewModule), Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
  }

  private RoleFragment injectRoleFragment(RoleFragment instance) {
    RoleFragmentInjector.injectPresenter(instance, getRolePresenter());
    return instance;
  }

  private SendKeyByPhoneFragment injectSendKeyByPhoneFragment(SendKeyByPhoneFragment instance) {
    SendKeyByPhoneFragmentInjector.injectPresenter(instance, getSendKeyPresenter());
    return instance;
  }

  @Override
  public void injectSendKeyByPhone(SendKeyByPhoneFragment sendKeyByPhoneFragment) {
    injectSendKeyByPhoneFragment(sendKeyByPhoneFragment);
  }

  @Override
  public void injectRole(RoleFragment roleFragment) {
    injectRoleFragment(roleFragment);
  }

  public static final class Builder {
    private KeyViewModule keyViewModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Throws IllegalStateException if either setter was never called.
     */
    public KeyFragmentComponent build() {
      Preconditions.checkBuilderRequirement(keyViewModule, KeyViewModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerKeyFragmentComponent(keyViewModule, appComponent);
    }

    public Builder setKeyViewModule(KeyViewModule keyViewModule) {
      // Null is rejected here with NullPointerException rather than at build time.
      this.keyViewModule = Preconditions.checkNotNull(keyViewModule);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
