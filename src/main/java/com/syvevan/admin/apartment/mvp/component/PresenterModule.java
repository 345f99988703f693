/*
 * Carries one view for the presenters; each constructor fills exactly one of the three fields and
 * leaves the other two null, so only the matching provide method returns a non-null view.
 */
package com.syvevan.admin.apartment.mvp.component;

public class PresenterModule {

    private KeyListView listView;
    private KeyDetailView detailView;
    private QrCodeView qrView;

    public PresenterModule(KeyListView view) {
        listView = view;
    }

    public PresenterModule(KeyDetailView view) {
        detailView = view;
    }

    public PresenterModule(QrCodeView view) {
        qrView = view;
    }

    KeyListView provideListView() {
        return listView;
    }

    KeyDetailView provideDetailView() {
        return detailView;
    }

    QrCodeView provideQrView() {
        return qrView;
    }
}
