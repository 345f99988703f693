package com.syvevan.admin.apartment.presenter;

import com.google.gson.JsonObject;
import com.syvevan.admin.binding.PageView;
import com.syvevan.admin.bean.Resp;
import com.syvevan.admin.core.ApiSubscriber;
import com.syvevan.admin.network.ZkApi;

/**
 * Presenter that removes a permanent key from a room and then its row from the page's list.
 */
public class TongxinDelKeyPresenter {
    private PageView view;
    private ZkApi api;

    public TongxinDelKeyPresenter(PageView view, ZkApi api) {
        this.view = view;
        this.api = api;
    }

    /**
     * The key argument is sent as root_key and keyId names the stored key. position is used only
     * to remove the key's row on success.
     */
    public void deletePermanentKey(int roomId, int keyId, String key, int position) {
        JsonObject params = new JsonObject();
        params.addProperty("type", "tongxin:del_permanent_key_add");
        params.addProperty("root_key", key);
        params.addProperty("tongxin_lock_key_id", keyId);
        api.verifyApartmentRoom(roomId, params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Resp>(view.getContext()) {
                    @Override
                    public void onNext(Resp resp) {
                        view.onPasswordDeleted(position);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.onDeletePasswordFailed();
                    }
                });
    }
}
