/*
 * Gives each supported fragment a newly built presenter. A Builder collects a BindingModule
 * carrying one view and an AppComponent that supplies the API service, and build returns the
 * result as an Injector. Each public inject method calls a private inject*Members helper. That
 * helper builds a presenter from the module's view plus the API service and assigns it through a
 * static helper in the fragment's package. Only the view the module was constructed with is
 * non-null, so one component serves only fragments that match that view.
 */
package com.syvevan.admin.binding;

import com.syvevan.admin.AppComponent;
import com.syvevan.admin.apartment.bind.ApartmentRoomFragmentInjector;
import com.syvevan.admin.apartment.bind.ApartmentRoomPasswordFragment;
import com.syvevan.admin.apartment.bind.ApartmentRoomPasswordFragmentInjector;
import com.syvevan.admin.apartment.bind.ApartmentRoomListFragment;
import com.syvevan.admin.apartment.bind.ApartmentTabFragment;
import com.syvevan.admin.apartment.bind.ApartmentTabFragmentBinder;
import com.syvevan.admin.apartment.bind.GatewayListFragment;
import com.syvevan.admin.apartment.bind.GatewayListFragmentInjector;
import com.syvevan.admin.apartment.bind.GatewayLockBindFragment;
import com.syvevan.admin.apartment.bind.GatewayLockBindFragmentInjector;
import com.syvevan.admin.apartment.bind.RoomPasswordFragment;
import com.syvevan.admin.apartment.bind.RoomPasswordFragmentInjector;
import com.syvevan.admin.apartment.bind.WifiFragment;
import com.syvevan.admin.apartment.bind.WifiFragmentBinder;
import com.syvevan.admin.apartment.presenter.ApartmentSetupPresenter;
import com.syvevan.admin.apartment.presenter.GatewayBindPresenter;
import com.syvevan.admin.apartment.presenter.GatewayListPresenter;
import com.syvevan.admin.apartment.presenter.RoomGatewayPresenter;
import com.syvevan.admin.apartment.presenter.TongxinDelKeyPresenter;
import com.syvevan.admin.apartment.presenter.TongxinKeyPresenter;
import com.syvevan.admin.apartment.presenter.ApartmentHierarchyPresenter;

/**
 * 依赖注入器
 */

public final class BindingComponent implements Injector {

    /**
     * Supplies the single view that each presenter factory reads through a *Provider class.
     */
    private final BindingModule bindingModule;
    /**
     * Source of the API service given to every presenter; a null service throws
     * NullPointerException when the presenter is created.
     */
    private final AppComponent appComponent;

    /**
     * Reachable only through Builder.build, which has already checked both arguments.
     */
    private BindingComponent(BindingModule bindingModule, AppComponent appComponent) {
        this.bindingModule = bindingModule;
        this.appComponent = appComponent;
    }

    /**
     * Every call creates a new presenter and nothing is cached. Example: WifiFragment passes
     * itself as a WifiView, so only wifiView is set and this factory succeeds, while any other
     * factory here would throw on its null view.
     */
    private GatewayBindPresenter gatewayBindPresenter() {
        return new GatewayBindPresenter(WifiViewProvider.provideWifiView(bindingModule),
                dagger.internal.Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
    }

    private GatewayListPresenter gatewayListPresenter() {
        return new GatewayListPresenter(GatewayListViewProvider.provideGatewayListView(bindingModule),
                dagger.internal.Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * The only factory that takes the module's BindingMarker instead of a view interface;
     * ApartmentTabFragment supplies itself as that marker.
     */
    private ApartmentSetupPresenter apartmentSetupPresenter() {
        return new ApartmentSetupPresenter(BindingMarkerProvider.provideMarker(bindingModule),
                dagger.internal.Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
    }

    private RoomGatewayPresenter gatewayPresenter() {
        return new RoomGatewayPresenter(GatewayViewProvider.provideGatewayView(bindingModule),
                dagger.internal.Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
    }

    private TongxinKeyPresenter roomDetailPresenter() {
        return new TongxinKeyPresenter(RoomDetailViewProvider.provideRoomDetailView(bindingModule),
                dagger.internal.Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Method names differ from the presenter types; for example, pagePresenter builds a
     * TongxinDelKeyPresenter for a PageView.
     */
    private TongxinDelKeyPresenter pagePresenter() {
        return new TongxinDelKeyPresenter(PageViewProvider.providePageView(bindingModule),
                dagger.internal.Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
    }

    private ApartmentHierarchyPresenter roomListPresenter() {
        return new ApartmentHierarchyPresenter(RoomListViewProvider.provideRoomListView(bindingModule),
                dagger.internal.Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Each inject*Members helper assigns its presenter through a static helper in the fragment's
     * package, which can reach package-private fields such as WifiFragment.presenter, and returns
     * the same instance.
     */
    private WifiFragment injectWifiFragmentMembers(WifiFragment wifiFragment) {
        WifiFragmentBinder.injectPresenter(wifiFragment, gatewayBindPresenter());
        return wifiFragment;
    }

    private ApartmentTabFragment injectApartmentTabFragmentMembers(ApartmentTabFragment fragment) {
        ApartmentTabFragmentBinder.injectPresenter(fragment, apartmentSetupPresenter());
        return fragment;
    }

    private GatewayListFragment injectGatewayListFragmentMembers(GatewayListFragment fragment) {
        GatewayListFragmentInjector.injectPresenter(fragment, gatewayListPresenter());
        return fragment;
    }

    /**
     * RoomPasswordFragment receives a TongxinKeyPresenter built on the module's RoomDetailView.
     */
    private RoomPasswordFragment injectRoomPasswordFragmentMembers(RoomPasswordFragment roomPasswordFragment) {
        RoomPasswordFragmentInjector.injectPresenter(roomPasswordFragment, roomDetailPresenter());
        return roomPasswordFragment;
    }

    /**
     * GatewayLockBindFragment receives the RoomGatewayPresenter built on the module's GatewayView.
     */
    private GatewayLockBindFragment injectGatewayLockBindFragmentMembers(GatewayLockBindFragment fragment) {
        GatewayLockBindFragmentInjector.injectPresenter(fragment, gatewayPresenter());
        return fragment;
    }

    private ApartmentRoomListFragment injectApartmentRoomListFragmentMembers(ApartmentRoomListFragment fragment) {
        ApartmentRoomFragmentInjector.injectPresenter(fragment, roomListPresenter());
        return fragment;
    }

    private ApartmentRoomPasswordFragment injectApartmentRoomPasswordFragmentMembers(ApartmentRoomPasswordFragment page) {
        ApartmentRoomPasswordFragmentInjector.injectPresenter(page, pagePresenter());
        return page;
    }

    /**
     * The public Injector methods only delegate; the pairing of method name, fragment and
     * presenter is fixed here, for example injectRoomDetail fills a GatewayLockBindFragment.
     */
    @Override
    public void injectBindingTarget(RoomPasswordFragment roomPasswordFragment) {
        injectRoomPasswordFragmentMembers(roomPasswordFragment);
    }

    @Override
    public void injectWifiFragment(WifiFragment wifiFragment) {
        injectWifiFragmentMembers(wifiFragment);
    }

    @Override
    public void injectPage(ApartmentRoomPasswordFragment page) {
        injectApartmentRoomPasswordFragmentMembers(page);
    }

    @Override
    public void injectRoomList(ApartmentRoomListFragment fragment) {
        injectApartmentRoomListFragmentMembers(fragment);
    }

    @Override
    public void injectGatewayFragment(GatewayListFragment fragment) {
        injectGatewayListFragmentMembers(fragment);
    }

    @Override
    public void injectRoomDetail(GatewayLockBindFragment fragment) {
        injectGatewayLockBindFragmentMembers(fragment);
    }

    @Override
    public void injectApartmentTabFragment(ApartmentTabFragment fragment) {
        injectApartmentTabFragmentMembers(fragment);
    }

    /**
     * A setter may be called again to replace its value; build needs both values to be set.
     */
    public static final class Builder {

        private Builder() {

        }

        public Builder wifiModule(BindingModule module) {
            // Null is rejected here with a NullPointerException, before build runs.
            componentModule = dagger.internal.Preconditions.checkNotNull(module);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
            return this;
        }


        public Injector build() {
            // checkBuilderRequirement throws IllegalStateException naming the missing class when a
            // setter was never called.
            dagger.internal.Preconditions.checkBuilderRequirement(componentModule, BindingModule.class);
            dagger.internal.Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            // Returned as Injector, so callers see only the inject methods.
            return new BindingComponent(componentModule, appComponent);
        }

        private BindingModule componentModule;
        private AppComponent appComponent;
    }

    /**
     * Returns a new Builder on each call; the shown initPresenter methods build a new component,
     * and so a new presenter, every time.
     */
    public static Builder builder() {
        return new Builder();
    }
}
