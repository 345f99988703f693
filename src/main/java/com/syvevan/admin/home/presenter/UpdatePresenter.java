/*
 * Drives the home screen's network work: it loads the current corp and shows its modules, shows
 * the unread notification count and checks for a new version. Each call is an independent request
 * on an IO thread that calls back to the MainView on the main thread. Only loadCorpInfo writes to
 * the database, and only checkUpdate writes to preferences.
 */
package com.syvevan.admin.home.presenter;

import com.blankj.utilcode.util.SPUtils;
import com.syvevan.admin.ZkApplication;
import com.syvevan.admin.bean.Corp;
import com.syvevan.admin.bean.Counts;
import com.syvevan.admin.bean.Resp;
import com.syvevan.admin.bean.data.DataCheckUpdateInfo;
import com.syvevan.admin.bean.data.DataCorp;
import com.syvevan.admin.core.ApiSubscriber;
import com.syvevan.admin.main.MainView;
import com.syvevan.admin.network.ZkApi;
import com.syvevan.admin.update.UpdateDialog;

/**
 * Home screen: the current corp's modules, the unread notification count and the update check.
 */
public class UpdatePresenter {
    private MainView view;
    private ZkApi api;

    public UpdatePresenter(MainView view, ZkApi api) {
        this.view = view;
        this.api = api;
    }

    /**
     * Loads the current corp and shows its modules; the corp is stored again so its settings stay
     * current for the screens that read them.
     */
    public void loadCorpInfo() {
        api.getCorp()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Resp<DataCorp>>(view.getContext()) {
                    @Override
                    public void onNext(Resp<DataCorp> resp) {
                        Corp corp = resp.getData().getCorp();
                        // The corp is saved before the modules are shown, so a screen opened from
                        // a module reads the fresh corp.
                        ZkApplication.getDaoSession().insertOrReplace(corp);
                        view.showModules(corp.getModules());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The modules are not cleared on failure, so the last ones shown stay
                        // visible.
                        view.hideLoading();
                    }
                });
    }

    public void loadUnreadCount() {
        // No onError is overridden, so failures are handled only by ApiSubscriber and the count
        // shown stays as it was.
        api.getNotificationCounts()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Resp<Counts>>(view.getContext()) {
                    @Override
                    public void onNext(Resp<Counts> resp) {
                        view.showUnreadCount(resp.getData().getCount());
                    }
                });
    }

    /**
     * Records the time of the check, then offers a newer version: a download one in the update
     * dialog, any other as a page to open.
     */
    public void checkUpdate() {
        api.checkUpdate()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Resp<DataCheckUpdateInfo>>(view.getContext()) {
                    @Override
                    public void onNext(Resp<DataCheckUpdateInfo> resp) {
                        // The time is written, in epoch milliseconds, before the result is
                        // examined, so a reply that says the app is current still counts as a
                        // check. A failed request never reaches this line, so it records nothing.
                        SPUtils.getInstance("str_values").put("CHECK_UPDATE_LAST_TIME", System.currentTimeMillis());
                        DataCheckUpdateInfo info = resp.getData();
                        // Nothing is offered when the server reports the latest version or sends
                        // no version details.
                        if (info.isLatest() || info.getVersion() == null) {
                            return;
                        }
                        DataCheckUpdateInfo.LatestVersion version = info.getVersion();
                        // The constant is the receiver of equals, so a null update action goes to
                        // the else branch instead of throwing.
                        if (UpdateDialog.ACTION_DOWNLOAD.equals(version.getUpdateAction())) {
                            view.showVersion(new UpdateDialog.ContractInjector(version));
                        } else {
                            // Any action other than download, including null, shows the version's
                            // URL and text instead of the dialog.
                            view.showContact(version.getUrl(), version.getContent());
                        }
                    }
                });
    }
}
