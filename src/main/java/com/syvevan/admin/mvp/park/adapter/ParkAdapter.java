/*
 * Binds each Parking to a row whose header color and count text show its state. Status 1 gives a
 * red header with fixed text and blue fonts. Any other status lets the lock's status choose
 * between green with the key count and yellow with fixed text, both in white.
 */
package com.syvevan.admin.mvp.park.adapter;

import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvevan.admin.R;
import com.syvevan.admin.bean.Parking;

import java.util.List;

public class ParkAdapter extends BaseQuickAdapter<Parking, BaseViewHolder> {

    public ParkAdapter(List<Parking> data) {
        super(R.layout.item_parkinglot, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Parking item) {
        helper.setText(R.id.tv_name, item.getName());
        if (item.getStatus() == 1) {
            helper.setBackgroundRes(R.id.layout_head, R.color.background_red)
                    .setText(R.id.tv_quantity, "\u672a\u5b89\u88c5")
                    .setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, R.color.font_blue))
                    .setTextColor(R.id.tv_quantity, ContextCompat.getColor(mContext, R.color.font_blue));
        } else {
            // Outside status 1 the item must carry a lock, because its status and key count are
            // read without a check. For example, a lock with status 1 and 3 keys shows 3 followed
            // by the suffix on green.
            if (item.getLock().getStatus() == 1) {
                helper.setBackgroundRes(R.id.layout_head, R.color.background_green)
                        .setText(R.id.tv_quantity, item.getLock().getKeysCount() + "\u4eba");
            } else {
                helper.setBackgroundRes(R.id.layout_head, R.color.background_yellow)
                        .setText(R.id.tv_quantity, "\u9501\u5df2\u5931\u6548");
            }
            // Every branch sets the background and both text colors, so a recycled row does not
            // keep the colors of an item it showed before.
            helper.setTextColor(R.id.tv_name, Color.WHITE)
                    .setTextColor(R.id.tv_quantity, Color.WHITE);
        }
    }
}
