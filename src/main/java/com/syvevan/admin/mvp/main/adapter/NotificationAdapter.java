/*
 * Fills each row from the Notification's rich v1 KeyRequest: the sender's avatar, loaded by Glide
 * with the app's shared options, the sender's name, a label that depends on the notification type,
 * the creation time and the status. The agree button is registered as a child click, so taps on it
 * reach the listener set on the adapter rather than being handled here.
 */
package com.syvevan.admin.mvp.main.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvevan.admin.R;
import com.syvevan.admin.ZkApplication;
import com.syvevan.admin.bean.Notification;
import com.syvevan.admin.bean.rich.KeyRequest;

import java.util.List;

/**
 * One row per key request: who asked, for which key or lock, when, and its state. A pending
 * request shows the agree button (status 0); an answered one shows the answer.
 */
public class NotificationAdapter extends BaseQuickAdapter<Notification, BaseViewHolder> {

    public NotificationAdapter(List<Notification> data) {
        super(R.layout.item_notification, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Notification item) {
        KeyRequest v1 = item.getRich().getV1();
        Glide.with(mContext).load(v1.getSender().getAvatar()).apply(ZkApplication.glideOptions)
                .into((ImageView) helper.getView(R.id.user_avatar));
        helper.setText(R.id.user_name, v1.getSender().getScreenName());
        // Scan requests name the lock; every other type names the requested key.
        if ("key:request_by_scan".equals(item.getType())) {
            helper.setText(R.id.key_name, "扫码申请：" + v1.getLock().getName());
        } else {
            helper.setText(R.id.key_name, "申请钥匙：" + v1.getKeyName());
        }
        helper.setText(R.id.time, item.getCreatedAt());
        // setGone with true hides the view, so status 0 shows the agree button and hides the
        // status text. Any nonzero status other than 1 reads as refused; status 2, for example,
        // hides agree and shows 已拒绝.
        helper.setGone(R.id.agree, v1.getStatus() != 0);
        helper.setGone(R.id.status, v1.getStatus() == 0);
        // The text is set even when the view is hidden, so a recycled row never keeps stale text.
        helper.setText(R.id.status, v1.getStatus() == 1 ? "已同意" : "已拒绝");
        // Registers agree as a child view whose clicks go to the adapter's item-child listener.
        helper.addOnClickListener(R.id.agree);
    }
}
