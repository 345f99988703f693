/*
 * Binds locks into garden_lock_item rows: key count, name, the date part of the setup time and the
 * formatted MAC. It then sets a battery icon by level band, a type icon with its background, and
 * shows or hides the setting and offline-operation controls based on status.
 */
package com.syvevan.admin.mvp.lock.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvevan.admin.R;
import com.syvevan.admin.bean.Lock;
import com.syvevan.admin.util.MacAddressUtils;

import java.util.List;

public class LockAdapter extends BaseQuickAdapter<Lock, BaseViewHolder> {


    public LockAdapter(List<Lock> data) {
        super(R.layout.garden_lock_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Lock item) {
        // Concatenating with "" makes the count a string, so setText uses the CharSequence
        // overload rather than treating the int as a string resource id. The setup time keeps only
        // the text before its first space, so "yyyy-MM-dd HH:mm:ss" shows just the date part.
        helper.setText(R.id.key_count, "" + item.getKeysCount())
                .setText(R.id.lock_name, item.getName())
                .setText(R.id.setup_time, item.getSetupTime().split(" ")[0])
                .setText(R.id.mac, MacAddressUtils.format(item.getMacAddress()));

        // The bands are 81–100 full, 61–80 level 5, 41–60 level 4, 21–40 level 3, 11–20 level 2
        // and 1–10 low. For example, 45 gives ic_electricity_4. A level of 0, any negative value
        // and anything above 100 get the empty icon.
        int level = item.getBattery().getLevel();
        if (level > 80 && level <= 100) {
            helper.setImageResource(R.id.battery, R.drawable.ic_full);
        } else if (level > 60 && level <= 80) {
            helper.setImageResource(R.id.battery, R.drawable.ic_electricity_5);
        } else if (level > 40 && level <= 60) {
            helper.setImageResource(R.id.battery, R.drawable.ic_electricity_4);
        } else if (level > 20 && level <= 40) {
            helper.setImageResource(R.id.battery, R.drawable.ic_electricity_3);
        } else if (level > 10 && level <= 20) {
            helper.setImageResource(R.id.battery, R.drawable.ic_electricity_2);
        } else if (level > 0 && level <= 10) {
            helper.setImageResource(R.id.battery, R.drawable.ic_low);
        } else {
            helper.setImageResource(R.id.battery, R.drawable.ic_electricity_0);
        }

        // Types 1, 4 and 6 share the guard background and access-control icon. Type 0 is a lock
        // and type 2 is parking, and any other type sets neither view here.
        switch (item.getType()) {
            case 0:
                helper.setBackgroundRes(R.id.lock_icon_container, R.drawable.icon_lock_background)
                        .setImageResource(R.id.lock_icon, R.drawable.ic_lock);
                break;
            case 1:
                helper.setBackgroundRes(R.id.lock_icon_container, R.drawable.icon_guard_background)
                        .setImageResource(R.id.lock_icon, R.drawable.ic_access_control);
                break;
            case 2:
                helper.setBackgroundRes(R.id.lock_icon_container, R.drawable.icon_parking_background)
                        .setImageResource(R.id.lock_icon, R.drawable.ic_parking);
                break;
            case 4:
            case 6:
                helper.setBackgroundRes(R.id.lock_icon_container, R.drawable.icon_guard_background)
                        .setImageResource(R.id.lock_icon, R.drawable.ic_access_control);
                break;
        }

        // Status 1 hides the setting and offline-operation controls. Every other status shows
        // them.
        if (item.getStatus() == 1) {
            helper.setVisible(R.id.setting, false)
                    .setVisible(R.id.offline_operation, false);
        } else {
            helper.setVisible(R.id.setting, true)
                    .setVisible(R.id.offline_operation, true);
        }

    }
}
