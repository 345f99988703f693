/*
 * Binds Dorm items to card rows, choosing the background, caption and text colors from the dorm's
 * binding status and, for a bound dorm, from its lock's status.
 */
package com.syvevan.admin.mvp.dorm.adapter;

import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvevan.admin.R;
import com.syvevan.admin.bean.Dorm;

import java.util.List;

public class DormAdapter extends BaseQuickAdapter<Dorm, BaseViewHolder> {

    public DormAdapter(List<Dorm> data) {
        super(R.layout.item_dorm_card, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Dorm dorm) {
        holder.setText(R.id.title, dorm.getName());

        // 1 未绑定   2 已绑定
        switch (dorm.getStatus()) {
            case 1:
                // Unbound dorms get the selected-item background with black title and caption.
                holder.setBackgroundRes(R.id.bg, R.color.bg_item_device_selected)
                        .setText(R.id.description, "未绑定")
                        .setTextColor(R.id.title, ContextCompat.getColor(mContext, R.color.black))
                        .setTextColor(R.id.description, ContextCompat.getColor(mContext, R.color.black));
                break;
            case 2:
                // For a bound dorm, lock status 1 gives the normal background and any other lock
                // status gives the invalid background; both bound cases then use white text.
                if (dorm.getLock().getStatus() == 1) {
                    holder.setBackgroundRes(R.id.bg, R.color.bg_item_device_normal)
                            .setText(R.id.description, "已绑定");
                } else {
                    holder.setBackgroundRes(R.id.bg, R.color.bg_item_device_invalid)
                            .setText(R.id.description, "已失效");
                }
                holder.setTextColor(R.id.title, Color.WHITE)
                        .setTextColor(R.id.description, Color.WHITE);
                break;
        }
    }
}
