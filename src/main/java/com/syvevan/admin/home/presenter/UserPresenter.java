/*
 * Drives the profile screen through MineView. Each of the three actions calls one ZkApi endpoint
 * on the io scheduler and hands the result to the view on the Android main thread. The view and
 * api are fixed at construction and shared by all three calls, and the view also supplies the
 * context each ApiSubscriber is built with. An update result leads to one of three view outcomes.
 * Logout clears the app-wide session only in onNext, so a failed server call leaves it in place.
 */
package com.syvevan.admin.home.presenter;

import com.syvevan.admin.ZkApplication;
import com.syvevan.admin.bean.Resp;
import com.syvevan.admin.bean.data.DataCheckUpdateInfo;
import com.syvevan.admin.bean.data.DataLogin;
import com.syvevan.admin.core.ApiSubscriber;
import com.syvevan.admin.main.MineView;
import com.syvevan.admin.network.ZkApi;
import com.syvevan.admin.update.UpdateDialog;

/**
 * Profile page: the account, the update check on request and logging out.
 */
public class UserPresenter {
    private MineView view;
    private ZkApi api;

    public UserPresenter(MineView view, ZkApi api) {
        this.view = view;
        this.api = api;
    }

    /**
     * Shows the account's user. No onError is overridden here, so failures get only
     * ApiSubscriber's own handling.
     */
    public void loadUserInfo() {
        api.getAccount()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Resp<DataLogin>>(view.getContext()) {
                    @Override
                    public void onNext(Resp<DataLogin> resp) {
                        view.showUser(resp.getData().getUser());
                    }
                });
    }

    /**
     * Unlike the home screen's check, this one also reports that the app is up to date.
     */
    public void checkUpdate() {
        api.checkUpdate()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Resp<DataCheckUpdateInfo>>(view.getContext()) {
                    @Override
                    public void onNext(Resp<DataCheckUpdateInfo> resp) {
                        DataCheckUpdateInfo info = resp.getData();
                        // A null version counts as up to date, which keeps the dereferences below
                        // from seeing null. For example, isLatest false with version null still
                        // calls showUpToDate.
                        if (info.isLatest() || info.getVersion() == null) {
                            view.showUpToDate();
                            return;
                        }
                        DataCheckUpdateInfo.LatestVersion version = info.getVersion();
                        // Only the download action opens the update dialog. Any other action,
                        // including a null one (equals is called on the constant), shows the
                        // version's url and content as contact info.
                        if (UpdateDialog.ACTION_DOWNLOAD.equals(version.getUpdateAction())) {
                            view.showVersion(new UpdateDialog.ContractInjector(version));
                        } else {
                            view.showContact(version.getUrl(), version.getContent());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Calling super first keeps ApiSubscriber's default error handling, and
                        // then the view also receives the error.
                        super.onError(e);
                        view.showError(e);
                    }
                });
    }

    /**
     * The local session is cleared once the server has ended it.
     */
    public void logout() {
        api.logout()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Resp>(view.getContext()) {
                    @Override
                    public void onNext(Resp resp) {
                        // The session is cleared before the view is told, so the view already runs
                        // against a logged-out app.
                        ZkApplication.logout();
                        view.showLoggedOut();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showError(e);
                    }
                });
    }
}
