/*
 * Lists CardSender items in the property card-sender row layout. All binding comes from
 * BaseCustomerQuickAdapter, because this class adds only the layout choice.
 */
package com.syvevan.admin.mvp.property.adapter;

import com.syvevan.admin.R;
import com.syvevan.admin.bean.CardSender;
import com.syvevan.admin.core.adapter.BaseCustomerQuickAdapter;

import java.util.List;

public class PropertyCardSenderAdapter extends BaseCustomerQuickAdapter<CardSender> {
    public PropertyCardSenderAdapter(List<CardSender> data) {
        super(R.layout.list_item_property_card_sender_layout, data);
    }
}
