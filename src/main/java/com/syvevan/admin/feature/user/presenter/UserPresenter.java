/*
 * Requests user pages from the API on an IO thread and hands them to the UserView on the main
 * thread. Plain listing and keyword search share one pair of paging counters, nextPage and
 * pageCount. Each successful response resets both from the server's pagination, and the load-more
 * methods check them before sending a request. The search keyword is not stored, so callers must
 * pass the same keyword to loadMoreSearchResults that they gave searchUsers.
 */
package com.syvevan.admin.feature.user.presenter;

import com.syvevan.admin.bean.Pagination;
import com.syvevan.admin.bean.Resp;
import com.syvevan.admin.bean.data.DataUserManaged;
import com.syvevan.admin.core.ApiSubscriber;
import com.syvevan.admin.feature.user.UserView;
import com.syvevan.admin.network.ZkApi;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Pages through the corp's users or the results of a search. A first page (load or search)
 * replaces the list; later pages are appended until the server's page count is reached.
 */
public class UserPresenter {

    private UserView view;
    private ZkApi api;

    /**
     * Both start at 2, so a load-more made before any first page passes the check (2 > 2 is false)
     * and requests page 2.
     */
    private int nextPage = 2;
    private int pageCount = 2;

    public UserPresenter(UserView view, ZkApi api) {
        this.view = view;
        this.api = api;
    }

    public void loadUsers() {
        loadFirstPage(api.getUsers(1));
    }

    public void searchUsers(String keyword) {
        loadFirstPage(api.searchUsers(keyword, 1));
    }

    public void loadMoreUsers() {
        // Once the last page has arrived, no request is sent. For example, after page 3 of 3,
        // nextPage is 4 and 4 > 3.
        if (nextPage > pageCount) {
            view.showNoMoreData();
            return;
        }
        loadNextPage(api.getUsers(nextPage));
    }

    public void loadMoreSearchResults(String keyword) {
        if (nextPage > pageCount) {
            view.showNoMoreData();
            return;
        }
        loadNextPage(api.searchUsers(keyword, nextPage));
    }

    private void loadFirstPage(Observable<Resp<DataUserManaged>> request) {
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Resp<DataUserManaged>>(view.getContext()) {
                    @Override
                    public void onNext(Resp<DataUserManaged> resp) {
                        // Paging is updated before the list is shown, so a load-more started from
                        // the view's callback already sees the new counters.
                        updatePaging(resp.getData().getUserList().getPagination());
                        view.showUsers(resp.getData().getUserList().getItems());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure the counters keep their old values and only the refresh
                        // indicator is cleared.
                        view.hideRefreshing();
                    }
                });
    }

    private void loadNextPage(Observable<Resp<DataUserManaged>> request) {
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Resp<DataUserManaged>>(view.getContext()) {
                    @Override
                    public void onNext(Resp<DataUserManaged> resp) {
                        updatePaging(resp.getData().getUserList().getPagination());
                        view.appendUsers(resp.getData().getUserList().getItems());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // nextPage does not move on failure, so calling load-more again retries
                        // the same page.
                        super.onError(e);
                        view.showLoadMoreFailed();
                    }
                });
    }

    /**
     * The next page follows the one the server reports; the page count is the ceiling of total
     * over per page.
     */
    private void updatePaging(Pagination pagination) {
        // nextPage comes from the page the server reports, not the page that was requested.
        nextPage = pagination.getPage() + 1;
        int total = pagination.getTotal();
        int perPage = pagination.getPerPage();
        // Integer division rounds down, and the remainder check adds the partial last page. For
        // example, total 45 and perPage 20 gives 2 plus 1, so 3 pages, while total 0 gives 0
        // pages. perPage must not be zero, because it is the divisor.
        pageCount = total / perPage;
        if (total % perPage > 0) {
            pageCount++;
        }
    }
}
