/*
 * Implements PropertyComponent by building, on every inject call, a new presenter from one view of
 * the ViewModule and the API service of the AppComponent, then handing it to the screen through a
 * static injector or binder. Control runs from the public inject method to a private members
 * method, then a presenter method, then a view factory. Nothing is cached, so injecting the same
 * screen twice yields two presenters. The module and the app component, both fixed at build time,
 * are the only shared state. A missing view or a null API service throws NullPointerException
 * before the screen receives anything.
 */
package com.syvevan.admin.di.component;

import com.syvevan.admin.AppComponent;
import com.syvevan.admin.di.presenter.AcListPresenter;
import com.syvevan.admin.di.presenter.CardSenderPresenter;
import com.syvevan.admin.di.presenter.CityListPresenter;
import com.syvevan.admin.di.presenter.CorpCardPresenter;
import com.syvevan.admin.di.presenter.DeviceBindPresenter;
import com.syvevan.admin.di.presenter.FloorPresenter;
import com.syvevan.admin.di.presenter.GroupAcPresenter;
import com.syvevan.admin.di.presenter.GroupAddPresenter;
import com.syvevan.admin.di.presenter.GroupEcPresenter;
import com.syvevan.admin.di.presenter.KeyListPresenter;
import com.syvevan.admin.di.presenter.KeyPackagePresenter;
import com.syvevan.admin.di.presenter.LockManagePresenter;
import com.syvevan.admin.di.presenter.LockRemovePresenter;
import com.syvevan.admin.di.presenter.PropertyPresenter;
import com.syvevan.admin.di.presenter.SendKeyPresenter;
import com.syvevan.admin.di.presenter.SuperTokenPresenter;
import com.syvevan.admin.mvp.property.activity.PropertySendCardDetailActivity;
import com.syvevan.admin.mvp.property.activity.SendCardDetailBinder;
import com.syvevan.admin.mvp.property.fragment.AddCardSenderFragment;
import com.syvevan.admin.mvp.property.fragment.CardSenderConnectFragment;
import com.syvevan.admin.mvp.property.fragment.CardSenderConnectFragmentInjector;
import com.syvevan.admin.mvp.property.fragment.CardSenderListFragment;
import com.syvevan.admin.mvp.property.fragment.CardSenderListFragmentInjector;
import com.syvevan.admin.mvp.property.fragment.ChooseCityPresenterInjector;
import com.syvevan.admin.mvp.property.fragment.ChooseProvincePresenterInjector;
import com.syvevan.admin.mvp.property.fragment.PropertyChooseProvinceFragment;
import com.syvevan.admin.mvp.property.fragment.PropertyCorpCardFragmentInjector;
import com.syvevan.admin.mvp.property.fragment.PropertyDetailFragment;
import com.syvevan.admin.mvp.property.fragment.PropertyDetailFragmentInjector;
import com.syvevan.admin.mvp.property.fragment.PropertyFragment;
import com.syvevan.admin.mvp.property.fragment.PropertyFragmentInjector;
import com.syvevan.admin.mvp.property.fragment.PropertyKeyPkgFragment;
import com.syvevan.admin.mvp.property.fragment.PropertyKeyPkgFragmentInjector;
import com.syvevan.admin.mvp.property.fragment.PropertyListFragment;
import com.syvevan.admin.mvp.property.fragment.PropertyListFragmentInjector;
import com.syvevan.admin.mvp.property.fragment.PropertySendCardDetailFragment;
import com.syvevan.admin.mvp.property.fragment.PropertySendCardDetailFragmentInjector;
import com.syvevan.admin.mvp.property.fragment.PropertySendCardDetailNewAcListFragment;
import com.syvevan.admin.mvp.property.fragment.PropertySendCardDetailNewAcListFragmentInjector;
import com.syvevan.admin.mvp.property.fragment.PropertySendCardDetailNewEcListDetailFragment;
import com.syvevan.admin.mvp.property.fragment.PropertySendCardDetailNewEcListDetailFragmentInjector;
import com.syvevan.admin.mvp.property.fragment.PropertySendCardDetailNewEcListFragment;
import com.syvevan.admin.mvp.property.fragment.PropertySendCardDetailNewEcListFragmentInjector;
import com.syvevan.admin.mvp.property.fragment.PropertySendPkgFragment;
import com.syvevan.admin.mvp.property.fragment.PropertySettingsFragment;
import com.syvevan.admin.mvp.property.fragment.SendCardFragment;
import com.syvevan.admin.mvp.property.fragment.SendCardFragmentInjector;
import com.syvevan.admin.mvp.property.fragment.SendPkgFragmentInjector;

public final class PropertyComponentImpl implements PropertyComponent {
  /**
   * Source of each presenter's view; with a module built by one constructor, only the inject
   * methods needing that view type succeed.
   */
  private final ViewModule module;

  /**
   * Supplies the API service for every presenter; getApiService is called again on each injection
   * rather than stored here.
   */
  private final AppComponent appComponent;

  /**
   * Private, so instances come only from Builder.build, which has already rejected a missing
   * module or app component.
   */
  private PropertyComponentImpl(ViewModule moduleParam, AppComponent appComponentParam) {
    this.module = moduleParam;
    this.appComponent = appComponentParam;

  }

  /**
   * Each call starts an empty builder; module and appComponent must both be set before build.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each public inject method delegates to a private members method and ignores the instance that
   * method returns.
   */
  @Override
  public void injectPropertyViewFragment(final PropertySendCardDetailFragment fragment) {
    injectPropertyViewFragmentMembers(fragment);
  }

  @Override
  public void injectPropertyCityFragment(final PropertyChooseProvinceFragment fragment) {
    injectPropertyCityFragmentMembers(fragment);
  }

  @Override
  public void injectPropertyDeviceTokenFragment(final AddCardSenderFragment fragment) {
    injectPropertyDeviceTokenFragmentMembers(fragment);
  }

  @Override
  public void injectSendCardDetailNewAcListFragment(final PropertySendCardDetailNewAcListFragment fragment) {
    injectSendCardDetailNewAcListFragmentMembers(fragment);
  }

  @Override
  public void injectPropertyCorpCardConfigFragment(final SendCardFragment fragment) {
    injectPropertyCorpCardConfigFragmentMembers(fragment);
  }

  @Override
  public void injectPropertyKeyPkgFragment(final PropertyKeyPkgFragment fragment) {
    injectPropertyKeyPkgFragmentMembers(fragment);
  }

  @Override
  public void injectPropertyListFragment(final PropertyListFragment fragment) {
    injectPropertyListFragmentMembers(fragment);
  }

  @Override
  public void injectPropertyCardSenderFragment(final CardSenderListFragment fragment) {
    injectPropertyCardSenderFragmentMembers(fragment);
  }

  @Override
  public void injectSendCardDetailNewEcListDetailFragment(final PropertySendCardDetailNewEcListDetailFragment fragment) {
    injectSendCardDetailNewEcListDetailFragmentMembers(fragment);
  }

  @Override
  public void injectPropertyFragment(final PropertyFragment fragment) {
    injectPropertyFragmentMembers(fragment);
  }

  @Override
  public void injectPropertyCorpCardFragment(final PropertySettingsFragment fragment) {
    injectPropertyCorpCardFragmentMembers(fragment);
  }

  @Override
  public void injectSendCardDetailNewEcListFragment(final PropertySendCardDetailNewEcListFragment fragment) {
    injectSendCardDetailNewEcListFragmentMembers(fragment);
  }

  @Override
  public void injectSendCardDetailActivity(final PropertySendCardDetailActivity fragment) {
    injectSendCardDetailActivityMembers(fragment);
  }

  @Override
  public void injectPropertyDetailFragment(final PropertyDetailFragment fragment) {
    injectPropertyDetailFragmentMembers(fragment);
  }

  @Override
  public void injectPropertySendPkgFragment(final PropertySendPkgFragment fragment) {
    injectSendPkgFragmentMembers(fragment);
  }

  @Override
  public void injectPropertySuperTokenFragment(final CardSenderConnectFragment fragment) {
    injectPropertySuperTokenFragmentMembers(fragment);
  }

  /**
   * PropertySettingsFragment gets a LockManagePresenter through PropertyCorpCardFragmentInjector;
   * the presenter is built first, so a missing CorpCardView throws before the fragment is touched.
   */
  private PropertySettingsFragment injectPropertyCorpCardFragmentMembers(
      PropertySettingsFragment instance) {
    PropertyCorpCardFragmentInjector.injectPresenter(instance, corpCardPresenter());
    return instance;
  }

  /**
   * AddCardSenderFragment receives its DeviceBindPresenter through ChooseCityPresenterInjector;
   * the module must hold a DeviceTokenView.
   */
  private AddCardSenderFragment injectPropertyDeviceTokenFragmentMembers(
      AddCardSenderFragment instance) {
    ChooseCityPresenterInjector.injectPresenter(instance, deviceTokenPresenter());
    return instance;
  }

  /**
   * PropertyChooseProvinceFragment gets a CityListPresenter, so the module must hold a CityView.
   */
  private PropertyChooseProvinceFragment injectPropertyCityFragmentMembers(
      PropertyChooseProvinceFragment instance) {
    ChooseProvincePresenterInjector.injectPresenter(instance, cityPresenter());
    return instance;
  }

  /**
   * PropertyDetailFragment gets a KeyListPresenter, so the module must hold a KeyListView.
   */
  private PropertyDetailFragment injectPropertyDetailFragmentMembers(
      PropertyDetailFragment instance) {
    PropertyDetailFragmentInjector.injectPresenter(instance, keyListPresenter());
    return instance;
  }

  /**
   * For example, a component built with new ViewModule(cityView) injects
   * PropertyChooseProvinceFragment fine, but here refreshPresenter reaches RefreshViewFactory,
   * finds refreshView null and throws NullPointerException.
   */
  private PropertyFragment injectPropertyFragmentMembers(PropertyFragment instance) {
    PropertyFragmentInjector.injectPresenter(instance, refreshPresenter());
    return instance;
  }

  /**
   * PropertyKeyPkgFragment gets a KeyPackagePresenter, so the module must hold a KeyPkgView.
   */
  private PropertyKeyPkgFragment injectPropertyKeyPkgFragmentMembers(
      PropertyKeyPkgFragment instance) {
    PropertyKeyPkgFragmentInjector.injectPresenter(instance, keyPkgPresenter());
    return instance;
  }

  /**
   * PropertyListFragment gets an AcListPresenter, so the module must hold a PropertyListView.
   */
  private PropertyListFragment injectPropertyListFragmentMembers(PropertyListFragment instance) {
    PropertyListFragmentInjector.injectPresenter(instance, propertyListPresenter());
    return instance;
  }

  /**
   * The activity is wired through SendCardDetailBinder.setPresenter instead of an injector class,
   * receiving a LockRemovePresenter on the BaseView.
   */
  private PropertySendCardDetailActivity injectSendCardDetailActivityMembers(
      PropertySendCardDetailActivity instance) {
    SendCardDetailBinder.setPresenter(instance, basePresenter());
    return instance;
  }

  /**
   * CardSenderConnectFragment gets a SuperTokenPresenter, so the module must hold a
   * SuperTokenView.
   */
  private CardSenderConnectFragment injectPropertySuperTokenFragmentMembers(
      CardSenderConnectFragment instance) {
    CardSenderConnectFragmentInjector.injectPresenter(instance, superTokenPresenter());
    return instance;
  }

  /**
   * PropertySendCardDetailFragment gets a PropertyPresenter, so the module must hold a
   * PropertyView.
   */
  private PropertySendCardDetailFragment injectPropertyViewFragmentMembers(
      PropertySendCardDetailFragment instance) {
    PropertySendCardDetailFragmentInjector.injectPresenter(instance, propertyPresenter());
    return instance;
  }

  /**
   * Gets a GroupAcPresenter, so the module must hold a GroupAcView.
   */
  private PropertySendCardDetailNewAcListFragment injectSendCardDetailNewAcListFragmentMembers(
      PropertySendCardDetailNewAcListFragment instance) {
    PropertySendCardDetailNewAcListFragmentInjector.injectPresenter(instance, groupAcPresenter());
    return instance;
  }

  /**
   * Gets a FloorPresenter, so the module must hold a FloorView.
   */
  private PropertySendCardDetailNewEcListDetailFragment injectSendCardDetailNewEcListDetailFragmentMembers(
      PropertySendCardDetailNewEcListDetailFragment instance) {
    PropertySendCardDetailNewEcListDetailFragmentInjector.injectPresenter(instance, floorPresenter());
    return instance;
  }

  /**
   * Gets a GroupEcPresenter, so the module must hold a GroupEcView.
   */
  private PropertySendCardDetailNewEcListFragment injectSendCardDetailNewEcListFragmentMembers(
      PropertySendCardDetailNewEcListFragment instance) {
    PropertySendCardDetailNewEcListFragmentInjector.injectPresenter(instance, groupEcPresenter());
    return instance;
  }

  /**
   * SendCardFragment gets a CorpCardPresenter, so the module must hold a CorpCardConfigView.
   */
  private SendCardFragment injectPropertyCorpCardConfigFragmentMembers(
      SendCardFragment instance) {
    SendCardFragmentInjector.injectPresenter(instance, corpCardConfigPresenter());
    return instance;
  }

  /**
   * CardSenderListFragment gets a CardSenderPresenter, so the module must hold a CardSenderView.
   */
  private CardSenderListFragment injectPropertyCardSenderFragmentMembers(
      CardSenderListFragment instance) {
    CardSenderListFragmentInjector.injectPresenter(instance, cardSenderPresenter());
    return instance;
  }

  /**
   * PropertySendPkgFragment gets a SendKeyPresenter, so the module must hold an ActionView.
   */
  private PropertySendPkgFragment injectSendPkgFragmentMembers(PropertySendPkgFragment instance) {
    SendPkgFragmentInjector.injectPresenter(instance, actionPresenter());
    return instance;
  }

  /**
   * Every presenter method below follows one pattern: Java evaluates arguments left to right, so a
   * missing view throws before getApiService is called, and a null API service throws
   * NullPointerException with the component-method message. This one is used only for
   * PropertySettingsFragment.
   */
  private LockManagePresenter corpCardPresenter() {
    return new LockManagePresenter(CorpCardViewFactory.provideCorpCardView(module), dagger.internal.Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
  }

  private DeviceBindPresenter deviceTokenPresenter() {
    return new DeviceBindPresenter(DeviceTokenViewFactory.provideDeviceTokenView(module), dagger.internal.Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Builds a LockRemovePresenter on the BaseView; only the send-card detail activity uses it.
   */
  private LockRemovePresenter basePresenter() {
    return new LockRemovePresenter(BaseViewFactory.provideBaseView(module), dagger.internal.Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
  }

  private CityListPresenter cityPresenter() {
    return new CityListPresenter(CityViewFactory.provideCityView(module), dagger.internal.Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
  }

  private KeyListPresenter keyListPresenter() {
    return new KeyListPresenter(KeyListViewFactory.provideKeyListView(module), dagger.internal.Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Builds an AcListPresenter on the PropertyListView; only PropertyListFragment uses it.
   */
  private AcListPresenter propertyListPresenter() {
    return new AcListPresenter(PropertyListViewFactory.providePropertyListView(module), dagger.internal.Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
  }

  private KeyPackagePresenter keyPkgPresenter() {
    return new KeyPackagePresenter(KeyPkgViewFactory.provideKeyPkgView(module), dagger.internal.Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Builds a GroupAddPresenter on the RefreshView; only PropertyFragment uses it.
   */
  private GroupAddPresenter refreshPresenter() {
    return new GroupAddPresenter(RefreshViewFactory.provideRefreshView(module), dagger.internal.Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
  }

  private SuperTokenPresenter superTokenPresenter() {
    return new SuperTokenPresenter(SuperTokenViewFactory.provideSuperTokenView(module), dagger.internal.Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
  }

  private GroupAcPresenter groupAcPresenter() {
    return new GroupAcPresenter(GroupAcViewFactory.provideGroupAcView(module), dagger.internal.Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
  }

  private FloorPresenter floorPresenter() {
    return new FloorPresenter(FloorViewFactory.provideFloorView(module), dagger.internal.Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
  }

  private GroupEcPresenter groupEcPresenter() {
    return new GroupEcPresenter(GroupEcViewFactory.provideGroupEcView(module), dagger.internal.Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Builds a CorpCardPresenter on the CorpCardConfigView; only SendCardFragment uses it.
   */
  private CorpCardPresenter corpCardConfigPresenter() {
    return new CorpCardPresenter(CorpCardConfigViewFactory.provideCorpCardConfigView(module), dagger.internal.Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
  }

  private PropertyPresenter propertyPresenter() {
    return new PropertyPresenter(PropertyViewFactory.providePropertyView(module), dagger.internal.Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
  }

  private CardSenderPresenter cardSenderPresenter() {
    return new CardSenderPresenter(CardSenderViewFactory.provideCardSenderView(module), dagger.internal.Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Builds a SendKeyPresenter on the ActionView; only PropertySendPkgFragment uses it.
   */
  private SendKeyPresenter actionPresenter() {
    return new SendKeyPresenter(ActionViewFactory.provideActionView(module), dagger.internal.Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Collects the two dependencies; setters reject null at once and return this for chaining, and
   * calling a setter again replaces the earlier value.
   */
  public static final class Builder {
    private ViewModule module;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * checkBuilderRequirement throws IllegalStateException naming the missing class when module or
     * appComponent was never set; build may be called again, each call making a new component over
     * the same dependencies.
     */
    public PropertyComponent build() {
      dagger.internal.Preconditions.checkBuilderRequirement(module, ViewModule.class);
      dagger.internal.Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new PropertyComponentImpl(module, appComponent);
    }

    /**
     * A null argument throws NullPointerException here rather than later at build.
     */
    public Builder module(ViewModule module) {
      this.module = dagger.internal.Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
