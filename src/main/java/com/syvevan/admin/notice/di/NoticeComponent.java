/*
 * Builds each notice screen's presenter from the view held in a NoticeModule and the API service
 * exposed by an AppComponent, then stores it in the fragment's package-private presenter field
 * through the matching Injector class. Callers go through Builder, setting both the module and the
 * app component before build(). Every inject call constructs a new presenter, and nothing is
 * cached between calls. A NoticeModule holds only the view passed to its constructor, so injecting
 * a fragment whose view is absent from the module fails at the view provider's null check.
 */
package com.syvevan.admin.notice.di;

import com.syvevan.admin.AppComponent;
import com.syvevan.admin.notice.presenter.NoticeDetailPresenter;
import com.syvevan.admin.notice.presenter.NoticeEditPresenter;
import com.syvevan.admin.notice.presenter.NoticeListPresenter;
import com.syvevan.admin.notice.ui.NoticeAddFragment;
import com.syvevan.admin.notice.ui.NoticeAddFragmentInjector;
import com.syvevan.admin.notice.ui.NoticeDetailFragment;
import com.syvevan.admin.notice.ui.NoticeDetailFragmentInjector;
import com.syvevan.admin.notice.ui.NoticeListFragment;
import com.syvevan.admin.notice.ui.NoticeListFragmentInjector;

import dagger.internal.Preconditions;

public final class NoticeComponent implements NoticeInjector {
  /**
   * Supplies whichever single view the calling fragment registered.
   */
  private final NoticeModule module;

  /**
   * Source of the API service shared by all three presenters.
   */
  private final AppComponent appComponent;

  private NoticeComponent(NoticeModule moduleParam, AppComponent appComponentParam) {
    this.module = moduleParam;
    this.appComponent = appComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void injectDetailFragment(NoticeDetailFragment fragment) {
    injectDetailPresenter(fragment);
  }

  @Override
  public void injectListFragment(NoticeListFragment fragment) {
    injectListPresenter(fragment);
  }

  @Override
  public void injectAddFragment(NoticeAddFragment fragment) {
    injectAddPresenter(fragment);
  }

  /**
   * NoticeAddFragment gets a NoticeEditPresenter, which it uses both to add new notices and to
   * modify existing ones.
   */
  private NoticeAddFragment injectAddPresenter(NoticeAddFragment instance) {
    NoticeAddFragmentInjector.setPresenter(instance, provideAddPresenter());
    return instance;
  }

  /**
   * A null API service from the app component throws NullPointerException here, before the
   * presenter is built.
   */
  private NoticeDetailPresenter provideDetailPresenter() {
    return new NoticeDetailPresenter(NoticeDetailViewProvider.provideDetailView(module), Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
  }

  private NoticeDetailFragment injectDetailPresenter(NoticeDetailFragment instance) {
    NoticeDetailFragmentInjector.setPresenter(instance, provideDetailPresenter());
    return instance;
  }

  private NoticeListPresenter provideListPresenter() {
    return new NoticeListPresenter(NoticeListViewProvider.provideListView(module), Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
  }

  private NoticeListFragment injectListPresenter(NoticeListFragment instance) {
    NoticeListFragmentInjector.setPresenter(instance, provideListPresenter());
    return instance;
  }

  private NoticeEditPresenter provideAddPresenter() {
    return new NoticeEditPresenter(NoticeAddViewProvider.provideAddView(module), Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Fluent builder whose setters reject null arguments immediately with NullPointerException.
   */
  public static final class Builder {
    private NoticeModule module;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder setModule(NoticeModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * If either setter was never called, the requirement check throws IllegalStateException
     * instead of building a component with a null dependency.
     */
    public NoticeInjector build() {
      Preconditions.checkBuilderRequirement(module, NoticeModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new NoticeComponent(module, appComponent);
    }
  }
}
