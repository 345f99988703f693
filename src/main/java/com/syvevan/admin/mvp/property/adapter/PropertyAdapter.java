/*
 * Draws each Property row in a property list, choosing the background colour, status text and text
 * colours from the property's status and its lock's status. A paired-list indicator is shown only
 * for properties that have groups. Every branch sets both colours and text, so recycled rows never
 * keep another row's look.
 */
package com.syvevan.admin.mvp.property.adapter;

import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvevan.admin.R;
import com.syvevan.admin.bean.Property;

import java.util.List;

public class PropertyAdapter extends BaseQuickAdapter<Property, BaseViewHolder> {
    public PropertyAdapter(List<Property> data) {
        super(R.layout.item_property_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Property item) {
        helper.setText(R.id.property_name, item.getName());
        // A property status of 1 takes the not-installed branch: a pending background, a fixed
        // status label and primary-colour text on both views.
        if (item.getStatus() == 1) {
            helper.setBackgroundRes(R.id.shape, R.color.colorPendingInstallation)
                    .setText(R.id.property_status, "未安装")
                    .setTextColor(R.id.property_name,
                            ContextCompat.getColor(mContext, R.color.text_primary))
                    .setTextColor(R.id.property_status,
                            ContextCompat.getColor(mContext, R.color.text_primary));
        } else {
            // A lock that is present with status 1 shows its key count, so a lock with 3 keys
            // displays "3人". A null lock or any other lock status falls through to the
            // invalid-lock background and label.
            if (item.getLock() != null && item.getLock().getStatus() == 1) {
                helper.setBackgroundRes(R.id.shape, R.color.colorForever)
                        .setText(R.id.property_status, item.getLock().getKeysCount() + "人");
            } else {
                helper.setBackgroundRes(R.id.shape, R.color.colorTemp)
                        .setText(R.id.property_status, "锁已失效");
            }
            // The white text is set here for both installed branches because a recycled row may
            // still have the primary colour from a not-installed row.
            helper.setTextColor(R.id.property_name, Color.WHITE)
                    .setTextColor(R.id.property_status, Color.WHITE);
        }


        // The paired-list view is hidden only when group_number is exactly 0. Any other value,
        // including a negative one, shows it.
        helper.setGone(R.id.paired_list, item.getGroup_number() == 0);
    }

}
