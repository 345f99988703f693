/*
 * Loads one page of bulletins for the list view and deletes a bulletin by id, reporting results on
 * the main thread. The public page field starts at 1 and is overwritten by the page the server
 * reports, so a caller that changes it chooses which page the next loadNotices requests.
 */
package com.syvevan.admin.notice.presenter;

import com.google.gson.JsonObject;
import com.syvevan.admin.bean.Notice;
import com.syvevan.admin.bean.Pagination;
import com.syvevan.admin.bean.Resp;
import com.syvevan.admin.bean.data.DataNotices;
import com.syvevan.admin.core.ApiSubscriber;
import com.syvevan.admin.notice.di.NoticeListView;
import com.syvevan.admin.network.ZkApi;

import java.util.List;

public class NoticeListPresenter {
    private NoticeListView view;
    private ZkApi api;

    public int page;

    public NoticeListPresenter(NoticeListView view, ZkApi api) {
        page = 1;
        this.view = view;
        this.api = api;
    }

    public void loadNotices() {
        api.getBulletins(page)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Resp<DataNotices>>(view.getContext()) {
                    @Override
                    public void onNext(Resp<DataNotices> resp) {
                        DataNotices.BulletinList bulletinList = resp.getData().getBulletinList();
                        Pagination pagination = bulletinList.getPagination();

                        // The server's page number replaces the local one, so calling loadNotices
                        // again re-requests that same page unless page is changed between calls.
                        page = pagination.getPage();

                        List<Notice> noticeList = bulletinList.getItems();
                        view.showNotices(noticeList);
                    }
                });
    }

    /**
     * position is never sent; it only tells the view which row to remove once the server confirms
     * the delete.
     */
    public void deleteNotice(int position, int id) {
        JsonObject properties = new JsonObject();
        properties.addProperty("bulletin_id", id);
        api.deleteBulletin(properties)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Resp>(view.getContext()) {
                    @Override
                    public void onNext(Resp resp) {
                        view.onNoticeDeleted(position);
                    }
                });
    }
}
