/*
 * Binds each UserManage item to a row of the list_item_users layout. Name, phone, notes and
 * creation time are set as text, and the avatar URL is loaded with Glide into a circular image
 * view using the app-wide Glide options.
 */
package com.syvevan.admin.mvp.user.adapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvevan.admin.R;
import com.syvevan.admin.ZkApplication;
import com.syvevan.admin.bean.UserManage;
import com.syvevan.admin.widget.CircleImageView;

import java.util.List;

public class UserAdapter extends BaseQuickAdapter<UserManage, BaseViewHolder> {
    public UserAdapter(List<UserManage> data) {
        super(R.layout.list_item_users, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserManage item) {
        helper.setText(R.id.screen_name, item.getScreenName())
                .setText(R.id.phone, item.getPhone())
                .setText(R.id.notes, item.getNotes())
                .setText(R.id.user_create_at, item.getCreatedAt() + " 加入");

        Glide.with(mContext)
                .load(item.getAvatar())
                .apply(ZkApplication.glideOptions)
                .into((CircleImageView) helper.getView(R.id.user_avatar));
    }
}
