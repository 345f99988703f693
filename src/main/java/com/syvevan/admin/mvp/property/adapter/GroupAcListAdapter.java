/*
 * Shows each PropertyGroup as an item_group_ac row with only the group name, plus an open button
 * whose taps go to the adapter's child-click listener.
 */
package com.syvevan.admin.mvp.property.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvevan.admin.R;
import com.syvevan.admin.mvp.property.bean.PropertyGroup;

import java.util.List;

public class GroupAcListAdapter extends BaseQuickAdapter<PropertyGroup, BaseViewHolder> {

    public GroupAcListAdapter(List<PropertyGroup> data) {
        super(R.layout.item_group_ac, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, PropertyGroup item) {
        holder.setText(R.id.tv_group_name, item.getName());
        // Registering btn_open as a child view means its tap fires the item-child click listener
        // with this row's position, not the whole-row click listener.
        holder.addOnClickListener(R.id.btn_open);
    }
}
