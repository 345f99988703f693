/*
 * Binds each ECGroup to an item_elevator_controller row, showing its name and its elevator count
 * as text.
 */
package com.syvevan.admin.mvp.lc.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvevan.admin.R;
import com.syvevan.admin.bean.ECGroup;

import java.util.List;

public class LiftControllerAdapter extends BaseQuickAdapter<ECGroup, BaseViewHolder> {
    public LiftControllerAdapter(List<ECGroup> data) {
        super(R.layout.item_elevator_controller, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ECGroup item) {
        // A group_number of 0 hides the ll_content section, while the name and count are still
        // written into the hidden views.
        helper.setGone(R.id.ll_content, item.getGroup_number() == 0);
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_count, String.valueOf(item.getElevatorCount()));
    }


}
