/*
 * Binds unlock records into the user_item layout that KeyAdapter also uses. Each row shows the
 * unlocking user's screen name, phone and avatar, puts the record time in the create_time view,
 * and puts a fixed "开锁" (unlock) label in the status view.
 */
package com.syvevan.admin.mvp.lock.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvevan.admin.R;
import com.syvevan.admin.ZkApplication;
import com.syvevan.admin.bean.UnlockRecord;

import java.util.List;

public class RecordAdapter extends BaseQuickAdapter<UnlockRecord, BaseViewHolder> {

    public RecordAdapter(List<UnlockRecord> data) {
        super(R.layout.user_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UnlockRecord item) {
        helper.setText(R.id.nickname, item.getUser().getScreenName()).
                setText(R.id.phone, item.getUser().getPhone()).
                setText(R.id.create_time, item.getTime()).
                setText(R.id.status, "开锁");
        // The avatar is loaded the same way as in KeyAdapter: the app-wide Glide options with a
        // 200 ms cross-fade, replacing any earlier request on a recycled row's ImageView.
        Glide.with(mContext)
                .load(item.getUser().getAvatar())
                .apply(ZkApplication.glideOptions)
                .transition(new DrawableTransitionOptions().crossFade(200))
                .into((ImageView) helper.getView(R.id.avatar));
    }
}
