/*
 * Carries the view a screen hands to the property component: the matching constructor stores it,
 * and the accessors return it to the view factories, which throw on null. A module therefore
 * serves just the inject methods whose presenter needs that view type.
 */
package com.syvevan.admin.di.component;

// Each constructor sets only the one view a screen passes in; the other views stay null.
public class ViewModule {

    /**
     * Package-private fields that default to null; the factories in this package read them through
     * the accessors below.
     */
    BaseView baseView;
    KeyListView keyListView;
    KeyPkgView keyPkgView;
    CityView cityView;
    SuperTokenView superTokenView;
    PropertyView propertyView;
    CardSenderView cardSenderView;
    ActionView actionView;
    CorpCardView corpCardView;
    RefreshView refreshView;
    PropertyListView propertyListView;
    CorpCardConfigView corpCardConfigView;
    DeviceTokenView deviceTokenView;
    GroupAcView groupAcView;
    FloorView floorView;
    GroupEcView groupEcView;

    /**
     * Overloads are chosen by the argument's static type: a type implementing two of these view
     * interfaces, or a bare null literal, makes the call ambiguous and it fails to compile, so
     * cast to the wanted interface.
     */
    public ViewModule(BaseView baseView) {
        this.baseView = baseView;
    }

    public ViewModule(KeyListView view) {
        this.keyListView = view;
    }

    public ViewModule(KeyPkgView view) {
        this.keyPkgView = view;
    }

    public ViewModule(CityView view) {
        this.cityView = view;
    }

    public ViewModule(SuperTokenView view) {
        this.superTokenView = view;
    }

    public ViewModule(PropertyView view) {
        this.propertyView = view;
    }

    public ViewModule(CardSenderView view) {
        this.cardSenderView = view;
    }

    public ViewModule(ActionView view) {
        this.actionView = view;
    }

    public ViewModule(CorpCardView view) {
        this.corpCardView = view;
    }

    public ViewModule(RefreshView view) {
        this.refreshView = view;
    }

    public ViewModule(PropertyListView view) {
        this.propertyListView = view;
    }

    public ViewModule(CorpCardConfigView view) {
        this.corpCardConfigView = view;
    }

    public ViewModule(DeviceTokenView view) {
        this.deviceTokenView = view;
    }

    public ViewModule(GroupAcView view) {
        this.groupAcView = view;
    }

    public ViewModule(FloorView view) {
        this.floorView = view;
    }

    public ViewModule(GroupEcView view) {
        this.groupEcView = view;
    }

    /**
     * Three accessors are public and the rest package-private, reachable from this package where
     * the factories live; any of them may return null.
     */
    public GroupAcView groupAcView() {
        return groupAcView;
    }

    public FloorView floorView() {
        return floorView;
    }

    public GroupEcView groupEcView() {
        return groupEcView;
    }

    CorpCardConfigView corpCardConfigView() {
        return corpCardConfigView;
    }

    DeviceTokenView deviceTokenView() {
        return deviceTokenView;
    }

    BaseView baseView() {
        return baseView;
    }

    KeyListView keyListView() {
        return keyListView;
    }

    PropertyListView propertyListView() {
        return propertyListView;
    }

    KeyPkgView keyPkgView() {
        return keyPkgView;
    }

    CityView cityView() {
        return cityView;
    }

    SuperTokenView superTokenView() {
        return superTokenView;
    }

    PropertyView propertyView() {
        return propertyView;
    }

    CardSenderView cardSenderView() {
        return cardSenderView;
    }

    ActionView actionView() {
        return actionView;
    }

    CorpCardView corpCardView() {
        return corpCardView;
    }

    RefreshView refreshView() {
        return refreshView;
    }

}
