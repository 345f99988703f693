/*
 * Injection entry points, one per fragment type, each assigning that fragment's presenter.
 * BindingComponent.Builder.build returns this type, so callers chain build() straight into the
 * matching method, as the initPresenter methods do.
 */
package com.syvevan.admin.binding;

import com.syvevan.admin.apartment.bind.ApartmentRoomPasswordFragment;
import com.syvevan.admin.apartment.bind.ApartmentRoomListFragment;
import com.syvevan.admin.apartment.bind.ApartmentTabFragment;
import com.syvevan.admin.apartment.bind.GatewayListFragment;
import com.syvevan.admin.apartment.bind.GatewayLockBindFragment;
import com.syvevan.admin.apartment.bind.RoomPasswordFragment;
import com.syvevan.admin.apartment.bind.WifiFragment;

/**
 * 依赖注入器(接口)
 */

public interface Injector {

    /**
     * Despite its generic name, it takes a RoomPasswordFragment, which BindingComponent fills with
     * a TongxinKeyPresenter.
     */
    void injectBindingTarget(RoomPasswordFragment fragment);

    void injectWifiFragment(WifiFragment fragment);

    void injectPage(ApartmentRoomPasswordFragment fragment);

    void injectRoomList(ApartmentRoomListFragment fragment);

    void injectGatewayFragment(GatewayListFragment fragment);

    void injectRoomDetail(GatewayLockBindFragment fragment);

    void injectApartmentTabFragment(ApartmentTabFragment fragment);

}
