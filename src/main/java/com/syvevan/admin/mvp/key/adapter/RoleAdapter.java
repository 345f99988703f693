/*
 * Binds each Role to one row of the role list, filling the role name plus four labels: managing
 * other keys, sharing, unlocking and time range. Each label's text and colour come from one Role
 * field. The highlight colour marks the unrestricted case, the primary colour marks a numeric
 * limit, and the secondary colour marks a disabled one. The adapter keeps no state beyond the list
 * it is given.
 */
package com.syvevan.admin.mvp.key.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvevan.admin.R;
import com.syvevan.admin.bean.Role;

import java.util.List;

public class RoleAdapter extends BaseQuickAdapter<Role, BaseViewHolder> {
    public RoleAdapter(List<Role> data) {
        // Every row inflates the same item layout, and the list is handed to the base adapter,
        // which reads each row from it.
        super(R.layout.key_role_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Role item) {
        helper.setText(R.id.tv_role_name, item.getName());
        if (item.isCanManageOtherKeys()) {
            helper.setText(R.id.tv_roles_perm, "启用");
            helper.setTextColor(R.id.tv_roles_perm, ContextCompat.getColor(mContext, R.color.textColorHighlight));
        } else {
            helper.setText(R.id.tv_roles_perm, "禁用");
            helper.setTextColor(R.id.tv_roles_perm, ContextCompat.getColor(mContext, R.color.textColorSecondary));
        }
        // Share types 1 and 3 show the divider and quota views, and type 2 hides them. Only type 3
        // puts a number in the limit label, so a quota of 5 reads "5 把".
        if (item.getShareType() == 1) {
            helper.setText(R.id.tv_share_limit, "不限");
            helper.setTextColor(R.id.tv_share_limit, ContextCompat.getColor(mContext, R.color.textColorHighlight));
            helper.setVisible(R.id.tv_share_divider, true);
            helper.setVisible(R.id.tv_share_quota, true);
        } else if (item.getShareType() == 2) {
            helper.setText(R.id.tv_share_limit, "禁用");
            helper.setTextColor(R.id.tv_share_limit, ContextCompat.getColor(mContext, R.color.textColorSecondary));
            helper.setVisible(R.id.tv_share_divider, false);
            helper.setVisible(R.id.tv_share_quota, false);
        } else if (item.getShareType() == 3) {
            helper.setText(R.id.tv_share_limit, item.getShareQuota() + " 把");
            helper.setTextColor(R.id.tv_share_limit, ContextCompat.getColor(mContext, R.color.textColorPrimary));
            helper.setVisible(R.id.tv_share_divider, true);
            helper.setVisible(R.id.tv_share_quota, true);
        }

        // Unlock type 2 prints the quota with a count suffix, so 10 becomes "10 次". Type 1 shows
        // the unrestricted label in the highlight colour.
        if (item.getUnlockType() == 1) {
            helper.setText(R.id.tv_open_limit, "不限");
            helper.setTextColor(R.id.tv_open_limit, ContextCompat.getColor(mContext, R.color.textColorHighlight));
        } else if (item.getUnlockType() == 2) {
            helper.setText(R.id.tv_open_limit, item.getUnlockQuota() + " 次");
            helper.setTextColor(R.id.tv_open_limit, ContextCompat.getColor(mContext, R.color.textColorPrimary));
        }

        // A range of 0 is shown as unrestricted. Any other value is printed as a day count, so 30
        // reads "30 天".
        if (item.getRange() == 0) {
            helper.setText(R.id.tv_key_range, "不限");
            helper.setTextColor(R.id.tv_key_range, ContextCompat.getColor(mContext, R.color.textColorHighlight));
        } else {
            helper.setText(R.id.tv_key_range, item.getRange() + " 天");
            helper.setTextColor(R.id.tv_key_range, ContextCompat.getColor(mContext, R.color.textColorPrimary));
        }
    }
}
