/*
 * Binds each Floor to an item_floor row, showing its wiring number as text in tv_stakes beside the
 * floor name in tv_floor. The rows are display-only and register no child click listeners, unlike
 * the select adapter.
 */
package com.syvevan.admin.mvp.lc.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvevan.admin.R;
import com.syvevan.admin.bean.Floor;

import java.util.List;

public class FloorAdapter extends BaseQuickAdapter<Floor, BaseViewHolder> {

    public FloorAdapter(List<Floor> data) {
        super(R.layout.item_floor, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Floor item) {
        helper.setText(R.id.tv_stakes, String.valueOf(item.getWiringNumbers()))
                .setText(R.id.tv_floor, item.getName());
    }
}
