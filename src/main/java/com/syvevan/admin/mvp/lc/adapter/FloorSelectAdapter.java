/*
 * Binds each Floor to a row showing its name and a checkbox that mirrors isSelected.
 */
package com.syvevan.admin.mvp.lc.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvevan.admin.R;
import com.syvevan.admin.bean.Floor;

import java.util.List;

public class FloorSelectAdapter extends BaseQuickAdapter<Floor, BaseViewHolder> {
    public FloorSelectAdapter(List<Floor> data) {
        super(R.layout.item_floor_select, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Floor item) {
        // The checkbox state is reset from the item on every bind, so the selection must be stored
        // on the Floor. addOnClickListener routes checkbox taps to the adapter's item-child click
        // listener.
        helper.setText(R.id.tv_floor, item.getName())
                .setChecked(R.id.cb_floor, item.isSelected())
                .addOnClickListener(R.id.cb_floor);
    }
}
