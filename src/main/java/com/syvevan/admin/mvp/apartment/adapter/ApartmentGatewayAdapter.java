package com.syvevan.admin.mvp.apartment.adapter;

import androidx.core.content.ContextCompat;

import com.syvevan.admin.R;
import com.syvevan.admin.bean.ApartmentGateway;
import com.syvevan.admin.core.adapter.BaseCustomerItemViewHolder;
import com.syvevan.admin.core.adapter.BaseCustomerQuickAdapter;
import com.syvevan.admin.databinding.AbstractApartmentGatewayBinding;

import java.util.List;

/**
 * Shows a list of gateways, each row bound through AbstractApartmentGatewayBinding from the
 * list_item_apartment_gateway_layout layout.
 */
public class ApartmentGatewayAdapter extends BaseCustomerQuickAdapter<ApartmentGateway> {
    public ApartmentGatewayAdapter(List<ApartmentGateway> data) {
        super(R.layout.list_item_apartment_gateway_layout, data);
    }

    @Override
    protected void convert(BaseCustomerItemViewHolder holder, ApartmentGateway item) {
        super.convert(holder, item);
        AbstractApartmentGatewayBinding binding = (AbstractApartmentGatewayBinding) holder.getBinding();
        if (item.getGatewayMac() != null) {
            // Insert a colon after every two hex characters of the MAC address
            char[] macItems = item.getGatewayMac().toCharArray();
            StringBuilder stringBuilder = new StringBuilder();
            // Reads characters in pairs; with an odd length the last group holds a single
            // character. For "a1b2c3" this builds "a1:b2:c3:" and the trailing colon is then cut.
            for (int i = 0; i < macItems.length; i += 2) {
                stringBuilder.append(macItems[i]);
                if (i + 1 < macItems.length) {
                    stringBuilder.append(macItems[i + 1]);
                }
                stringBuilder.append(":");
            }
            // An empty MAC leaves the builder empty, and the title is then set to empty text.
            binding.titleText.setText(stringBuilder.substring(0, Math.max(0, stringBuilder.length() - 1)).toUpperCase());
        }
        if (item.getState() != null) {
            String stateTextStr;
            int stateTextColor;
            // State codes 3, 4 and 5 map to online, offline and invalid; any other code shows the
            // unknown text. A null state leaves the detail text as it was.
            switch (item.getState()) {
                case 3:
                    stateTextStr = "设备在线";
                    stateTextColor = ContextCompat.getColor(mContext, R.color.mb_green);
                    break;
                case 5:
                    stateTextStr = "设备失效";
                    stateTextColor = ContextCompat.getColor(mContext, R.color.mb_red);
                    break;
                case 4:
                    stateTextStr = "设备离线";
                    stateTextColor = ContextCompat.getColor(mContext, R.color.mb_text_light);
                    break;
                default:
                    stateTextStr = "状态未知";
                    stateTextColor = ContextCompat.getColor(mContext, R.color.mb_text_light);
                    break;
            }
            binding.detailText.setText(stateTextStr);
            binding.detailText.setTextColor(stateTextColor);
        }
    }
}
