/*
 * Binds each AdminManage to a list_item_admin row (name, phone, notes, creation date and a
 * Glide-loaded avatar) plus two action icons whose clicks reach AdminFragment's child-click
 * listener.
 */
package com.syvevan.admin.mvp.admin.adapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvevan.admin.R;
import com.syvevan.admin.ZkApplication;
import com.syvevan.admin.bean.AdminManage;
import com.syvevan.admin.widget.CircleImageView;

import java.util.List;

public class AdminAdapter extends BaseQuickAdapter<AdminManage, BaseViewHolder> {

    public AdminAdapter(List<AdminManage> data) {
        super(R.layout.list_item_admin, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AdminManage item) {
        helper.setText(R.id.tv_name, item.getUser().getScreenName())
                .setText(R.id.tv_phone, item.getUser().getPhone())
                .setText(R.id.tv_notes, item.getNotes())
                .setText(R.id.tv_create_date, item.getCreatedAt() + " 创建")
                .addOnClickListener(R.id.iv_user)
                .addOnClickListener(R.id.iv_del);

        // Both branches set the type label and both icons, so a recycled row never keeps the
        // previous item's super-admin styling. Super admins get the blue icons and the visible
        // label.
        if (item.isSuper()) {
            helper.setVisible(R.id.tv_type, true)
                    .setImageResource(R.id.iv_user, R.drawable.ic_person_blue_24dp)
                    .setImageResource(R.id.iv_del, R.drawable.ic_clear_blue_24dp);
        } else {
            helper.setVisible(R.id.tv_type, false)
                    .setImageResource(R.id.iv_user, R.drawable.ic_person_grey_24dp)
                    .setImageResource(R.id.iv_del, R.drawable.ic_clear_grey_24dp);
        }

        // Glide is tied to the adapter's context and uses the application-wide request options
        // held in ZkApplication.
        Glide.with(mContext)
                .load(item.getUser().getAvatar())
                .apply(ZkApplication.glideOptions)
                .into((CircleImageView) helper.getView(R.id.civ_avatar));
    }
}
