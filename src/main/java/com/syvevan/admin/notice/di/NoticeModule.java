/*
 * Holds the view of the notice screen that created it, with the constructor overload picking which
 * one, so the other two fields stay null. Only the matching injector method on NoticeComponent can
 * succeed with a given module.
 */
package com.syvevan.admin.notice.di;

public class NoticeModule {
    private NoticeListView listView;

    private NoticeAddView addView;

    private NoticeDetailView detailView;

    public NoticeModule(NoticeListView listView) {
        this.listView = listView;
    }

    public NoticeModule(NoticeAddView addView) {
        this.addView = addView;
    }

    public NoticeModule(NoticeDetailView detailView) {
        this.detailView = detailView;
    }

    NoticeAddView getAddView() {
        return addView;
    }

    NoticeDetailView getDetailView() {
        return detailView;
    }

    NoticeListView getListView() {
        return listView;
    }
}
