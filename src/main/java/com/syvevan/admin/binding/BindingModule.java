/*
 * Carries the one view a BindingComponent builds presenters against: each public constructor sets
 * a single field and leaves the other six null. Java picks the constructor from the argument's
 * static type, so the interfaces the caller declares decide which getter returns a non-null value.
 * The providers in this package read these getters and throw on null.
 */
package com.syvevan.admin.binding;

/**
 * 提供器模块  供presenter构建时使用
 */

public class BindingModule {

    private WifiView wifiView;
    private GatewayListView gatewayListView;
    private RoomDetailView roomDetailView;
    private PageView pageView;
    private RoomListView roomListView;
    private BindingMarker marker;
    private GatewayView gatewayView;

    public BindingModule(BindingMarker marker) {
        this.marker = marker;
    }

    /**
     * Package-private, so only the providers in this package can read the held view.
     */
    WifiView getWifiView() {
        return wifiView;
    }

    GatewayListView getGatewayListView() {
        return gatewayListView;
    }

    RoomDetailView getRoomDetailView() {
        return roomDetailView;
    }

    RoomListView getRoomListView() {
        return roomListView;
    }

    BindingMarker getMarker() {
        return marker;
    }

    PageView getPageView() {
        return pageView;
    }


    GatewayView getGatewayView() {
        return gatewayView;
    }

    public BindingModule(RoomListView roomListView) {
        this.roomListView = roomListView;
    }

    public BindingModule(GatewayListView gatewayListView) {
        this.gatewayListView = gatewayListView;
    }

    public BindingModule(WifiView wifiView) {
        this.wifiView = wifiView;
    }


    public BindingModule(RoomDetailView roomDetailView) {
        this.roomDetailView = roomDetailView;
    }

    public BindingModule(GatewayView gatewayView) {
        this.gatewayView = gatewayView;
    }

    public BindingModule(PageView pageView) {
        this.pageView = pageView;
    }
}
