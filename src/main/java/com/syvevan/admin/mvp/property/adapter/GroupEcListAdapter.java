/*
 * Shows each PropertyGroup as an item_group_ec row with the group's name and floor, plus an open
 * button that reports taps through the adapter's child-click listener.
 */
package com.syvevan.admin.mvp.property.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvevan.admin.R;
import com.syvevan.admin.mvp.property.bean.PropertyGroup;

import java.util.List;

public class GroupEcListAdapter extends BaseQuickAdapter<PropertyGroup, BaseViewHolder> {

    public GroupEcListAdapter(List<PropertyGroup> data) {
        super(R.layout.item_group_ec, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, PropertyGroup item) {
        // getFloor returns "" instead of null, so this one isEmpty check covers both a missing
        // floor and an empty one, and either way the row shows the fixed placeholder label.
        holder.setText(R.id.tv_group_name, item.getName())
                .setText(R.id.tv_group_floor, TextUtils.isEmpty(item.getFloor()) ? "未绑定楼层" : item.getFloor());
        // Taps on btn_open go to the item-child click listener with the row position, so the host
        // can tell them apart from taps on the row itself.
        holder.addOnClickListener(R.id.btn_open);
    }
}
