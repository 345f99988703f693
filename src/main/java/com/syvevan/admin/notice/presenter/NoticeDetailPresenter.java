/*
 * Fetches one bulletin by id from the API on an IO thread and hands the bulletin to the detail
 * view on the Android main thread.
 */
package com.syvevan.admin.notice.presenter;

import com.syvevan.admin.bean.Resp;
import com.syvevan.admin.bean.data.DataNoticeDetail;
import com.syvevan.admin.core.ApiSubscriber;
import com.syvevan.admin.notice.di.NoticeDetailView;
import com.syvevan.admin.network.ZkApi;

public class NoticeDetailPresenter {
    private NoticeDetailView view;
    private ZkApi api;

    public NoticeDetailPresenter(NoticeDetailView view, ZkApi api) {
        this.view = view;
        this.api = api;
    }

    public void loadNoticeDetail(int id) {
        api.getBulletinDetail(id)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Resp<DataNoticeDetail>>(view.getContext()) {
                    @Override
                    public void onNext(Resp<DataNoticeDetail> resp) {
                        // The response is expected to carry data holding a bulletin. Failures get
                        // only the base ApiSubscriber error handling, because onError is not
                        // overridden here.
                        view.showNotice(resp.getData().getBulletin());
                    }
                });
    }
}
