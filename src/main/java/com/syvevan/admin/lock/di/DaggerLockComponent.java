/*
 * Implements LockComponent by building a new presenter each time a fragment is injected. Each
 * presenter is paired with the view held by LockViewModule and the API service from AppComponent.
 * The Builder needs both a module and an app component before build. A LockViewModule holds only
 * the view given to its constructor, so only the inject method matching that view can succeed. The
 * others fail the null check in their provide factory.
 */
package com.syvevan.admin.lock.di;

import com.syvevan.admin.AppComponent;
import com.syvevan.admin.keyrecord.AddLockPresenter;
import com.syvevan.admin.keyrecord.KeyRecordPresenter;
import com.syvevan.admin.keyrecord.KeyRecordPresenter2;
import com.syvevan.admin.keyrecord.LockListPresenter;
import com.syvevan.admin.mvp.lock.fragment.AddLockFragment;
import com.syvevan.admin.mvp.lock.fragment.AddLockFragmentInjector;
import com.syvevan.admin.mvp.lock.fragment.DetailListFragment;
import com.syvevan.admin.mvp.lock.fragment.DetailListFragmentInjector;
import com.syvevan.admin.mvp.lock.fragment.LockFragment;
import com.syvevan.admin.mvp.lock.fragment.LockFragmentInjector;
import com.syvevan.admin.mvp.lock.fragment.UserDetailFragment;
import com.syvevan.admin.mvp.lock.fragment.UserDetailFragmentInjector;

public final class DaggerLockComponent implements LockComponent {
  private final LockViewModule viewModule;

  private final AppComponent appComponent;

  private DaggerLockComponent(LockViewModule viewModuleParam, AppComponent appComponentParam) {
    this.viewModule = viewModuleParam;
    this.appComponent = appComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  private AddLockPresenter addLockPresenter() {
    // A null API service from the app component throws NullPointerException with this message, and
    // so does a module that holds no AddLockView.
    return new AddLockPresenter(ProvideAddLockViewFactory.provideAddLockView(viewModule), dagger.internal.Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
  }

  private KeyRecordPresenter keyRecordPresenter() {
    return new KeyRecordPresenter(ProvideKeyRecordViewFactory.provideKeyRecordView(viewModule), dagger.internal.Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
  }

  private LockListPresenter lockListPresenter() {
    return new LockListPresenter(ProvideLockListViewFactory.provideLockListView(viewModule), dagger.internal.Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Pairs the module's UnlockRecordView with a KeyRecordPresenter2.
   */
  private KeyRecordPresenter2 unlockRecordPresenter() {
    return new KeyRecordPresenter2(ProvideUnlockRecordViewFactory.provideUnlockRecordView(viewModule), dagger.internal.Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Sets a newly built presenter on the fragment and returns the same fragment instance.
   */
  private AddLockFragment injectAddLockFragmentMembers(AddLockFragment instance) {
    AddLockFragmentInjector.injectPresenter(instance, addLockPresenter());
    return instance;
  }

  private DetailListFragment injectDetailListFragmentMembers(DetailListFragment instance) {
    DetailListFragmentInjector.injectPresenter(instance, keyRecordPresenter());
    return instance;
  }

  private LockFragment injectLockFragmentMembers(LockFragment instance) {
    LockFragmentInjector.injectPresenter(instance, lockListPresenter());
    return instance;
  }

  private UserDetailFragment injectUserDetailFragmentMembers(UserDetailFragment instance) {
    UserDetailFragmentInjector.injectPresenter(instance, unlockRecordPresenter());
    return instance;
  }

  /**
   * Each call builds a new presenter, so injecting twice gives the fragment a different presenter
   * with no shared paging state.
   */
  @Override
  public void injectLockFragment(LockFragment lockFragment) {
    injectLockFragmentMembers(lockFragment);
  }

  @Override
  public void injectDetailListFragment(DetailListFragment detailListFragment) {
    injectDetailListFragmentMembers(detailListFragment);
  }

  @Override
  public void injectAddLockFragment(AddLockFragment addLockFragment) {
    injectAddLockFragmentMembers(addLockFragment);
  }

  @Override
  public void injectUserDetailFragment(UserDetailFragment userDetailFragment) {
    injectUserDetailFragmentMembers(userDetailFragment);
  }

  /**
   * Both setters reject null at once. build throws IllegalStateException through
   * checkBuilderRequirement if either one was never set.
   */
  public static final class Builder {
    private LockViewModule viewModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public LockComponent build() {
      dagger.internal.Preconditions.checkBuilderRequirement(viewModule, LockViewModule.class);
      dagger.internal.Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerLockComponent(viewModule, appComponent);
    }

    public Builder viewModule(LockViewModule viewModule) {
      this.viewModule = dagger.internal.Preconditions.checkNotNull(viewModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
