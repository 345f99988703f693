/*
 * Holds a BindingMarker view and a ZkApi given by its creator, and defines no requests or
 * callbacks of its own.
 */
package com.syvevan.admin.apartment.presenter;

import com.syvevan.admin.binding.BindingMarker;
import com.syvevan.admin.network.ZkApi;

public class ApartmentSetupPresenter {
    private BindingMarker view;
    private ZkApi api;

    public ApartmentSetupPresenter(BindingMarker view, ZkApi api) {
        this.view = view;
        this.api = api;
    }
}
