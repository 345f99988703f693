/*
 * Builds the six lift-controller fragment presenters and injects each into its fragment. Every
 * presenter takes one view from the LiftControllerModule and the API service from the
 * AppComponent. The module holds only the view given to its constructor, so a component can inject
 * only the fragment whose presenter needs that view; any other inject call throws
 * NullPointerException. Presenters are created anew on each inject call and are not kept by the
 * component.
 */
package com.syvevan.admin.lift.inject;

import com.syvevan.admin.AppComponent;
import com.syvevan.admin.elevator.presenter.CardConfigPresenter;
import com.syvevan.admin.elevator.presenter.DevicePresenter;
import com.syvevan.admin.elevator.presenter.EcGroupPresenter;
import com.syvevan.admin.elevator.presenter.FloorPresenter;
import com.syvevan.admin.elevator.presenter.LiftAuthPresenter;
import com.syvevan.admin.elevator.presenter.LiftPresenter;
import com.syvevan.admin.mvp.lc.fragment.LiftCallerManagerSettingsFragment;
import com.syvevan.admin.mvp.lc.fragment.LiftCallerManagerSettingsFragmentInjector;
import com.syvevan.admin.mvp.lc.fragment.LiftControllerFloorFragment;
import com.syvevan.admin.mvp.lc.fragment.LiftControllerFloorFragmentInjector;
import com.syvevan.admin.mvp.lc.fragment.LiftControllerFragment;
import com.syvevan.admin.mvp.lc.fragment.LiftControllerFragmentInjector;
import com.syvevan.admin.mvp.lc.fragment.LiftControllerManagerFragment;
import com.syvevan.admin.mvp.lc.fragment.LiftControllerManagerFragmentInjector;
import com.syvevan.admin.mvp.lc.fragment.LiftControllerSendKeyFragment;
import com.syvevan.admin.mvp.lc.fragment.LiftControllerSendKeyFragmentInjector;
import com.syvevan.admin.mvp.lc.fragment.LiftControllerSettingsFragment;
import com.syvevan.admin.mvp.lc.fragment.LiftControllerSettingsFragmentInjector;

import dagger.internal.Preconditions;

public final class DaggerLiftControllerComponent implements LiftControllerComponent {
  /**
   * Read on every inject call; the view it yields depends on which module constructor was used.
   */
  private final LiftControllerModule liftControllerModule;

  private final AppComponent appComponent;

  /**
   * Private, so instances come only from Builder.build, after both arguments are checked.
   */
  private DaggerLiftControllerComponent(LiftControllerModule liftControllerModuleParam,
      AppComponent appComponentParam) {
    this.liftControllerModule = liftControllerModuleParam;
    this.appComponent = appComponentParam;

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a CardConfigPresenter over the module's LiftControllerView; this is the presenter
   * injected into LiftCallerManagerSettingsFragment.
   */
  private CardConfigPresenter getLiftCallerManagerSettingsPresenter() {
    // getApiService is checked on each call. A null service throws NullPointerException with the
    // message shown, as does a null view from the factory.
    return new CardConfigPresenter(LiftControllerModule_ProvideLiftControllerViewFactory.proxyProvideLiftControllerView(liftControllerModule), Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Builds a FloorPresenter over the LiftFloorView, for LiftControllerFloorFragment.
   */
  private FloorPresenter getLiftControllerFloorPresenter() {
    return new FloorPresenter(LiftControllerModule_ProvideLiftFloorViewFactory.proxyProvideLiftFloorView(liftControllerModule), Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Builds a LiftPresenter over the LiftCallerView, for LiftControllerManagerFragment.
   */
  private LiftPresenter getLiftControllerManagerPresenter() {
    return new LiftPresenter(LiftControllerModule_ProvideLiftCallerViewFactory.proxyProvideLiftCallerView(liftControllerModule), Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Builds an EcGroupPresenter over the LiftGroupView, for LiftControllerFragment.
   */
  private EcGroupPresenter getLiftControllerPresenter() {
    return new EcGroupPresenter(LiftControllerModule_ProvideLiftGroupViewFactory.proxyProvideLiftGroupView(liftControllerModule), Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Builds a LiftAuthPresenter over the LiftSettingsView, for LiftControllerSendKeyFragment.
   */
  private LiftAuthPresenter getLiftControllerSendKeyPresenter() {
    return new LiftAuthPresenter(LiftControllerModule_ProvideLiftSettingsViewFactory.proxyProvideLiftSettingsView(liftControllerModule), Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Builds a DevicePresenter over the LiftCardConfigView, for LiftControllerSettingsFragment.
   */
  private DevicePresenter getLiftControllerSettingsPresenter() {
    return new DevicePresenter(LiftControllerModule_ProvideLiftCardConfigViewFactory.proxyProvideLiftCardConfigView(liftControllerModule), Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
  }

  private LiftCallerManagerSettingsFragment injectLiftCallerManagerSettingsFragment(LiftCallerManagerSettingsFragment instance) {
    LiftCallerManagerSettingsFragmentInjector.injectPresenter(instance, getLiftCallerManagerSettingsPresenter());
    return instance;
  }

  private LiftControllerFloorFragment injectLiftControllerFloorFragment(LiftControllerFloorFragment instance) {
    LiftControllerFloorFragmentInjector.injectPresenter(instance, getLiftControllerFloorPresenter());
    return instance;
  }

  private LiftControllerFragment injectLiftControllerFragment(LiftControllerFragment instance) {
    LiftControllerFragmentInjector.injectPresenter(instance, getLiftControllerPresenter());
    return instance;
  }

  private LiftControllerManagerFragment injectLiftControllerManagerFragment(
      LiftControllerManagerFragment instance) {
    LiftControllerManagerFragmentInjector.injectPresenter(instance, getLiftControllerManagerPresenter());
    return instance;
  }

  private LiftControllerSendKeyFragment injectLiftControllerSendKeyFragment(
      LiftControllerSendKeyFragment instance) {
    LiftControllerSendKeyFragmentInjector.injectPresenter(instance, getLiftControllerSendKeyPresenter());
    return instance;
  }

  private LiftControllerSettingsFragment injectLiftControllerSettingsFragment(
      LiftControllerSettingsFragment instance) {
    LiftControllerSettingsFragmentInjector.injectPresenter(instance, getLiftControllerSettingsPresenter());
    return instance;
  }

  /**
   * Injects a LiftPresenter, so the module must hold a LiftCallerView.
   */
  @Override
  public void injectControllerManager(LiftControllerManagerFragment fragment) {
    injectLiftControllerManagerFragment(fragment);
  }

  /**
   * Needs a module holding a LiftFloorView.
   */
  @Override
  public void injectControllerFloor(LiftControllerFloorFragment fragment) {
    injectLiftControllerFloorFragment(fragment);
  }

  /**
   * Example: a module built from a LiftGroupView makes this call succeed. The same component's
   * injectControllerManager would throw NullPointerException, because that module's LiftCallerView
   * is null.
   */
  @Override
  public void injectController(LiftControllerFragment fragment) {
    injectLiftControllerFragment(fragment);
  }

  /**
   * Needs a LiftCardConfigView, since DevicePresenter is built from it.
   */
  @Override
  public void injectControllerSettings(LiftControllerSettingsFragment fragment) {
    injectLiftControllerSettingsFragment(fragment);
  }

  /**
   * Needs a LiftControllerView for the CardConfigPresenter.
   */
  @Override
  public void injectCallerManagerSettings(LiftCallerManagerSettingsFragment fragment) {
    injectLiftCallerManagerSettingsFragment(fragment);
  }

  /**
   * Needs a LiftSettingsView for the LiftAuthPresenter.
   */
  @Override
  public void injectControllerSendKey(LiftControllerSendKeyFragment fragment) {
    injectLiftControllerSendKeyFragment(fragment);
  }

  public static final class Builder {
    private LiftControllerModule liftControllerModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Throws IllegalStateException naming the missing class if either setter was not called.
     * Nothing here checks which view the module holds, so a mismatch only shows up at injection.
     */
    public LiftControllerComponent build() {
      Preconditions.checkBuilderRequirement(liftControllerModule, LiftControllerModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerLiftControllerComponent(liftControllerModule, appComponent);
    }

    public Builder setLiftControllerModule(LiftControllerModule liftControllerModule) {
      // Null is rejected immediately with NullPointerException.
      this.liftControllerModule = Preconditions.checkNotNull(liftControllerModule);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
