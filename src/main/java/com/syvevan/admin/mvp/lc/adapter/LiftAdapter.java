/*
 * Binds each Lift to an item_lift row and switches the row between a bound and an unbound look by
 * status. Status 2 shows the formatted lock MAC address, a unique ID decoded from the first six
 * hex characters of uniqueNum, and the firmware version when present. Every other status clears
 * those fields. A final check hides the unique ID for lock models whose name lacks ISLB.
 */
package com.syvevan.admin.mvp.lc.adapter;

import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvevan.admin.R;
import com.syvevan.admin.bean.Lift;
import com.syvevan.admin.util.MacAddressUtils;

import java.util.List;

public class LiftAdapter extends BaseQuickAdapter<Lift, BaseViewHolder> {
    public LiftAdapter(List<Lift> data) {
        super(R.layout.item_lift, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Lift item) {
        helper.setText(R.id.tv_name, item.getName());
        // Each branch sets every text field, so a recycled view never keeps a previous lift's
        // values.
        if (item.getStatus() == 2) {
            helper.setText(R.id.tv_status, "已绑定")
                    .setTextColor(R.id.tv_status, ContextCompat.getColor(mContext, R.color.textPrimary))
                    .setText(R.id.tv_mac_address, "MAC地址：" + MacAddressUtils.formatMacAddress(item.getLock().getMacAddress()));

            // A null value or fewer than six characters leaves the ID blank instead of reading
            // past the string.
            if (item.getUniqueNum() != null && item.getUniqueNum().length() >= 6) {
                byte[] byte3 = ConvertUtils.hexString2Bytes(item.getUniqueNum().substring(0, 6));

                // For uniqueNum "0A0100", the bytes 0x0A, 0x01 and 0x00 give 0*65536 + 1*256 + 10
                // = 266. The 0xff masks keep bytes above 0x7F from turning negative.
                if (byte3 != null && byte3.length >= 3) {
                    // the first three bytes form a little-endian 24-bit number
                    helper.setText(R.id.tv_unique_num,
                            "唯一ID：" + ((byte3[2] & 0xff) * 256 * 256 + (byte3[1] & 0xff) * 256 + (byte3[0] & 0xff)));
                } else {
                    helper.setText(R.id.tv_unique_num, "");
                }
            } else {
                helper.setText(R.id.tv_unique_num, "");
            }
            if (!TextUtils.isEmpty(item.getLock().getFeatures().getFirmwareVersion())) {
                helper.setText(R.id.tv_firmware_version, "(固件版本号:" + item.getLock().getFeatures().getFirmwareVersion() + ")");
            } else {
                helper.setText(R.id.tv_firmware_version, "");
            }
        } else {
            helper.setText(R.id.tv_status, "未绑定")
                    .setTextColor(R.id.tv_status, ContextCompat.getColor(mContext, R.color.colorPrimary))
                    .setText(R.id.tv_firmware_version, "")
                    .setText(R.id.tv_mac_address, "")
                    .setText(R.id.tv_unique_num, "");
        }
        // When the lock or its model is null, the unique ID's visibility is left as an earlier
        // bind set it.
        if (item.getLock() != null && item.getLock().getModel() != null) {
            boolean isShow = item.getLock().getModel().contains("ISLB");
            helper.setGone(R.id.tv_unique_num, !isShow);
        }
    }
}
