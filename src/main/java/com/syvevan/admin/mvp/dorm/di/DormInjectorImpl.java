/*
 * Fills the presenter field of a dorm fragment from a DormModule, which supplies the view, and an
 * AppComponent, which supplies the API service. A Builder collects both, checks that neither is
 * missing and creates the injector. Each inject call then builds a fresh presenter from the
 * module's view and the component's service, and hands it to the fragment's injector helper. No
 * presenter is cached, so injecting the same fragment twice gives it two separate presenters.
 */
package com.syvevan.admin.mvp.dorm.di;

import com.syvevan.admin.AppComponent;
import com.syvevan.admin.mvp.dorm.presenter.DormKeysPresenter;
import com.syvevan.admin.mvp.dorm.presenter.DormPresenter;
import com.syvevan.admin.mvp.dorm.fragment.DormDetailFragment;
import com.syvevan.admin.mvp.dorm.fragment.DormDetailFragmentInjector;
import com.syvevan.admin.mvp.dorm.fragment.DormFragment;
import com.syvevan.admin.mvp.dorm.fragment.DormFragmentInjector;

public final class DormInjectorImpl implements DormInjector {
  private final DormModule module;

  private final AppComponent appComponent;

  private DormInjectorImpl(DormModule module, AppComponent appComponentParam) {
    this.module = module;
    this.appComponent = appComponentParam;

  }

  public static Builder builder() {
    return new DormInjectorImpl.Builder();
  }

  /**
   * The module must have been built with a DormKeysView, or the provider's null check throws
   * NullPointerException here. A null API service from the component fails the same way.
   */
  private DormKeysPresenter newKeysPresenter() {
    return new DormKeysPresenter(DormKeysViewProvider.provideKeysView(module), dagger.internal.Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Same shape as newKeysPresenter, but this one needs the module's DormView, so a module built
   * only with a keys view fails its null check here.
   */
  private DormPresenter newDormPresenter() {
    return new DormPresenter(DormViewProvider.provideDormView(module), dagger.internal.Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
  }

  private DormDetailFragment injectDormDetailFragment(DormDetailFragment instance) {
    DormDetailFragmentInjector.injectPresenter(instance, newKeysPresenter());
    return instance;
  }

  private DormFragment injectDormFragment(DormFragment instance) {
    DormFragmentInjector.injectPresenter(instance, newDormPresenter());
    return instance;
  }

  @Override
  public void injectDormDetail(DormDetailFragment fragment) {
    injectDormDetailFragment(fragment);
  }

  @Override
  public void injectDorm(DormFragment fragment) {
    injectDormFragment(fragment);
  }

  public static final class Builder {
    private DormModule module;

    private AppComponent appComponent;

    private Builder() {
    }

    public DormInjector build() {
      // Both the module and the app component must have been set.
      dagger.internal.Preconditions.checkBuilderRequirement(module, DormModule.class);
      dagger.internal.Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DormInjectorImpl(module, appComponent);
    }

    public Builder setModule(DormModule module) {
      // A null module is rejected when it is set, before build is ever reached.
      this.module = dagger.internal.Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
