/*
 * Binds keys into user_item rows: the holder's screen name and phone, the role name, and the
 * creation time followed by "领取" (claimed). A status label comes from the numeric status, and the
 * holder's avatar is loaded with Glide using the app-wide options and a 200 ms cross-fade.
 */
package com.syvevan.admin.mvp.lock.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvevan.admin.R;
import com.syvevan.admin.ZkApplication;
import com.syvevan.admin.bean.Key;

import java.util.List;

public class KeyAdapter extends BaseQuickAdapter<Key, BaseViewHolder> {

    public KeyAdapter(List<Key> data) {
        super(R.layout.user_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Key item) {
        // The role view is made visible explicitly. The same user_item layout is also used by
        // RecordAdapter, which never touches that view.
        helper.setText(R.id.nickname, item.getUser().getScreenName()).
                setText(R.id.phone, item.getUser().getPhone()).
                setVisible(R.id.role, true).
                setText(R.id.role, item.getRoleName()).setText(R.id.create_time, item.getCreatedAt() + " " + "领取");
        // Statuses 0 to 4 map to normal, invalid, frozen, lock reset and deleted by admin. Any
        // other value leaves the status view's text as it was.
        if (item.getStatus() == 0) {
            helper.setText(R.id.status, "正常");
        } else if (item.getStatus() == 1) {
            helper.setText(R.id.status, "失效");
        } else if (item.getStatus() == 2) {
            helper.setText(R.id.status, "冻结");
        } else if (item.getStatus() == 3) {
            helper.setText(R.id.status, "锁被重置");
        } else if (item.getStatus() == 4) {
            helper.setText(R.id.status, "被管理员删除");
        }
        // Glide ties the request to the adapter's context. Loading into the ImageView replaces any
        // earlier request for that view when a row is recycled.
        Glide.with(mContext)
                .load(item.getUser().getAvatar())
                .apply(ZkApplication.glideOptions)
                .transition(new DrawableTransitionOptions().crossFade(200))
                .into((ImageView) helper.getView(R.id.avatar));
    }
}
